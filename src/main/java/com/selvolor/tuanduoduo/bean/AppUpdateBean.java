/*
 * Holds the update-check answer: data names the newest version, where its apk lies, whether the
 * update is forced, and the dialog's title and text.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * Latest app version: data carries the version code, apk address and the update dialog text.
 */
public class AppUpdateBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text, not a number, so comparing it with the installed version code needs a numeric
         * parse first.
         */
        private String versionCode;
        private String apkUrl;
        private boolean forcedUpdate;
        private String title;
        private String content;

        public String getVersionCode() {
            return versionCode;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public boolean isForcedUpdate() {
            return forcedUpdate;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
