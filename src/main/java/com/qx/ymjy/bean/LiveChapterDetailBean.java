package com.qx.ymjy.bean;

/**
 * Response of the live chapter details, read to open the live room.
 */
public class LiveChapterDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String description;
        /**
         * 3 means the live is on now.
         */
        private int live_state;
        /**
         * The webinar id is text and is handed as it is to the live service to open the room.
         */
        private ThirdLiveBean third_live;
        /**
         * This advisor reads full_avatar, unlike the course details advisor, which reads avatar.
         */
        private AdvisorBean advisor;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getLive_state() {
            return live_state;
        }

        public ThirdLiveBean getThird_live() {
            return third_live;
        }

        public AdvisorBean getAdvisor() {
            return advisor;
        }

        /**
         * The live room at the live service.
         */
        public static class ThirdLiveBean {

            private String webinar_id;

            public String getWebinar_id() {
                return webinar_id;
            }
        }

        /**
         * The teacher of the live.
         */
        public static class AdvisorBean {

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
