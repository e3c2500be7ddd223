/*
 * Runs a feedback screen for an order: the user picks a problem type, writes text, may tick a
 * refund box and attaches images, and then submits it through the presenter. Tapping the
 * add-picture footer checks permissions, opens a camera/album chooser, and sends the result to
 * onActivityResult. That result becomes a File, is uploaded, and uploadImageSuccess appends the
 * returned URL to imageUrls, the list the adapter shows and the submit step joins. When an
 * order_no extra is present, the order detail is loaded and getOrderDetailSuccess turns the form
 * read-only and shows the recorded report and its handling state. Permission results, TakePhoto
 * callbacks and the Handler make up a second path for the capture flow.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.obralin.R;
import com.obralin.adapter.SuggestAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.OrderDetailBean;
import com.obralin.event.MessageTypeEvent;
import com.obralin.presenter.FeedbackPresenter;
import com.obralin.ui.dialog.SuccessfulDialog;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.ui.view.FeedbackView;
import com.obralin.util.CameraPicker;
import com.obralin.util.ImageFileUtil;
import com.obralin.util.ToastUtils;
import com.obralin.util.ZapLog;
import com.obralin.widget.CustomTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the TakePhoto result and permission listener, the presenter's view and the success
 * dialog's dismiss listener, so all of those callbacks arrive here.
 */
