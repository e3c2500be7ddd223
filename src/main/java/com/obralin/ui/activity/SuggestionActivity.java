/*
 * Collects a feedback report in one of two panels, chosen with a radio group, and sends it through
 * FeedbackPresenter2. Each panel has a horizontal strip of images that ends in an "add" footer.
 * Tapping the footer checks permissions and then shows a camera-or-album dialog. The picked image
 * is uploaded first, and the URL that comes back to uploadImgSuccess is added to whichever panel
 * feedbackType names at that moment. A scan result is turned into a vehicle number through the
 * presenter. Submitting packs the panel's text, the vehicle number, up to three image URLs and,
 * for the first panel, a comma-joined list of checked problem IDs; the presenter answers through
 * the FeedbackUploadView callbacks at the end of the class.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;
import com.obralin.adapter.SuggestAdapter;
import com.obralin.adapter.SuggestOtherAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.presenter.FeedbackPresenter2;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.ui.view.FeedbackUploadView;
import com.obralin.util.ImageFileUtil;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SuggestionActivity extends BaseActivity implements FeedbackUploadView {

    /**
     * Declared as a TextView even though its id names an image; onViewClicked finishes the
     * activity when it is tapped.
     */
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mRightTv;
    @BindView(R.id.transaction_type_rg)
    RadioGroup typeGroup;
    @BindView(R.id.suggest_layout_1)
    LinearLayout suggest1;
    @BindView(R.id.suggest_layout_3)
    LinearLayout suggest3;
    @BindView(R.id.feedback_other_rv)
    RecyclerView otherRecyclerView;
    @BindView(R.id.suggest_rv)
    RecyclerView suggestRecyclerView;
    @BindView(R.id.suggest_other_et)
    EditText otherEt;
    @BindView(R.id.et_suggestion)
    EditText suggestionEt;
    /**
     * Each box's problem ID in onViewClicked comes from the number in its field name, not from its
     * layout id.
     */
    @BindView(R.id.suggest_cb_1)
    CheckBox suggestCb20;
    @BindView(R.id.suggest_cb_2)
    CheckBox suggestCb21;
    @BindView(R.id.suggest_cb_3)
    CheckBox suggestCb22;
    @BindView(R.id.suggest_cb_4)
    CheckBox suggestCb23;
    @BindView(R.id.suggest_cb_5)
    CheckBox suggestCb24;
    @BindView(R.id.suggest_cb_6)
    CheckBox suggestCb25;
    @BindView(R.id.suggest_cb_10)
    CheckBox suggestCb26;
    @BindView(R.id.suggest_cb_11)
    CheckBox suggestCb30;
    @BindView(R.id.suggest_cb_12)
    CheckBox suggestCb29;
    @BindView(R.id.et_suggestion_vehicle_no)
    EditText vehicleNoEt;
    @BindView(R.id.img_suggest_scan)
    ImageView scanImg;
    /**
     * Created in initData; it sends uploads, submits and lookups, and its results come back
     * through the FeedbackUploadView methods below.
     */
    private FeedbackPresenter2 feedbackPresenter;

    private View otherFooterView;
    private SuggestOtherAdapter otherAdapter;
    /**
     * URLs returned by image uploads for the second panel. uploadImgSuccess removes the add footer
     * once this reaches three, which keeps it within the three image slots sent on submit.
     */
    private List<String> otherImagePaths = new ArrayList<>();

    private View suggestFooterView;
    private SuggestAdapter suggestAdapter;
    /**
     * Same role as otherImagePaths, for the first panel, the problem checklist.
     */
    private List<String> suggestImagePaths = new ArrayList<>();

    /**
     * Vehicle number sent with feedback; it is set from the launch extra, from typing in
     * vehicleNoEt, or from a scan lookup.
     */
    private String vehicleNo;
    /**
     * Temp file the camera writes into. It is kept in a field because onActivityResult uploads
     * this file and does not use the returned Intent to find the image.
     */
    private File photoFile = null;
    private Uri photoUri;

    /**
     * Request codes that let onActivityResult tell a camera capture from an album pick; the
     * scanner uses the literal 1011.
     */
    private final int takePhotoRequestCode = 2;
    private final int albumRequestCode = 3;
    public static final int REQUEST_PERMISSION = 1;

    /**
     * Switched by the radio listener in initData; it also decides which list uploadImgSuccess
     * fills.
     */
    private int feedbackType = 1;//反馈类型：1 选择问题  2 其他

    @Override
    protected void initView() {
        setContentView(R.layout.activity_suggestion);
        // ButterKnife fills the @BindView fields and wires onViewClicked; the Unbinder it returns
        // is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        // The extra may be absent, leaving this null. initTitle only fills the field
        // when it is non-null.
        vehicleNo = getIntent().getStringExtra("vehicle_no");
        initTitle();
        // Footers must exist before the two init*RecyclerView calls, because those calls add them
        // to the adapters; reversing the order would pass null footer views.
        initFooterViews();
        initOtherRecyclerView();
        initSuggestRecyclerView();
    }

    @Override
    protected void initData() {
        feedbackPresenter = new FeedbackPresenter2(this);

        // Shows one panel, hides the other and records the choice in feedbackType; any other
        // checked id leaves everything unchanged.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.suggest_rb_1:
                        suggest1.setVisibility(View.VISIBLE);
                        suggest3.setVisibility(View.GONE);
                        feedbackType = 1;
                        break;
                    case R.id.suggest_rb_3:
                        suggest3.setVisibility(View.VISIBLE);
                        suggest1.setVisibility(View.GONE);
                        feedbackType = 2;
                        break;
                }
            }
        });

        vehicleNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().isEmpty()) {
                    vehicleNo = editable.toString();
                }
            }
        });
    }

    @OnClick({R.id.title_back_iv, R.id.img_suggest_scan, R.id.suggest_illegal_btn_submit, R.id.suggest_other_btn_submit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.img_suggest_scan:
                // Opens ScanActivity with request code 1011; onActivityResult reads its
                // codedContent extra.
                startActivityForResult(new Intent(this, ScanActivity.class), 1011);
                break;
            // Second panel: only the description is required. The vehicle number may be null and
            // the problem ID is the fixed string "0".
            case R.id.suggest_other_btn_submit:
                String description1 = otherEt.getText().toString().trim();
                if (description1.isEmpty()) {
                    ToastUtils.show(this, "请填写问题补充");
                    return;
                }
                String vehicleNo = this.vehicleNo;
                String feedbackId = "0";
                // Unfilled slots stay null, so with one image the presenter receives (url, null,
                // null).
                String[] imageArray = new String[]{null, null, null};
                for (int i = 0; i < otherImagePaths.size(); i++) {
                    imageArray[i] = otherImagePaths.get(i);
                }
                String imagePath1 = imageArray[0];
                String imagePath2 = imageArray[1];
                String imagePath3 = imageArray[2];
                if (feedbackPresenter != null) {
                    feedbackPresenter.uploadFeedBack(2, vehicleNo, feedbackId, description1, imagePath1, imagePath2, imagePath3);
                }
                break;
            // First panel: a description is required only when suggestCb30 is checked, and a
            // vehicle number is always required.
            case R.id.suggest_illegal_btn_submit:
                String description = suggestionEt.getText().toString().trim();
                if (description.isEmpty() && suggestCb30.isChecked()) {
                    ToastUtils.show(this, "请填写问题补充");
                    return;
                }
                String vehicleNo3 = this.vehicleNo;
                if (TextUtils.isEmpty(vehicleNo3)) {
                    ToastUtils.show(this, "请输入车辆编号");
                    return;
                }
                String feedbackId3 = "";
                String[] imageArray3 = new String[]{null, null, null};
                for (int i = 0; i < suggestImagePaths.size(); i++) {
                    imageArray3[i] = suggestImagePaths.get(i);
                }
                String imagePath31 = imageArray3[0];
                String imagePath32 = imageArray3[1];
                String imagePath33 = imageArray3[2];
                // Builds a comma-separated ID list in the fixed order 20,21,22,23,24,25,29,30,26,
                // adding a comma only once the list is non-empty; for example, checking
                // suggestCb21, suggestCb30 and suggestCb26 yields "21,30,26".
                if (suggestCb20.isChecked()) {
                    feedbackId3 = TextUtils.concat("", feedbackId3.isEmpty() ? "20" : ",20").toString();
                }
                if (suggestCb21.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "21" : ",21").toString();
                }
                if (suggestCb22.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "22" : ",22").toString();
                }
                if (suggestCb23.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "23" : ",23").toString();
                }
                if (suggestCb24.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "24" : ",24").toString();
                }
                if (suggestCb25.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "25" : ",25").toString();
                }
                if (suggestCb29.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "29" : ",29").toString();
                }
                if (suggestCb30.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "30" : ",30").toString();
                }

                if (suggestCb26.isChecked()) {
                    feedbackId3 = TextUtils.concat(feedbackId3, feedbackId3.isEmpty() ? "26" : ",26").toString();
                }


                // With no box checked the list stays empty and the submit stops here.
                if (TextUtils.isEmpty(feedbackId3)) {
                    ToastUtils.show(this, "请选择问题编号");
                    return;
                }

                if (feedbackPresenter != null) {
                    // Type 1 is sent for the checklist panel, while the other submit button sends
                    // 2.
                    feedbackPresenter.uploadFeedBack(1, vehicleNo3, feedbackId3, description, imagePath31, imagePath32, imagePath33);
                }
                break;
        }
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.GONE);

        mTitleTv.setText(getResources().getString(R.string.feedback_title));

        // Prefills the vehicle field only when the launch extra was present.
        if (vehicleNo != null) {
            vehicleNoEt.setText(vehicleNo);
        }
    }

    /**
     * Builds a horizontal strip of the second panel's images, with the add footer placed in the
     * same row after them.
     */
    private void initOtherRecyclerView() {
        otherAdapter = new SuggestOtherAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        otherRecyclerView.setLayoutManager(layoutManager);
        otherRecyclerView.setAdapter(otherAdapter);
        otherAdapter.addFooterView(otherFooterView, -1, 0);
        otherAdapter.setFooterViewAsFlow(true);
        otherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is read before the removal. The footer was dropped when the list reached
                // three, so deleting one image from three, leaving two, must add the footer back.
                // A child click on an item deletes that image.
                boolean addFooter = otherImagePaths.size() == 3;
                otherImagePaths.remove(position);
                otherAdapter.setList(otherImagePaths, 1);
                if (addFooter) {
                    otherAdapter.addFooterView(otherFooterView, -1, 0);
                }
            }
        });
    }

    private void initSuggestRecyclerView() {
        suggestAdapter = new SuggestAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suggestRecyclerView.setLayoutManager(layoutManager);
        suggestRecyclerView.setAdapter(suggestAdapter);
        suggestAdapter.addFooterView(suggestFooterView, -1, 0);
        suggestAdapter.setFooterViewAsFlow(true);
        suggestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same logic as the second panel's handler, applied to the first panel's list and
                // footer.
                boolean addFooter = suggestImagePaths.size() == 3;
                suggestImagePaths.remove(position);
                suggestAdapter.setList(suggestImagePaths, 1);
                if (addFooter) {
                    suggestAdapter.addFooterView(suggestFooterView, -1, 0);
                }
            }
        });
    }

    /**
     * Both footers inflate the same add-picture layout and both call initPermission. Which list
     * the new image joins is decided later by feedbackType, not by which footer was tapped.
     */
    private void initFooterViews() {
        //initialize add Views
        otherFooterView = LayoutInflater
                .from(this)
                .inflate(R.layout.item_add_picture, null, false);
        CustomTextView otherAddTv = otherFooterView.findViewById(R.id.item_add);
        otherAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPermission();
            }
        });

        suggestFooterView = LayoutInflater
                .from(this)
                .inflate(R.layout.item_add_picture, null, false);
        CustomTextView suggestAddTv = suggestFooterView.findViewById(R.id.item_add);
        suggestAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPermission();
            }
        });
    }

    /**
     * 是否已经授权
     */
    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * EasyPermissions reruns this method when the REQUEST_PERMISSION request is granted, so a tap
     * that first had to ask for permission still reaches the dialog. The same three permissions
     * are checked and requested.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION)
    public void initPermission() {
        if (hasPermissions()) {
            showTakePhotoDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_photo)
                    , REQUEST_PERMISSION, Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 照相或从相册选取图片
     */
    private void showTakePhotoDialog() {
        // The dialog only routes the choice; the results arrive in onActivityResult under
        // takePhotoRequestCode or albumRequestCode.
        TakePhotoDialog photoDialog = new TakePhotoDialog(this, new TakePhotoDialog.PhotoChoiceListener() {
            @Override
            public void OnTakePhotoClick() {
                takePhoto();
            }

            @Override
            public void OnAlbumClick() {
                pickFromAlbum();
            }
        });
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
    }

    private void takePhoto() {
        // Gives up with a toast when external storage is not mounted, no app handles
        // ACTION_IMAGE_CAPTURE, or the temp file cannot be created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//Environment.MEDIA_MOUNTED判断是否有sd卡
            Intent takePhotoInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePhotoInt.resolveActivity(getPackageManager()) != null) {
                //create a temp file
                photoFile = ImageFileUtil.createImageFile(this);
                if (photoFile != null) {
                    Uri photoURI;
                    if (Build.VERSION.SDK_INT >= 24) {
                        takePhotoInt.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        photoURI = FileProvider.getUriForFile(getApplicationContext()
                                , getPackageName() + ".fileProvider", photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                    // The camera writes the full image to EXTRA_OUTPUT, so onActivityResult can
                    // upload photoFile directly.
                    takePhotoInt.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    photoUri = photoURI;
                    startActivityForResult(takePhotoInt, takePhotoRequestCode);

                } else {
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.take_photo_failed));
                }
            } else {
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.take_photo_failed));
            }
        } else {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.check_sdcard));
        }
    }

    /**
     * Uses ACTION_PICK on the external images table; the picked item's Uri comes back as the
     * result Intent's data.
     */
    private void pickFromAlbum() {
        Intent albumInt = new Intent();
        albumInt.setAction(Intent.ACTION_PICK);
        albumInt.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumInt, albumRequestCode);
    }

    private void uploadImageFromUri(Uri uri) {
        // This local shadows the photoFile field, so an album pick leaves the camera's temp file
        // reference untouched.
        File photoFile = null;
        try {
            // Any exception while resolving the Uri is printed and swallowed; a null file skips
            // the upload.
            photoFile = getFileFromUri(uri);
        } catch (Exception se) {
            se.printStackTrace();
        }
        if (feedbackPresenter != null && photoFile != null) {
            feedbackPresenter.uploadFeedbackImg(photoFile);
        }
    }

    /**
     * Turns a file: or content: Uri into a File by way of the MediaStore DATA column; any other
     * scheme returns null.
     */
    private File getFileFromUri(Uri uri) {
        File file = null;
        String scheme = uri.getScheme();
        String path = null;
        // For file: Uris the decoded path (for example "/sdcard/a%20b.jpg" becomes "/sdcard/a
        // b.jpg") is looked up by its DATA value. If rows match, the last row's DATA replaces the
        // path; otherwise the decoded path is used as is, and the derived content Uri is only
        // printed.
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
                                {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}
                        , buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                file = new File(path);
            }
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content: Uris the provider is asked for its DATA column. If there is no row,
            // path stays null and new File(null) throws a NullPointerException, which
            // uploadImageFromUri catches.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            file = new File(path);
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image is already in photoFile, so it is uploaded only when the
        // capture returned RESULT_OK and the file exists.
        if (requestCode == takePhotoRequestCode && resultCode == RESULT_OK
                && photoFile != null && photoFile.exists() && feedbackPresenter != null) {
            feedbackPresenter.uploadFeedbackImg(photoFile);
        }
        if (requestCode == albumRequestCode && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            uploadImageFromUri(uri);
        }
        // Scanner result: the text in codedContent is sent for lookup with state 0, and
        // getVehicleIdentityOrVehicleNoSuccess applies the answer only for that state.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            String vehicleIdentify = data.getStringExtra("codedContent");
            feedbackPresenter.getVehicleIdentityOrVehicleNo(vehicleIdentify, 0);
        }
    }


    @Override
    public void uploadImgSuccess(String url) {
        // The image joins the panel selected when the upload finishes. At three images the add
        // footer is removed, which blocks further picks until an image is deleted.
        if (feedbackType == 1) {
            suggestImagePaths.add(url);
            suggestAdapter.setList(suggestImagePaths, 1);
            if (suggestImagePaths.size() >= 3) {
                suggestAdapter.removeFooterView(suggestFooterView);
            }
        } else if (feedbackType == 2) {
            otherImagePaths.add(url);
            otherAdapter.setList(otherImagePaths, 1);
            if (otherImagePaths.size() >= 3) {
                otherAdapter.removeFooterView(otherFooterView);
            }
        }
    }

    @Override
    public void uploadImgFailed(String error) {
        // Upload errors are only shown; the image list is not changed.
        ToastUtils.show(this, error);
    }

    @Override
    public void uploadFeedBackSuccess() {
        // A successful submit thanks the user and closes the screen.
        ToastUtils.show(this, getResources().getString(R.string.thanks_feedback));
        finish();
    }

    @Override
    public void uploadFeedBackFailed(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void getVehicleIdentityOrVehicleNoSuccess(String data, int state) {
        // The lookup result becomes both the stored vehicle number and the field text; setText
        // also fires the field's watcher, which writes the same value to vehicleNo.
        if (state == 0) {
            this.vehicleNo = data;
            vehicleNoEt.setText(vehicleNo);
        }

    }

    @Override
    public void getVehicleIdentityOrVehicleNoFailed(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void showProgress() {
        // Maps the presenter's progress callbacks onto BaseActivity's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
