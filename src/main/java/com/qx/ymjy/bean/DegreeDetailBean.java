/*
 * Describes one school place and its booking calendar. data holds the place, and degree_number
 * groups the bookable months by year. Each MonthsBean carries the month, the places left and a
 * local is_choose flag. The response fills everything except is_choose, which starts false and is
 * changed through setIs_choose. The whole tree travels in Intents, so every nested class is
 * Serializable, and the chosen flags are carried along with it.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of degree/details: the school place with the months that can be booked, per year. The
 * data travels in an Intent to XWDateChooseActivity and EnterXWOrderActivity, hence Serializable.
 */
public class DegreeDetailBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String school_name;
        private String grade_text;
        /**
         * Price per month.
         */
        private String price;
        private List<DegreeNumberBean> degree_number;

        public int getId() {
            return id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getGrade_text() {
            return grade_text;
        }

        public String getPrice() {
            return price;
        }

        public List<DegreeNumberBean> getDegree_number() {
            return degree_number;
        }

        public static class DegreeNumberBean implements Serializable {

            private int year;
            private List<MonthsBean> months;

            public int getYear() {
                return year;
            }

            public List<MonthsBean> getMonths() {
                return months;
            }

            public static class MonthsBean implements Serializable {

                /**
                 * Year and month as one number, e.g. 202401.
                 */
                private int ym;
                private int month;
                /**
                 * Places left; 0 means full.
                 */
                private int number;
                private String number_text;
                /**
                 * Local state: month picked.
                 */
                private boolean is_choose;

                /**
                 * Per the field's example, 202401 splits as ym / 100 = 2024 for the year and ym %
                 * 100 = 1 for the month.
                 */
                public int getYm() {
                    return ym;
                }

                public int getMonth() {
                    return month;
                }

                public int getNumber() {
                    return number;
                }

                public String getNumber_text() {
                    return number_text;
                }

                public boolean isIs_choose() {
                    return is_choose;
                }

                /**
                 * The only setter in the tree; the change stays on this object, and this class
                 * sends it nowhere.
                 */
                public void setIs_choose(boolean is_choose) {
                    this.is_choose = is_choose;
                }
            }
        }
    }
}
