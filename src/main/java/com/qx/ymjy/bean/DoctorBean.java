/*
 * Maps a paged list of experts: the outer data wraps a list with one entry per expert. Each entry
 * gives the id, name, avatar URL, HTML introduction, specialties, hotline and whether the user has
 * collected the expert. All members are getters over values supplied by the response.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the expert (Doctor) list (paged): data.data holds the experts.
 */
public class DoctorBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String full_avatar;
            /**
             * HTML text.
             */
            private String introduction;
            /**
             * Specialties joined by commas.
             */
            private String specialty_text;
            private String consumer_hotline;
            private boolean is_collect;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFull_avatar() {
                return full_avatar;
            }

            public String getIntroduction() {
                return introduction;
            }

            /**
             * Split on "," to get single specialties; "speech,reading" gives two entries.
             */
            public String getSpecialty_text() {
                return specialty_text;
            }

            public String getConsumer_hotline() {
                return consumer_hotline;
            }

            /**
             * False when the key is absent, the Java default for boolean.
             */
            public boolean isIs_collect() {
                return is_collect;
            }
        }
    }
}
