/*
 * Drives the after-class review screen for one course chapter, where four image tiles (riv_ddj,
 * riv_kbj, riv_dck, riv_lx) each lead to a separate study screen. onCreate reads course_id and
 * chapter_id from the intent and marks the review as done on the server. It then fires four list
 * requests whose responses colour or grey each tile and set its matching CanClick flag. A tap on
 * an enabled tile stores a type code and asks PermissionsUtils for the permissions array, and the
 * shared permissionsResult callback reads type to pick the screen. For riv_ddj the path goes on
 * through getListData and getBookDetail before DDJActivity is started.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DDJBookBean;
import com.qx.ymjy.bean.DDJChapterListBean;
import com.qx.ymjy.bean.GoodQAListBean;
import com.qx.ymjy.bean.TextBookBean;
import com.qx.ymjy.bean.WordCardListBean;
import com.qx.ymjy.utils.FastJsonTools;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PermissionsUtils;
import com.qx.ymjy.utils.ResizableImageView;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 课后复习
 */
public class ReviewActivity extends BaseActivity {

    @BindView(R.id.riv_ddj)
    ResizableImageView rivDdj;
    @BindView(R.id.riv_kbj)
    ResizableImageView rivKbj;
    @BindView(R.id.riv_dck)
    ResizableImageView rivDck;
    @BindView(R.id.riv_lx)
    ResizableImageView rivLx;
    /**
     * Both ids come from the intent with default 0 and are sent with every request this class
     * makes.
     */
    private int course_id, chapter_id;
    /**
     * Selects the screen passPermissons opens: 1 for TextBookActivity, 2 for the riv_ddj path, 3
     * for WordCardActivity, 4 for GoodQAActivity. It starts at 1.
     */
    private int type = 1;
    /**
     * Filled by getListData and read by getBookDetail, which sends the whole list on to
     * DDJActivity.
     */
    private List<DDJChapterListBean.DataBeanX.DataBean> dataBeanList;
    private DDJBookBean ddjBookBean;
    /**
     * All four start false, so a tile tap does nothing before its list response arrives, or after
     * a failed or unparseable one.
     */
    private boolean kbjCanClick = false, ddjCanClick = false, dckCanClick = false, lxCanClick = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        // The binding looks up each riv_* view in the window's decor view and throws if one is
        // missing, so the layout must already be in the window by this point.
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("课后复习");
        setMiddleTitleColor(Color.BLACK);

        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);

        // The five requests run independently and may finish in any order; each callback touches
        // only its own tile and flag, so no ordering between them is needed.
        getMarkReview();
        getKbjListData();
        getDdjListData();
        getAllWordCardList();
        getAllPractise();
    }

    /**
     * 标记观看视频完成观看
     */
    private void getMarkReview() {
        Map<String, Object> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("Course/markReview", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                // On success, broadcasts the plain string "video_study_over" on the default
                // EventBus so subscribers elsewhere can react; a failure only shows a toast.
                EventBus.getDefault().post("video_study_over");
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Reached only from passPermissons with type 2. Requests the same endpoint as getDdjListData
     * but without page or list_rows, and keeps the list in dataBeanList. It then fetches details
     * for the entry at index, which stays 0 in this class; a null or empty list stops here with
     * nothing opened.
     */
    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(mContext).post("click_read_book/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    DDJChapterListBean ddjChapterListBean = GsonUtil.GsonToBean(result, DDJChapterListBean.class);
                    dataBeanList = ddjChapterListBean.getData().getData();
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        getBookDetail(dataBeanList.get(index).getId());

                    }
                } catch (Exception e) {
                    // Parse or lookup failures are only logged, so the tap ends without any
                    // visible result.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Second step of the riv_ddj path: fetches one book by id and, on success, opens DDJActivity
     * with the book, the full list, its size and index 0.
     */
    private void getBookDetail(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("click_read_book_id", id);
        RetrofitCreateHelper.getInstance(mContext).post("click_read_book/detail", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                // hideLoading runs in both callbacks, so a loading indicator is cleared whatever
                // the outcome.
                hideLoading();
                try {
                    ddjBookBean = GsonUtil.GsonToBean(result, DDJBookBean.class);
                    intent = new Intent(mContext, DDJActivity.class);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("chapter_id", chapter_id);
                    intent.putExtra("ddjBookBean", ddjBookBean);
                    // The list goes along as a Serializable extra with its size; the index 0
                    // passed below matches the entry whose details were just fetched.
                    intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                    intent.putExtra("size", dataBeanList.size());
                    intent.putExtra("index", 0);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Only checks whether the chapter has any entries: page 1 with up to 15 rows is enough to tell
     * empty from non-empty. The result sets the riv_ddj icon and ddjCanClick.
     */
    private void getDdjListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        map.put("page", 1);
        map.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("click_read_book/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    DDJChapterListBean ddjChapterListBean = GsonUtil.GsonToBean(result, DDJChapterListBean.class);
                    // Null data and an empty list both give the grey icon and a false flag; for
                    // example, a response with 3 entries gives the coloured icon and ddjCanClick
                    // true.
                    if (ddjChapterListBean.getData().getData() != null) {
                        int size = ddjChapterListBean.getData().getData().size();
                        if (size == 0) {
                            rivDdj.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_ddb_gray));
                            ddjCanClick = false;
                        } else {
                            rivDdj.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_ddb));
                            ddjCanClick = true;
                        }
                    } else {
                        rivDdj.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_ddb_gray));
                        ddjCanClick = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Same empty-or-not check as getDdjListData, against the Textbook/index endpoint, driving
     * rivKbj and kbjCanClick.
     */
    private void getKbjListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        map.put("page", 1);
        map.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(mContext).post("Textbook/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    TextBookBean textBookBean = GsonUtil.GsonToBean(result, TextBookBean.class);
                    if (textBookBean.getData().getData() != null) {
                        int size = textBookBean.getData().getData().size();
                        if (size == 0) {
                            rivKbj.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_kbj_gray));
                            kbjCanClick = false;
                        } else {
                            rivKbj.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_kbj));
                            kbjCanClick = true;
                        }
                    } else {
                        rivKbj.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_kbj_gray));
                        kbjCanClick = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Same check against word_card/index, driving rivDck and dckCanClick; only emptiness of the
     * first page matters here.
     */
    private void getAllWordCardList() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        map.put("page", 1); // 单词卡暂时不分页查询
        map.put("list_rows", 15);
        RetrofitCreateHelper.getInstance(this).post("word_card/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    WordCardListBean wordCardListBean = GsonUtil.GsonToBean(result, WordCardListBean.class);
                    if (wordCardListBean.getData().getData() != null) {
                        int size = wordCardListBean.getData().getData().size();
                        if (size == 0) {
                            rivDck.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_dck_gray));
                            dckCanClick = false;
                        } else {
                            rivDck.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_dck));
                            dckCanClick = true;
                        }
                    } else {
                        rivDck.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_dck_gray));
                        dckCanClick = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Parsed with FastJsonTools instead of GsonUtil, and here getData() is the list itself rather
     * than a wrapper holding it. No paging parameters are sent; the result drives rivLx and
     * lxCanClick the same way as the other tiles.
     */
    private void getAllPractise() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        RetrofitCreateHelper.getInstance(this).post("exercise/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String result) {
                try {
                    GoodQAListBean goodQAListBean = FastJsonTools.createJsonBean(result, GoodQAListBean.class);
                    if (goodQAListBean.getData() != null) {
                        if (goodQAListBean.getData().size() == 0) {
                            rivLx.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_lx_gray));
                            lxCanClick = false;
                        } else {
                            rivLx.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_lx));
                            lxCanClick = true;
                        }
                    } else {
                        rivLx.setImageDrawable(getResources().getDrawable(R.mipmap.ddb_lx_gray));
                        lxCanClick = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 动态申请权限
     */
    String[] permissions = new String[]{
            "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WAKE_LOCK",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Runs once PermissionsUtils settles the request. passPermissons reads type at that moment, so
     * type must be set before chekPermissions is called; the target screens are started with the
     * application context.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            if (type == 1) {
                TextBookActivity.startActivity(getApplicationContext(), course_id, chapter_id);
            } else if (type == 2) {
                getListData();
            } else if (type == 3) {
                WordCardActivity.startActivity(getApplicationContext(), course_id, chapter_id);
            } else if (type == 4) {
                GoodQAActivity.startActivity(getApplicationContext(), course_id, chapter_id);
            }
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(ReviewActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on to PermissionsUtils together with this activity, so the
        // outcome of a request it started can reach permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(ReviewActivity.this, requestCode, permissions,
                grantResults);

    }

    /**
     * Position in dataBeanList used by getListData; nothing in this class changes it from 0.
     */
    private int index = 0;

    /**
     * Each enabled tile sets type and runs the same permission check. riv_ddj sets type only when
     * enabled, while the other three set it even when disabled. For example, tapping a grey riv_lx
     * leaves type at 4 without opening anything, and the next tap overwrites it anyway.
     */
    @OnClick({R.id.riv_ddj, R.id.riv_kbj, R.id.riv_dck, R.id.riv_lx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_ddj:
                if (ddjCanClick) {
                    type = 2;
                    PermissionsUtils.getInstance().chekPermissions(ReviewActivity.this, permissions,
                            permissionsResult);
                }
                break;
            case R.id.riv_kbj:
                type = 1;
                if (kbjCanClick) {
                    PermissionsUtils.getInstance().chekPermissions(ReviewActivity.this, permissions,
                            permissionsResult);
                }
                break;
            case R.id.riv_dck:
                type = 3;
                if (dckCanClick) {
                    PermissionsUtils.getInstance().chekPermissions(ReviewActivity.this, permissions,
                            permissionsResult);
                }
                break;
            case R.id.riv_lx:
                type = 4;
                if (lxCanClick) {
                    PermissionsUtils.getInstance().chekPermissions(ReviewActivity.this, permissions,
                            permissionsResult);
                }
                break;
        }
    }
}
