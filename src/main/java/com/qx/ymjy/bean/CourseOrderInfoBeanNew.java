/*
 * Holds one course order in detail: the response wraps a DataBean with the order and its list of
 * learning tool items. OrderBean has the status codes, the money breakdown as text, times and a
 * small course and schedule summary; each ItemsBean ties a tool to the order through order_id and
 * training_id and carries the tool's display data in goods_info. The nested CourseDetailBean
 * inside OrderBean is its own class, not com.qx.ymjy.bean.CourseDetailBean, and it is not
 * Serializable. Only getters exist; an unassigned field keeps null, 0 or false.
 */
package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the course order detail: the order and its learning tool items.
 */
public class CourseOrderInfoBeanNew {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;
        /**
         * Null if never assigned, so check it before looping over the items.
         */
        private List<ItemsBean> items;

        public OrderBean getOrder() {
            return order;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class OrderBean {

            /**
             * The order's id; course_id below names the course it bought.
             */
            private int id;
            private int course_id;
            /**
             * 1 unpaid, 2 paid, 3 cancelled.
             */
            private int status;
            /**
             * 2 under review, 3 refunding, 4 refunded, 5 refused.
             */
            private int refund_status;
            /**
             * 2 is free.
             */
            private int buy_type;
            /**
             * A flag that the client only reads; which states it covers is not worked out in this
             * class.
             */
            private boolean can_refund;
            /**
             * Payment deadline in epoch seconds, as text; null when there is none.
             */
            private String pay_expire_to;
            /**
             * Epoch seconds.
             */
            private long create_time;
            /**
             * Already formatted as display text, unlike create_time.
             */
            private String pay_time_text;
            private String close_time_text;
            private String order_no;
            private String get_score;
            /**
             * Each amount stays as text, so any sum or difference needs parsing first; this class
             * defines no formula between them.
             */
            private String current_amount;
            private String total_amount;
            private String coupon_amount;
            private String score_amount;
            private String freight_amount;
            /**
             * Null when the course is gone.
             */
            private CourseDetailBean course_detail;
            /**
             * Holds just the expiry text of the course.
             */
            private ScheduleBean schedule;

            public int getId() {
                return id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getStatus() {
                return status;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public int getBuy_type() {
                return buy_type;
            }

            public boolean isCan_refund() {
                return can_refund;
            }

            public String getPay_expire_to() {
                return pay_expire_to;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getPay_time_text() {
                return pay_time_text;
            }

            public String getClose_time_text() {
                return close_time_text;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getGet_score() {
                return get_score;
            }

            public String getCurrent_amount() {
                return current_amount;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public String getScore_amount() {
                return score_amount;
            }

            public String getFreight_amount() {
                return freight_amount;
            }

            public CourseDetailBean getCourse_detail() {
                return course_detail;
            }

            public ScheduleBean getSchedule() {
                return schedule;
            }

            /**
             * Shadows the top-level bean of the same name inside OrderBean, so code here that
             * means the full course detail must use the package-qualified name.
             */
            public static class CourseDetailBean {

                private String title;
                private String description;
                private String full_cover_image;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getFull_cover_image() {
                    return full_cover_image;
                }
            }

            public static class ScheduleBean {

                private String expire_to_text;

                public String getExpire_to_text() {
                    return expire_to_text;
                }
            }
        }

        /**
         * One learning tool line of the order.
         */
        public static class ItemsBean {

            private int id;
            /**
             * Links the item back to OrderBean.id.
             */
            private int order_id;
            /**
             * Id of the tool itself, distinct from the item's own id.
             */
            private int training_id;
            /**
             * Count ordered, an int here, whereas CourseOrderListBean keeps the count as text.
             */
            private int number;
            /**
             * 2 can be refunded.
             */
            private int state;
            /**
             * Display data of the tool; null if never assigned.
             */
            private GoodsInfoBean goods_info;

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getTraining_id() {
                return training_id;
            }

            public int getNumber() {
                return number;
            }

            public int getState() {
                return state;
            }

            public GoodsInfoBean getGoods_info() {
                return goods_info;
            }

            public static class GoodsInfoBean {

                private String title;
                private String description;
                private String full_cover_image;
                /**
                 * Price as text; parse before multiplying by number.
                 */
                private String real_price;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getFull_cover_image() {
                    return full_cover_image;
                }

                public String getReal_price() {
                    return real_price;
                }
            }
        }
    }
}
