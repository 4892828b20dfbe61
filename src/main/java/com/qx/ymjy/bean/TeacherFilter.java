package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Common/teacherFilter: filter groups (0 teacher level, 1 class address) with their
 * options.
 */
public class TeacherFilter {

    /**
     * Groups are read by position: index 0 is teacher level, index 1 is class address.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One filter group.
     */
    public static class DataBean {

        private List<OptionBean> option;

        public List<OptionBean> getOption() {
            return option;
        }

        /**
         * One option; the page also adds a "不限" option with id 0.
         */
        public static class OptionBean {

            /**
             * Id 0 is taken by the "不限" option that the page adds itself.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
