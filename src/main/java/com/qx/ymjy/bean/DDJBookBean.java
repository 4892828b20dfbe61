/*
 * Carries one click-to-read page: the page image URL and a list of fragments. Each fragment is a
 * rectangle given by x_pos, y_pos, width and height, with its text and audio URL. All three levels
 * implement Serializable because serializing the outer bean walks into data and into every
 * fragment. A nested type without Serializable would make writing the Intent fail with
 * NotSerializableException.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the click-to-read (点读) page detail: the page image and its readable fragments with
 * position, size, text and audio. Passed in an Intent to DDJActivity, hence Serializable.
 */
public class DDJBookBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String full_image;
        /**
         * Null when the response has no fragment key, so check it before iterating.
         */
        private List<FragmentBean> fragment;

        public String getFull_image() {
            return full_image;
        }

        public List<FragmentBean> getFragment() {
            return fragment;
        }

        public static class FragmentBean implements Serializable {

            private int id;
            private int x_pos;
            private int y_pos;
            private int width;
            private int height;
            private String chinese;
            private String full_audio;

            public int getId() {
                return id;
            }

            public int getX_pos() {
                return x_pos;
            }

            public int getY_pos() {
                return y_pos;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getChinese() {
                return chinese;
            }

            public String getFull_audio() {
                return full_audio;
            }
        }
    }
}
