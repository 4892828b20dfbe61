package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the parent questionnaire: the questions with their options.
 */
public class ParentQuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One question; type 1 is single choice, 2 multiple choice.
     */
    public static class DataBean {

        private int type;
        private String title;
        private List<ContentArrayBean> content_array;
        /**
         * Set by the page once it has appended the "其它" option, so it is added only once.
         */
        public boolean isAddOther;

        /**
         * With type 1, checking one option must clear the others. Type 2 lets any number stay
         * checked.
         */
        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The page appends the "其它" option into this same list, so check isAddOther before
         * appending again. Otherwise the option appears twice.
         */
        public List<ContentArrayBean> getContent_array() {
            return content_array;
        }

        /**
         * One option.
         */
        public static class ContentArrayBean {

            private String title;
            /**
             * Local selection flag.
             */
            private boolean check;
            /**
             * Text typed for the "其它" option.
             */
            private String value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getValue() {
                return value;
            }

            /**
             * Only the "其它" option uses value, and it stays null unless set.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
