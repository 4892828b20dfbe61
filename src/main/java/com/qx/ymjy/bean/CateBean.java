package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of Category/getList: data lists the categories. Screens also add local entries of
 * their own (全部, 全部分类, 直播课) through the setters.
 */
public class CateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String description;
        private String image;
        /**
         * Whether the row is highlighted in GoodsCateAdapter.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        /**
         * Local entries get their id here; a value equal to a server category's id cannot be told
         * apart from that category.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
