package com.qx.ymjy.activity;

import com.qx.ymjy.bean.PdBaseTeacherBean;

/**
 * 评价陪读老师: as HzCommentsActivity, for the accompany-study order "orderId" and its "teacher",
 * sent with accompany_order/comment; "pd_order_change" then refreshes the order lists.
 */
public class PdCommentsActivity extends HzCommentsActivity {

    @Override
    protected void showTeacher() {
        // The teacher extra is read as a PdBaseTeacherBean here; without it the header keeps what
        // the layout shows.
        PdBaseTeacherBean teacher = (PdBaseTeacherBean) getIntent().getSerializableExtra("teacher");
        if (teacher != null) {
            showTeacher(teacher.getName(), teacher.getFull_avatar());
        }
    }

    @Override
    protected String commentPath() {
        // Only the endpoint and the refresh event differ from the mutual-help comment screen.
        return "accompany_order/comment";
    }

    @Override
    protected String changeEvent() {
        return "pd_order_change";
    }
}
