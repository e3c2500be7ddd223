/*
 * Collects a user's name, sex, school and student ID plus two uploaded card photos, and submits
 * them through StudentWalletPresenter, which reports every server result back through the
 * StudentAuthView callbacks. initData asks for the school list with any earlier submission, and
 * for wallet info, whose success chains a deposit-amount request; these fill colleges,
 * collegeNames, authStatus, depositBalance, wallet and depositAmount. A photo goes from permission
 * check to choice dialog, camera or gallery, onActivityResult and upload, then
 * uploadStudentAuthImgSuccess stores the returned path in the slot chosen by pendingImageType.
 * Submission needs both stored paths, and the success dialog's dismiss handler then picks between
 * the deposit screen and a locked form.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.bean.DepositAmountBean;
import com.obralin.constants.AppConstants;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.StudentAuthBean;
import com.obralin.presenter.StudentWalletPresenter;
import com.obralin.ui.view.StudentAuthView;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;
import com.obralin.ui.dialog.SuccessfulDialog;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.ui.dialog.WheelDialog;
import com.obralin.util.ToastUtils;
import com.obralin.util.ImageFileUtil;
import com.obralin.util.SpUtils;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Step2Activity extends BaseActivity implements StudentAuthView, EasyPermissions.PermissionCallbacks {
    public static final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.name_et)
    CustomEditTextView nameEt;
    @BindView(R.id.school_et)
    CustomTextView schoolEt;
    @BindView(R.id.et_student_id)
    CustomEditTextView studentIdEt;
    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.female_rb)
    RadioButton femaleRb;
    @BindView(R.id.birthday_tv)
    CustomTextView birthdayTv;
    @BindView(R.id.addStudentCardRl)
    RelativeLayout addStudentCardRl;
    @BindView(R.id.addIdCardRl)
    RelativeLayout addIdCardRl;
    @BindView(R.id.img_add_student_card)
    ImageView addStudentCardImg;
    @BindView(R.id.img_add_id_card)
    ImageView addIdCardImg;
    @BindView(R.id.addIdCardCt)
    CustomTextView addIdCardCt;
    @BindView(R.id.addStudentCardCt)
    CustomTextView addStudentCardCt;
    @BindView(R.id.img_left_delete)
    ImageView leftDeleteImg;
    @BindView(R.id.img_right_delete)
    ImageView rightDeleteImg;
    @BindView(R.id.tv_submit_error_msg)
    CustomTextView authErrorMsg;
    @BindView(R.id.btn_step_2_ok)
    CustomTextView btnSubmit;
    @BindView(R.id.title_user_iv)
    ImageView mBackImg;

    //学校列表
    private List<StudentAuthBean.ColleageListBean> colleges;
    /**
     * Created in initData before any request, so the callbacks that call it can rely on it.
     */
    private StudentWalletPresenter presenter;
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private final int CAMERA_REQUEST_CODE = 2; //相机请求码
    private final int ALBUM_REQUEST_CODE = 3; //相册请求码
    /**
     * 1:学生证照片
     * 2:身份证照片
     */
    private int pendingImageType = 0;
    /**
     * Parallel to colleges by index, because both are filled in the same loop; the wheel dialog
     * shows these names and its position indexes back into colleges.
     */
    private List<String> collegeNames = new ArrayList<>();
    /**
     * Server-relative path from an upload or an earlier submission; shown by prefixing the base
     * URL and "mars/static", and null means no photo, which blocks submission.
     */
    private String studentCardUrl;
    private String idCardUrl;
    /**
     * When true, back() opens MainActivity before finishing.
     */
    private boolean returnToMain;
    /**
     * Deposit from the wallet info, compared with the required deposit money after a successful
     * submission.
     */
    private long depositBalance;
    private MyWalletBean wallet;
    /**
     * Stays -1 until the init callback reports a status; 2 locks the form and 3 shows the reject
     * reason.
     */
    private int authStatus = -1;
    /**
     * 调用系统相机拍照的时候 uri 要提前准备好，一般是放入到相机相关的一些附加信息
     */
    private Uri cameraUri;

    /**
     * Null until getDepositSuccess; while null, the post-submit dismiss handler always takes the
     * lock-the-form branch.
     */
    private DepositAmountBean depositAmount;
    /**
     * 调用系统相机拍照的时候，会根据该文件读取相应的图片信息
     */
    private File cameraImageFile = null;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_step2);
        // Binding must come before initTitle, because the view fields are null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this);
        initTitle();

    }

    @Override
    protected void initData() {
        presenter = new StudentWalletPresenter(this);
        // The school and wallet requests are independent, so their callbacks may arrive in either
        // order.
        presenter.getStudentInit();
        presenter.getMyWalletInfo();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mTitleBackIv.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.tv_register_2);
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setImageDrawable(getResources().getDrawable(R.drawable.chakong));

    }

    @OnClick({R.id.title_user_iv})
    public void back() {
        // Both the title image and the hardware back key end here, so returnToMain applies to
        // either.
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
        this.finish();
    }

    @OnClick({R.id.addStudentCardRl, R.id.addIdCardRl, R.id.img_left_delete,
            R.id.img_right_delete, R.id.school_et, R.id.birthday_tv, R.id.btn_step_2_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addStudentCardRl:
                // The type is recorded after the permission check, but it is read only in the
                // upload callback, well after the user picks a photo, and it also survives the
                // automatic rerun after a grant.
                initPermission();
                pendingImageType = 1;
                break;
            case R.id.addIdCardRl:
                initPermission();
                pendingImageType = 2;
                break;
            // Restores the placeholder and clears the path, so submitting is blocked until a new
            // student card photo is uploaded.
            case R.id.img_left_delete:
                addStudentCardCt.setVisibility(View.VISIBLE);
                addStudentCardImg.setImageResource(0);
                studentCardUrl = null;
                leftDeleteImg.setVisibility(View.GONE);
                break;
            case R.id.img_right_delete:
                addIdCardCt.setVisibility(View.VISIBLE);
                addIdCardImg.setImageResource(0);
                idCardUrl = null;
                rightDeleteImg.setVisibility(View.GONE);
                break;
            case R.id.school_et:
                showSchoolWheelDialog();
                break;
            // Fields are trimmed, so input of only spaces counts as empty.
            case R.id.btn_step_2_ok:
                String name = nameEt.getText().toString().trim();
                String school = schoolEt.getText().toString().trim();
                String studentId = studentIdEt.getText().toString().trim();
                // Any state other than male checked, including neither button checked, sends "2".
                String sex = (maleRb.isChecked()) ? "1" : "2";
                String collageId="";
                // Both photo paths are required as well as the three text fields.
                if (name.isEmpty() || school.isEmpty() || studentId.isEmpty() || studentCardUrl == null || idCardUrl == null) {
                    ToastUtils.show(this, "请填写完整信息");
                    return;
                }

                // Linear scan by exact name; the last match wins, and if the school list is null
                // or no name matches, collageId stays empty and is still submitted.
                for(StudentAuthBean.ColleageListBean bean:colleges!=null?colleges:new ArrayList<StudentAuthBean.ColleageListBean>()){
                    if(school.equals(bean.getColleageName())){
                        collageId=String.valueOf(bean.getId());
                    }
                }

                if(presenter!=null){
                    // The two paths are joined with a comma, the format getStudentInitSuccess
                    // splits, e.g. "/a.jpg" and "/b.jpg" become "/a.jpg,/b.jpg" with the student
                    // card first.
                    presenter.putStudentInfo(name,sex,collageId,studentId,studentCardUrl+","+idCardUrl);
                }

                break;
        }
    }

    // 判断权限集合
    private boolean hasCameraPermissions() {
        // Camera plus both storage permissions must all be held before the photo dialog opens.
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void initPermission() {
        if (hasCameraPermissions()) {
            showPhotoDialog();
        } else {
            // If granted, the annotated method is invoked again and this time shows the dialog.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_photo), PERMISSION_REQUEST_CODE,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    /**
     * Each choice starts an activity for result; the dialog itself uploads nothing.
     */
    private void showPhotoDialog() {
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog(Step2Activity.this, new TakePhotoDialog.PhotoChoiceListener() {
            @Override
            public void OnTakePhotoClick() {
                takePhoto();
            }

            @Override
            public void OnAlbumClick() {
                pickFromAlbum();
            }
        });
        takePhotoDialog.setCancelable(true);
        takePhotoDialog.setCanceledOnTouchOutside(true);
        takePhotoDialog.show();
    }

    /**
     * 打开系统相机
     */
    private void takePhoto() {
        // 检测SD卡是否挂载
        String state = Environment.getExternalStorageState();
        // Without mounted external storage no image file can be prepared, so the camera is not
        // launched.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断系统相机是否可用
            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                // 创建图片本地文件，用来接收要拍照的图片
                File photoFile = ImageFileUtil.createImageFile(this);
                // Stored before the null check, so a failed file creation leaves it null and a
                // later camera result uploads nothing.
                cameraImageFile = photoFile;
                if (photoFile != null) {
                    Uri photoURI = null;
                    // 获取照片路径的uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(this.getApplicationContext(),
                                this.getPackageName() + ".fileProvider", photoFile);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                    // With EXTRA_OUTPUT the camera writes the full image into photoFile, which is
                    // why onActivityResult reads cameraImageFile rather than the returned intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    cameraUri = photoURI;
                    // 调用系统相机进行拍照
                    this.startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);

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
     * 从相册选择照片
     */
    private void pickFromAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back as a URI in onActivityResult and is turned into a File by
        // resolveFileFromUri.
        this.startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back(), so returnToMain is honoured here too.
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture into an existing file is uploaded; cancelled captures are
        // ignored.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            if (cameraImageFile != null && cameraImageFile.exists()) {
                if(presenter!=null) {
                    presenter.uploadStudentAuthImg(cameraImageFile);
                }
            }
        }

        // Gallery results carry the chosen image URI in the result intent.
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            uploadImageFromUri(selectedImage);
        }
    }

    /**
     * Any exception while resolving the URI is printed and swallowed, leaving imgFile null, so
     * nothing is uploaded and the user sees no message.
     */
    private void uploadImageFromUri(Uri selectedImage) {
        File imgFile = null;
        try {
            imgFile = resolveFileFromUri(selectedImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null && imgFile != null) {
            presenter.uploadStudentAuthImg(imgFile);
        }
    }

    /**
     * 根据Uri获取文件的绝对路径
     */
    private File resolveFileFromUri(Uri uri) {
        // file: URIs are decoded and checked against the media store, keeping the stored path of
        // the last matching row or the decoded path when none matches; content: URIs take the DATA
        // column of the first row.
        String imagePath = null;
        File imgFile = null;
        if ("file".equals(uri.getScheme())) {
            imagePath = uri.getEncodedPath();
            if (imagePath != null) {
                imagePath = Uri.decode(imagePath);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                int imageId = 0;
                // Builds the selection "(_data=?)" so the path is passed as a bound argument
                // instead of being spliced into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{imagePath},
                        null);
                cur.moveToFirst();
                // The loop leaves imageId and imagePath at the last row; with no rows imageId
                // stays 0 and imagePath keeps the decoded URI path.
                while (!cur.isAfterLast()) {
                    imageId = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                    imagePath = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    cur.moveToNext();
                }
                cur.close();
                if (imageId != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + imageId);
                    System.out.println("temp uri is :" + uri_temp);
                }
            }
            if (imagePath != null) {
                imgFile = new File(imagePath);
            }
        } else if ("content".equals(uri.getScheme())) {
            // Asks the provider only for the file-path column of the picked image.
            String[] proj = {MediaStore.Images.Media.DATA};  // 选择图片数据的列
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  // 获取图片索引值
                    imagePath = cursor.getString(column_index);
                }
            } finally {
                // The cursor is closed even if reading the column throws.
                cursor.close();
            }

            imgFile = new File(imagePath);
        }
        return imgFile;
    }

    public void showSchoolWheelDialog() {
        // Does nothing while the school list is empty, i.e. before a successful init callback with
        // colleges.
        if(collegeNames.size()>0){
        WheelDialog wheelDialog = new WheelDialog(Step2Activity.this,collegeNames,new WheelDialog.OnOkClickListener() {
            @Override
            public void OnOkTvClick(int itemPos) {
                // itemPos indexes colleges directly, which works because collegeNames was built
                // from colleges in the same order.
                schoolEt.setText(colleges.get(itemPos).getColleageName());
            }
        });
        wheelDialog.setCancelable(true);
        wheelDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = wheelDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        // Full screen width, pinned to the bottom with a y offset of -20 and wrapped height,
        // animated with the bottom style.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        wheelDialog.show();
    }
    }


    /********************************************************************************************************************************view层回调**/

    @Override
    public void getStudentInitSuccess(StudentAuthBean bean) {
        // Names are appended to collegeNames in list order to keep it parallel to colleges.
        if(bean!=null&&bean.getColleageList()!=null){
            colleges = bean.getColleageList();
            if(colleges.size()>0){
                for(StudentAuthBean.ColleageListBean item:colleges){
                    collegeNames.add(item.getColleageName());
                }
            }

        }
        if(bean!=null&&bean.getUserAuth()!=null){
            authStatus = bean.getUserAuth().getStatus();
            // Null values from the server become empty strings so the fields show nothing instead
            // of "null".
            nameEt.setText(bean.getUserAuth().getUserName()!=null?bean.getUserAuth().getUserName():"");
            schoolEt.setText(bean.getUserAuth().getColleageName()!=null?bean.getUserAuth().getColleageName():"");
            studentIdEt.setText(bean.getUserAuth().getCertNo()!=null?bean.getUserAuth().getCertNo():"");

            // Sex 1 checks male; any other value checks female.
            if(bean.getUserAuth().getSex()==1){
                maleRb.setChecked(true);
            }else{
                femaleRb.setChecked(true);

            }

            String certUrl = bean.getUserAuth().getCertUrl();
            if(certUrl!=null&&!certUrl.isEmpty()){
                // The stored value is split on commas, e.g. "/a.jpg,/b.jpg" gives the student card
                // "/a.jpg" and the ID card "/b.jpg"; a single value sets only the student card,
                // leaving idCardUrl null so a new ID photo is needed to submit.
                String[] urls = certUrl.split(",");
                if(urls.length>1){
                    idCardUrl = urls[1];
                    Glide.with(this).load(AppConstants.getBaseUrl() + "mars/static"+idCardUrl).into(addIdCardImg);
                    addIdCardCt.setVisibility(View.GONE);
                    rightDeleteImg.setVisibility(View.VISIBLE);

                }
                studentCardUrl = urls[0];
                Glide.with(this).load(AppConstants.getBaseUrl() + "mars/static"+studentCardUrl).into(addStudentCardImg);
                addStudentCardCt.setVisibility(View.GONE);
                leftDeleteImg.setVisibility(View.VISIBLE);

            }
        }
        // Status 2 shows the verification message and disables the submit button, the text fields
        // and all four photo controls.
        if(authStatus==2){
            authErrorMsg.setText(getResources().getString(R.string.student_auth_verify));
            btnSubmit.setBtnEnable(false);
            nameEt.setEnabled(false);
            schoolEt.setEnabled(false);
            studentIdEt.setEnabled(false);
            leftDeleteImg.setEnabled(false);
            rightDeleteImg.setEnabled(false);
            addStudentCardRl.setEnabled(false);
            addIdCardRl.setEnabled(false);

        }else if(authStatus==3){
            if(bean!=null&&bean.getUserAuth()!=null){
            authErrorMsg.setText("审核不通过，原因："+bean.getUserAuth().getRejectReason());
            }
            btnSubmit.setBtnEnable(true);

        }

    }

    @Override
    public void getStudentInitFailed(String msg) {

    }

    @Override
    public void putStudentFailed(String msg) {
        // The server's message is shown as is.
        ToastUtils.show(this,msg);
    }

    @Override
    public void putStudentSuccess() {
        // The follow-up runs only when the user dismisses the success dialog, not when it appears.
        showSuccessFullDialog(getResources().getString(R.string.student_auth_verify_dialog),
        getResources().getString(R.string.student_auth_put_success_dialog),
          getResources().getString(R.string.student_auth_verify_hint),
                R.string.has_know_text,R.drawable.tj_successful,new SuccessfulDialog.DismissListener() {
            @Override
            public void onDismissCall() {
                Log.e("tag",depositBalance+"===="+(depositAmount!=null?depositAmount.getDepositMoney():null)+"===="+(wallet!=null?wallet.getZhimaCredit():null));
                // Goes to the deposit screen only when the deposit amount is known, the balance is
                // below it and the wallet credit flag is not 1, e.g. balance 0 against deposit
                // money 99 with flag 0; otherwise the form is locked.
                if(depositAmount!=null&&depositBalance<depositAmount.getDepositMoney()&&wallet!=null&&wallet.getZhimaCredit()!=1){
                    startActivity(new Intent(Step2Activity.this,DepositHomeKtActivity.class));
                    Step2Activity.this.finish();
                }else{
                    authErrorMsg.setText(getResources().getString(R.string.student_auth_verify));
                    btnSubmit.setBtnEnable(false);
                }
            }
        });
    }

    @Override
    public void uploadStudentAuthImgFailed(String msg) {

    }

    @Override
    public void uploadStudentAuthImgSuccess(String imgUrl) {
        // A null path changes nothing, and pendingImageType 0, meaning no card area was tapped,
        // matches neither slot, so the path is dropped.
        if(imgUrl != null) {
            if (pendingImageType == 1) {//学生证
                studentCardUrl = imgUrl;
                // Same URL form as in getStudentInitSuccess: base URL, then "mars/static", then
                // the returned path.
                Glide.with(this).load(AppConstants.getBaseUrl() + "mars/static"+imgUrl).into(addStudentCardImg);
                addStudentCardCt.setVisibility(View.GONE);
                leftDeleteImg.setVisibility(View.VISIBLE);
            }
            if (pendingImageType == 2) {//身份证
                idCardUrl = imgUrl;
                Glide.with(this).load(AppConstants.getBaseUrl() + "mars/static"+imgUrl).into(addIdCardImg);
                addIdCardCt.setVisibility(View.GONE);
                rightDeleteImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getMyWalletSuccess(MyWalletBean info) {
        // The deposit-amount request is sent only after wallet info arrives, so depositAmount can
        // never be set while wallet is still null.
        if(info!=null) {
            wallet = info;
            depositBalance = info.getDeposit();
            // Location is read from shared preferences, falling back to empty strings when none is
            // saved.
            presenter.getDepositAmount(SpUtils.getString("longitude", ""), SpUtils.getString("latitude", ""));
        }
    }

    @Override
    public void getMyWalletFailed(String msg) {

    }

    @Override
    public void getDepositSuccess(DepositAmountBean info) {
        depositAmount = info;
    }

    @Override
    public void getDepositFailed(String msg) {

    }

    @Override
    public void showProgress() {
        // Loading dialog handling is delegated to BaseActivity for every presenter request.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }


}
