/*
 * Shows one product's detail page. It reads the product id from the launching intent, then fetches
 * that product and the user's address list from the server. When the product arrives it fills in
 * the banner, price, first comment, favourite icon and HTML description. The product fetch runs in
 * onCreate and again in every onResume; a successful fetch replaces goodsDetailBean and posts a
 * runnable that draws the views and then refreshes the cart badge. Buy and add-to-cart both open a
 * bottom sheet that preselects the first SKU and keeps the chosen one in product_sku_id and
 * skuValueBeans; confirming either posts to the cart or passes the SKU list and address_id to the
 * order screen. Handlers that read goodsDetailBean need a product fetch to have finished first.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.base.BaseH5Activity;
import com.qx.ymjy.bean.CollectBean;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.GoodsDetailBean;
import com.qx.ymjy.bean.MyAddressBean;
import com.qx.ymjy.bean.ShopCartNumBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PhoneUtils;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.SetImg;
import com.qx.ymjy.utils.WxShareUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.qx.ymjy.view.CircleImageView;
import com.qx.ymjy.view.dialogfragment.BaseNiceDialog;
import com.qx.ymjy.view.dialogfragment.NiceDialog;
import com.qx.ymjy.view.dialogfragment.ViewConvertListener;
import com.qx.ymjy.view.dialogfragment.ViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xingliuhua.xlhratingbar.XLHRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.riv_goods_detail_back)
    ResizableImageView rivGoodsDetailBack;
    @BindView(R.id.riv_goods_detail_sc)
    ResizableImageView rivGoodsDetailSc;
    @BindView(R.id.riv_goods_detail_share)
    ResizableImageView rivGoodsDetailShare;
    @BindView(R.id.banner_goods_detail)
    Banner bannerGoodsDetail;
    @BindView(R.id.tv_goods_detail_price)
    TextView tvGoodsDetailPrice;
    @BindView(R.id.tv_goods_detail_name)
    TextView tvGoodsDetailName;
    @BindView(R.id.tv_goods_detail_sales)
    TextView tvGoodsDetailSales;
    @BindView(R.id.tv_goods_detail_mail)
    TextView tvGoodsDetailMail;
    @BindView(R.id.star_goods_detail)
    XLHRatingBar starGoodsDetail;
    @BindView(R.id.tv_goods_detail_comments_num)
    TextView tvGoodsDetailCommentsNum;
    @BindView(R.id.tv_goods_detail_comments_name)
    TextView tvGoodsDetailCommentsName;
    @BindView(R.id.tv_goods_detail_comments_content)
    TextView tvGoodsDetailCommentsContent;
    @BindView(R.id.ll_goods_detail_more_comments)
    LinearLayout llGoodsDetailMoreComments;
    @BindView(R.id.tv_goods_detail_address)
    TextView tvGoodsDetailAddress;
    @BindView(R.id.tv_goods_info)
    WebView tvGoodsInfo;
    @BindView(R.id.rv_goods_detail_comments)
    RecyclerView rvGoodsDetailComments;
    @BindView(R.id.ll_goods_detail_kf)
    LinearLayout llGoodsDetailKf;
    @BindView(R.id.ll_goods_detail_sc)
    LinearLayout llGoodsDetailSc;
    @BindView(R.id.rl_goods_detail_gwc)
    RelativeLayout rlGoodsDetailGwc;
    @BindView(R.id.tv_goods_detail_add_gwc)
    TextView tvGoodsDetailAddGwc;
    @BindView(R.id.tv_goods_detail_buy)
    TextView tvGoodsDetailBuy;
    @BindView(R.id.ll_goods_detail_bottom)
    LinearLayout llGoodsDetailBottom;
    @BindView(R.id.riv_goods_detail_comments_photo)
    CircleImageView rivGoodsDetailCommentsPhoto;
    @BindView(R.id.riv_gwc)
    ResizableImageView rivGwc;
    @BindView(R.id.tv_gwc_label)
    TextView tvGwcLabel;
    @BindView(R.id.ll_gwc_label)
    LinearLayout llGwcLabel;
    /**
     * Product id read from the "goodsId" intent extra, or 0 when the extra is absent. It is sent
     * as "id" for the details and favourite requests and is appended to the share link.
     */
    int goodsId;
    /**
     * Replaced on every successful details response and left as it was when parsing fails.
     * Rendering, the comments link, the SKU sheet, the cart request and sharing all read it.
     */
    private GoodsDetailBean goodsDetailBean;
    private View contentView;
    /**
     * Request code passed to requestPermissions by the customer-service dial action and matched
     * again in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    private Dialog kfDialog,bottomDialog;
    private View kfView;
    private TextView tvDialogPhone, tvDialogKfSure;
    /**
     * Created in onCreate and used only to post the render runnable after the details response.
     */
    private Handler mHandler;
    private TagFlowLayout tfl_dialog_bottom;
    private ImageView riv_buy_img;
    private LinearLayout ll_show_money;
    private TextView tv_dialog_buy_price;
    private TextView tv_dialog_buy_num;
    private ImageView riv_dialog_buy_add, riv_dialog_buy_sub;
    private TextView tv_dialog_buy_description;
    private TextView tv_buy_bottom_enter;
    /**
     * Holds at most one entry, the SKU currently chosen in the bottom sheet. Each selection clears
     * the list and adds one bean. It goes to the order screen as "skuList", and the quantity
     * buttons read its stock limit.
     */
    private List<GoodsDetailBean.DataBeanX.SkuValueBean> skuValueBeans;
    /**
     * Id of the selected SKU, set when the sheet opens and on each tag click, and sent as
     * product_sku_id by addGWC.
     */
    private int product_sku_id;
    private List<MyAddressBean.DataBeanX.DataBean> myAddressList;
    /**
     * Stays -1 until getMyAddress finds a default address or the address picker returns one. It is
     * passed to the order screen as "addressId" either way.
     */
    private int address_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(false);
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once super.onCreate has run, so later code can use those
        // fields.
        ButterKnife.bind(this);
        // Registers with the WeChat SDK under the same app id that showShareDialog later passes to
        // WxShareUtils.shareWeb.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        setTitleGone(true);
        goodsId = getIntent().getIntExtra("goodsId",0);
        mHandler = new Handler();
        skuValueBeans = new ArrayList<>();
        // The address request and the details request are sent one after the other without
        // waiting. Neither callback depends on the other.
        getMyAddress();
        getGoodsDetail();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @OnClick({R.id.riv_goods_detail_back, R.id.riv_goods_detail_share, R.id.ll_goods_detail_more_comments, R.id.ll_goods_address, R.id.ll_goods_detail_kf, R.id.ll_goods_detail_sc, R.id.rl_goods_detail_gwc, R.id.tv_goods_detail_add_gwc, R.id.tv_goods_detail_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_goods_detail_back:
                finish();
                break;
            case R.id.riv_goods_detail_share:
                showShareDialog();
                break;
            case R.id.ll_goods_detail_more_comments:
                // Opens the full comment list with type 1 and the loaded product's id. This needs
                // goodsDetailBean to be set already.
                intent = new Intent(mContext, CommentsActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("relation_id",goodsDetailBean.getData().getId());
                startActivity(intent);
                break;
            case R.id.ll_goods_address:
                intent = new Intent(mContext, ChooseAddressActivity.class);
                // Request code 4 is matched in onActivityResult, which stores the picked address.
                startActivityForResult(intent,4);
                break;
            case R.id.ll_goods_detail_kf:
                // The customer-service row opens a web page whose URL is read from preferences
                // under "online_service"; it does not go through showKfDialog.
                intent = new Intent(mContext,BaseH5Activity.class);
                intent.putExtra("title","在线客服");
                intent.putExtra("url", PreferUtils.getString(mContext,"online_service"));
                startActivity(intent);
                break;
            case R.id.ll_goods_detail_sc:
                setCollect();
                break;
            case R.id.rl_goods_detail_gwc:
                startActivity(new Intent(mContext,ShopCartActivity.class));
                break;
            case R.id.tv_goods_detail_add_gwc:
                // Type 0 makes the sheet's confirm button add the item to the cart, and type 1
                // sends it to the order screen.
                buyBottomDialog(0);
                break;
            case R.id.tv_goods_detail_buy:
                buyBottomDialog(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the product again whenever the page returns to the foreground, so changed
        // favourite, comment or price data is shown. On first launch this runs right after the
        // fetch started in onCreate.
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        // Posts the product id to the details endpoint. On success the JSON is parsed into
        // goodsDetailBean. On error the server message is shown as a toast.
        RetrofitCreateHelper.getInstance(mContext).post("Product/details", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    goodsDetailBean = GsonUtil.GsonToBean(result, GoodsDetailBean.class);
                    // Rendering is posted through mHandler rather than done inline. If parsing
                    // throws, the exception is only printed, and the previous bean and views stay
                    // as they were.
                    mHandler.post(runnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends an empty body to the cart-count endpoint. When the response total is non-zero the
     * badge shows the response's type value; when it is zero the badge is hidden.
     */
    private void getShopCartNum() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitCreateHelper.getInstance(mContext).post("shop_cart/cart_num", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    ShopCartNumBean shopCartNumBean = GsonUtil.GsonToBean(result, ShopCartNumBean.class);
                    if (shopCartNumBean.getData().getTotal() != 0) {
                        tvGwcLabel.setText(shopCartNumBean.getData().getType() + "");
                        llGwcLabel.setVisibility(View.VISIBLE);
                    } else {
                        llGwcLabel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Draws the product views first and then asks for the cart count, so each new details response
     * also refreshes the badge.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setViewData();
            getShopCartNum();
        }
    };

    /**
     * Copies fields from goodsDetailBean into the page views. It can run many times, once per
     * details response.
     */
    private void setViewData() {
        tvGoodsDetailPrice.setText(goodsDetailBean.getData().getPrice());
        tvGoodsDetailName.setText(goodsDetailBean.getData().getTitle());
        tvGoodsDetailSales.setText(goodsDetailBean.getData().getSell_point() + "");
        tvGoodsDetailCommentsNum.setText("评论" + goodsDetailBean.getData().getComment().getTotal());
        // A freight of exactly "0" leaves the mail text as the layout set it. Any other value is
        // shown after a ¥ sign, for example "8" becomes "¥8".
        if (!goodsDetailBean.getData().getFreight().equals("0")) {
            tvGoodsDetailMail.setText("¥" + goodsDetailBean.getData().getFreight());
        }
        // Only the first comment in the list is shown. The null and empty checks leave the rating
        // bar and comment views untouched when there are no comments.
        if (goodsDetailBean.getData().getComment().getData() != null && goodsDetailBean.getData().getComment().getData().size() > 0) {
            starGoodsDetail.setRating(goodsDetailBean.getData().getComment().getData().get(0).getScore());
            tvGoodsDetailCommentsName.setText(goodsDetailBean.getData().getComment().getData().get(0).getMember().getName());
            tvGoodsDetailCommentsContent.setText(goodsDetailBean.getData().getComment().getData().get(0).getContent());
        }
        // Only switches the icon to red. Switching back to the plain icon is done by setCollect
        // from the toggle response.
        if (goodsDetailBean.getData().isIs_collect()) {
            rivGoodsDetailSc.setImageResource(R.mipmap.xxxq_icon_sc_red);
        }
        String s = goodsDetailBean.getData().getContent();
        // JavaScript must be enabled before loadDataWithBaseURL, or the appended resizing script is ignored.
        tvGoodsInfo.getSettings().setJavaScriptEnabled(true);
        tvGoodsInfo.loadDataWithBaseURL(null, s + "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>", "text/html", "UTF-8", null);        //处理，让高宽自动缩放，适配屏幕
        // The banner images come as one comma-separated string. For example "a.jpg,b.jpg" gives
        // two banner pages, in that order.
        List<String> bannerList = Arrays.asList(goodsDetailBean.getData().getFull_banner_images().split(","));
        bannerGoodsDetail.setAdapter(new BannerImageAdapter<String>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Loads the entry at the given position at its original size. The list is the same
                // one given to the adapter.
                Glide.with(holder.itemView).load(bannerList.get(position)).override(Target.SIZE_ORIGINAL).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext));
    }

    /**
     * Builds a fresh sheet on every call and overwrites the dialog and view fields, so the
     * listeners below always act on the newest sheet.
     */
    private void buyBottomDialog(final int type) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_buy_bottom, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sets the inflated root to the full display width so the bottom-gravity sheet spans the
        // screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        tfl_dialog_bottom = contentView.findViewById(R.id.tfl_dialog_bottom);
        riv_buy_img = contentView.findViewById(R.id.riv_buy_img);
        ll_show_money = contentView.findViewById(R.id.ll_show_money);
        tv_dialog_buy_price = contentView.findViewById(R.id.tv_dialog_buy_price);
        tv_dialog_buy_num = contentView.findViewById(R.id.tv_dialog_buy_num);
        riv_dialog_buy_sub = contentView.findViewById(R.id.riv_dialog_buy_sub);
        riv_dialog_buy_add = contentView.findViewById(R.id.riv_dialog_buy_add);
        tv_dialog_buy_description = contentView.findViewById(R.id.tv_dialog_buy_description);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Creates one tag per SKU in sku_value, labelled with its spec text. Tag positions
        // therefore match indexes in sku_value.
        tfl_dialog_bottom.setAdapter(new TagAdapter<GoodsDetailBean.DataBeanX.SkuValueBean>(goodsDetailBean.getData().getSku_value()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailBean.DataBeanX.SkuValueBean goodsAttributeBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flow_tv, parent, false);
                tv.setText(goodsAttributeBean.getSpec());
                return tv;
            }
        });

        tfl_dialog_bottom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ll_show_money.setVisibility(View.VISIBLE);
                // Tapping a tag switches product_sku_id, price, description and image to that SKU.
                // The quantity text is not reset, so a count chosen for the previous SKU carries
                // over.
                product_sku_id = goodsDetailBean.getData().getSku_value().get(position).getId();
                tv_dialog_buy_price.setText(goodsDetailBean.getData().getSku_value().get(position).getPrice());
                tv_dialog_buy_description.setText(goodsDetailBean.getData().getSku_value().get(position).getDescription());
                Glide.with(mContext).load(SetImg.setImgUrl(goodsDetailBean.getData().getSku_value().get(position).getFull_image())).override(Target.SIZE_ORIGINAL).into(riv_buy_img);
                skuValueBeans.clear();
                // The product title is written onto the SKU bean before it replaces the single
                // entry in skuValueBeans.
                goodsDetailBean.getData().getSku_value().get(position).setSkuName(goodsDetailBean.getData().getTitle());
                skuValueBeans.add(goodsDetailBean.getData().getSku_value().get(position));
                return false;
            }
        });

        // Preselects the first SKU when the sheet opens, using the same steps as a tag click. This
        // reads index 0, so sku_value must not be empty.
        ll_show_money.setVisibility(View.VISIBLE);
        product_sku_id = goodsDetailBean.getData().getSku_value().get(0).getId();
        tv_dialog_buy_price.setText(goodsDetailBean.getData().getSku_value().get(0).getPrice());
        tv_dialog_buy_description.setText(goodsDetailBean.getData().getSku_value().get(0).getDescription());
        Glide.with(mContext).load(SetImg.setImgUrl(goodsDetailBean.getData().getSku_value().get(0).getFull_image())).override(Target.SIZE_ORIGINAL).into(riv_buy_img);
        skuValueBeans.clear();
        goodsDetailBean.getData().getSku_value().get(0).setSkuName(goodsDetailBean.getData().getTitle());
        skuValueBeans.add(goodsDetailBean.getData().getSku_value().get(0));
        // Marks tag 0 as selected, so the getSelectedList checks in the buttons below pass before
        // the user taps anything.
        tfl_dialog_bottom.getAdapter().setSelectedList(0);

        riv_dialog_buy_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the quantity by one unless the text already reads "1". For example "3"
                // becomes "2", while "1" only shows a toast. With no tag selected it asks the user
                // to choose a product first.
                if (tfl_dialog_bottom.getSelectedList().size() !=0){
                    if (tv_dialog_buy_num.getText().toString().equals("1")){
                        ToastUtils.show("已无法减少");
                        return;
                    }
                    int num =Integer.valueOf(tv_dialog_buy_num.getText().toString());
                    num--;
                    tv_dialog_buy_num.setText(String.valueOf(num));
                }else {
                    ToastUtils.show("请先选择产品");
                }

            }
        });
        riv_dialog_buy_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tfl_dialog_bottom.getSelectedList().size() !=0){
                    // Stops increasing once the quantity equals the chosen SKU's stock. For
                    // example, with stock 5, the values go 1 to 5 and the next tap shows the stock
                    // toast.
                    if (Integer.valueOf(tv_dialog_buy_num.getText().toString()) ==skuValueBeans.get(0).getStock()){
                        ToastUtils.show("当前商品库存为"+skuValueBeans.get(0).getStock()+"\n已无法继续增加");
                        return;
                    }
                    int num =Integer.valueOf(tv_dialog_buy_num.getText().toString());
                    num++;
                    tv_dialog_buy_num.setText(String.valueOf(num));
                }else {
                    ToastUtils.show("请先选择产品");
                }
            }
        });
        tv_buy_bottom_enter = contentView.findViewById(R.id.tv_buy_bottom_enter);
        tv_buy_bottom_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button needs a selected tag. The list can be empty if the user taps
                // the preselected tag to deselect it.
                if (tfl_dialog_bottom.getSelectedList().size() ==0){
                    ToastUtils.show("请先选择产品");
                    return;
                }
                if (type == 0) {
                    // The sheet is closed before addGWC runs. addGWC still reads the quantity from
                    // the sheet's TextView, which keeps its text after dismissal.
                    bottomDialog.dismiss();
                    addGWC();
                } else {
                    // Buying needs stock above zero. The typed quantity is stored as buyNum on the
                    // single SKU bean before the list is passed to the order screen as
                    // Serializable.
                    if (skuValueBeans.get(0).getStock()>0) {
                        bottomDialog.dismiss();
                        intent = new Intent(mContext, EnterGoodsOrderActivity.class);
                        skuValueBeans.get(0).setBuyNum(Integer.valueOf(tv_dialog_buy_num.getText().toString()));
                        intent.putExtra("skuList", (Serializable)skuValueBeans);
                        intent.putExtra("addressId",address_id);
                        startActivity(intent);
                    }else {
                        ToastUtils.show("很抱歉，当前商品没有库存了");
                    }
                }
            }
        });

    }

    /**
     * Posts the cart entry with type 1, the product id as relation_id, the selected SKU and the
     * quantity read from the sheet. On success it shows the server message and refreshes the cart
     * badge.
     */
    private void addGWC() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("relation_id", goodsDetailBean.getData().getId());
        map.put("type", 1);
        map.put("product_sku_id", product_sku_id);
        map.put("number", Integer.valueOf(tv_dialog_buy_num.getText().toString()));
        RetrofitCreateHelper.getInstance(mContext).post("shop_cart/add", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                DefaultBean defaultBean = GsonUtil.GsonToBean(result, DefaultBean.class);
                ToastUtils.show(defaultBean.getMsg());
                getShopCartNum();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Shows a centred dialog with the phone number stored under "home_chat". When the call
     * permission is already held, confirming dials straight away. Otherwise the permission request
     * is sent and dialing waits for onRequestPermissionsResult. The dialog closes in both cases.
     */
    private void showKfDialog() {
        kfDialog = new Dialog(mContext, R.style.BottomDialog);
        kfView = LayoutInflater.from(mContext).inflate(R.layout.dialog_kf, null);
        kfDialog.setContentView(kfView);
        tvDialogPhone = kfView.findViewById(R.id.tv_dialog_phone);
        tvDialogKfSure = kfView.findViewById(R.id.tv_dialog_sure);
        ViewGroup.LayoutParams layoutParams = kfView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        kfView.setLayoutParams(layoutParams);
        kfDialog.getWindow().setGravity(Gravity.CENTER);
        kfDialog.show();
        tvDialogPhone.setText(PreferUtils.getString(mContext, "home_chat"));
        tvDialogKfSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkReadPermission(android.Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    // The number comes from the dialog's TextView. tvDialogPhone stays referenced
                    // after the dialog closes, so the permission callback can read it.
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                kfDialog.dismiss();
            }
        });
    }

    /**
     * 判断是否有某项权限
     *
     * @param string_permission 权限
     * @param request_code      请求码
     */
    public boolean checkReadPermission(String string_permission, int request_code) {
        // Returns true only when the permission is already granted. If not, it starts the system
        // request and returns false, so the caller's action has to wait for the result callback.
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(mContext, string_permission) == PackageManager.PERMISSION_GRANTED) {//已有权限
            flag = true;
        } else {//申请权限
            ActivityCompat.requestPermissions(this, new String[]{string_permission}, request_code);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION://拨打电话
                // A denied or empty result shows a hint; only a granted result goes on to place
                // the call.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    // Dials the number still held in tvDialogPhone from the last showKfDialog
                    // call.
                    PhoneUtils.callPhone(mContext, tvDialogPhone.getText().toString());
                }
                break;
        }
    }

    /**
     * Sends the product id with type 1 to the favourite endpoint, shows the server message, and
     * sets the icon from the response's is_collect flag, red when collected and plain when not.
     */
    private void setCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        map.put("type", 1);
        RetrofitCreateHelper.getInstance(mContext).post("Collect/collect", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                CollectBean collectBean = GsonUtil.GsonToBean(result, CollectBean.class);
                ToastUtils.show(collectBean.getMsg());
                if (collectBean.getData().isIs_collect()){
                    rivGoodsDetailSc.setImageResource(R.mipmap.xxxq_icon_sc_red);
                }else {
                    rivGoodsDetailSc.setImageResource(R.mipmap.xxxq_icon_sc);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Requests the first page of up to 20 addresses, so an address beyond that page is never
     * looked at.
     */
    private void getMyAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("list_rows", 20);
        RetrofitCreateHelper.getInstance(mContext).post("member_address", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    MyAddressBean myAddressBean = GsonUtil.GsonToBean(result, MyAddressBean.class);
                    myAddressList = myAddressBean.getData().getData();
                    // An empty list shows a prompt to add an address. A non-empty list with no
                    // default shows a prompt to choose one, and address_id stays -1.
                    if (myAddressList.size() == 0) {
                        tvGoodsDetailAddress.setText("您还没有添加收货地址");
                    } else {
                        boolean isDefault = false;
                        // The loop does not stop at the first match. If several addresses are
                        // flagged as default, the last one sets address_id and the text.
                        for (int i = 0; i < myAddressList.size(); i++) {
                            if (myAddressList.get(i).isIs_default_bool()) {
                                address_id = myAddressList.get(i).getId();
                                tvGoodsDetailAddress.setText(myAddressList.get(i).getArea() + " " + myAddressList.get(i).getAddress());
                                isDefault = true;
                            }
                        }
                        if (!isDefault){
                            tvGoodsDetailAddress.setText("您还没有选择收货地址");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {

                ToastUtils.show(""+msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's result (code 4) with RESULT_OK is handled. A missing bean
        // leaves the current address_id and text as they were.
        if (requestCode==4 && resultCode == RESULT_OK){
            // The picked address replaces any default found by getMyAddress, both in address_id
            // and in the displayed area and address.
            MyAddressBean.DataBeanX.DataBean chooseAddressBean = (MyAddressBean.DataBeanX.DataBean) data.getSerializableExtra("chooseAddressBean");
            if (chooseAddressBean!= null){
                address_id = chooseAddressBean.getId();
                tvGoodsDetailAddress.setText(chooseAddressBean.getArea() + " " + chooseAddressBean.getAddress());
            }
        }
    }

    /**
     * Opens a bottom share dialog with three actions: share to WeChat, copy the product link, or
     * cancel. Both share actions build the link from goodsId.
     */
    private void showShareDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_share).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                LinearLayout linearLayout1 = holder.getView(R.id.ll_share_wx);
                LinearLayout linearLayout2 = holder.getView(R.id.ll_share_url);
                TextView tv_cancel = holder.getView(R.id.tv_share_cancel);
                linearLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        // Loads the cover image as a bitmap without waiting. The dialog is closed
                        // straight after the load starts, and the share runs later from whichever
                        // callback fires.
                        Glide.with(mContext).asBitmap().load(goodsDetailBean.getData().getFull_cover_image()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                hideLoading();
                                String courseUrl = "https://shop.example/share/#/pages/detail/goodsDetail?id=" + goodsId;
                                Log.e("courseUrl", courseUrl);
                                // Shares the product page with its title, description and the
                                // loaded bitmap as the thumbnail.
                                WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WX_APP_ID", courseUrl, goodsDetailBean.getData().getTitle(), goodsDetailBean.getData().getDescription(), resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                hideLoading();
                                String courseUrl = "https://shop.example/share/#/pages/detail/goodsDetail?id=" + goodsId;
                                Log.e("courseUrl", courseUrl);
                                // When the cover image cannot be loaded, the same page is still
                                // shared, with a null thumbnail.
                                WxShareUtils.shareWeb(getApplicationContext(), "YOUR_WX_APP_ID", courseUrl, goodsDetailBean.getData().getTitle(), goodsDetailBean.getData().getDescription(), null);
                            }
                        });
                        dialog.dismiss();
                    }
                });
                linearLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String courseUrl = "https://shop.example/share/#/pages/detail/goodsDetail?id=" + goodsId;
                        // The copy action needs no network. It builds the same link as the WeChat
                        // share and places it on the clipboard.
                        copyShareUrl(courseUrl);
                        dialog.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
            }
        })
                .setShowBottom(true)
                .setOutCancel(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Replaces the primary clip with the URL as plain text under the label "Label", then confirms
     * with a toast.
     */
    private void copyShareUrl(String url) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
        ToastUtils.show("链接复制成功");
    }
}
