/*
 * Runs a bottom panel in which the user picks booking months for a teacher, may pick a school and
 * grade, then moves on to an order screen. The teacher details arrive as a serialized intent
 * extra. The months of one year at a time, chosen by nowYearIndex, fill a three-column grid, and
 * the arrow clicks step that index. Tapping a selectable month toggles its flag on the shared
 * TeacherDetailBean, rebuilds ym from every chosen month and resets any school choice. ym must be
 * non-empty before the school picker, whose answer returns through onActivityResult, or the order
 * screen can open.
 */
package com.qx.ymjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.TeacherDateChooseAdapter;
import com.qx.ymjy.bean.ChildBean;
import com.qx.ymjy.bean.DegreeBean;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.TeacherDetailBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

public class DialogBottomActivity extends Activity {

    @BindView(R.id.iv_teacher_next)
    ImageView ivTeacherNext;
    @BindView(R.id.tv_xwxz_class)
    TextView tvXwxzClass;
    @BindView(R.id.tv_xwxz_school)
    TextView tvXwxzSchool;
    @BindView(R.id.riv_xwxz_next)
    ResizableImageView rivXwxzNext;
    @BindView(R.id.tv_teacher_price)
    TextView tvTeacherPrice;
    @BindView(R.id.rl_xwxz)
    RelativeLayout rlXwxz;
    @BindView(R.id.tv_teacher_pd)
    TextView tvTeacherPd;
    @BindView(R.id.iv_teacher_next_back)
    ImageView ivTeacherNextBack;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_teacher_year)
    TextView tvTeacherYear;
    @BindView(R.id.rv_teacher_time)
    RecyclerView rvTeacherTime;

    private TeacherDateChooseAdapter adapter;

    private LoginBean loginBean;
    /**
     * Index into the teacher's selected-year list for the year on show; both arrow handlers check
     * bounds before moving it, so it stays between 0 and the last index.
     */
    private int nowYearIndex = 0;
    private TeacherDetailBean teacherDetailBean;
    /**
     * Holds the month beans of the shown year; addAll copies references, so flags set in the click
     * handler on teacherDetailBean show up here too.
     */
    private List<TeacherDetailBean.DataBeanX.Selected.MonthsBean> monthsBeans;
    private String degree_id;
    private String coupon_ticket_id;
    /**
     * School and grade returned by the picker; null until one is picked and again after any month
     * toggle, and passed as it is to the order screen.
     */
    private DegreeBean.DataBeanX.DataBean degreeBean;

    private ChildBean childBean;
    private List<String> ymList = new ArrayList<>();
    /**
     * Comma-joined ym values of every chosen month across all years; an empty value means nothing
     * is chosen and blocks both onward actions.
     */
    private String ym = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_bottom);
        ButterKnife.bind(this);
        monthsBeans = new ArrayList<>();
        // The teacherDetail extra must be present, since initView and initDayPickView dereference
        // it with no check.
        teacherDetailBean = (TeacherDetailBean) getIntent().getSerializableExtra("teacherDetail");
        String userInfo = PreferUtils.getString(this, "userInfo");
        loginBean = GsonUtil.GsonToBean(userInfo, LoginBean.class);
        initView();
        initDayPickView();

    }

    private void initView() {
        tvTeacherPrice.setText("¥" + teacherDetailBean.getData().getCost());
    }

    private void initDayPickView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTeacherTime.setLayoutManager(gridLayoutManager);
        adapter = new TeacherDateChooseAdapter(this);
        rvTeacherTime.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        // With no years the grid stays empty and the year text is never set, and the arrow
        // handlers leave the index where it is.
        if (teacherDetailBean.getData().getSelected().size() != 0) {
            // Concatenating with an empty string yields a String whatever type getYear returns, so
            // the text overload of setText is used.
            tvTeacherYear.setText("" + teacherDetailBean.getData().getSelected().get(nowYearIndex).getYear());
            monthsBeans.clear();
            monthsBeans.addAll(teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths());
            adapter.setNewInstance(monthsBeans);
        }
    }



    @OnClick({R.id.iv_teacher_next, R.id.rl_xwxz, R.id.tv_teacher_pd, R.id.tv_finish, R.id.iv_teacher_next_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_teacher_next:
                // On the last year, or with an empty year list, the index is not advanced.
                if (nowYearIndex >= teacherDetailBean.getData().getSelected().size() - 1) {
                    ToastUtils.show("已无更多年限");
                } else {
                    // Moves one year forward, refills monthsBeans in place and redraws the grid
                    // with notifyDataSetChanged.
                    nowYearIndex++;
                    tvTeacherYear.setText("" + teacherDetailBean.getData().getSelected().get(nowYearIndex).getYear());
                    monthsBeans.clear();
                    monthsBeans.addAll(teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths());
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_xwxz:
                // The school picker needs at least one chosen month; it gets the teacher's city
                // and ym, and request code 1 is matched in onActivityResult.
                if (TextUtils.isEmpty(ym)) {
                    ToastUtils.show("请选择预约时间");
                } else {
                    Intent intent = new Intent(getApplicationContext(), ChooseDegreeActivity.class);
                    intent.putExtra("city_id", teacherDetailBean.getData().getCity_id());
                    intent.putExtra("ym", ym);
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.tv_teacher_pd:
                if (TextUtils.isEmpty(ym)) {
                    ToastUtils.show("请选择预约时间");
                } else {
                    // The order screen receives the teacher details with their month flags set,
                    // the degree (possibly null) and ym, and this panel closes once it is
                    // launched.
                    Intent intent = new Intent(getApplicationContext(), EnterPDYYOrderActivity.class);
                    intent.putExtra("teacherDetail", teacherDetailBean);
                    intent.putExtra("degreeBean", degreeBean);
                    intent.putExtra("ym", ym);
                    startActivity(intent);
                    DialogBottomActivity.this.finish();
                }
                break;
            case R.id.tv_finish:
                DialogBottomActivity.this.finish();
                break;
            case R.id.iv_teacher_next_back:
                // On the first year the index stays at 0 and only a toast is shown.
                if (nowYearIndex == 0) {
                    ToastUtils.show("已无更多年限");
                } else {
                    nowYearIndex--;
                    tvTeacherYear.setText("" + teacherDetailBean.getData().getSelected().get(nowYearIndex).getYear());
                    monthsBeans.clear();
                    monthsBeans.addAll(teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Only months flagged selectable react; others are ignored with no feedback. position
            // indexes the shown year's months, the same list the grid was filled from.
            if (teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths().get(position).isIs_can_select()) {

                if (teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths().get(position).isIs_choose()) {
                    teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths().get(position).setIs_choose(false);

                } else {
                    teacherDetailBean.getData().getSelected().get(nowYearIndex).getMonths().get(position).setIs_choose(true);

                }
                // Rebuilding from every year, not just the shown one, keeps choices made in other
                // years. Example: one month chosen in year 0 and two in year 1 give three values,
                // joined in year order, then month order.
                ymList.clear();
                for (int i = 0; i < teacherDetailBean.getData().getSelected().size(); i++) {
                    for (int j = 0; j < teacherDetailBean.getData().getSelected().get(i).getMonths().size(); j++) {

                        if (teacherDetailBean.getData().getSelected().get(i).getMonths().get(j).isIs_choose()) {
                            ymList.add(teacherDetailBean.getData().getSelected().get(i).getMonths().get(j).getYm());
                        }
                    }
                }
                ym = listToString(ymList);
                // Any change of months drops the picked school and grade and restores the
                // placeholder text, so a degree picked for an earlier set of months is not passed
                // on.
                degreeBean=null;
                tvXwxzSchool.setText("如不需要可不选");
                tvXwxzClass.setText("");
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Joins with commas and no trailing comma; a null or empty list gives an empty string.
     * Example: ["a","b","c"] becomes "a,b,c", and ["a"] stays "a".
     */
    public String listToString(List<String> dists) {
        StringBuilder result = new StringBuilder();
        if (dists != null && dists.size() > 0) {
            for (int i = 0; i < dists.size(); i++) {
                if (i < dists.size() - 1) {
                    result.append(dists.get(i) + ",");
                } else {
                    result.append(dists.get(i));
                }
            }
        }
        return result.toString();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 is used; a cancelled pick leaves the earlier choice. The
        // result must then carry a degreeBean extra, as its fields are read at once.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.degreeBean = (DegreeBean.DataBeanX.DataBean) data.getSerializableExtra("degreeBean");
            tvXwxzSchool.setText(degreeBean.getSchool_name());
            tvXwxzClass.setText(degreeBean.getGrade_text());
        }
    }


}