public class FeedbackActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, FeedbackView, SuccessfulDialog.DismissListener {
    private static final String TAG3 = "==FeedbackActivity==";
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.feedback_et)
    EditText mFeedbackEt;
    @BindView(R.id.feedback_rv)
    RecyclerView mFeedbackRv;
    @BindView(R.id.title_img)
    ImageView titImg;
    @BindView(R.id.vehicle_no_tv)
    CustomTextView vehicleNoTv;
    @BindView(R.id.unable_return_car)
    RadioButton unableReturn;
    @BindView(R.id.other)
    RadioButton otherRb;
    @BindView(R.id.refound_cb)
    CheckBox cb;
    @BindView(R.id.feedback_submit_tv)
    CustomTextView mSubmit;
    @BindView(R.id.handle_result)
    CustomTextView mHandleResult;
    private TakePhotoDialog photoDialog;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * On this message the handler sets RESULT_OK and finishes the activity.
     */
    public final static int FINISH_MESSAGE = 99;
    private FeedbackPresenter presenter;
    private String vehicleNo;
    private SuggestAdapter suggestAdapter;
    private View addPictureView;


    public final static int PERMISSION_REQUEST_CODE = 1;
    private static final int MSG_TAKE_SUCCESS = 1001;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int REQUEST_IMAGE_CAPTURE = 2;
    private final int REQUEST_PICK_IMAGE = 3;
    private List<String> pendingImages = new ArrayList<String>();
    /**
     * Image URLs in display order. Adapter positions index straight into this list, and submit
     * joins it with commas.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Set by openCamera before the camera launches, so onActivityResult can find the photo the
     * camera wrote.
     */
    private File captureFile = null;

    /**
     * Codes that onRequestPermissionsResult branches on for the TakePhoto capture flow.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1006;
    public static final int REQUEST_STORAGE_PERMISSION = 1007;
    public static final int REQUEST_CAPTURE_PERMISSION = 1008;
    public static final int REQUEST_CAPTURE_STORAGE_PERMISSION = 1009;

    /**
     * Index 0 is the read permission and index 1 is the write permission, in the order checkPer is
     * called with them.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH_MESSAGE:
                    setResult(RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }
    };



    /**
     * initAddPictureView must run before initRecyclerView, because the latter adds addPictureView
     * as the list footer. The order_paid extra defaults to true, so the checkbox is shown when the
     * extra is absent.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        unbinder = ButterKnife.bind(this);
        initTitle();
        vehicleNo = getIntent().getStringExtra("vehicle_no");
        vehicleNoTv.setText(vehicleNo);
        boolean order_paid = getIntent().getBooleanExtra("order_paid", true);
        if (!order_paid) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
        }
        initAddPictureView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        presenter = new FeedbackPresenter(this);
        // The detail query runs only when an order number was passed, and its result switches the
        // screen into read-only mode.
        if (getIntent().getStringExtra("order_no") != null) {
            presenter.queryOrderDetail(getIntent().getStringExtra("order_no"));
        }

    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.feedback_title_tv);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The proxy sends TakePhoto's permission-guarded calls through invoke(). It is built and
        // handed the saved state before super.onCreate runs.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        takePhoto.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto stores its own pending state in the same bundle as the activity.
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Shares its view with handleViewClick. The binding calls this method first and then
     * handleViewClick on each tap.
     */
    @OnClick(R.id.feedback_submit_tv)
    public void submit() {

    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageTypeEvent event) {

    }

    private void initAddPictureView() {
        //添加图片
        addPictureView = LayoutInflater.from(this).inflate(R.layout.item_add_picture, null, false);
        CustomTextView add = (CustomTextView) addPictureView.findViewById(R.id.item_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.initPermission();
            }
        });
    }

    private void initRecyclerView() {
        suggestAdapter = new SuggestAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFeedbackRv.setLayoutManager(manager);
        mFeedbackRv.setAdapter(suggestAdapter);
        // Index -1 appends the footer after the images. Flow mode keeps it in the same horizontal
        // row as the thumbnails.
        suggestAdapter.addFooterView(addPictureView, -1, LinearLayout.HORIZONTAL);
        suggestAdapter.setFooterViewAsFlow(true);
        suggestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Checked before removal because uploadImageSuccess drops the footer at three
                // images. For example, with 3 URLs, deleting position 1 leaves 2 and the footer is
                // added back.
                boolean isAdd = (FeedbackActivity.this.imageUrls.size() == 3);
                // Position i matches imageUrls directly, since no header comes before the items.
                FeedbackActivity.this.imageUrls.remove(i);
                FeedbackActivity.this.suggestAdapter.setList(FeedbackActivity.this.imageUrls, 1);
                if (isAdd) {
                    FeedbackActivity.this.suggestAdapter.addFooterView(FeedbackActivity.this.addPictureView, -1, LinearLayout.HORIZONTAL);
                }
            }
        });
    }


    /**
     * 检测权限是否可用
     *
     * @return 是否通过有权限
     */
    private boolean checkPermissions() {
        // True only when camera, read storage and write storage are all granted.
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * EasyPermissions calls this method again once every permission requested under code 1 is
     * granted, so a grant leads straight into the chooser dialog.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void initPermission() {
        if (checkPermissions()) {
            //有权限
            showTakePhotoDialog();
        } else {
            //没有权限，去申请
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_photo),
                    PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 选择图片dialog
     */
    private void showTakePhotoDialog() {
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog(this,
                new TakePhotoDialog.PhotoChoiceListener() {
                    @Override
                    public void OnTakePhotoClick() {
                        openCamera();
                    }

                    @Override
                    public void OnAlbumClick() {
                        openAlbum();
                    }
                });
        takePhotoDialog.setCancelable(true);
        takePhotoDialog.setCanceledOnTouchOutside(true);
        takePhotoDialog.show();
    }

    /**
     * 跳转相机
     */
    private void openCamera() {
        // Capture needs mounted external storage. Otherwise a toast asks the user to check it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Launches only if some app can handle the capture intent.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // A null file means no target could be created, and the user sees the failure
                // toast instead.
                captureFile = ImageFileUtil.createImageFile(this);
                if (captureFile != null) {
                    Uri uri;
                    // From API 24 a file URI cannot be shared with another app. A FileProvider
                    // content URI is used instead, and its authority must match the provider
                    // declared for this package. The write grant lets the camera save into it.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", captureFile);
                    } else
                        uri = Uri.fromFile(captureFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                } else
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.take_photo_failed));
            } else
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.take_photo_failed));
        } else
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.check_sdcard));
    }

    /**
     * 跳转相册
     */
    private void openAlbum() {
        // The pick result comes back as a content URI in data.getData() under REQUEST_PICK_IMAGE.
        Intent picker = new Intent();
        picker.setAction(Intent.ACTION_PICK);
        picker.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picker, REQUEST_PICK_IMAGE);
    }

    private void uploadImageFromUri(Uri uri) {
        File file = null;
        // Any exception leaves file null, and the upload is then skipped, as it is when the
        // presenter is not ready.
        try {
            file = getFileFromUri(uri);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (presenter != null && file != null)
            presenter.uploadImage(file);
    }

    /**
     * For file URIs, decodes the path and looks it up in MediaStore by its data column. The last
     * matching row's path wins, and with no rows the decoded path is kept. For content URIs, reads
     * the _data column and copies the content to cache when no path is found. Any other scheme
     * returns null.
     */
    private File getFileFromUri(Uri uri) {
        File file = null;
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" with the path bound as an argument.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // After the loop, index and path hold the last row's values. An empty result
                // leaves index at 0 and path unchanged.
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                    cur.moveToNext();
                }
                cur.close();
                // The built content URI is only printed.
                if (index != 0) {
                    Uri u = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {"_data"};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            try {
                // An empty cursor leaves path null, which sends the method to copyUriToCache.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            file = path != null ? new File(path) : copyUriToCache(uri);

        }
        return file;
    }

    /**
     * Copies the content behind the URI into a file in the cache directory. Returns null on failure.
     */
    private File copyUriToCache(Uri uri) {
        // Using the current time in the name gives each pick its own cache file. The .jpg suffix
        // is applied whatever the content's real type is.
        File out = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch looks only at grantResults[0], the first permission in the matching request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CAPTURE_PERMISSION == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once the camera is granted, capture starts only if storage is also held.
                // Otherwise storage is requested under the capture-storage code, which resumes in
                // the next branch.
                if (checkPer(storagePermissions[0], storagePermissions[1])) {
                    CameraPicker.pickFromCapture(takePhoto);
                } else {
                    requestPermission(storagePermissions, REQUEST_CAPTURE_STORAGE_PERMISSION);
                }
            } else {
                showGoToSettingsDialog(R.string.camera_denied);
            }
        } else if (REQUEST_CAPTURE_STORAGE_PERMISSION == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了写文件权限
                CameraPicker.pickFromCapture(takePhoto);
            } else {
                showGoToSettingsDialog(R.string.rw_permission_denied);
            }
        } else if (REQUEST_STORAGE_PERMISSION == requestCode) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showGoToSettingsDialog(R.string.rw_permission_denied);
            }
        } else if (REQUEST_CAMERA_PERMISSION == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意拍照了
                if (!checkPer(storagePermissions[0], storagePermissions[1])) {
                    requestPermission(storagePermissions, REQUEST_STORAGE_PERMISSION);
                }
            } else {
                showGoToSettingsDialog(R.string.camera_denied);
            }
        }

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto asks here before a guarded call. WAIT means a permission request is pending,
        // so the parameter is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        ZapLog.i(TAG3, "size: " + result.getImages().size());

        // Posts the chosen images to the handler instead of handling them inside the TakePhoto
        // callback.
        Message message = handler.obtainMessage();
        message.obj = result.getImages();
        message.what = MSG_TAKE_SUCCESS;
        handler.sendMessage(message);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.show(this, msg);
        ZapLog.e(TAG3, msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Submit needs non-blank trimmed text and one checked radio button. It sends refund as 1 or 0
     * from the checkbox and problem type as 1 for unable-to-return, otherwise 0. Images are sent
     * as one comma-joined string.
     */
    @OnClick(R.id.feedback_submit_tv)
    public void handleViewClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit_tv:
                String feedbackContent = mFeedbackEt.getText().toString().trim();
                if (feedbackContent.isEmpty()) {
                    ToastUtils.show(this, "请填写补充问题");
                    return;
                }
                if (!unableReturn.isChecked() && !otherRb.isChecked()) {
                    ToastUtils.show(this, "请选择问题类型");
                    return;
                }
                int refound = 0;
                if (!cb.isChecked()) {
                    refound = 0;//不退款
                } else {
                    refound = 1;//退款
                }
                StringBuilder stringBuilder = new StringBuilder();
                // For example, ["u1","u2"] joins to "u1,u2", and an empty list sends "".
                for (int i = 0; i < imageUrls.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(imageUrls.get(i));
                    } else {
                        stringBuilder.append(",").append(imageUrls.get(i));
                    }
                }
                if (presenter != null)
                    presenter.feedback(getIntent().getStringExtra("order_no"), refound, feedbackContent, unableReturn.isChecked() ? 1 : 0, stringBuilder.toString());
                break;
        }
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means events posted while paused
        // are not delivered to onEvent.
        registerEventBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears queued messages so a pending finish cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDismissCall() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to captureFile rather than returning data. The exists check skips the
        // upload when no file was written.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (captureFile != null && captureFile.exists())
                if (presenter != null)
                    presenter.uploadImage(captureFile);
        }
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // The album returns the picked image's URI in the result intent.
            uploadImageFromUri(data.getData());
        }
    }

    @Override
    public void uploadImageSuccess(String imageUrl) {
        // Appends the new URL and refreshes the list. At three URLs the add footer is removed,
        // which blocks further additions until a deletion re-adds it.
        imageUrls.add(imageUrl);
        suggestAdapter.setList(imageUrls, 1);
        if (imageUrls.size() >= 3) {
            suggestAdapter.removeFooterView(addPictureView);
        }

    }

    @Override
    public void uploadImageFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void feedbackSuccess() {
        ToastUtils.show(this, getResources().getString(R.string.feedbackSuccess));
        // When opened with extra_info "intent_main", MainActivity is started before this screen
        // finishes.
        if ("intent_main".equals(getIntent().getStringExtra("extra_info"))) {
            startActivity(new Intent(this, MainActivity.class));
            finish();//finish自己

        } else {
            finish();//finish自己
        }
    }

    @Override
    public void feedbackFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        // With no abnormal record the form stays editable.
        if (orderDetailBean == null || orderDetailBean.getOrderAbnormal() == null)
            return;
        OrderDetailBean.OrderAbnormalBean orderAbnormal = orderDetailBean.getOrderAbnormal();
        // Type 1 checks unable-to-return and type 2 checks other. Any other value leaves both
        // unchecked, and both are disabled either way.
        if (orderAbnormal.getProblemType() == 1) {
            unableReturn.setChecked(true);
        } else if (orderAbnormal.getProblemType() == 2) {
            otherRb.setChecked(true);
        }
        unableReturn.setEnabled(false);
        otherRb.setEnabled(false);

        if (orderAbnormal.getApplyReason() != null) {
            mFeedbackEt.setText(orderAbnormal.getApplyReason());
        }
        mFeedbackEt.setEnabled(false);
        if (orderAbnormal.getApplyImages() != null) {
            // Only the first three URLs are kept, so "a,b,c,d" yields a, b and c, added after
            // anything already in imageUrls.
            String[] urls = orderAbnormal.getApplyImages().split(",");
            if (urls.length >= 1) {
                imageUrls.add(urls[0]);
            }
            if (urls.length >= 2) {
                imageUrls.add(urls[1]);
            }
            if (urls.length >= 3) {
                imageUrls.add(urls[2]);
            }
            // Read-only mode turns off deletion and removes the add footer, whatever the image
            // count.
            suggestAdapter.setEnableDelete(false);
            if (imageUrls.size() > 0) {
                suggestAdapter.setList(imageUrls, 1);
                if (imageUrls.size() >= 3) {
                    suggestAdapter.removeFooterView(addPictureView);
                }
            }
            suggestAdapter.removeFooterView(addPictureView);
        } else {
            // With no recorded images the list is hidden entirely.
            mFeedbackRv.setVisibility(View.GONE);
        }
        // In read-only mode the refund box is hidden and disabled and the submit button is
        // disabled.
        cb.setVisibility(View.GONE);
        mSubmit.setBtnEnable(false);
        cb.setEnabled(false);

        // State 1 shows the in-progress label with no result line. State 2 shows the finished
        // label plus the handling result. Other states leave the button text unchanged.
        if (orderAbnormal.getState() == 1) {
            mSubmit.setText(getResources().getString(R.string.exception_order_handling));
            mHandleResult.setVisibility(View.GONE);
        } else if (orderAbnormal.getState() == 2) {
            mSubmit.setText(getResources().getString(R.string.exception_order_handle_finish));
            mHandleResult.setVisibility(View.VISIBLE);
            String resultStr = "";
            if (orderAbnormal.getHandleType() == 1) {
                resultStr = "处理结果：关闭订单";
            } else if (orderAbnormal.getHandleType() == 2) {
                resultStr = "处理结果：结束订单";
            } else if (orderAbnormal.getHandleType() == 3) {
                resultStr = "处理结果：恢复订单";
            } else if (orderAbnormal.getHandleType() == 4) {
                // The amount string is divided by 100 and formatted to two decimals, so "1250" is
                // shown as 12.50.
                if (orderAbnormal.getHandleAmount() != null)
                    resultStr = "处理结果：退款" + String.format("%.2f", Double.parseDouble(orderAbnormal.getHandleAmount()) / 100) + "元";
                else
                    resultStr = "处理结果：退款";
            } else if (orderAbnormal.getHandleType() == 5) {
                resultStr = "处理结果：不退款";
            }
            // Handle types 1 to 5 each pick a result label, and any other type leaves it empty. A
            // suggestion, when present, is appended after a full-width comma.
            resultStr += (orderAbnormal.getHandleSuggestion() != null ? ("，" + orderAbnormal.getHandleSuggestion()) : "");
            mHandleResult.setText(resultStr);
        }
    }

    @Override
    public void getOrderDetailFailed(String errorMsg) {
    }

    @Override
    public void showProgress() {
        // Progress calls from the presenter map to the base activity's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
