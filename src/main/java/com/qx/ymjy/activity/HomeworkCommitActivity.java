/*
 * Lets a student submit homework for one chapter as a title, a text description, and lists of
 * images and videos. Each picked image or video is uploaded at once to Common/upload, and the
 * returned URLs are collected in baseImgs and baseVideos, which are the same lists the two grids
 * display. On submit the URLs are joined with commas and posted as JSON with the chapter id and
 * text. Success shows a dialog that broadcasts "go_on_study" over EventBus and closes the screen.
 * Request codes 1 and 2 tie the photo album and the system video picker back to onActivityResult.
 */
package com.qx.ymjy.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileUtils;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.ImageAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.UploadBean;
import com.qx.ymjy.utils.GlideEngine;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.UriUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeworkCommitActivity extends BaseActivity implements Serializable {
    @BindView(R.id.et_commit_homework_title)
    EditText etCommitHomeworkTitle;
    @BindView(R.id.et_commit_homework_content)
    EditText etCommitHomeworkContent;
    @BindView(R.id.rv_commit_homework_video)
    RecyclerView rvCommitHomeworkVideo;
    @BindView(R.id.tv_homework_commit)
    TextView tvHomeworkCommit;
    @BindView(R.id.ll_homework_detail_bottom)
    LinearLayout llHomeworkDetailBottom;
    @BindView(R.id.rv_commit_homework_img)
    RecyclerView rvCommitHomeworkImg;
    /**
     * Read from the "chapter_id" extra in onCreate; it becomes 0 when the extra is absent.
     */
    private int chapter_id;
    private ImageAdapter imageAdapter;
    private ImageAdapter videoAdapter;
    /**
     * The adapters wrap these very list objects, so adding or removing here and then calling
     * notifyDataSetChanged is how the grids change.
     */
    private List<String> baseImgs;
    private List<String> baseVideos;
    private String title;
    private Dialog successDialog;
    private View successView;
    private TextView tvDialogSuccess;
    private TextView tv_go_on_study;

    /**
     * Filled by onViewClicked immediately before commitData reads them; nothing else writes them.
     */
    private String commitTitle;
    private String commitContent;
    private String commitImgs;
    private String commitVideos;

    @Override
    protected int initLayout() {
        return R.layout.activity_commit_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("提交作业");
        setMiddleTitleColor(Color.BLACK);


        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        title = getIntent().getStringExtra("title");


        // The lists must exist before init() hands them to the adapters, since the adapters keep
        // these references.
        baseImgs = new ArrayList<>();
        baseVideos = new ArrayList<>();
        init();
    }

    private void init() {
        // The field starts with the homework title; if the user clears it, onViewClicked falls
        // back to this same title.
        etCommitHomeworkTitle.setText(title);

        // Three-column grid; GridLayoutManager extends LinearLayoutManager, so the wider declared
        // type is enough.
        LinearLayoutManager imgLayoutManager = new GridLayoutManager(mContext, 3);
        rvCommitHomeworkImg.setLayoutManager(imgLayoutManager);
        imageAdapter = new ImageAdapter(baseImgs, mContext);
        // The add tile opens the album. A long press only drops the URL at that position from the
        // local list; nothing is sent to the server.
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                selectPhotos();
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                baseImgs.remove(pos);
                imageAdapter.notifyDataSetChanged();
            }
        });
        rvCommitHomeworkImg.setAdapter(imageAdapter);

        LinearLayoutManager videoLayoutManager = new GridLayoutManager(mContext, 3);
        rvCommitHomeworkVideo.setLayoutManager(videoLayoutManager);
        videoAdapter = new ImageAdapter(baseVideos, mContext);
        // Same wiring as the image grid, but the add tile opens the system video picker instead.
        videoAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onTakePhotoClick() {
                chooseVideo();
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                baseVideos.remove(pos);
                videoAdapter.notifyDataSetChanged();
            }
        });
        rvCommitHomeworkVideo.setAdapter(videoAdapter);
    }

    private void selectPhotos() {
        // The album limit is 10 minus the adapter's current item count, so with 3 items the user
        // may pick 7 more; the result returns under request code 1.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.qx.ymjy.fileProvider")
                .setCount(10 - imageAdapter.getItemCount())
                .start(1);
    }

    /**
     * Uploads one image; on success the URL from UploadBean is appended and the grid refreshed. A
     * parse failure is only logged, so that image is simply not added.
     */
    private void uploadPhoto(File file) {
        RetrofitCreateHelper.getInstance(mContext).postImg("Common/upload", file, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String json) {
                // Called once per finished upload, so with several photos the first response hides
                // the loading view.
                hideLoading();
                try {
                     UploadBean uploadBean = GsonUtil.GsonToBean(json, UploadBean.class);

                        baseImgs.add(uploadBean.getData().getUrl());
                        imageAdapter.notifyDataSetChanged();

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
     * Mirrors uploadPhoto but appends to baseVideos and confirms the upload with a toast.
     */
    private void uploadVideo(File file) {
        RetrofitCreateHelper.getInstance(mContext).postImg("Common/upload", file, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    UploadBean uploadBean = GsonUtil.GsonToBean(json, UploadBean.class);

                    baseVideos.add(uploadBean.getData().getUrl());
                    videoAdapter.notifyDataSetChanged();
                    ToastUtils.show("视频上传成功");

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
     * Builds a new dialog on each call. Both buttons act the same: dismiss, post "go_on_study" so
     * subscribers such as HomeworkDetailActivity can close, then finish this screen.
     */
    private void showHomeworkSuccessDialog() {
        successDialog = new Dialog(this, R.style.BottomDialog);
        successView = LayoutInflater.from(this).inflate(
                R.layout.dialog_homework_success, null);
        //将布局设置给Dialog
        successDialog.setContentView(successView);

        tvDialogSuccess = successView.findViewById(R.id.tv_dialog_success);
        tv_go_on_study = successView.findViewById(R.id.tv_go_on_study);

        //内容宽度铺满屏幕
        ViewGroup.LayoutParams lp = successView.getLayoutParams();
        // Setting the width to the screen's pixel width makes the content span the full screen.
        lp.width = getResources().getDisplayMetrics().widthPixels;

        successView.setLayoutParams(lp);
        successDialog.getWindow().setGravity(Gravity.CENTER);


        //显示Dialog内容
        successDialog.show();

        tvDialogSuccess.setOnClickListener(v -> {
            successDialog.dismiss();
            EventBus.getDefault().post("go_on_study");
            finish();
        });

        tv_go_on_study.setOnClickListener(v -> {
            successDialog.dismiss();
            EventBus.getDefault().post("go_on_study");
            finish();
        });
    }

    //提交作业
    private void commitData() {
        /**
         * 提交参数
         * */
        Map<String, Object> param = new HashMap<>();
        // commitTitle is already defaulted by onViewClicked; content is read straight from the
        // field. After onViewClicked the joined strings are never null, so image and video are
        // always sent, as an empty string when nothing was uploaded.
        param.put("chapter_id", chapter_id);
        param.put("title", commitTitle);

        param.put("content", etCommitHomeworkContent.getText().toString());
        if (commitImgs != null)
            param.put("image", commitImgs);
        if (commitVideos != null)
            param.put("video", commitVideos);


        // The map is serialised to JSON and posted as a string body.
        String post = GsonUtil.GsonString(param);

        RetrofitCreateHelper.getInstance(mContext).postString("study/studentSubmitHomework", post, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    showHomeworkSuccessDialog();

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from selectPhotos and code 2 from chooseVideo; any result other than
        // RESULT_OK, such as a cancel, is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    showLoading();
                    // Each picked photo becomes its own upload, so requests run side by side and
                    // URLs are appended in the order responses arrive.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    for (int i = 0; i < resultPhotos.size(); i++) {
                        uploadPhoto(new File(resultPhotos.get(i).path));
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    showLoading();

                    Uri uri = data.getData();
                    // UriUtils turns the picked content URI into a file path before the upload.
                    uploadVideo(new File(UriUtils.getPath(mContext, uri)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A file URI maps straight to a File; a content URI is copied into the external cache dir
     * under its display name. Returns null for other schemes, an empty cursor or an IOException.
     */
    public File uriToFileApiQ(Uri uri) {
        File file = null;
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = mContext.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    // Math.random() is in [0,1), so the prefix runs from 1000 to 2000; for 0.25 it
                    // is 1250 and "clip.mp4" becomes "1250clip.mp4".
                    File cache = new File(mContext.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + displayName);
                    FileOutputStream fos = new FileOutputStream(cache);
                    // android.os.FileUtils.copy exists from API 29, which matches the Android 10
                    // note above.
                    FileUtils.copy(is, fos);
                    file = cache;
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    private void chooseVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");  //设置类型
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.tv_homework_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_homework_commit) {
            // An empty title field falls back to the intent's title, so a title is always sent.
            if (TextUtils.isEmpty(etCommitHomeworkTitle.getText().toString()))
                commitTitle = title;
            else
                commitTitle = etCommitHomeworkTitle.getText().toString();

            // String.join gives "" for an empty list, so the length checks below mean "nothing
            // uploaded".
            commitImgs = String.join(",", baseImgs);
            commitVideos = String.join(",", baseVideos);

            // At least one of description, image or video is required: an empty description with
            // one uploaded video still submits.
            if (TextUtils.isEmpty(etCommitHomeworkContent.getText().toString())&&commitImgs.length()==0&&commitVideos.length()==0) {
                ToastUtils.show("描述内容，图片，视频必须有一项填写才可提交");
            } else {
                showLoading();
                commitData();
            }
        }
    }
}
