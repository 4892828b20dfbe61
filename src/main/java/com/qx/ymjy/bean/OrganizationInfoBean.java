package com.qx.ymjy.bean;

/**
 * Response of the organization info, shown as the class address when classes are held there.
 */
public class OrganizationInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String organization_short_name;
        /**
         * The telephone is text, so leading zeros and separators survive.
         */
        private String organization_telephone_number;
        private String organization_address;

        public String getOrganization_short_name() {
            return organization_short_name;
        }

        public String getOrganization_telephone_number() {
            return organization_telephone_number;
        }

        public String getOrganization_address() {
            return organization_address;
        }
    }
}
