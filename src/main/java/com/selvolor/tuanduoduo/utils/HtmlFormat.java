package com.selvolor.tuanduoduo.utils;

/**
 * Wraps an HTML fragment from the server into a page whose images fit the WebView's width.
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        String content = htmltext == null ? "" : htmltext;
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;width:100% !important;height:auto !important;}"
                + "body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + content + "</body></html>";
    }
}
