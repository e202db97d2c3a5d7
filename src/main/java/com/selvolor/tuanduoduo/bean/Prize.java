package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Prizes of the user; data is the list itself.
 */
public class Prize extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String prizesName;
        private String prizesTime;
        /**
         * 1 not received yet, 2 received.
         */
        private int prizesStatus;
        /**
         * 1 for a survey prize, otherwise a recommendation prize.
         */
        private int status;
        private String prizesId;
        /**
         * Handed on as the "recomDetailsId" String extra.
         */
        private String surveyId;
        private String recomDetailsId;

        public String getPrizesName() {
            return prizesName;
        }

        public String getPrizesTime() {
            return prizesTime;
        }

        public int getPrizesStatus() {
            return prizesStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getPrizesId() {
            return prizesId;
        }

        public String getSurveyId() {
            return surveyId;
        }

        public String getRecomDetailsId() {
            return recomDetailsId;
        }
    }
}
