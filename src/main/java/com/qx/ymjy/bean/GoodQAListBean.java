package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of exercise/index, parsed with FastJson: data lists the exercises. FastJson fills
 * beans through their setters, so the fields read from JSON have setters. An exercise's content is
 * kept as JSON text and parsed again by the screens: into a ContentBean (left and right columns of
 * a line-matching exercise) or into a list of Bean (the choices). DataBean and ContentBean go into
 * fragment arguments, hence Serializable.
 */
public class GoodQAListBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This setter is needed because FastJson fills beans through setters.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable because it goes into fragment arguments, along with everything it holds.
     */
    public static class DataBean implements Serializable {

        /**
         * The kind of exercise: 1 audio, 2 picture, 3 line matching.
         */
        private int type;
        /**
         * JSON text of the exercise content.
         */
        private String content;
        /**
         * "yes" at the index of each right choice.
         */
        private List<String> solution;
        private String sound;
        private String full_sound;

        /**
         * 1 audio, 2 picture, 3 line matching. The content shape follows from it: 3 parses into a
         * ContentBean, the others into a list of Bean.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * JSON text, not an object, so parse it again according to type before use.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Index-aligned with the choices: "yes" at index 1 marks the second choice right.
         */
        public List<String> getSolution() {
            return solution;
        }

        public void setSolution(List<String> solution) {
            this.solution = solution;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public String getFull_sound() {
            return full_sound;
        }

        public void setFull_sound(String full_sound) {
            this.full_sound = full_sound;
        }

        /**
         * The two columns of a line-matching exercise. A left and a right Bean pair up when their
         * solution values are equal.
         */
        public static class ContentBean implements Serializable {

            private List<Bean> left;
            private List<Bean> right;

            public List<Bean> getLeft() {
                return left;
            }

            public void setLeft(List<Bean> left) {
                this.left = left;
            }

            public List<Bean> getRight() {
                return right;
            }

            public void setRight(List<Bean> right) {
                this.right = right;
            }

            /**
             * item and solution come from the content JSON; check, setCheck and status are local
             * state. Their setters also let FastJson fill them.
             */
            public static class Bean implements Serializable {

                /**
                 * Image or audio URL of the choice.
                 */
                private String item;
                /**
                 * In a choice list "yes" marks a right one; in line matching equal values pair up.
                 */
                private String solution;
                /**
                 * Local state: picked, or marked right when listening.
                 */
                private boolean check;
                /**
                 * Local state: the answers are being checked.
                 */
                private boolean setCheck;
                /**
                 * Local state while checking: 0 not picked, 1 right, 2 wrong.
                 */
                private int status;

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public String getSolution() {
                    return solution;
                }

                public void setSolution(String solution) {
                    this.solution = solution;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isSetCheck() {
                    return setCheck;
                }

                /**
                 * FastJson derives the property name from the setter, so setSetCheck maps to
                 * "setCheck". Renaming either one changes the JSON key.
                 */
                public void setSetCheck(boolean setCheck) {
                    this.setCheck = setCheck;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
