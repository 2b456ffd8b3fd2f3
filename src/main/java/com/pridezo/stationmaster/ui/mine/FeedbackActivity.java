/*
 * Feedback form: the user picks a problem type loaded from the server, writes a description and
 * attaches up to four photos, then submits. initViewsAndEvents hides the submit button and
 * requests the type list. requestSuccess then shows the button and fills the type grid, while
 * requestFail offers a retry. Each photo comes from the camera or the gallery through
 * onActivityResult. UploadPathInfoRequestListener then fetches an upload address, PUTs the file
 * there and inserts the bean into the photo grid at the tapped slot. Submit sends fbType, the
 * description and the name and URL of each entry that has a local path.
 */
package com.pridezo.stationmaster.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.FeedBackPhotoAdapter;
import com.pridezo.stationmaster.adapter.FeedBackTypeAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.FeedBackPhotoBean;
import com.pridezo.stationmaster.bean.FeedBackTypeBean;
import com.pridezo.stationmaster.bean.ImagesBean;
import com.pridezo.stationmaster.bean.UploadPathInfoBean;
import com.pridezo.stationmaster.bean.req.FeedbackReq;
import com.pridezo.stationmaster.utils.OkHttpPutFileUtil;
import com.pridezo.utils.FileUtils;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.MyFileUtil;
import com.pridezo.utils.PermissionUtils;
import com.pridezo.widgets.BottomDialog;
import com.pridezo.widgets.GridViewForScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ProjectName: Stationmaster.
 * Describe: 意见反馈.
 */

