/*
 * Holds an assessment. Each question carries a type, a title and details. In details, the title is
 * the question's media URL and the items are the answer choices. scores holds the result bands,
 * each with courses to recommend. The response fills every field except ItemsBean.check, which is
 * toggled through setCheck and travels with the rest when the bean is serialized into the Intent.
 * Serializing the root walks the whole tree, so every nested class is Serializable.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of Common/getExamineInfo: the assessment questions with their answer items, and the
 * score bands with recommended courses. Passed whole in an Intent to EvaluateTheResultsActivity,
 * hence Serializable.
 */
public class ExamineInfoBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<QuestionsBean> questions;
        /**
         * Read by the results screen.
         */
        private List<ScoresBean> scores;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public static class QuestionsBean implements Serializable {

            /**
             * 1 shows the question image, any other value plays its audio.
             */
            private int type;
            private String title;
            private DetailsBean details;

            /**
             * The split is type == 1 against anything else, so a missing key, which leaves type at
             * 0, takes the audio path.
             */
            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public DetailsBean getDetails() {
                return details;
            }

            public static class DetailsBean implements Serializable {

                /**
                 * Image or audio URL of the question.
                 */
                private String title;
                private List<ItemsBean> items;

                /**
                 * Same name as QuestionsBean's title but a different value: this one is the media
                 * URL named in the field comment.
                 */
                public String getTitle() {
                    return title;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                public static class ItemsBean implements Serializable {

                    /**
                     * Audio URL (question type 1) or image URL of the answer.
                     */
                    private String item;
                    /**
                     * Local state: answer picked.
                     */
                    private boolean check;

                    public String getItem() {
                        return item;
                    }

                    public boolean isCheck() {
                        return check;
                    }

                    /**
                     * Setting one item's flag does not clear its siblings, so any one-answer rule
                     * has to be kept by the caller.
                     */
                    public void setCheck(boolean check) {
                        this.check = check;
                    }
                }
            }
        }

        public static class ScoresBean implements Serializable {

            /**
             * Read by the results screen.
             */
            private List<CourseBean> course;

            /**
             * Null when a band has no course key, so check it before iterating.
             */
            public List<CourseBean> getCourse() {
                return course;
            }

            public static class CourseBean implements Serializable {

                private int id;
                private String title;
                private String description;
                /**
                 * Named cover_image, unlike full_cover_image in the other beans, so it is filled
                 * only from a key of exactly that name.
                 */
                private String cover_image;
                private String current_price;
                private String source_price;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public String getCurrent_price() {
                    return current_price;
                }

                public String getSource_price() {
                    return source_price;
                }
            }
        }
    }
}
