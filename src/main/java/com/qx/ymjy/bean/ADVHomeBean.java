package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the advert (banner) list: data holds the banner entries. An entry travels in an
 * Intent to BannerImagerActivity, hence Serializable.
 */
public class ADVHomeBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field must stay Serializable so an entry can be put in an Intent.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String image;
        /**
         * Link kind: link-video-course, link-live-course, link-product, link-normal or image.
         */
        private String mode;
        /**
         * Course or goods id as text for the link-* modes, or a URL for link-normal.
         */
        private String target;
        private String middle_page;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getMode() {
            return mode;
        }

        /**
         * Parse this as a number only in the link-* course and product modes; in link-normal it is
         * a URL.
         */
        public String getTarget() {
            return target;
        }

        public String getMiddle_page() {
            return middle_page;
        }
    }
}
