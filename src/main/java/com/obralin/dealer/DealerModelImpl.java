/*
 * Turns each screen's request into a Retrofit call and routes the answer to a presenter callback.
 * Every public method builds the ApiService observable, adding the stored token and a body from
 * json() or multipart(). It then hands that observable to requestData, requestBean or requestList,
 * which wrap the callback in an Answer subclass and subscribe through subscribe(), keeping the
 * subscription in one shared CompositeSubscription until unsubscribe() clears it. Answer.onNext
 * sorts the envelope code, and ObjectAnswer picks onFailed or onFailedDispatch by its dispatch
 * flag. downloadFile alone uses an RxJava 2 chain on its own download client and writes the body
 * to disk.
 */
package com.obralin.dealer;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseArrayBean;
import com.obralin.base.BaseObjectBean;
import com.obralin.base.ResultSubscriber;
import com.obralin.bean.AppVersionBean;
import com.obralin.bean.CheckPhoneBean;
import com.obralin.bean.CouponsDetailBean;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.GetCouponBean;
import com.obralin.bean.MyPromoBean;
import com.obralin.bean.MyRidingCardBean;
import com.obralin.bean.MyTripBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.NearByBean;
import com.obralin.bean.NewActivityBean;
import com.obralin.bean.NotificationsBean;
import com.obralin.bean.OrderAndUnlockBean;
import com.obralin.bean.OrderDetailBean;
import com.obralin.bean.ParkingDetail;
import com.obralin.bean.PayResultBean;
import com.obralin.bean.RegionBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingCardListBean;
import com.obralin.bean.RidingDetailBean;
import com.obralin.bean.StudentAuthBean;
import com.obralin.bean.TransactionBean;
import com.obralin.bean.UserBean;
import com.obralin.bean.VehicleDetailBean;
import com.obralin.bean.WalletRechargeInfoBean;
import com.obralin.callback.ListCallback;
import com.obralin.callback.ObjectCallback;
import com.obralin.constants.AppConstants;
import com.obralin.http.ApiService;
import com.obralin.http.RetrofitClient;
import com.obralin.util.ErrorCodes;
import com.obralin.util.SpUtils;
import com.obralin.util.ZapLog;
import com.obralin.util.download.ProgressInterceptor;
import com.obralin.util.download.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The server model every presenter uses. Each call goes to its ApiService path on the gateway
 * (AppConstants.getBaseUrl()) with the stored "token" as Authorization, and its answer reaches the
 * callback on the main thread:
 * - envelope code "200": onSuccessful, with the envelope's data, or with the envelope itself where
 *   the callback takes a BaseObjectBean (callers read a String from getData());
 * - "4000"/"4005": ResultSubscriber opens the login screen, then onAuthority;
 * - any other code: onFailed with the server's message (ErrorCodes.getErrorCode(code, msg)); for
 *   rentVehicle, tempLockVehicle, returnVehicle and getVehicleLockState, whose presenters listen
 *   there, onFailedDispatch(code, message) instead;
 * - no answer (network or parse error): the same failure hook with the ErrorCodes 5000 message and,
 *   for onFailedDispatch, code "500".
 * Positions are passed longitude first, as every caller does.
 */
public class DealerModelImpl {

    private static final String TAG = "DealerModelImpl";
    /**
     * Compared as "200".equals(code), so a null code falls to the failure branch instead of
     * throwing.
     */
    private static final String SUCCESS_CODE = "200";
    /**
     * Code given to onFailedDispatch when no envelope arrived; NO_ANSWER_ERROR below picks the
     * message instead.
     */
    private static final String NO_ANSWER_CODE = "500";
    private static final int NO_ANSWER_ERROR = 5000;
    /**
     * Value of the {appOpration} path segment of the version check.
     */
    private static final String APP_OPERATION = "android";
    /**
     * Content type of every body json() builds.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Content type of the single file part in multipart uploads.
     */
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /**
     * Built once when the model is constructed, so the base URL, and with it the obralin.server
     * property, is read at that moment; a property set later only reaches models created after it.
     */
    private final ApiService api = RetrofitClient.newInstance(AppConstants.getBaseUrl()).create(ApiService.class);
    /**
     * Holds every RxJava 1 subscription made by subscribe(); downloadFile runs on RxJava 2 and is
     * not added here.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Drops the answers of every request still running.
     */
    public void unsubscribe() {
        // clear(), unlike unsubscribe(), leaves the composite usable, so this model can still send
        // requests afterwards; answers of the dropped calls reach no callback.
        subscriptions.clear();
    }