public class FeedbackActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.gvFeedbackType)
    GridViewForScrollView gvFeedbackType;
    @BindView(R.id.edDescription)
    EditText edDescription;
    @BindView(R.id.gvAddPhoto)
    GridViewForScrollView gvAddPhoto;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private FeedBackTypeAdapter feedBackTypeAdapter;
    /**
     * dictCode of the type last tapped in the type grid; while it is null, submit is blocked.
     */
    public String fbType = null;

    private FeedBackPhotoAdapter feedBackPhotoAdapter;

    //创建一个以当前时间为名称的文件
    private String mImageName;
    //图片存储文件夹路径
    private String mImagePath;
    /**
     * Request codes for startActivityForResult. Camera and gallery results share one branch in
     * onActivityResult and are told apart by BTN_CLICK.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int LOOK_IMAGE = 3;// 预览图片
    public static final String DELETE_IMAGE_POSITION = "delete_image_position";
    /**
     * Source of the pending pick, 1 for camera and 2 for gallery, set in choosePhotoSource before
     * the intent starts.
     */
    private int BTN_CLICK;
    /**
     * Grid index of the add slot that was tapped; the uploaded photo is inserted at this index.
     */
    private int addPhotoPosition;

    @Override
    protected View getLoadingTargetView() {
        return scrollview;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("意见反馈");

        btnSubmit.setOnClickListener(this);
        // Submit stays hidden until the type list loads, because a type must be chosen before
        // submitting.
        btnSubmit.setSelected(true);
        btnSubmit.setVisibility(View.GONE);
        //反馈问题类型
        feedBackTypeAdapter = new FeedBackTypeAdapter(mActivity, new FeedBackTypeAdapter.FeedBackTypeListener() {
            @Override
            public void onClickItem(FeedBackTypeBean feedBackTypeBean) {
                fbType = feedBackTypeBean.dictCode;
            }
        });
        gvFeedbackType.setAdapter(feedBackTypeAdapter);
        //反馈图片
        feedBackPhotoAdapter = new FeedBackPhotoAdapter(mActivity, new FeedBackPhotoAdapter.FeedBackPhotoListener() {
            @Override
            public void addPhoto(FeedBackPhotoBean bean, int position) {
                // The slot is stored before the permission check because the upload callback
                // inserts at this index later.
                addPhotoPosition = position;
                ShowCameraPermission();
            }

            @Override
            public void lookPhoto(int position) {
                Intent intent = new Intent(FeedbackActivity.this, ViewPictureActivity.class);
                // Only entries with a fileUrl go to the viewer, which leaves out the blank add
                // slot; each one gets the id -1.
                List<ImagesBean> imagesBeans = new ArrayList<>();

                for (FeedBackPhotoBean photoBean:feedBackPhotoAdapter.getList()) {
                    if (!TextUtils.isEmpty(photoBean.fileUrl)) {
                        ImagesBean bean = new ImagesBean();
                        bean.setImageId("-1");
                        bean.setImagePath(photoBean.fileUrl);
                        imagesBeans.add(bean);
                    }
                }
                intent.putExtra("image_urls", (ArrayList<ImagesBean>) imagesBeans);
                intent.putExtra("image_index", position);
                startActivityForResult(intent, LOOK_IMAGE);
            }

            @Override
            public void Close(int position) {
                deleteImage(position);
            }

        });
        gvAddPhoto.setAdapter(feedBackPhotoAdapter);
        //默认添加图片
        feedBackPhotoAdapter.addListBottom(getNullFeedBackPhotoBeans());

        // Loading stays up until requestSuccess or requestFail for feedbackTypeList calls
        // refreshView.
        showLoading();
        feedbackTypeList();
    }

    /**
     * 问题类型列表
     */
    private void feedbackTypeList() {
        // The reply comes back to this activity's requestSuccess or requestFail under the url
        // feedbackTypeList.
        AppModel.getInstance().feedbackTypeList(REQUEST_KEY, this);
    }

    //删除图片
    private void deleteImage(int position) {
        // After removal, an empty add slot is appended if no entry without a localPath remains.
        // For example, with four photos and no slot, deleting one leaves three photos plus a new
        // slot.
        feedBackPhotoAdapter.getList().remove(position);
        feedBackPhotoAdapter.notifyDataSetChanged();
        boolean isExist = false;
        for (FeedBackPhotoBean photoBean:feedBackPhotoAdapter.getList()) {
            if (TextUtils.isEmpty(photoBean.localPath)) {
                isExist = true;
            }
        }
        if (!isExist) {
            feedBackPhotoAdapter.getList().addAll(getNullFeedBackPhotoBeans());
            feedBackPhotoAdapter.notifyDataSetChanged();
        }
    }

    //默认添加图片项
    private List<FeedBackPhotoBean> getNullFeedBackPhotoBeans() {
        // Builds a new one-element list on each call, so each appended slot is a separate object.
        List<FeedBackPhotoBean> feedBackPhotoBeans = new ArrayList<>();
        FeedBackPhotoBean bean = new FeedBackPhotoBean();
        feedBackPhotoBeans.add(bean);
        return feedBackPhotoBeans;
    }

    /**
     * 权限申请
     */
    private void ShowCameraPermission() {
        // The photo choice opens only when the camera permission check returns true; otherwise
        // this method does nothing further.
        boolean cameraPermissionResult = PermissionUtils.checkPermission(this, Manifest.permission.CAMERA);
        if (cameraPermissionResult) {
            choosePhotoSource();
        }
    }

    /**
     * 图片选择方式
     */
    public void choosePhotoSource() {
        List<String> array = new ArrayList<>();
        // Dialog index 0 is the camera and 1 is the gallery, matching the switch below.
        array.add("相机");
        array.add("从手机相册选择");
        new BottomDialog(mActivity, array, new BottomDialog.OnBottomDialogSelected() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        BTN_CLICK = 1;
                        openCamera();
                        break;
                    case 1:
                        BTN_CLICK = 2;
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        startActivityForResult(intentFromGallery, PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        }, null).show();

    }

    private void openCamera() {
        // createFile sets mImagePath first, and the camera then writes its full-size image to that
        // path joined with the name.
        createFile();
        // A millisecond timestamp name keeps each capture in a separate file.
        mImageName = System.currentTimeMillis() + ".jpg";
        //调用照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mImagePath + mImageName)));
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    public void createFile() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Folder under the external storage root; mkdir creates only this last level.
        mImagePath = Environment.getExternalStorageDirectory()+ "/userpicture/";
        File mImageFile = new File(mImagePath);
        //检查存储用户头像的文件夹是否存在
        if (!mImageFile.exists())
            mImageFile.mkdir();
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Both of this form's requests report here and are told apart by the url key.
        if ("feedbackTypeList".equals(url)) {
            refreshView();
            btnSubmit.setVisibility(View.VISIBLE);
            List<FeedBackTypeBean> feedBackTypeBeans = JsonUtils.json2List(data, FeedBackTypeBean.class);
            feedBackTypeAdapter.clearList();
            feedBackTypeAdapter.addListBottom(feedBackTypeBeans);
        } else if ("feedback".equals(url)) {
            // On a successful submit the progress closes, a toast shows and the activity finishes.
            closeprogress();
            showToast("提交成功");
            finish();
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("feedbackTypeList".equals(url)) {
            refreshView();
            // The retry action reissues the type request behind a new loading state.
            showError(msg, v -> {
                showLoading();
                feedbackTypeList();
            });
        } else {
            // Any other url, which here means the submit, closes the progress dialog and shows the
            // server message.
            closeprogress();
            showToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; after that, only the submit button id is acted on.
        super.onClick(v);
        if (v.getId() == R.id.btnSubmit) {
            // Checks run in order, first a chosen type and then a description that is not blank
            // after trimming. The first failure shows a toast and stops.
            if (TextUtils.isEmpty(fbType)) {
                showToast("请选择问题类型");
                return;
            }
            String description = edDescription.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                showToast("请填写问题和意见");
                return;
            }
            //上传的图片集合
            List<FeedBackPhotoBean> feedBackPhotoBeans = feedBackPhotoAdapter.getList();
            List<FeedbackReq.Attachment> attachments = new ArrayList<>();
            if (feedBackPhotoBeans != null) {
                for (FeedBackPhotoBean photoBean : feedBackPhotoBeans) {
                    // localPath marks a photo entry, so the blank add slot is skipped. Only the
                    // name and remote URL are sent, not the file.
                    if (!TextUtils.isEmpty(photoBean.localPath)) {
                        FeedbackReq.Attachment attachment = new FeedbackReq.Attachment();
                        attachment.fileName = photoBean.fileName;
                        attachment.fileUrl = photoBean.fileUrl;
                        attachments.add(attachment);
                    }
                }
            }

            openprogress();
            AppModel.getInstance().feedback(REQUEST_KEY, fbType, description, attachments, this);
        }
    }

    /**
     * Decodes the whole image from a content Uri. It returns null for a null Uri, a missing file
     * or undecodable data, and the stream is passed to closeQuietly in finally on every path.
     */
    private Bitmap getBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        } finally {
            MyFileUtil.closeQuietly(in);
        }
        return bitmap;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results share one path. The decoded bitmap only confirms the image is
        // readable; the file path is what gets uploaded.
        if (requestCode == PHOTO_REQUEST_GALLERY || requestCode == PHOTO_REQUEST_CAMERA) {
            try {
                Bitmap bm = null;
                String path = null;

                File file = null;
                if (BTN_CLICK == 1) {
                    // The camera wrote to the path chosen in openCamera, so the image is decoded
                    // from there.
                    path = mImagePath + mImageName;
                    bm = BitmapFactory.decodeFile(path);
                } else if (BTN_CLICK == 2) {
                    Uri uri = data.getData();
                    bm = getBitmap(uri);
                    // The gallery returns a content Uri, which FileUtils resolves to a file path
                    // for the upload.
                    path = FileUtils.getRealPathFromUri(FeedbackActivity.this, uri);
                }

                if (null != bm) {
                    file = new File(path);
                    //上传文件数量
                    int position = feedBackPhotoAdapter.getList().size();
                    if (position <= MAX_VALUE) {
                        FeedBackPhotoBean feedBackPhotoBean = new FeedBackPhotoBean();
                        feedBackPhotoBean.file = file;
                        feedBackPhotoBean.localPath = path;
                        //上传图片
                        openprogress();
                        // Upload takes two steps: this request fetches an upload address, then the
                        // listener PUTs the file and adds the bean to the grid only on success.
                        AppModel.getInstance().uploadPathInfo(REQUEST_KEY, new UploadPathInfoRequestListener(feedBackPhotoBean));
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Photo limit. When an insert makes the list longer than this, the entry at this index, which
     * is the trailing add slot, is removed.
     */
    private int MAX_VALUE = 4;

    /**
     * Carries one pending photo bean across the asynchronous address request and the PUT upload.
     */
    public class UploadPathInfoRequestListener implements RequestListener {

        FeedBackPhotoBean bean;

        public UploadPathInfoRequestListener(FeedBackPhotoBean bean) {
            this.bean = bean;
        }

        @Override
        public void requestSuccess(String url, String data, final String msg) {
            try {
                // The parsed reply supplies uploadUrl for the PUT, plus the fileUrl and fileName
                // that are recorded on the bean.
                final UploadPathInfoBean uploadPathInfoBean = JsonUtils.object(data, UploadPathInfoBean.class);
                if (uploadPathInfoBean != null) {
                    OkHttpPutFileUtil.okHttpPut(uploadPathInfoBean.uploadUrl, bean.localPath, new OkHttpPutFileUtil.okHttpPutListener() {
                        @Override
                        public void success() {
                            closeprogress();
                            //将要回调过来的东西
                            bean.fileUrl = uploadPathInfoBean.fileUrl;
                            bean.fileName = uploadPathInfoBean.fileName;
                            // Inserting at the tapped slot shifts the add slot right. For example,
                            // with photos at 0 to 2 and the slot at 3, inserting at 3 makes the
                            // size 5, and the slot, now at index 4, is removed.
                            feedBackPhotoAdapter.getList().add(addPhotoPosition,bean);
                            // 第四张图片进来后不再留添加位
                            if (feedBackPhotoAdapter.getList().size() > MAX_VALUE) {
                                feedBackPhotoAdapter.getList().remove(MAX_VALUE);
                            }
                            feedBackPhotoAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void fail() {
                            closeprogress();
                            showToast("图片上传失败");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void requestFail(String url, String data, int code, String msg) {
            // When the address request fails, the progress closes, the server message shows and
            // the photo is not added.
            closeprogress();
            showToast(msg);
        }

        @Override
        public void onCompleted(String url) {

        }
    }

    @Override
    public void onCompleted(String url) {

    }
}
