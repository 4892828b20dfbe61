/*
 * Lets the user pick months, one year at a time, from the DegreeDetailBean passed in the Intent,
 * optionally pick a teacher, and then open EnterXWOrderActivity. The year arrows move nowYearIndex
 * through degree_number and copy that year's months into monthsBeans, which is the list the grid
 * shows. A tap on a month flips its is_choose flag on the bean inside degreeBean. It then rebuilds
 * yyDate from the chosen months of every year, so choices in other years are kept. Both confirm
 * and the teacher row need a non-empty yyDate, and the teacher screen returns its result under
 * request code 2.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.DegreeDetailBean;
import com.qx.ymjy.bean.TeacherBean;
import com.qx.ymjy.utils.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

public class XWDateChooseActivity extends Activity {

    @BindView(R.id.tv_xw_date_choose_cancel)
    TextView tvXwDateChooseCancel;
    @BindView(R.id.tv_xw_date_choose_sure)
    TextView tvXwDateChooseSure;
    @BindView(R.id.riv_xwxz_next)
    ResizableImageView rivXwxzNext;
    @BindView(R.id.tv_xw_teacher)
    TextView tvXwTeacher;
    @BindView(R.id.rl_pd_choose)
    RelativeLayout rlPdChoose;
    @BindView(R.id.rv_xw_date)
    RecyclerView rvXwDate;
    @BindView(R.id.tv_xw_year)
    TextView tvXwYear;
    @BindView(R.id.iv_xw_next_back)
    ImageView ivXwNextBack;
    @BindView(R.id.iv_xw_next)
    ImageView ivXwNext;
    /**
     * Comma-joined ym values of all chosen months. While it is empty, confirm and teacher choice
     * are refused.
     */
    private String yyDate ="";
    /**
     * Scratch list, cleared and rebuilt on every month tap.
     */
    private List<String> yyDateList=new ArrayList<>();
    private XwDateChooseAdapter adapter;
    /**
     * Months of the year at nowYearIndex. The adapter is given this same list, so refilling it in
     * place and calling notifyDataSetChanged changes the grid.
     */
    private List<DegreeDetailBean.DataBean.DegreeNumberBean.MonthsBean> monthsBeans;
    private int teacherId=0;
    private String coupon_ticket_id;
    private DegreeDetailBean.DataBean degreeBean;
    /**
     * Index into degree_number. The arrow handlers keep it between 0 and size-1.
     */
    private int nowYearIndex=0;
    /**
     * Read from the Intent with a default of 0, and forwarded to the teacher screen as city_id.
     */
    private int cityId;
    /**
     * Stays null until the teacher screen returns a result. It is passed to the order screen as it
     * stands.
     */
    private TeacherBean.DataBeanX.DataBean teacherBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xw_date_choose);
        ButterKnife.bind(this);
        monthsBeans=new ArrayList<>();
        cityId = getIntent().getIntExtra("cityId",0);
        degreeBean = (DegreeDetailBean.DataBean) getIntent().getSerializableExtra("degreeBean");
        initView();
    }

    private void initView() {
        initDayPickView();
    }


    private void initDayPickView() {
        // Three month cells per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        rvXwDate.setLayoutManager(gridLayoutManager);
        adapter=new XwDateChooseAdapter(this);
        rvXwDate.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        // If degree_number is empty, the year label and the grid are left unset.
        if (degreeBean.getDegree_number().size()!=0){
            tvXwYear.setText(degreeBean.getDegree_number().get(nowYearIndex).getYear()+"");
            monthsBeans.clear();
            monthsBeans.addAll(degreeBean.getDegree_number().get(nowYearIndex).getMonths());
            // The adapter takes monthsBeans as its data, which is what lets the arrow handlers
            // refill it in place.
            adapter.setNewInstance(monthsBeans);
        }

    }

    OnItemClickListener onItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The adapter's items are the current year's months.
            DegreeDetailBean.DataBean.DegreeNumberBean.MonthsBean monthsBean= (DegreeDetailBean.DataBean.DegreeNumberBean.MonthsBean) adapter.getItem(position);
            // Months whose number is 0 cannot be toggled.
            if (monthsBean.getNumber()==0){
                return;
            }
            // position indexes monthsBeans, which holds the same MonthsBean objects as this year's
            // months (addAll copies references). Flipping the flag here is therefore also what the
            // adapter sees.
            if(degreeBean.getDegree_number().get(nowYearIndex).getMonths().get(position).isIs_choose()){
                degreeBean.getDegree_number().get(nowYearIndex).getMonths().get(position).setIs_choose(false);
            }else {
                degreeBean.getDegree_number().get(nowYearIndex).getMonths().get(position).setIs_choose(true);
            }
            // collect the chosen months of every year
            yyDateList.clear();
            // Scans all years in order and each year's months in order. Example: one month chosen
            // in the first year and two in the second gives three entries, first-year entry first.
            for(int i=0;i<degreeBean.getDegree_number().size();i++){
                for(int j=0;j<degreeBean.getDegree_number().get(i).getMonths().size();j++){
                    if(degreeBean.getDegree_number().get(i).getMonths().get(j).isIs_choose()){
                        yyDateList.add(degreeBean.getDegree_number().get(i).getMonths().get(j).getYm()+"");
                    }
                }
            }
            // Produces a value like "a,b,c", or "" once every month is deselected.
            yyDate=listToString(yyDateList);
            // Redraws every cell so convert picks up the new is_choose state.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==2&&resultCode==RESULT_OK){
            // The teacher screen sends back the chosen teacher under "teacherBean".
            teacherBean= (TeacherBean.DataBeanX.DataBean) data.getSerializableExtra("teacherBean");
            tvXwTeacher.setText(teacherBean.getName());
        }
    }

    @OnClick({R.id.tv_xw_date_choose_cancel, R.id.tv_xw_date_choose_sure, R.id.rl_pd_choose,R.id.iv_xw_next_back,R.id.iv_xw_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xw_date_choose_cancel:
                finish();
                break;
            case R.id.tv_xw_date_choose_sure:
                // Guards against confirming with no month chosen.
                if(TextUtils.isEmpty(yyDate)){
                    ToastUtils.show("请选择预约时间");
                    return;
                }
                Intent intent=new Intent(getApplicationContext(),EnterXWOrderActivity.class);
                intent.putExtra("degreeBean", degreeBean);
                // The same joined months go out under both "ym" and "yyDate".
                intent.putExtra("ym",yyDate);
                intent.putExtra("teacherBean",teacherBean);
                intent.putExtra("yyDate",yyDate);
                startActivity(intent);
                // Closes this screen, so going back from the order screen skips it.
                finish();
                break;
            case R.id.rl_pd_choose:
                // The teacher list is only opened once at least one month is chosen, because the
                // chosen months go with it as "ym".
                if(TextUtils.isEmpty(yyDate)){
                    ToastUtils.show("请选择预约时间");
                    return;
                }
                Intent intent1=new Intent(getApplicationContext(), PDTeacherChooseActivity.class);
                intent1.putExtra("city_id",cityId);
                intent1.putExtra("ym",yyDate);
                // Request code 2 is the one onActivityResult checks for.
                startActivityForResult(intent1,2);
                break;
            case R.id.iv_xw_next_back:
                // Already at the first year, so it can't go back further.
                if(nowYearIndex==0){
                    ToastUtils.show("已无更多年限");
                    return;
                }
                nowYearIndex=nowYearIndex-1;
                tvXwYear.setText(degreeBean.getDegree_number().get(nowYearIndex).getYear()+"");
                monthsBeans.clear();
                // Refills the shared list in place, and notifyDataSetChanged then redraws the grid
                // with that year's months.
                monthsBeans.addAll(degreeBean.getDegree_number().get(nowYearIndex).getMonths());
                adapter.notifyDataSetChanged();
                break;
                case R.id.iv_xw_next:
                // The last index is size-1. With an empty list that is -1, so this branch also
                // blocks any move.
                if(nowYearIndex>=degreeBean.getDegree_number().size()-1){
                    ToastUtils.show("已无更多年限");

                    return;
                }
                nowYearIndex=nowYearIndex+1;
                tvXwYear.setText(degreeBean.getDegree_number().get(nowYearIndex).getYear()+"");
                monthsBeans.clear();
                monthsBeans.addAll(degreeBean.getDegree_number().get(nowYearIndex).getMonths());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Joins with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and a null or empty
     * list gives "".
     */
    public String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

}
