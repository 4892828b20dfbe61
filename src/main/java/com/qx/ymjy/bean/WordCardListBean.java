/*
 * Holds one page of a chapter's word cards. data.total is the count the response reports, separate
 * from the size of the data.data list for this page. Each card has its ids, English and Chinese
 * text, and full image and sound URLs. Comparing the cards loaded so far with total tells whether
 * to ask for another page.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the word cards of a chapter, one page under data.data with the total count.
 */
public class WordCardListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so a missing key reads as 0, the same value an empty chapter would report.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        /**
         * The list can be null if the response omits it, so check before reading its size.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * One word card.
         */
        public static class DataBean {

            private int id;
            private int course_id;
            private int chapter_id;
            private String english;
            private String chinese;
            private String full_image;
            private String full_sound;

            public int getId() {
                return id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public String getEnglish() {
                return english;
            }

            public String getChinese() {
                return chinese;
            }

            public String getFull_image() {
                return full_image;
            }

            public String getFull_sound() {
                return full_sound;
            }
        }
    }
}
