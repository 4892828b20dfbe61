/*
 * Builds the course page as a list of categories, each row holding a title and a nested two-column
 * grid of that category's courses. Every bind creates a new FragmentCourseRVContentAdapter, gives
 * it the category's list and attaches a click listener that opens CourseDetailActivity for the
 * tapped course. The two view-related fields are overwritten on each bind and end up holding the
 * last row bound.
 */
package com.qx.ymjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.bean.CourseFragmentListBean;

public class FragmentCourseAdapter extends BaseQuickAdapter<CourseFragmentListBean.DataBean, BaseViewHolder> {
    private FragmentCourseRVContentAdapter adapter;
    private RecyclerView rvFragmentCourseContent;
    private Context mContext;

    public FragmentCourseAdapter(Context mContext) {
        super(R.layout.item_fragment_course);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseFragmentListBean.DataBean item) {
        // A new inner adapter on each bind keeps each category's grid tied to its own list even
        // when the outer row view is recycled.
        adapter = new FragmentCourseRVContentAdapter(mContext);

        //分类标题
        helper.setText(R.id.tv_course_cate_title, item.getDescription());

        //分类内容
        rvFragmentCourseContent = helper.getView(R.id.rv_fragment_course_content);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvFragmentCourseContent.setLayoutManager(manager);
        rvFragmentCourseContent.setAdapter(adapter);
        adapter.setNewInstance(item.getList());

        //设置点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // Here adapter is the inner grid adapter passed to the listener, not the field, so
                // getItem returns that category's course, and its id is sent under the course_id
                // key.
                intent.putExtra("course_id", ((CourseFragmentListBean.DataBean.ListBean) adapter.getItem(position)).getId());
                mContext.startActivity(intent);
            }
        });

    }
}
