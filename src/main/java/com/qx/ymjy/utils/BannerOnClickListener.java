/*
 * Routes a banner tap to a screen chosen from the tapped item's data. When the item has a middle
 * page, that image and the whole item go to an intermediate screen. Otherwise its mode picks a
 * course, goods, web or image screen, with target or image as the extra. The list given to the
 * constructor is indexed by the tap position, so it must stay in step with the banner's pages.
 * Every start adds NEW_TASK because the context may not be an Activity.
 */
package com.qx.ymjy.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.activity.BannerImagerActivity;
import com.qx.ymjy.activity.CourseDetailActivity;
import com.qx.ymjy.activity.GoodsDetailActivity;
import com.qx.ymjy.activity.PhotoViewActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.ADVHomeBean;
import com.pelvador.business.utils.NetWorkUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerOnClickListener implements OnBannerListener {
    private Dialog loadingDialog;
    private List<String> imgUrls = new ArrayList<>();
    private List<ADVHomeBean.DataBean> banner_result;
    private NetWorkUtil netWorkUtil;
    private Context context;
    /**
     * Reused across clicks; each branch overwrites it before starting.
     */
    Intent intent;
    /**
     * The list is stored by reference, not copied, so later changes to it affect which item a tap
     * resolves to.
     */
    public BannerOnClickListener(Context context,List<ADVHomeBean.DataBean> banner_result){
        this.context=context;
        this.banner_result=banner_result;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // position indexes banner_result directly; an out-of-range index throws here, before the
        // try block, so it is not caught.
        ADVHomeBean.DataBean dataBean = banner_result.get(position);
        String target = banner_result.get(position).getTarget();
        String image = banner_result.get(position).getImage();
        final String mode = banner_result.get(position).getMode();
        String middle_page = banner_result.get(position).getMiddle_page();
        try {

            // A non-empty middle_page takes precedence over mode.
            if(TextUtils.isEmpty(middle_page)){
                // A null mode makes the switch throw, which is caught below, and nothing opens.
                switch (mode) {
                    // Video and live courses open the same screen. The target must parse as an
                    // integer: "42" gives course_id 42, while a non-numeric target throws and is
                    // caught below.
                    case "link-video-course":
                        intent= new Intent(context, CourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.valueOf(target));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case "link-live-course":
                        intent= new Intent(context, CourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.valueOf(target));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case "link-product":
                        intent= new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", Integer.valueOf(target));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    // target is passed on unchanged as the page URL.
                    case "link-normal":
                        intent= new Intent(context, BaseH5Activity.class);
                        intent.putExtra("url", target);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    // This case uses the item's image, not its target.
                    case "image":
                        intent= new Intent(context, PhotoViewActivity.class);
                        intent.putExtra("imgUrl", image);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    // Unknown modes only show a toast and open nothing.
                    default:
                        ToastUtils.show("暂未开放");
                        break;
                }
            }else {
                intent= new Intent(context, BannerImagerActivity.class);
                intent.putExtra("imgUrl", middle_page);
                    // The whole item is passed as an extra, so ADVHomeBean.DataBean must be
                    // Serializable or Parcelable for this putExtra overload.
                    intent.putExtra("ADV",dataBean);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
