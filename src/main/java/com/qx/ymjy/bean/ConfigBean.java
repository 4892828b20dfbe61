/*
 * Holds a JSON response envelope (a numeric code, a message, a time string and a nested DataBean)
 * for Gson to fill through field reflection. The envelope fields bind by their own names. Every
 * DataBean field instead carries a @SerializedName that maps a hyphenated key onto a Java
 * identifier. Both classes are Serializable, so a parsed instance can be written whole by Java
 * serialization.
 */
package com.qx.ymjy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    /**
     * Primitive, so a response without this key leaves it at 0 rather than null, and callers can't
     * tell an absent code from a zero one.
     */
    private int code;
    private String msg;
    private String time;
    /**
     * Stays null when the key is absent or JSON null, so check it before calling DataBean getters.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, since ConfigBean holds it in a non-transient field and Java
     * serialization of the outer object fails with NotSerializableException otherwise.
     */
    public static class DataBean implements Serializable {

        /**
         * Hyphens can't appear in Java identifiers, so the annotation binds the JSON key to this
         * field for both reading and writing. The Java name is free to change, but the string must
         * match the key exactly.
         */
        @SerializedName("online-service")
        private String onlineService;
        @SerializedName("home-chat")
        private String homechat;
        @SerializedName("home-chat-note-text")
        private String homechatnotetext;
        @SerializedName("product-chat")
        private String productchat;
        @SerializedName("product-chat-note-text")
        private String productchatnotetext;
        @SerializedName("chat-service-time")
        private String chatservicetime;
        @SerializedName("coupon-use-detail")
        private String couponusedetail;
        /**
         * Digits in the key are kept in the field and getter names, so the 10 and 30 variants are
         * separate keys with separate fields.
         */
        @SerializedName("pre-school-assessment-10")
        private String preschoolassessment10;
        @SerializedName("pre-school-assessment-30")
        private String preschoolassessment30;

        public String getOnlineService() {
            return onlineService;
        }

        public void setOnlineService(String onlineService) {
            this.onlineService = onlineService;
        }

        public String getHomechat() {
            return homechat;
        }

        public void setHomechat(String homechat) {
            this.homechat = homechat;
        }

        public String getHomechatnotetext() {
            return homechatnotetext;
        }

        public void setHomechatnotetext(String homechatnotetext) {
            this.homechatnotetext = homechatnotetext;
        }

        public String getProductchat() {
            return productchat;
        }

        public void setProductchat(String productchat) {
            this.productchat = productchat;
        }

        public String getProductchatnotetext() {
            return productchatnotetext;
        }

        public void setProductchatnotetext(String productchatnotetext) {
            this.productchatnotetext = productchatnotetext;
        }

        public String getChatservicetime() {
            return chatservicetime;
        }

        public void setChatservicetime(String chatservicetime) {
            this.chatservicetime = chatservicetime;
        }

        public String getCouponusedetail() {
            return couponusedetail;
        }

        public void setCouponusedetail(String couponusedetail) {
            this.couponusedetail = couponusedetail;
        }

        public String getPreschoolassessment10() {
            return preschoolassessment10;
        }

        public void setPreschoolassessment10(String preschoolassessment10) {
            this.preschoolassessment10 = preschoolassessment10;
        }

        public String getPreschoolassessment30() {
            return preschoolassessment30;
        }

        public void setPreschoolassessment30(String preschoolassessment30) {
            this.preschoolassessment30 = preschoolassessment30;
        }
    }
}
