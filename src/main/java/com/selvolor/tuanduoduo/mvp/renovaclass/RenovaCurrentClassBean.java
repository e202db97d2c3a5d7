/*
 * Models the current item of a detail screen as data, then classVo, which holds ids, media and
 * text strings, two counters, an optional speaker record and a list of timed steps. All values are
 * strings or ints as delivered, and times are never parsed here. Only getters exist, so an
 * instance reflects exactly what was filled in.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class RenovaCurrentClassBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ClassVoBean classVo;

        public ClassVoBean getClassVo() {
            return classVo;
        }

        /**
         * Every reference field here, speakerVo and classProcessVoList included, reads null when
         * the response leaves it out, so callers check before reading nested values.
         */
        public static class ClassVoBean {

            private int id;
            /**
             * Int type code; no constants for it are defined in these classes.
             */
            private int type;
            private String picUrl;
            private String video;
            private String title;
            private int lookNum;
            private int bookNum;
            private SpeakerVoBean speakerVo;
            /**
             * currentLive and activityTime are strings as received, with no date or state parsing
             * in this class.
             */
            private String currentLive;
            private String activityTime;
            private String cityAndDistrictName;
            private String content;
            private List<ClassProcessVoListBean> classProcessVoList;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getVideo() {
                return video;
            }

            public String getTitle() {
                return title;
            }

            public int getLookNum() {
                return lookNum;
            }

            public int getBookNum() {
                return bookNum;
            }

            public SpeakerVoBean getSpeakerVo() {
                return speakerVo;
            }

            public String getCurrentLive() {
                return currentLive;
            }

            public String getActivityTime() {
                return activityTime;
            }

            public String getCityAndDistrictName() {
                return cityAndDistrictName;
            }

            public String getContent() {
                return content;
            }

            public List<ClassProcessVoListBean> getClassProcessVoList() {
                return classProcessVoList;
            }

            /**
             * Speaker name, introduction and picture address, all strings.
             */
            public static class SpeakerVoBean {

                private String personName;
                private String introduce;
                private String picUrl;

                public String getPersonName() {
                    return personName;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getPicUrl() {
                    return picUrl;
                }
            }

            /**
             * One step with its content and its begin and end times as unparsed strings; nothing
             * here checks that begin precedes end.
             */
            public static class ClassProcessVoListBean {

                private String processContent;
                private String processBeginTime;
                private String processEndTime;

                public String getProcessContent() {
                    return processContent;
                }

                public String getProcessBeginTime() {
                    return processBeginTime;
                }

                public String getProcessEndTime() {
                    return processEndTime;
                }
            }
        }
    }
}
