/*
 * Carries the points configuration as seven String values inside one DataBean. Nothing here parses
 * them, so callers that need numbers convert the text themselves and must handle null or
 * non-numeric values.
 */
package com.qx.ymjy.bean;

/**
 * Response of the points configuration; every value is stored in preferences as text.
 */
public class ScoreConfigBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each value is kept as a String, so a decimal such as 0.1 is not rounded through a float
         * before the caller parses it.
         */
        private String score_rule;
        private String score_to_amount;
        private String product_score_ratio;
        private String course_score_ratio;
        private String help_score_ratio;
        private String accompany_score_ratio;
        private String degree_score_ratio;

        public String getScore_rule() {
            return score_rule;
        }

        public String getScore_to_amount() {
            return score_to_amount;
        }

        public String getProduct_score_ratio() {
            return product_score_ratio;
        }

        public String getCourse_score_ratio() {
            return course_score_ratio;
        }

        public String getHelp_score_ratio() {
            return help_score_ratio;
        }

        public String getAccompany_score_ratio() {
            return accompany_score_ratio;
        }

        public String getDegree_score_ratio() {
            return degree_score_ratio;
        }
    }
}
