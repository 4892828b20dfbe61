/*
 * Models the points response in two branches under DataBeanX: InfoBean carries the current balance
 * and the total, while ListBean holds one page of DataBean records. Callers walk data, then info
 * or list, then the record list. Any object level that is never set stays null, and the int fields
 * then read as 0.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the member's points: balance, total and one page of point records.
 */
public class ScoreBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private InfoBean info;
        private ListBean list;

        public InfoBean getInfo() {
            return info;
        }

        public ListBean getList() {
            return list;
        }

        public static class InfoBean {

            private int score;
            private int total_score;

            public int getScore() {
                return score;
            }

            public int getTotal_score() {
                return total_score;
            }
        }

        /**
         * ListBean nests its record list under its own data field, so the records sit at
         * data.list.data.
         */
        public static class ListBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One points record.
             */
            public static class DataBean {

                private String type_text;
                /**
                 * Seconds since the epoch.
                 */
                private int create_time;
                /**
                 * before, after and score are three separate ints; nothing in this class derives
                 * one from the others.
                 */
                private int before;
                private int after;
                private int score;

                public String getType_text() {
                    return type_text;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public int getBefore() {
                    return before;
                }

                public int getAfter() {
                    return after;
                }

                public int getScore() {
                    return score;
                }
            }
        }
    }
}
