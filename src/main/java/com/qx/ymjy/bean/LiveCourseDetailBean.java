/*
 * Holds the parsed detail of one course: its teacher, counters, media, and a two-level chapter
 * tree in which each top-level chapter holds its lessons. The same shape serves video and live
 * courses; type tells them apart, and each lesson's live_state tells where a live lesson stands.
 * Only the chapter's infoIsShow flag and the getters' plain reads are offered; infoIsShow is the
 * one writable field, since every other value comes from the JSON.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the course details of a live or video course, with its chapter tree.
 */
public class LiveCourseDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * 1 is a video course, any other value a live course.
         */
        private int type;
        private String title;
        private String description;
        /**
         * HTML text.
         */
        private String content;
        /**
         * Either media field may be null when its key is absent, so check before loading it.
         */
        private String full_detail_video;
        private String full_cover_image;
        /**
         * Nonzero when the member has collected the course.
         */
        private int is_collect;
        /**
         * study_num and now_learn_person_num are separate counters from the server, and neither is
         * derived from the other here.
         */
        private int study_num;
        private int now_learn_person_num;
        private AdvisorBean advisor;
        /**
         * To reach lesson ids, walk chapter and then each chapter's child list; a chapter with no
         * child key has a null child list.
         */
        private List<ChapterBean> chapter;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public String getFull_detail_video() {
            return full_detail_video;
        }

        public String getFull_cover_image() {
            return full_cover_image;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getStudy_num() {
            return study_num;
        }

        public int getNow_learn_person_num() {
            return now_learn_person_num;
        }

        public AdvisorBean getAdvisor() {
            return advisor;
        }

        public List<ChapterBean> getChapter() {
            return chapter;
        }

        /**
         * The course teacher.
         */
        public static class AdvisorBean {

            private String name;
            /**
             * Here the teacher picture field is avatar, not full_avatar as in the other beans; the
             * JSON key must match this field name or the value stays null.
             */
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * A first-level chapter with its child chapters.
         */
        public static class ChapterBean {

            private String title;
            private String description;
            private List<ChildBean> child;
            /**
             * Local flag: whether the child list is unfolded; not part of the JSON.
             */
            private boolean infoIsShow;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * To toggle, call setInfoIsShow(!isInfoIsShow()). The flag starts false for each
             * parsed chapter, so every chapter begins folded.
             */
            public boolean isInfoIsShow() {
                return infoIsShow;
            }

            public void setInfoIsShow(boolean infoIsShow) {
                this.infoIsShow = infoIsShow;
            }

            /**
             * A child chapter (one lesson).
             */
            public static class ChildBean {

                private int id;
                private String title;
                private String range_time_text;
                /**
                 * 3 means live now, 5 means finished.
                 */
                private int live_state;
                /**
                 * Branch on the numeric live_state and display this text; other live_state values
                 * are passed through with no meaning here.
                 */
                private String live_state_text;
                /**
                 * state and is_review are plain ints with no meaning given in this class, and a
                 * missing key reads as 0.
                 */
                private int state;
                private int is_review;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getRange_time_text() {
                    return range_time_text;
                }

                public int getLive_state() {
                    return live_state;
                }

                public String getLive_state_text() {
                    return live_state_text;
                }

                public int getState() {
                    return state;
                }

                public int getIs_review() {
                    return is_review;
                }
            }
        }
    }
}