    // ---- account ----

    public void getVerifyCode(String phone, boolean isChangePhone, ObjectCallback<BaseObjectBean> callback) {
        // No token is passed, so this request works before anyone has signed in.
        requestBean(api.getVerifyCode(phone, isChangePhone, null), callback);
    }

    /**
     * Body {"phone", "code", "inviteCode"}; inviteCode is left out when null.
     */
    public void login(String phone, String smsCode, String inviteCode, ObjectCallback<UserBean> callback) {
        // Sent without a token. For example, login("123", "4567", null) posts
        // {"phone":"123","code":"4567"}, because json() omits the null inviteCode.
        requestBean(api.login(json("phone", phone, "code", smsCode, "inviteCode", inviteCode)), callback);
    }

    public void logout(ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.logout(token()), callback);
    }

    public void checkPhone(String phone, String smsCode, ObjectCallback<CheckPhoneBean> callback) {
        requestData(api.checkPhone(token(), phone, smsCode), callback);
    }

    public void changePhone(String newPhone, String smsCode, String sign, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.changePhone(token(), newPhone, smsCode, sign), callback);
    }

    /**
     * Body {"idCardNo", "realName", "loginName"}.
     */
    public void authUserReal(String idCardNo, String realName, String loginName, ObjectCallback<BaseObjectBean> callback) {
        // json() keeps call order, so the body's keys appear as idCardNo, realName, loginName.
        requestBean(api.authUserReal(token(), json("idCardNo", idCardNo, "realName", realName, "loginName", loginName)), callback);
    }

    public void getUserAuthDetail(ObjectCallback<NewActivityBean> callback) {
        requestData(api.getUserAuthDetail(token()), callback);
    }

    public void getInviteCode(ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.getInviteCode(token()), callback);
    }

    public void studentAuthInit(ObjectCallback<StudentAuthBean> callback) {
        requestData(api.studentAuthInit(token()), callback);
    }

    /**
     * Body {"userName", "sex", "colleageId", "certNo", "certUrl"}; certUrl is the student card and
     * ID card paths joined by a comma.
     */
    public void studentAuth(String name, String sex, String collegeId, String studentNo, String certUrls,
                            ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.studentAuth(token(), json("userName", name, "sex", sex, "colleageId", collegeId,
                "certNo", studentNo, "certUrl", certUrls)), callback);
    }

    /**
     * Multipart upload, part "file"; data is the stored path.
     */
    public void uploadStudentAuthImg(File file, ObjectCallback<BaseObjectBean> callback) {
        // The image goes as the form part "file", named after file.getName(); the stored path
        // comes back in the envelope's data.
        requestBean(api.uploadStudentAuthImg(token(), multipart(file)), callback);
    }

    public void getAppVersion(String versionCode, ObjectCallback<AppVersionBean> callback) {
        // The platform string fills the path segment and versionCode is the caller's current
        // version.
        requestData(api.getAppVersion(token(), APP_OPERATION, versionCode), callback);
    }

    /**
     * Saves the file at url as External storage/&lt;app_name&gt;.apk, the file the settings screen
     * installs. listener hears start, progress (through interceptor), finish or failure; callback
     * gets onSuccessful(null) once the file is written, or onFailed.
     */
    public void downloadFile(Context context, String url, ProgressInterceptor interceptor,
                             final ProgressListener listener, final ObjectCallback<BaseObjectBean> callback) {
        // FileOutputStream truncates, so an earlier download at this path is overwritten rather
        // than appended to.
        final File apk = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + ".apk");
        // Called on the caller's thread before the request is even built, so the listener hears
        // the start at once.
        listener.onStartDownload();
        // A separate client carries the interceptor that reports progress to the listener; the url
        // is resolved against the gateway base URL.
        RetrofitClient.newDownloadInstance(AppConstants.getBaseUrl(), interceptor).create(ApiService.class)
                .download(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        // Runs on an io thread, so the whole copy happens off the main thread.
                        InputStream in = body.byteStream();
                        FileOutputStream out;
                        try {
                            out = new FileOutputStream(apk);
                        } catch (Exception e) {
                            in.close();
                            throw e;
                        }
                        // The finally block closes both streams whether the copy ends normally or
                        // a read or write throws.
                        try {
                            byte[] buffer = new byte[8192];
                            int read;
                            // read returns -1 at the end of the body; a 20000-byte body is copied
                            // as 8192, 8192 and 3616 bytes.
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            out.flush();
                        } finally {
                            in.close();
                            out.close();
                        }
                        // The File is emitted to onNext, which ignores it because the path is
                        // fixed and known to the settings screen.
                        return apk;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        listener.onFinishDownload();
                        // Success carries no data; the caller finds the file at the fixed path.
                        callback.onSuccessful(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether network, opening or writing, ends here: the
                        // listener gets the raw error text and the callback gets the generic 5000
                        // message.
                        ZapLog.logErrorWithTag(TAG, e.toString());
                        listener.onFail(e.toString());
                        callback.onFailed(ErrorCodes.getErrorCode(NO_ANSWER_ERROR));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // ---- map and vehicles ----

    public void getNearByPlace(String lng, String lat, ListCallback<NearByBean> callback) {
        // A list answer goes through requestList, which has no onFailedDispatch route.
        requestList(api.getNearByPlace(token(), lng, lat), callback);
    }

    public void getCurrentRegion(String lng, String lat, ObjectCallback<RegionBean> callback) {
        requestData(api.getCurrentRegion(token(), lng, lat), callback);
    }

    /**
     * Body {"userLng", "userLat"}.
     */
    public void getRidingNearParking(String lng, String lat, ObjectCallback<ReturnParkingBean> callback) {
        // Longitude first, as the class comment notes for every position.
        requestData(api.getRidingNearParking(token(), json("userLng", lng, "userLat", lat)), callback);
    }

    /**
     * Body {"userLng", "userLat", "vehicleIdentity"}.
     */
    public void getNearReturnParking(String lng, String lat, String vehicleIdentity, ObjectCallback<ReturnParkingBean> callback) {
        // Same body as getRidingNearParking plus the vehicle, so the server can choose return
        // spots for it.
        requestData(api.getNearReturnParking(token(), json("userLng", lng, "userLat", lat, "vehicleIdentity", vehicleIdentity)), callback);
    }

    public void getParkingDetail(int parkingId, ObjectCallback<ParkingDetail> callback) {
        requestData(api.getParkingDetail(token(), parkingId), callback);
    }

    public void getVehicleDetail(String vehicleIdentity, ObjectCallback<VehicleDetailBean> callback) {
        requestData(api.getVehicleDetail(token(), vehicleIdentity), callback);
    }

    /**
     * data is the vehicleIdentity of the vehicle number or device number given.
     */
    public void queryVehicleNoOrDeviceNo(String number, int type, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.queryVehicleNoOrDeviceNo(token(), number, type), callback);
    }

    public void openSearchRing(String vehicleIdentity, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.openSearchRing(token(), vehicleIdentity), callback);
    }

    /**
     * data "1" means the user has never ridden.
     */
    public void checkIsFirstRent(ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.checkIsFirstRent(token()), callback);
    }

    public void getServicePhone(String lng, String lat, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.getServicePhone(token(), lng, lat), callback);
    }

    public void getNewActivity(ObjectCallback<NewActivityBean> callback) {
        requestData(api.getNewActivity(token()), callback);
    }

    // ---- ride ----

    /**
     * Body {"vehicleIdentity", "userLng", "userLat"}. Failures go to onFailedDispatch.
     */
    public void rentVehicle(String vehicleIdentity, String lng, String lat, ObjectCallback<OrderAndUnlockBean> callback) {
        // true routes failures, including the no-answer case with code "500", to onFailedDispatch
        // so the presenter can branch on the code.
        requestData(api.rentVehicle(token(), json("vehicleIdentity", vehicleIdentity, "userLng", lng, "userLat", lat)), callback, true);
    }

    /**
     * Failures go to onFailedDispatch.
     */
    public void tempLockVehicle(String vehicleIdentity, int status, String lng, String lat, ObjectCallback<BaseObjectBean> callback) {
        // status and the position go as separate ApiService arguments rather than a JSON body.
        requestBean(api.tempLockVehicle(token(), vehicleIdentity, status, lng, lat), callback, true);
    }

    /**
     * Failures go to onFailedDispatch.
     */
    public void getVehicleLockState(String vehicleIdentity, int lockState, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.getVehicleLockState(token(), vehicleIdentity, lockState), callback, true);
    }

    public void uploadBluetoothLockVehicleStatue(String vehicleIdentity, int lockStatus, ObjectCallback<BaseObjectBean> callback) {
        // No dispatch flag here, so failures reach onFailed with only the message.
        requestBean(api.uploadBluetoothLockVehicleStatue(token(), vehicleIdentity, lockStatus), callback);
    }

    /**
     * Body {"vehicleIdentity", "userLng", "userLat", "ibeacon"}; ibeacon is left out when null.
     * Failures go to onFailedDispatch.
     */
    public void returnVehicle(String vehicleIdentity, String lng, String lat, String ibeacon, ObjectCallback<BaseObjectBean> callback) {
        // With ibeacon null the body has only the first three keys.
        requestBean(api.returnVehicle(token(), json("vehicleIdentity", vehicleIdentity, "userLng", lng, "userLat", lat,
                "ibeacon", ibeacon)), callback, true);
    }

    public void getRidingDetail(ObjectCallback<RidingDetailBean> callback) {
        requestData(api.getRidingDetail(token()), callback);
    }

    // ---- orders and trips ----

    public void getOrderDetail(String orderNo, ObjectCallback<OrderDetailBean> callback) {
        requestData(api.getOrderDetail(token(), orderNo), callback);
    }

    /**
     * couponNo may be null; couponType is 1 with a coupon, else 0.
     */
    public void payOrder(String couponNo, String orderNo, int couponType, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.payOrder(token(), couponNo, orderNo, couponType), callback);
    }

    /**
     * Body {"page", "pageSize"}.
     */
    public void getMyTrips(int page, int pageSize, ObjectCallback<MyTripBean> callback) {
        // page and pageSize go as JSON numbers, for example {"page":1,"pageSize":10}.
        requestData(api.getMyTrips(token(), json("page", page, "pageSize", pageSize)), callback);
    }

    /**
     * Body {"orderNo", "refund" (0/1), "applyReason", "problemType" (1 cannot return, else 0),
     * "applyImages" (paths joined by commas)}.
     */
    public void feedOrderQuestion(String orderNo, int refund, String content, int problemType, String images,
                                  ObjectCallback<BaseObjectBean> callback) {
        // Null images or content are omitted from the body rather than sent as null.
        requestBean(api.feedOrderQuestion(token(), json("orderNo", orderNo, "refund", refund, "applyReason", content,
                "problemType", problemType, "applyImages", images)), callback);
    }

    /**
     * Multipart upload, part "file"; data is the stored path.
     */
    public void uploadFeedbackImg(File file, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.uploadFeedbackImg(token(), multipart(file)), callback);
    }

    /**
     * Body {"type" (1 vehicle problem, 2 other), "vehicleNo", "feedbackId" (checked problem ids
     * joined by commas), "description", "img1", "img2", "img3"}.
     */
    public void userFeedback(int type, String vehicleNo, String feedbackId, String description,
                             String img1, String img2, String img3, ObjectCallback<BaseObjectBean> callback) {
        // Unset images are omitted: with only img1 given, the body has no img2 or img3 key.
        requestBean(api.userFeedback(token(), json("type", type, "vehicleNo", vehicleNo, "feedbackId", feedbackId,
                "description", description, "img1", img1, "img2", img2, "img3", img3)), callback);
    }

    /**
     * Body {"page", "pageSize"}.
     */
    public void getNotifyList(int page, int pageSize, ObjectCallback<NotificationsBean> callback) {
        requestData(api.getNotifiesList(token(), json("page", page, "pageSize", pageSize)), callback);
    }

    // ---- wallet, deposit and payments ----

    public void getMyWallet(ObjectCallback<MyWalletBean> callback) {
        requestData(api.getMyWallet(token()), callback);
    }

    public void getDepositAmount(String lng, String lat, ObjectCallback<DepositAmountBean> callback) {
        requestData(api.getDepositAmount(token(), lng, lat), callback);
    }

    /**
     * Body {"channelType" (3 WeChat, 1 Alipay), "payChannel" ("APP", "ALIPAYAPP"), "userLng",
     * "userLat"}; the amount is the region's deposit.
     */
    public void depositRecharge(String lng, String lat, String payChannel, int payType, ObjectCallback<PayResultBean> callback) {
        requestData(api.depositRecharge(token(), json("channelType", payType, "payChannel", payChannel,
                "userLng", lng, "userLat", lat)), callback);
    }

    public void depositRefund(ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.depositRefund(token()), callback);
    }

    /**
     * data is the Alipay authorisation order string.
     */
    public void zhimaAuth(String lng, String lat, ObjectCallback<BaseObjectBean> callback) {
        requestBean(api.zhimaAuth(token(), lng, lat), callback);
    }

    public void getRechargeInfo(ObjectCallback<WalletRechargeInfoBean> callback) {
        requestData(api.getRechargeInfo(token()), callback);
    }

    /**
     * Body {"channelType" (3 WeChat, 1 Alipay), "amount" (cents), "payChannel" ("APP",
     * "ALIPAYAPP")}.
     */
    public void walletRecharge(String payChannel, long amount, int payType, ObjectCallback<PayResultBean> callback) {
        // amount is a boxed Long that Gson writes as a number, so 5000 cents is sent as
        // "amount":5000.
        requestData(api.walletRecharge(token(), json("channelType", payType, "amount", amount, "payChannel", payChannel)), callback);
    }

    public void getRidingCardList(String lng, String lat, int page, int pageSize, ObjectCallback<RidingCardListBean> callback) {
        requestData(api.getRidingCardList(token(), lng, lat, page, pageSize), callback);
    }

    public void butRidingCard(int ridingCardId, int payType, ObjectCallback<PayResultBean> callback) {
        requestData(api.buyRidingCard(token(), ridingCardId, payType), callback);
    }

    public void getUserRidingCard(int page, int pageSize, ListCallback<MyRidingCardBean> callback) {
        // Paging goes as ApiService arguments here, not as a JSON body.
        requestList(api.getUserRidingCard(token(), page, pageSize), callback);
    }

    /**
     * Body {"searchType" (the screen's filter: 1 all, 2 recharge, 3 consumption), "page", "pageSize"}.
     */
    public void getTranslateDetail(int type, int page, int pageSize, ObjectCallback<TransactionBean> callback) {
        // type is passed on unchanged as searchType.
        requestData(api.getTranslateDetail(token(), json("searchType", type, "page", page, "pageSize", pageSize)), callback);
    }

    public void getUserPromoList(ListCallback<MyPromoBean> callback) {
        requestList(api.getUserPromoList(token()), callback);
    }

    /**
     * Body {"page", "pageSize"}.
     */
    public void getUserPromoDetail(int page, int pageSize, ObjectCallback<CouponsDetailBean> callback) {
        requestData(api.getUserPromoDetail(token(), json("page", page, "pageSize", pageSize)), callback);
    }

    public void fastBuyPromo(String activityCode, ObjectCallback<GetCouponBean> callback) {
        requestData(api.fastBuyPromo(token(), activityCode), callback);
    }

    // ---- plumbing ----

    private static String token() {
        // Read from preferences on every call, so a token stored after login is used by the next
        // request without rebuilding the model; when none is stored the empty default is passed
        // on.
        return SpUtils.getString(MyApplication.getApp(), "token", "");
    }

    /**
     * JSON body of the given name, value pairs; null values are left out.
     */
    private static RequestBody json(Object... namesAndValues) {
        // LinkedHashMap keeps the call order of the pairs in the JSON output.
        Map<String, Object> fields = new LinkedHashMap<>();
        // Even positions are names and odd positions values; an odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException. A
        // repeated name keeps its first position but takes the later value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        // A default Gson skips null map values, keeps numbers unquoted and quotes strings:
        // json("page", 1, "q", null) gives {"page":1}.
        return RequestBody.create(JSON, new Gson().toJson(fields));
    }

    private static MultipartBody multipart(File file) {
        // The file is read when the request is written, not here, so a missing file surfaces as a
        // request error and reaches onError.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(FILE, file))
                .build();
    }

    /**
     * The network work runs on an io thread and callbacks run on the main thread; the subscription
     * is kept so unsubscribe() can drop the answer.
     */
    private <R> void subscribe(Observable<R> call, ResultSubscriber<R> subscriber) {
        subscriptions.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Hands data to the callback.
     */
    private <T> void requestData(Observable<BaseObjectBean<T>> call, ObjectCallback<T> callback) {
        // Defaults to dispatch false, so failures go to onFailed.
        requestData(call, callback, false);
    }

    private <T> void requestData(Observable<BaseObjectBean<T>> call, ObjectCallback<T> callback, boolean dispatch) {
        subscribe(call, new ObjectAnswer<BaseObjectBean<T>, T>(callback, dispatch) {
            @Override
            T result(BaseObjectBean<T> response) {
                // A success with no data hands null to onSuccessful.
                return response.getData();
            }
        });
    }

    /**
     * Hands the whole answer to the callback.
     */
    private <R extends BaseObjectBean> void requestBean(Observable<R> call, ObjectCallback<R> callback) {
        requestBean(call, callback, false);
    }

    private <R extends BaseObjectBean> void requestBean(Observable<R> call, ObjectCallback<R> callback, boolean dispatch) {
        subscribe(call, new ObjectAnswer<R, R>(callback, dispatch) {
            @Override
            R result(R response) {
                // The envelope itself is the result, so callers read code, msg and data from it.
                return response;
            }
        });
    }

    private <T> void requestList(Observable<BaseArrayBean<T>> call, final ListCallback<T> callback) {
        subscribe(call, new Answer<BaseArrayBean<T>>() {
            @Override
            void succeeded(BaseArrayBean<T> response) {
                // Only the data list is passed on; a list answer never carries a code to the
                // callback.
                callback.onSuccessful(response.getData());
            }

            @Override
            void signedOut() {
                callback.onAuthority();
            }

            @Override
            void failed(String code, String message) {
                // ListCallback gets only the message; the code is dropped.
                callback.onFailed(message);
            }
        });
    }

    /**
     * Sorts an answer by its envelope code. ResultSubscriber.onNext runs first, so 4000/4005 open
     * the login screen before signedOut.
     */
    private abstract static class Answer<R> extends ResultSubscriber<R> {

        @Override
        public void onNext(R response) {
            // Runs first so ResultSubscriber can act on 4000/4005 before the hooks below.
            super.onNext(response);
            String code = null;
            String message = null;
            // An answer of any other type leaves code null and goes to failed with a message built
            // from null code and msg.
            if (response instanceof BaseObjectBean) {
                code = ((BaseObjectBean) response).getCode();
                message = ((BaseObjectBean) response).getMsg();
            } else if (response instanceof BaseArrayBean) {
                code = ((BaseArrayBean) response).getCode();
                message = ((BaseArrayBean) response).getMsg();
            }
            if (SUCCESS_CODE.equals(code)) {
                succeeded(response);
            } else if ("4000".equals(code) || "4005".equals(code)) {
                signedOut();
            } else {
                // Any other code, for example "3001", passes its own code and a message ErrorCodes
                // builds from it and the server's msg.
                failed(code, ErrorCodes.getErrorCode(code, message));
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network and parse errors arrive here instead of onNext, so they are reported as code
            // "500" with the 5000 message.
            ZapLog.logErrorWithTag(TAG, e.toString());
            failed(NO_ANSWER_CODE, ErrorCodes.getErrorCode(NO_ANSWER_ERROR));
        }

        /**
         * Each onNext calls exactly one of these three hooks; onError calls only failed.
         */
        abstract void succeeded(R response);

        abstract void signedOut();

        abstract void failed(String code, String message);
    }

    /**
     * Binds an Answer to an ObjectCallback; result() picks what onSuccessful receives, either the
     * envelope or its data.
     */
    private abstract static class ObjectAnswer<R, T> extends Answer<R> {
        private final ObjectCallback<T> callback;
        private final boolean dispatch;

        ObjectAnswer(ObjectCallback<T> callback, boolean dispatch) {
            this.callback = callback;
            this.dispatch = dispatch;
        }

        abstract T result(R response);

        @Override
        void succeeded(R response) {
            callback.onSuccessful(result(response));
        }

        @Override
        void signedOut() {
            callback.onAuthority();
        }

        @Override
        void failed(String code, String message) {
            // The flag is fixed per request, so one call never reports through both failure hooks.
            if (dispatch) {
                callback.onFailedDispatch(code, message);
            } else {
                callback.onFailed(message);
            }
        }
    }
}
