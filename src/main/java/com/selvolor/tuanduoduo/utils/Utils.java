/*
 * Static helpers used across the app: price and count text (plain or as sized spans), comparing
 * and formatting date strings in the yyyy-MM-dd HH:mm:ss pattern, a map-to-XML writer and a
 * recursive dom4j XML-to-map reader, Luhn check digits for card numbers, display and
 * navigation-bar measurements, screenshots, version and channel lookup, activity launches, and
 * storage permission checks. The methods keep no state between calls, and each date helper builds
 * its own SimpleDateFormat per call. parseXml hands the root element to elementTomap,
 * checkBankCard builds on getBankCardCheckCode, and formatLookNum builds on priceFormatNoUnit.
 */
package com.selvolor.tuanduoduo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;
import com.mcxiaoke.packer.helper.PackerNg;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.widget.CenterAlignImageSpan;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class Utils {
    /**
     * 启动七陌客服，未登录时跳转登录页
     *
     * @param helper
     * @param context
     */
    public static void startQImoor(KfStartHelper helper, Context context) {
        try {
            // Logged-in users on API 23 or higher get the chat started with their nickname and
            // numeric id as strings. Logged-in users below API 23 get nothing, and anyone not
            // logged in is sent to LoginActivity instead.
            if (TDDApplication.getInstance().isLogIn()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    helper.initSdkChat(
                            "YOUR_ACCESS_ID",
                            TDDApplication.getInstance().getUser_2().getNickName(), //用户昵称
                            String.valueOf(TDDApplication.getInstance().getUser_2().getUserId())); //用户 Id
                }
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }

        } catch (Exception e) {
            // Any failure, such as a missing user object, is only printed, so the caller never
            // sees an exception.
            e.printStackTrace();
        }


    }

    /**
     * 显示键盘
     *
     * @param v 获得焦点的 View
     */
    public static void showInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then the request is dropped without notice.
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    public static int dipToPx(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3 dip
        // at density 1.5 gives 4.5 + 0.5 = 5 px instead of 4.
        return (int) (dip * scale + 0.5f);
    }

    public static String priceFormat(double price) {
        int priceInt = (int) price;
        // The cast truncates, so equality holds only for whole numbers: 12.0 gives "¥12" while
        // 12.5 keeps its fraction as "¥12.5". Values outside int range fall through to the double
        // text.
        if (priceInt == price) {
            return "¥" + priceInt;
        } else {
            return "¥" + price;
        }
    }

    public static String priceFormatNoUnit(double price) {
        int priceInt = (int) price;
        if (priceInt == price) {
            // Same whole-number test as priceFormat without the currency sign, e.g. 3.0 gives "3"
            // and 3.25 gives "3.25". formatLookNum relies on this to drop a ".0".
            return priceInt + "";
        } else {
            return price + "";
        }
    }

    public static Spannable priceFormatBySp(double price) {
        int priceInt = (int) price;
        String str;
        if (priceInt == price) {
            str = "¥ " + priceInt;
        } else {
            str = "¥ " + price;
        }
        Spannable spanRenminbi = new SpannableString(str);
        // Index 0 is the currency sign at 13 dip. The second span starts at the space and covers
        // the number at 18 dip, and the true argument makes both sizes dip rather than pixels.
        spanRenminbi.setSpan(new AbsoluteSizeSpan(13, true), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanRenminbi.setSpan(new AbsoluteSizeSpan(18, true), 1, str.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanRenminbi;
    }

    public static Spannable priceFormatByDetail(double price) {
        int priceInt = (int) price;
        String str;
        if (priceInt == price) {
            str = "¥ " + priceInt;
        } else {
            str = "¥ " + price;
        }
        Spannable spanRenminbi = new SpannableString(str);
        // Same layout as priceFormatBySp with larger sizes: 15 dip for the sign and 25 dip for the
        // rest.
        spanRenminbi.setSpan(new AbsoluteSizeSpan(15, true), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanRenminbi.setSpan(new AbsoluteSizeSpan(25, true), 1, str.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanRenminbi;
    }

    public static String getMemberQauantity(double num) {
        // The cast drops any fraction, e.g. 12.9 becomes 12.
        return "共" + (int) num + "人参与";
    }


    public static String beanToJson(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        // Besides being returned, the JSON is also written to standard output.
        System.out.println(json);
        return json;
    }


    public static boolean isMobileNO(String mobile) {
        // Only the length is checked, so any 11-character string returns true whatever its
        // characters.
        if (mobile.length() == 11) {
            return true;
        }
        return false;
    }

    public static void setWebViewShow(WebView mWebView, String text) {
        WebSettings webSettings = mWebView.getSettings();
        // Font size and encoding are applied even when text is empty, and in that case nothing is
        // loaded.
        webSettings.setDefaultFontSize(10);// 设置网页字体大小
        // 设置字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        if (!TextUtils.isEmpty(text)) {
            mWebView.loadDataWithBaseURL(null,
                    HtmlFormat.getNewContent(text), "text/html", "utf-8", null);
        }
    }

    public static String getCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The formatter gets no zone or locale, so the device defaults decide the result.
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    // 若果endTime 大于beginTime 则返回true
    public static boolean TimeCompare(String beginTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both strings must match yyyy-MM-dd HH:mm:ss. A parse failure returns false, and
            // equal times also return false because only a positive difference counts.
            Date date = sdf.parse(beginTime);
            long startTime = date.getTime();
            long date1 = sdf.parse(endTime).getTime();
            long endTime1 = date1;
            return endTime1 - startTime > 0 ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean timeIsSameDay(String formatTime, String currentTime) {
        // Only the yyyy-MM-dd prefix is read, because parse(String) stops where the pattern ends
        // and ignores trailing time text. The two resulting day starts are then compared for exact
        // equality.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(formatTime);
            long startTime = date.getTime();
            long date1 = sdf.parse(currentTime).getTime();
            long endTime1 = date1;
            return endTime1 - startTime == 0 ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long parseDate(String birthday) {
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long date1 = 0;
        try {
            // An unparseable string leaves the result at 0, and the value is logged at error level
            // either way.
            date1 = sdformat.parse(birthday).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("ss", date1 + "");
        return date1;
    }

    public static String getFormatTime(long time, SimpleDateFormat formatter) {
        String sDateTime = formatter.format(new Date(time));
        return sDateTime;
    }

    public static String getFormatTime(long time) {
        // Callers needing another layout pass their own formatter to the overload above.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        String sDateTime = formatter.format(new Date(time));
        return sDateTime;
    }


    // 返回endTime 比beginTime 晚的秒数，不晚于beginTime 时返回0
    public static long TimeCompareLong(String beginTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(beginTime);
            Date date1 = sdf.parse(endTime);
            // The millisecond gap is divided by 1000. The pattern has whole seconds, so the gap is
            // a multiple of 1000, e.g. 90 seconds apart gives 90. An end that is not later, or a
            // parse failure, gives 0.
            return date1.getTime() - date.getTime() > 0 ? (date1.getTime() - date.getTime()) / 1000 : 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    // 若果endTime 比beginTime 晚至少一天 则返回true
    public static boolean TimeCompareCore(String beginTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(beginTime);
            long startTime = date.getTime();
            long date1 = sdf.parse(endTime).getTime();
            long endTime1 = date1;
            long lTime = endTime1 - startTime;
            // 一天的毫秒数
            long day = lTime / (24 * 60 * 60 * 1000);
            return day >= 1 ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the year and the day-of-year number of the instant with those of now, in the
     * default time zone, and returns true for an earlier calendar day as decided by the two
     * branches below.
     */
    public static boolean getDateToString(long milliSeconds) {
        boolean isSameDay = false;
        Date d = new Date(milliSeconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        int year = Integer.valueOf(sdf.format(d));
        sdf = new SimpleDateFormat("D");
        int day = Integer.valueOf(sdf.format(d));
        Date now = new Date(System.currentTimeMillis());
        sdf = new SimpleDateFormat("yyyy");
        int currentYear = Integer.valueOf(sdf.format(now));
        sdf = new SimpleDateFormat("D");
        int currentDay = Integer.valueOf(sdf.format(now));
        int newDay = currentDay - day;
        // If the date is in the previous year, the result is true only when today is day 1 and the
        // date is that year's last day (366 in a leap year, 365 otherwise). Any earlier day of the
        // previous year returns false.
        if (currentYear - year == 1) {
            if (currentDay == 1) {
                int yearDay;
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    yearDay = 366; // 闰年
                } else {
                    yearDay = 365;// 不是闰年
                }
                if (day == yearDay) {
                    isSameDay = true;
                }
            }
        } else {
            // In every other case only the day-of-year numbers are compared: a positive difference
            // returns true, while zero (today) or a negative difference returns false.
            if (newDay > 1) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                isSameDay = true;
            }
            if (newDay == 1) {
                isSameDay = true;
            }
            if (newDay == 0) {
                sdf = new SimpleDateFormat("HH:mm");
                isSameDay = false;
            }
        }
        return isSameDay;
    }


    public static String doubleToString(double d) {
        // Rounding follows DecimalFormat's default HALF_EVEN mode, so 0.125 gives "0.12", and the
        // default locale decides the decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(d); //format 返回的是字符串
        return p;
    }


    /**
     * 方法名：map2XmlString
     * <p>
     * 描述说明: 将map转换为xml字符串，值放在CDATA中
     *
     * @param map
     * @return String
     */
    public static String map2XmlString(Map<String, Object> map) {
        StringBuffer sb = new StringBuffer();
        // Keys become element names without escaping and follow the map's iteration order. An
        // empty map gives "<xml></xml>".
        sb.append("<xml>");
        Set<String> set = map.keySet();
        for (String key : set) {
            // 值中的 ]]> 需拆开，避免提前结束CDATA
            String value = "<![CDATA[" + String.valueOf(map.get(key)).replace("]]>", "]]]]><![CDATA[>") + "]]>";
            sb.append("<" + key + ">" + value + "</" + key + ">");
            System.out.println();
        }
        sb.append("</xml>");
        return sb.toString();
    }


    /**
     * 方法名：parseXml
     * <p>
     * 描述说明: 将xml字符串转换为Map，从根节点开始递归解析子节点
     *
     * @param xml
     * @return Map<String , Object>
     * @throws DocumentException
     */

    public static Map<String, Object> parseXml(String xml) throws DocumentException {
        Map<String, Object> map = new HashMap<String, Object>();

        try {
            // If UTF-8 is unsupported, the catch below returns an empty map. dom4j parse errors
            // propagate as DocumentException.
            ByteArrayInputStream in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            // 创建dom4j解析SAX解析器工厂实例对象
            SAXReader saxReader = new SAXReader();
            // 不加载外部实体
            saxReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Every external DTD or entity reference resolves to this empty source instead
                    // of being fetched.
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = saxReader.read(in);

            Element root = document.getRootElement();
            // The result holds one entry keyed by the root element's name, e.g.
            // "<xml><a>1</a></xml>" gives {xml={a=1}}.
            elementTomap(root, map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return map;
    }


    /**
     * 方法名：elementTomap
     * <p>
     * 描述说明:若这个节点下还有子节点，遍历
     *
     * @param e
     * @param map
     */
    @SuppressWarnings({"unchecked"})
    public static Map<String, Object> elementTomap(Element e, Map<String, Object> map) {
        // A leaf stores its trimmed text under its own name in the map passed in. An element with
        // children is stored as a new map filled by recursion. The map passed in is the one
        // returned.
        List<Element> list = e.elements();
        if (list.size() == 0) {// 无子节点
            map.put(e.getName(), e.getTextTrim());// trim:去除字符串前后空格
        } else {// 若这个节点下还有子节点
            // 自己调用自己,递归.
            Map<String, Object> m = new HashMap<String, Object>();// 子节点存入新的map
            // There is one counter for this parent, shared by every repeated leaf name. A null
            // from m.get(name) marks the first sibling with that name.
            int num = 1;
            for (Element property : list) {
                // 处理同名的兄弟节点
                String name = property.getName();
                String text = property.getText();
                Object value = m.get(name);
                if (value == null) {
                    elementTomap(property, m);
                } else {
                    // For the second same-named sibling with children, the first map is removed,
                    // the new sibling is parsed into m under the same name and removed too, and
                    // both maps go into a list stored under that name.
                    if (value instanceof Map) {
                        List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
                        list1.add((Map<String, Object>) m.remove(name));
                        elementTomap(property, m);
                        list1.add((Map<String, Object>) m.remove(name));
                        m.put(name, list1);
                    } else if (value instanceof String) {// 不止一个附加值
                        // A repeated leaf keeps the first text under its name and later ones under
                        // the name plus the counter, e.g. <b>x</b><b>y</b><b>z</b> gives b=x,
                        // b1=y, b2=z. Here the untrimmed text is used.
                        m.put(name + num, text);
                        num++;
                    } else {
                        // For the third and later siblings, parsing overwrites the list entry with
                        // the new map. That map is read back, appended to the list, and the list
                        // is put back.
                        elementTomap(property, m);
                        Map<String, Object> map1 = (Map<String, Object>) m.get(name);
                        ((List<Map<String, Object>>) value).add(map1);
                        m.put(name, value);
                    }
                }
            }
            map.put(e.getName(), m);
        }
        return map;
    }

    public static boolean checkDeviceHasNavigationBar(Context activity, Display d) {
        boolean hasNavigationBar = false;
        // From API 17, the real display height, which includes system decorations, is compared
        // with the height available to the app. Any difference counts as a bar, so a difference in
        // width alone gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point realSize = new Point();
            Point size = new Point();
            d.getSize(size);
            d.getRealSize(realSize);
            hasNavigationBar = realSize != null && size != null && realSize.y != size.y;
        } else {
            // Older versions infer the bar from hardware keys: no permanent menu key and no
            // hardware back key means an on-screen bar is assumed.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                hasNavigationBar = false;
            } else {
                hasNavigationBar = true;
            }
        }
        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // If the framework has no dimension with this name, the id is 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 获取打包渠道号，没有时返回默认渠道
     */
    public static String getChannelId(Context context) {
        String channelId = PackerNg.getChannel(context);
        // A null or empty channel from the packaging helper falls back to "tdd".
        if (TextUtils.isEmpty(channelId)) {
            channelId = "tdd";
        }
        return channelId;
    }

    /**
     * 校验银行卡卡号是否合法
     *
     * @param cardId
     * @return
     */
    public static boolean checkBankCard(String cardId) {
        // The last character is the check digit and the rest is the payload. An 'N' from a
        // non-digit payload makes the card invalid, and otherwise the computed digit must equal
        // the last character.
        int bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * 从卡号中获取校验码
     *
     * @param nonCheckCodeCardId
     * @return
     */
    public static char getBankCardCheckCode(String nonCheckCodeCardId) {
        // matches runs on the untrimmed string, so a null, blank or non-digit payload, including
        // one with spaces, returns 'N'.
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0 || !nonCheckCodeCardId.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // Walking from the rightmost payload digit, positions j = 0, 2, 4… are doubled, and a
        // two-digit product adds its digits, e.g. 8 → 16 → 1 + 6 = 7.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit brings the sum to a multiple of 10. Payload 7992739871 sums to 67, so 10
        // − 7 = 3 gives '3'. A sum already ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    //获取当前界面截图
    public static Bitmap getBitmapPic(Activity activity) {
        View dView = activity.getWindow().getDecorView();
        // The cache must be enabled and built before getDrawingCache is read, and it stays enabled
        // after this call.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        return Bitmap.createBitmap(bmp);
    }

    //生成订单编号 当前的分钟秒钟
    public static String getOrderSnNum() {
        // Only the current minute and second are used, giving four digits from "0000" to "5959",
        // e.g. 5 min 7 s gives "0507".
        SimpleDateFormat formatter = new SimpleDateFormat("mmss");
        String date = formatter.format(new Date(System.currentTimeMillis()));
        return date;
    }


    /**
     * @param context 获取版本号
     * @return 当前应用的版本号
     */
    public static String getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // If the lookup fails, the exception is logged and the text "0" is returned.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode + "";
    }


    /**
     * @param context 获取版本名
     * @return 当前应用的版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            // If the lookup fails, the exception is logged and null is returned, so callers must
            // handle a null name.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    public static void startGoodsDetailActivity(Context context, int goodsId, int activityId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // Both ids travel as String extras, so the receiving activity reads them as strings in
        // either overload.
        intent.putExtra("goodsId", goodsId + "");
        intent.putExtra("activityId", activityId + "");
        context.startActivity(intent);
    }

    public static void startGoodsDetailActivity(Context context, String goodsId, String activityId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // String concatenation turns a null id into the text "null" rather than a null extra.
        intent.putExtra("goodsId", goodsId + "");
        intent.putExtra("activityId", activityId + "");
        context.startActivity(intent);
    }


    /**
     * 文字前加图片
     */
    public static SpannableString getSpannableStringWithImg(Context context, String text, boolean isNeed, Integer... images) {
        if (text == null) {
            text = "";
        }

        // With no images, the text is returned as a plain span without placeholders, and a null
        // text has already become empty.
        if (images == null || images.length == 0) {
            return new SpannableString(text);
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < images.length; i++) {
            // One space per image is reserved as its placeholder, plus a second space after each
            // when isNeed is true, e.g. two images with isNeed give four leading spaces.
            sb.append(" ");
            if (isNeed) {
                sb.append(" ");
            }
        }
        sb.append(text);
        SpannableString spanText = new SpannableString(sb.toString());

        for (int i = 0; i < images.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(context, images[i]);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                // Image i covers index 2i when gaps are used and i otherwise, so in that example
                // the images sit at 0 and 2 with spaces at 1 and 3. A drawable that cannot be
                // loaded leaves its placeholder as a blank space.
                int index = isNeed ? i * 2 : i;
                spanText.setSpan(imageSpan, index, index + 1, 1);
            }
        }
        return spanText;
    }

    /**
     * formatLookNum tests only for TYPE_LOOK, so any other type value, not just TYPE_BOOK, takes
     * the 万 branches.
     */
    public static int TYPE_BOOK = 1;// 买遍
    public static int TYPE_LOOK = 0;// 看遍

    /**
     * 格式化浏览量/购买量，大于等于10000时以万为单位显示
     *
     * @param num
     * @return
     */
    public static String formatLookNum(int type, int num) {
        String zhi;
        // Each count lands in the first matching range: negatives show "0" and 0 to 9999 show
        // unchanged.
        if (num < 0) {
            zhi = "" + 0;//0
        } else if (num > -1 && num < 10000) {
            zhi = num + "";//<10000，直接显示整数 123
        } else if (num > 9999 && num < 100000) {
            // 1w - 9.9w 显示一位小数 例如 1.2w
            double number = CalcUtils.divide((double) num, 10000.0, 1, RoundingMode.DOWN);
            if (type == TYPE_LOOK) {
                zhi = Utils.priceFormatNoUnit(number) + "w";
            } else {
                zhi = Utils.priceFormatNoUnit(number) + "万";
            }
        } else {
            // From 100000 up, views are capped at "10w+", while other types divide with zero
            // decimals, e.g. a quotient of 23 gives "23万".
            if (type == TYPE_LOOK) {
                zhi = "" + "10w+";
            } else {
                double number = CalcUtils.divide((double) num, 10000.0, 0, RoundingMode.DOWN);
                zhi = Utils.priceFormatNoUnit(number) + "万";
            }
        }
        return zhi;
    }


    //业务所需要的必要权限
    private static String[] PERMISSIONS_STORAGE = {//在AndroidManifest配置的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //权限返回码
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 在activity使用的时候校验
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        try {
            // 检测是否有权限
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only write access is checked. When it is missing, both storage permissions are
            // requested with code 1 and false is returned at once, so the grant is known only
            // later through the activity's permission result callback.
            if (permission != PackageManager.PERMISSION_GRANTED) {// 没有写文件的权限
                // 去申请文件读写权限
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在Fragment中使用的时候校验
     */
    public static boolean verifyStoragePerm(Activity activity) {
        try {
            // 检测是否有权限
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Unlike the activity variant, this only checks and never requests, so the caller must
            // ask for the permission itself. The raw check value is logged first.
            Log.e("storage_perm",permission+"=存储条件===0");
            if (permission != PackageManager.PERMISSION_GRANTED) {// 没有写文件的权限
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("storage_perm","=存储条件==="+e.getMessage());
            return false;
        }
    }

}
