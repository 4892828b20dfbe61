/*
 * Shows one category of search results (live courses, video courses, products, teachers or
 * doctors), chosen by the integer "type" argument read in onCreate. onCreateView binds the views,
 * then initViews builds the layout manager, adapter and click handlers for that one type only, so
 * the other four adapters stay null. The host later passes results to showSearchResult, which
 * shows the empty image unless the matching list has items. Each nested adapter fills its row
 * layout from one bean, and tapping a row opens a detail screen with the item's id as an extra.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.DoctorYYActivity;
import com.qx.ymjy.activity.ExpertsActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.HZTeacherActivity;
import com.qx.ymjy.activity.TeacherActivity;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.SearchDataBean;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索结果页面
 */

public class HomeSearchFragment extends LazyBaseFragment {
    /**
     * Holds the binding made in onCreateView; it is released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Category index 0 to 4 taken from the arguments; it stays 0, the live-course category, when
     * no arguments are set. Any other value leaves the list with no adapter.
     */
    private int type;
    /**
     * Only the adapter that matches type is created in initViews; the others stay null for the
     * fragment's lifetime.
     */
    private SearchLiveAdapter searchLiveAdapter;//直播
    private SearchVideoAdapter searchVideoAdapter;//视频
    private SearchProductAdapter searchProductAdapter;//商品
    private SearchTeacherAdapter searchTeacherAdapter;//老师
    private SearchDoctorAdapter searchDoctorAdapter;//医生

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    /**
     * Left empty because the views and adapters are prepared in onCreateView instead.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected boolean setFragmentTarget() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView runs, because initViews switches on type.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initViews, which uses recyclerView right away.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews() {
        switch (type) {
            case 0:
                // Live courses and products use a two-column grid, while videos, teachers and
                // doctors use a single-column list.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                searchLiveAdapter = new SearchLiveAdapter();
                recyclerView.setAdapter(searchLiveAdapter);
                searchLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        intent = new Intent(mContext, CourseDetailActivity.class);
                        // getItem(position) returns the bean for the tapped row, and its id is
                        // sent as course_id so the detail screen can load that course.
                        intent.putExtra("course_id", searchLiveAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                });
                break;

            case 1:
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                searchVideoAdapter = new SearchVideoAdapter();
                recyclerView.setAdapter(searchVideoAdapter);
                searchVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Video courses open the same detail screen as live courses and use the
                        // same course_id key.
                        intent = new Intent(mContext, CourseDetailActivity.class);
                        intent.putExtra("course_id", searchVideoAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                });
                break;

            case 2:
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                searchProductAdapter = new SearchProductAdapter();
                recyclerView.setAdapter(searchProductAdapter);
                searchProductAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        intent = new Intent(mContext, GoodsDetailActivity.class);
                        // Products use the key goodsId instead of course_id.
                        intent.putExtra("goodsId", searchProductAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                });
                break;
            case 3:
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                searchTeacherAdapter = new SearchTeacherAdapter();
                recyclerView.setAdapter(searchTeacherAdapter);

                searchTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Teachers whose type is 5 open HZTeacherActivity with extra type 0, and
                        // all others open TeacherActivity with type 1. For example, a teacher of
                        // type 3 goes to TeacherActivity with type 1.
                        if (searchTeacherAdapter.getItem(position).getType() == 5) {
                            intent = new Intent(mContext, HZTeacherActivity.class);
                            intent.putExtra("type", 0);
                        } else {
                            intent = new Intent(mContext, TeacherActivity.class);
                            intent.putExtra("type", 1);
                        }
                        // The id extra is added after the branch so that both target screens
                        // receive it.
                        intent.putExtra("id", searchTeacherAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                });
                break;
            case 4:
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                searchDoctorAdapter = new SearchDoctorAdapter();
                recyclerView.setAdapter(searchDoctorAdapter);
                // The child view id has to be registered before the child click listener below
                // will receive taps on that view.
                searchDoctorAdapter.addChildClickViewIds(R.id.iv_doctor_msg_yy);
                searchDoctorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap on this view opens DoctorYYActivity. A tap elsewhere on the row
                        // goes to the item listener, which opens ExpertsActivity. Both pass the
                        // same doctorId.
                        if (view.getId() == R.id.iv_doctor_msg_yy) {
                            intent = new Intent(mContext, DoctorYYActivity.class);
                            intent.putExtra("doctorId", searchDoctorAdapter.getItem(position).getId());
                            startActivity(intent);
                        }
                    }
                });
                searchDoctorAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        intent = new Intent(mContext, ExpertsActivity.class);
                        intent.putExtra("doctorId", searchDoctorAdapter.getItem(position).getId());
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Call this only after onCreateView, and with the same type the fragment was created with,
     * because only that category's adapter exists.
     */
    public void showSearchResult(int type, SearchDataBean.DataBean bean) {
        // Starts from the empty state, so a null or empty list, or an unknown type, leaves only
        // the empty image showing.
        ivEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        switch (type) {
            case 0:
                if (bean.getLive_course_list() != null && bean.getLive_course_list().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // setNewInstance replaces the adapter's whole list, so results from an earlier
                    // search are not kept.
                    searchLiveAdapter.setNewInstance(bean.getLive_course_list());
                }
                break;
            case 1:
                if (bean.getVideo_course_list() != null && bean.getVideo_course_list().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    searchVideoAdapter.setNewInstance(bean.getVideo_course_list());
                }
                break;
            case 2:
                if (bean.getProduct_list() != null && bean.getProduct_list().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    searchProductAdapter.setNewInstance(bean.getProduct_list());
                }
                break;
            case 3:
                if (bean.getTeacher_list() != null && bean.getTeacher_list().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    searchTeacherAdapter.setNewInstance(bean.getTeacher_list());
                }
                break;
            case 4:
                if (bean.getDoctor_list() != null && bean.getDoctor_list().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    searchDoctorAdapter.setNewInstance(bean.getDoctor_list());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 直播
     */
    public class SearchLiveAdapter extends BaseQuickAdapter<SearchDataBean.VideoCourse, BaseViewHolder> {

        public SearchLiveAdapter() {
            super(R.layout.item_search_live);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchDataBean.VideoCourse item) {
            // The cover URL goes through SetImg.setImgUrl, and the color_E6E6E6 resource fills the
            // image until it loads.
            Glide.with(getContext()).load(SetImg.setImgUrl(item.getFull_cover_image())).placeholder(R.color.color_E6E6E6).into((RoundedImageView) helper.getView(R.id.riv_item_rv_head_grid));
            helper
                    .setText(R.id.tv_item_rv_head_grid_title, item.getTitle())
                    .setText(R.id.tv_current_price, item.getCurrent_price());
            TextView textView = helper.getView(R.id.tv_source_price);
            // The original price gets a ¥ prefix and is struck through. Anti-aliasing is included
            // because setFlags replaces all existing paint flags.
            textView.setText("¥" + item.getSource_price());
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Once the current time in milliseconds passes update_time, the row shows that the
            // live has ended. Otherwise it shows create_time's date as MM.dd, then the hour range
            // from create_time to update_time, each value passed to TimeUtils as a string.
            helper.setText(R.id.tv_live_status, System.currentTimeMillis() > item.getUpdate_time() ? "直播已结束" : "直播·" + TimeUtils.getTime(item.getCreate_time() + "", "MM.dd") + " " + TimeUtils.getHourTime(item.getCreate_time() + "") + "-" + TimeUtils.getHourTime(item.getUpdate_time() + ""));
        }
    }

    /**
     * 视频
     */
    public class SearchVideoAdapter extends BaseQuickAdapter<SearchDataBean.VideoCourse, BaseViewHolder> {

        public SearchVideoAdapter() {
            super(R.layout.item_rv_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchDataBean.VideoCourse item) {
            Glide.with(getContext()).load(SetImg.setImgUrl(item.getFull_cover_image())).placeholder(R.color.color_E6E6E6).into((RoundedImageView) helper.getView(R.id.riv_item_rv_head));
            helper.setText(R.id.tv_item_rv_head_title, item.getTitle())
                    .setText(R.id.tv_item_rv_head_content, item.getDescription())
                    .setText(R.id.tv_buy_type, item.getBuy_type_text());
        }
    }

    /**
     * 商品
     */
    public class SearchProductAdapter extends BaseQuickAdapter<SearchDataBean.Product, BaseViewHolder> {

        public SearchProductAdapter() {
            super(R.layout.item_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchDataBean.Product item) {
            Glide.with(getContext()).load(SetImg.setImgUrl(item.getFull_cover_image())).placeholder(R.color.color_E6E6E6).into((RoundedImageView) helper.getView(R.id.riv_goods_img));
            // Products show one price with no struck-through original, unlike the live rows.
            helper.setText(R.id.tv_goods_name, item.getTitle())
                    .setText(R.id.tv_goods_price, item.getPrice());
        }
    }

    /**
     * 老师
     */
    public class SearchTeacherAdapter extends BaseQuickAdapter<SearchDataBean.Teacher, BaseViewHolder> {

        public SearchTeacherAdapter() {
            super(R.layout.item_rv_fragment_main);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchDataBean.Teacher item) {
            helper.setText(R.id.tv_item_teacher_name, item.getName());
            // SIZE_ORIGINAL makes Glide decode the avatar at its full size rather than at the
            // view's size.
            Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_avatar())).override(Target.SIZE_ORIGINAL)
                    .into((ImageView) helper.getView(R.id.riv_item_photo));
            helper.setText(R.id.tv_item_teacher_price, item.getCost());
            TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_teacher_label);
            // Specialties arrive as one comma-separated string: "a,b,c" becomes three tags, while
            // a null or empty string leaves the list empty and no tags are shown.
            List<String> mVals = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getSpecialty_text())) {
                String[] ss = item.getSpecialty_text().split(",");
                mVals = Arrays.asList(ss);
            }
            // A new tag adapter is built on every bind because each row has its own specialties.
            TagAdapter<String> tfAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                    textView.setText(o);
                    return textView;
                }
            };
            // Setting the adapter redraws the tag row, replacing any tags left over from a
            // recycled view.
            tagFlowLayout.setAdapter(tfAdapter);
        }
    }

    /**
     * 医生
     */
    public class SearchDoctorAdapter extends BaseQuickAdapter<SearchDataBean.Doctor, BaseViewHolder> {

        public SearchDoctorAdapter() {
            super(R.layout.item_zjyy_rv_fragment_main);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchDataBean.Doctor item) {
            helper.setText(R.id.tv_item_zjyy_rv_main_fragment, item.getName());
            Glide.with(mContext).load(SetImg.setImgUrl(item.getFull_avatar())).override(Target.SIZE_ORIGINAL)
                    .into((ImageView) helper.getView(R.id.riv_item_zjyy_photo));
            // The introduction is parsed as HTML, so its markup shows as styled text rather than
            // raw tags.
            helper.setText(R.id.tv_item_zjyy_teach_year, Html.fromHtml(item.getIntroduction()));
            TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_doctor_label);
            List<String> mVals = new ArrayList<>();
            // Uses the same comma splitting as the teacher rows, with an empty tag list when the
            // string is null or empty.
            if (!TextUtils.isEmpty(item.getSpecialty_text())) {
                String[] ss = item.getSpecialty_text().split(",");
                mVals = Arrays.asList(ss);
            }
            TagAdapter<String> tfAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.teacher_label_tv, parent, false);
                    textView.setText(o);
                    return textView;
                }
            };
            tagFlowLayout.setAdapter(tfAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings, after which recyclerView and ivEmpty are null.
        unbinder.unbind();
    }
}
