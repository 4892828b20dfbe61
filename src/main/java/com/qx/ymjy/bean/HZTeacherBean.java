/*
 * Holds the parsed teacher details for tutoring bookings. The outer wrapper is not Serializable,
 * but its data object and every type nested under it are, so the data object can be written into
 * an Intent on its own and rebuilt on the next screen. Server fields arrive through the JSON by
 * name, while the choose and is_choose flags are set by the page. Those flags are not transient,
 * so they are serialized as well, and the user's picks travel with the object.
 */
package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the tutoring (互助) teacher details: profile, comments, bookable dates with time slots,
 * and the class address and class type choices.
 */
public class HZTeacherBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The teacher; passed in an Intent to the order confirmation screen, so everything under it is
     * Serializable.
     */
    public static class DataBeanX implements Serializable {

        private int id;
        private String name;
        private String full_avatar;
        private String job_title;
        /**
         * HTML text.
         */
        private String introduction;
        /**
         * Price per hour as text, used in BigDecimal arithmetic.
         */
        private String cost;
        /**
         * teaching_age and teaching_duration are plain ints, so a missing key leaves 0, which
         * cannot be told apart from a real zero.
         */
        private int teaching_age;
        private int teaching_duration;
        /**
         * Comma-separated tags.
         */
        private String specialty_text;
        /**
         * A missing is_collect key leaves false, so the teacher then reads as not collected.
         */
        private boolean is_collect;
        private String mobile;
        private String area;
        private String address;
        private CommentBean comment;
        private List<DateOptionsBean> date_options;
        private List<AllClassAddressTypeBean> all_class_address_type;
        private List<AllClassTypeBean> all_class_type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFull_avatar() {
            return full_avatar;
        }

        public String getJob_title() {
            return job_title;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * Build BigDecimal from this text: new BigDecimal("80.00").multiply(new BigDecimal("1.5"))
         * gives 120.000 for an hour and a half, where doubles could pick up rounding errors.
         */
        public String getCost() {
            return cost;
        }

        public int getTeaching_age() {
            return teaching_age;
        }

        public int getTeaching_duration() {
            return teaching_duration;
        }

        /**
         * Split on commas to get the tags. String.split drops trailing empty pieces, so
         * "math,english," yields two tags.
         */
        public String getSpecialty_text() {
            return specialty_text;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public CommentBean getComment() {
            return comment;
        }

        public List<DateOptionsBean> getDate_options() {
            return date_options;
        }

        public List<AllClassAddressTypeBean> getAll_class_address_type() {
            return all_class_address_type;
        }

        public List<AllClassTypeBean> getAll_class_type() {
            return all_class_type;
        }

        /**
         * Comments come wrapped in an object whose data field holds the list. The type must stay
         * Serializable because it rides inside the teacher object.
         */
        public static class CommentBean implements Serializable {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One comment.
             */
            public static class DataBean implements Serializable {

                private MemberBean member;
                /**
                 * The score is a float, so a rating such as 4.5 keeps its half point.
                 */
                private float score;
                private String content;
                private String create_time_text;

                public MemberBean getMember() {
                    return member;
                }

                public float getScore() {
                    return score;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time_text() {
                    return create_time_text;
                }

                /**
                 * This type is nested two levels deep yet still Serializable; dropping the
                 * interface from any nested type makes writing the whole teacher object fail with
                 * NotSerializableException.
                 */
                public static class MemberBean implements Serializable {

                    private String name;
                    private String full_avatar;

                    public String getName() {
                        return name;
                    }

                    public String getFull_avatar() {
                        return full_avatar;
                    }
                }
            }
        }

        /**
         * One bookable date (yyyy-MM-dd text) and its time slots.
         */
        public static class DateOptionsBean implements Serializable {

            /**
             * The date is fixed-width and ordered year, month, day, so comparing two such strings
             * with compareTo gives calendar order.
             */
            private String date;
            private List<TimeListBean> time_list;

            public String getDate() {
                return date;
            }

            public List<TimeListBean> getTime_list() {
                return time_list;
            }

            public static class TimeListBean implements Serializable {

                private String time_duration;
                /**
                 * setIs_choose does not consult this flag, so a caller that must honour it has to
                 * check it first.
                 */
                private boolean is_can_select;
                /**
                 * Local selection flag, set by the page.
                 */
                private boolean is_choose;

                public String getTime_duration() {
                    return time_duration;
                }

                public boolean isIs_can_select() {
                    return is_can_select;
                }

                public boolean isIs_choose() {
                    return is_choose;
                }

                /**
                 * This changes the shared instance, so every list holding this slot sees the flag,
                 * and it is written along when the teacher object is serialized.
                 */
                public void setIs_choose(boolean is_choose) {
                    this.is_choose = is_choose;
                }
            }
        }

        /**
         * One class address type choice.
         */
        public static class AllClassAddressTypeBean implements Serializable {

            private int id;
            private String title;
            private boolean is_can_select;
            /**
             * Local selection flag, set by the page.
             */
            private boolean choose;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isIs_can_select() {
                return is_can_select;
            }

            public boolean isChoose() {
                return choose;
            }

            /**
             * Nothing here clears the other entries, so a caller that wants one choice at a time
             * must reset the rest itself.
             */
            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }

        /**
         * One class type choice.
         */
        public static class AllClassTypeBean implements Serializable {

            private int id;
            private String title;
            private boolean is_can_select;
            /**
             * Local selection flag, set by the page.
             */
            private boolean choose;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isIs_can_select() {
                return is_can_select;
            }

            public boolean isChoose() {
                return choose;
            }

            /**
             * The same single-pick rule applies as for address types: the caller resets the other
             * class types when it sets one.
             */
            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
