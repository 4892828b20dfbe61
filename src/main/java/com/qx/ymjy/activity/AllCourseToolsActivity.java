/*
 * Shows the course's tools in a list, alongside a grid of the goods held by the tool tapped last.
 * onCreate reads both extras, copies the chosen positions onto each tool's choose flag, fills the
 * list, sets the result at once, and then loads the first tool's goods. From then on, each tap on
 * a mark flips that tool's flag and rebuilds the result, so the flags in toolsList are the only
 * source of the positions returned. Tapping anywhere else on a row replaces the grid with that
 * tool's goods.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.AllCourseToolsAdapter;
import com.qx.ymjy.adapter.CourseToolsInfoAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CourseDetailToolsBean;
import com.qx.ymjy.bean.ToolsInfoBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部学习工具: every learning tool of a course (extra "toolsList"), with the ones picked on the
 * course page (extra "toolsChooseList", their positions) checked. Tapping a tool's mark picks or
 * drops it, tapping the tool shows the goods it holds. The positions of the picked tools go back
 * as the result "toolsChooseList", whichever way the screen is left.
 */
public class AllCourseToolsActivity extends BaseActivity {

    @BindView(R.id.rv_all_course_tools)
    RecyclerView rvAllCourseTools;
    @BindView(R.id.tv_tools_info_title)
    TextView tvToolsInfoTitle;
    @BindView(R.id.rv_tools_info)
    RecyclerView rvToolsInfo;

    private AllCourseToolsAdapter toolsAdapter;
    private CourseToolsInfoAdapter toolsInfoAdapter;
    /**
     * The list shown by toolsAdapter. Each item's choose flag is the state the result is built
     * from.
     */
    private List<CourseDetailToolsBean.DataBeanX.DataBean> toolsList;
    /**
     * Reused for every result. It is cleared and refilled in ascending position order each time.
     */
    private ArrayList<Integer> toolsChooseList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_all_course_tools;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("学习工具");
        setMiddleTitleColor(Color.BLACK);
        // Both extras are cast unchecked. A missing toolsList becomes an empty list, which leaves
        // the screen with no tools and no goods request.
        toolsList = (List<CourseDetailToolsBean.DataBeanX.DataBean>) getIntent().getSerializableExtra("toolsList");
        List<Integer> chosen = (List<Integer>) getIntent().getSerializableExtra("toolsChooseList");
        if (toolsList == null) {
            toolsList = new ArrayList<>();
        }
        // The flags follow the positions handed in, so the marks match the course page.
        for (int i = 0; i < toolsList.size(); i++) {
            // Example: with four tools and chosen [0, 2], the flags become true, false, true,
            // false. A handed-in position at or beyond the list size simply matches no tool.
            toolsList.get(i).setChoose(chosen != null && chosen.contains(i));
        }
        initView();
        // Set before any tap, so leaving at once returns the handed-in positions that exist. With
        // three tools and chosen [0, 5], the result is [0].
        setChooseResult();
        if (toolsList.size() > 0) {
            // The goods grid starts on the first tool, and its title shows that tool.
            getToolsInfo(toolsList.get(0));
        }
    }

    private void initView() {
        rvAllCourseTools.setLayoutManager(new LinearLayoutManager(mContext));
        toolsAdapter = new AllCourseToolsAdapter(mContext);
        rvAllCourseTools.setAdapter(toolsAdapter);
        toolsAdapter.setNewInstance(toolsList);
        toolsAdapter.setOnItemClickListener(onItemClickListener);
        // Only taps on the choose image count as child clicks and toggle the mark. Taps elsewhere
        // on a row go to onItemClickListener and load that tool's goods.
        toolsAdapter.addChildClickViewIds(R.id.riv_all_course_tools_choose_img);
        toolsAdapter.setOnItemChildClickListener(onItemChildClickListener);

        rvToolsInfo.setLayoutManager(new GridLayoutManager(mContext, 2));
        toolsInfoAdapter = new CourseToolsInfoAdapter(mContext);
        rvToolsInfo.setAdapter(toolsInfoAdapter);
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            getToolsInfo(toolsAdapter.getItem(position));
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            CourseDetailToolsBean.DataBeanX.DataBean item = toolsAdapter.getItem(position);
            item.setChoose(!item.isChoose());
            // The whole list is redrawn so the toggled mark shows.
            toolsAdapter.notifyDataSetChanged();
            setChooseResult();
        }
    };

    /**
     * Rebuilds the ascending positions of the picked tools and sets them as the result, so that
     * back and 确定 both return them (the course page reads the result without checking it).
     */
    private void setChooseResult() {
        toolsChooseList.clear();
        for (int i = 0; i < toolsList.size(); i++) {
            if (toolsList.get(i).isChoose()) {
                toolsChooseList.add(i);
            }
        }
        Intent data = new Intent();
        data.putIntegerArrayListExtra("toolsChooseList", toolsChooseList);
        setResult(RESULT_OK, data);
    }

    /**
     * The goods one tool holds, from Training/details.
     */
    private void getToolsInfo(CourseDetailToolsBean.DataBeanX.DataBean tool) {
        // The title changes before the request, so it names the tapped tool even if loading its
        // goods fails.
        tvToolsInfoTitle.setText(tool.getTitle());
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", tool.getId());
        RetrofitCreateHelper.getInstance(mContext).post("Training/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // If the response does not parse or has no data, the grid keeps its previous
                // goods.
                try {
                    ToolsInfoBean toolsInfoBean = GsonUtil.GsonToBean(s, ToolsInfoBean.class);
                    toolsInfoAdapter.setList(toolsInfoBean.getData().getProduct_list());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show("" + msg);
            }
        });
    }

    @OnClick(R.id.tv_all_course_tools_sure)
    public void onViewClicked(View view) {
        // The result was already set on the last toggle, so confirming only closes the screen.
        finish();
    }
}
