/*
 * Lists a course's textbook items, each carrying its video and an ordered list of FragmentBean
 * sentences with Chinese and English text and a start and end time. The items and fragments are
 * Serializable, so an item with all its fragments can be passed in an Intent, while the outer
 * wrappers are not.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the textbook chapters of a course, under data.data, each with its video fragments.
 */
public class TextBookBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One textbook item; passed in Intents, so its fragments are Serializable too.
         */
        public static class DataBean implements Serializable {

            private int id;
            private int course_id;
            private int chapter_id;
            private String title;
            private String full_thumb;
            private String full_video;
            /**
             * Each fragment carries its own course_id and chapter_id, so it can be matched to its
             * item without a back reference.
             */
            private List<FragmentBean> fragment;

            public int getId() {
                return id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getChapter_id() {
                return chapter_id;
            }

            public String getTitle() {
                return title;
            }

            public String getFull_thumb() {
                return full_thumb;
            }

            public String getFull_video() {
                return full_video;
            }

            public List<FragmentBean> getFragment() {
                return fragment;
            }

            /**
             * One sentence of the video with its text and time range.
             */
            public static class FragmentBean implements Serializable {

                private int id;
                private int course_id;
                private int chapter_id;
                private String chinese;
                private String english;
                /**
                 * Seconds from the start of the video.
                 */
                private float start_point;
                /**
                 * Seconds from the start of the video.
                 */
                private float end_point;

                public int getId() {
                    return id;
                }

                public int getCourse_id() {
                    return course_id;
                }

                public int getChapter_id() {
                    return chapter_id;
                }

                public String getChinese() {
                    return chinese;
                }

                public String getEnglish() {
                    return english;
                }

                /**
                 * The value is in seconds as a float, so a millisecond player position needs a
                 * factor of 1000; for example, 2.5 gives 2500 ms.
                 */
                public float getStart_point() {
                    return start_point;
                }

                /**
                 * end_point is a position, not a duration, so the fragment length is end minus
                 * start; for example, 4.0 minus 2.5 gives 1.5 seconds.
                 */
                public float getEnd_point() {
                    return end_point;
                }
            }
        }
    }
}
