/*
 * Holds an article detail: DataBean pairs one ClassVoBean, the main item, with dcList, a list of
 * DcListBean rows that each carry an id, a picture URL and a title. ClassVoBean in turn nests a
 * single SpeakerVoBean and a list of ClassProcessVoListBean entries, each a content text with
 * begin and end times. The getters return values exactly as stored, with no parsing, so times stay
 * strings.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class ContentArticleDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ClassVoBean classVo;
        private List<DcListBean> dcList;

        public ClassVoBean getClassVo() {
            return classVo;
        }

        public List<DcListBean> getDcList() {
            return dcList;
        }

        public static class ClassVoBean {

            private int type;
            private String picUrl;
            private String video;
            private String title;
            /**
             * Two separate counts; unset counts read as 0, not null, so a 0 can't be told apart
             * from a missing value.
             */
            private int numberOfPeople;
            private int lookNum;
            /**
             * A String returned unparsed; any date handling is left to the reader.
             */
            private String activityTime;
            private String cityName;
            private String districtName;
            private String content;
            /**
             * Null when not assigned; a screen reading getSpeakerVo().getPersonName() must check
             * it first.
             */
            private SpeakerVoBean speakerVo;
            /**
             * The getter hands back this same list object, so changes a caller makes to it show in
             * the bean too.
             */
            private List<ClassProcessVoListBean> classProcessVoList;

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

            public int getNumberOfPeople() {
                return numberOfPeople;
            }

            public int getLookNum() {
                return lookNum;
            }

            public String getActivityTime() {
                return activityTime;
            }

            public String getCityName() {
                return cityName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getContent() {
                return content;
            }

            public SpeakerVoBean getSpeakerVo() {
                return speakerVo;
            }

            public List<ClassProcessVoListBean> getClassProcessVoList() {
                return classProcessVoList;
            }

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

        /**
         * A separate type from the DcListBean nested in ContentRealCaseDetailBean even though the
         * fields match, so rows of one can't be passed where the other is expected.
         */
        public static class DcListBean {

            private int id;
            private String picUrl;
            private String title;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
