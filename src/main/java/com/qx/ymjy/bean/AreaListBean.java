package com.qx.ymjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the region list: provinces, each with its cities, each with its districts; value is
 * the region id and label its name. Passed in a Bundle to AppointmentContentFragment, hence
 * Serializable.
 */
public class AreaListBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The province id. The province has no getLabel; its label is read only through
         * getPickerViewText.
         */
        private int value;
        private String label;
        private List<ChildrenBeanX> children;

        public int getValue() {
            return value;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * Text shown for the province in the region picker: its label.
         */
        public String getPickerViewText() {
            return label;
        }

        /**
         * The city level; the nested ChildrenBean is the district level, so the X suffix marks the
         * upper of the two.
         */
        public static class ChildrenBeanX implements Serializable {

            private int value;
            private String label;
            /**
             * A city's districts; a city without districts gives the picker nothing at the third
             * level.
             */
            private List<ChildrenBean> children;

            public int getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * Text shown for the city in the region picker: its label.
             */
            public String getPickerViewText() {
                return label;
            }

            /**
             * The district level and the bottom of the tree; it has no children.
             */
            public static class ChildrenBean implements Serializable {

                private int value;
                private String label;

                public int getValue() {
                    return value;
                }

                public String getLabel() {
                    return label;
                }

                /**
                 * Only district labels can be changed here; province and city labels have no
                 * setter.
                 */
                public void setLabel(String label) {
                    this.label = label;
                }

                /**
                 * Text shown for the district in the region picker: its label.
                 */
                public String getPickerViewText() {
                    return label;
                }
            }
        }
    }
}
