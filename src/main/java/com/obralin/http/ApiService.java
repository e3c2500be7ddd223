/*
 * Declares the server endpoints as a Retrofit interface. Retrofit's proxy turns each method into a
 * request against the base URL given to RetrofitClient, and nothing is sent until the returned
 * observable is subscribed. Most methods return an RxJava 1 rx.Observable of BaseObjectBean or
 * BaseArrayBean, so they need the instance from RetrofitClient.newInstance; download returns an
 * RxJava 2 observable and needs the one from newDownloadInstance. The token travels as an
 * Authorization argument on each method that takes one. Bodies arrive prebuilt, so callers own
 * their JSON or multipart format. Some paths are declared twice under different method names, such
 * as nearReturnParking and the deposit recharge path.
 */
package com.obralin.http;

import com.obralin.base.BaseArrayBean;
import com.obralin.base.BaseObjectBean;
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
import com.obralin.bean.OrderPayAmountBean;
import com.obralin.bean.OrderStateBean;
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



import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**Retrofit interface*/
public interface ApiService {
    @GET("challenger/lease/app/v1/getCodeByPhone")
    Observable<BaseObjectBean> getVerifyCode(@Query("phone") String phone, @Query("isChangePhone") boolean isChangePhone, @Query("code") String captcha);

    @Streaming
    @GET
    io.reactivex.Observable<ResponseBody> download(@Url String url);

    /**
     * Unlike the other methods, this returns UserBean directly rather than inside BaseObjectBean,
     * so Gson maps the whole JSON response onto UserBean. Because the parameter is already a
     * RequestBody, Retrofit's built-in converter passes it through without Gson, and the server
     * receives the media type the caller set on it. No Authorization header is taken here.
     */
    @POST("auth/app/login")
    Observable<UserBean> login(@Body RequestBody body);

    /**
     * Takes the token as an explicit Authorization argument, as most methods here do, because no
     * interceptor on the API client adds it. If the token is null, Retrofit leaves the header out
     * of the request.
     */
    @GET("app/login/cancle")
    Observable<BaseObjectBean> logout(@Header("Authorization") String token);

    /**
     * @param couponNo 优惠卷编号, 可以为空，为空时可以筛选出优惠卷可抵扣的最大金额，传入时可以查出具体优惠金额
     * @param orderNo 订单号
     */
    @GET("discovery/app/v1/order/caculateAmounts")
    Observable<BaseObjectBean<OrderPayAmountBean>> getTripCost(@Query("couponNo") String couponNo, @Query("orderNo") String orderNo);

   /**
    * Sends the token with the user's coordinates as strings, so the caller decides their format
    * and precision. Retrofit appends them as the userLng and userLat query values exactly as
    * given, and drops either one if it is null. The result's data has no declared type and must be
    * cast by the caller.
    */
   @GET("challenger/fund/alipay/preAuth")
    Observable<BaseObjectBean> zhimaAuth(@Header("Authorization") String token, @Query("userLng") String userLng, @Query("userLat") String userLat);

    /**
     * get recharge info
     * */
    @GET("discovery/app/v1/activity/getActivityInfo")
    Observable<BaseObjectBean<WalletRechargeInfoBean>> getRechargeInfo(@Header("Authorization") String token);

    /**
     * recharge wallet
     * @param body
     * {
     *     "activityId": 1,//活动type id
     *     "channelType": 1,//充值方式
     *     "amount": "20",//充值金额
     * }
     * */
    @POST("challenger/fund/app/v1/wallet/recharge")
    Observable<BaseObjectBean<PayResultBean>> walletRecharge(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Posts a caller-built body to the user auth path and returns only the untyped envelope. The
     * nearby methods cover related calls: studentAuthInit reads a typed StudentAuthBean, and
     * uploadStudentAuthImg sends images as a MultipartBody. With a MultipartBody as the body, its
     * own content type, boundary included, becomes the request's content type.
     */
    @POST("challenger/app/user/auth")
    Observable<BaseObjectBean> studentAuth(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * user feedback data
     */
    @POST("discovery/app/v1/feedback/addInit")
    Observable<BaseObjectBean>  userFeedbackInit();

    /**
     * 用户反馈
     */
    @POST("discovery/app/v1/feedback/add")
    Observable<BaseObjectBean> userFeedback(@Header("Authorization") String token, @Body RequestBody body);

    /**
     学生认证初始化 用户提交认证前，初始化界面显示
     */
    @GET("challenger/lease/app/v1/auth/init")
    Observable<BaseObjectBean<StudentAuthBean>> studentAuthInit(@Header("Authorization") String token);

    /**
    上传学生认证图片
     */
    @POST("zuul/mars/image/upload/challenger/identityAuditPath")
    Observable<BaseObjectBean> uploadStudentAuthImg(@Header("Authorization") String token, @Body MultipartBody body);
    @POST("zuul/mars/image/upload/discovery/feedback")
    Observable<BaseObjectBean> uploadFeedbackImg(@Header("Authorization") String token, @Body MultipartBody body);
    /**
     * get my trips data   用户动态行程列表
     */
    @POST("discovery/app/v1/order/getMyTrips")
    Observable<BaseObjectBean<MyTripBean>> getMyTrips(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * get notifies list   应用通知列表
     * body
     * {
     *     "page": 1,
     *     "pageSize": 1
     * }
     */
    @POST("discovery/app/v1/notice/getNotices")
    Observable<BaseObjectBean<NotificationsBean>> getNotifiesList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     *  //获取钱包余额信息 余额， 信用余额， 充值取消退款的钱
     */

    @GET("challenger/fund/app/v1/wallet")
    Observable<BaseObjectBean<MyWalletBean>> getMyWallet(@Header("Authorization") String token);

    /**
     * 获取交易账单明细   钱包查询流水
     * {
     *     "page": 1,
     *     "pageSize": 1,
     *     "searchType": 2,//类型：1-押金交易，2-钱包交易, 可以为空，默认为0（所有交易明细）
     * }
     */
    @POST("challenger/fund/app/v1/business/flow/list")
    Observable<BaseObjectBean<TransactionBean>> getTranslateDetail(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 押金提现
     */
    @POST()
    Observable<BaseObjectBean> depositWithdraw();

    /**
     * 押金退款
     */
    @GET("challenger/fund/app/v1/deposit/refund/apply")
    Observable<BaseObjectBean> depositRefund(@Header("Authorization") String token);

    /**
     * 新手引导
     */
    @GET("discovery/app/v1/activity/getNewActivity")
    Observable<BaseObjectBean<NewActivityBean>> getNewActivity(@Header("Authorization") String token);

    /**
     * 充值押金
     * body
     * {
     *     "channelType": 1,
     *     "amount": 1,
     *     "deviceIp": "111"
     * }
     */
    @POST("challenger/fund/app/v1/deposit/recharge")
    Observable<BaseObjectBean<PayResultBean>> depositRecharge(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取我的优惠券
     */
    @GET("discovery/app/v1/coupons/myCoupons")
    Observable<BaseArrayBean<MyPromoBean>> getUserPromoList(@Header("Authorization") String token);

    /**
     * 获取可用优惠券
     */
    @GET("discovery/app/v1/coupons/canUse")
    Observable<BaseArrayBean<MyPromoBean>> getUsefulPromo(@Query("orderNo") String orderNo);

    /**
     * 获取我的优惠券使用明细
     * body
     * {
     *     "page": 1,
     *     "pageSize": 1,
     *     "type": 1 优惠券明细类别:1-全部 2-获得 3-使用
     * }
     */
    @POST("discovery/app/v1/coupons/myCouponsflow")
    Observable<BaseObjectBean<CouponsDetailBean>> getUserPromoDetail(@Header("Authorization") String token, @Body RequestBody body);

    /**
     *生成邀请码
     */
    @GET("challenger/lease/app/v1/inviteCode/crate")
    Observable<BaseObjectBean> getInviteCode(@Header("Authorization") String token);

    /**
     * 领取优惠券
     */
    @GET("discovery/app/v1/coupons/getCoupons")
    Observable<BaseObjectBean<GetCouponBean>> fastBuyPromo(@Header("Authorization") String token, @Query("activityCode") String activityCode);

    /**
     * 获取押金
     * @param userLng
     * @param userLat
     */
    @GET("discovery/app/v1/deposit/get")
    Observable<BaseObjectBean<DepositAmountBean>> getDepositAmount(@Header("Authorization") String token, @Query("longitude") String userLng, @Query("latitude") String userLat);

    /**
     * 获取我的骑行卡
     * @param page
     * @param pageSize
     */
    @GET("discovery/app/v1/ridingCard/my")
    Observable<BaseArrayBean<MyRidingCardBean>> getUserRidingCard(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 骑行卡购买
     * @param ridingCardId
     * @param payType
     */
    @GET("discovery/app/v1/ridingCard/buy")
    Observable<BaseObjectBean<PayResultBean>> buyRidingCard(@Header("Authorization") String token, @Query("ridingCardId") int ridingCardId, @Query("payType") int payType);

    /**
     * 更换手机号
     * @param phone
     * @param code
     * @param sign
     */
    @GET("challenger/lease/app/v1/phone/change")
    Observable<BaseObjectBean> changePhone(@Header("Authorization") String token, @Query("phone") String phone, @Query("code") String code, @Query("sign") String sign);

    /**
     * 校验手机号
     * @param phone
     * @param code
     */
    @GET("challenger/lease/app/v1/phoneCheck")
    Observable<BaseObjectBean<CheckPhoneBean>> checkPhone(@Header("Authorization") String token, @Query("phone") String phone, @Query("code") String code);

    /**
     * 认证用户
     * @param body
     */
    @POST("challenger/lease/app/v1/check/realName")
    Observable<BaseObjectBean> authUserReal(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 获取月卡/周卡优惠卷列表
     * @param userLng
     * @param userLat
     */
    @GET("discovery/app/v1/ridingCard/list")
    Observable<BaseObjectBean<RidingCardListBean>> getRidingCardList(@Header("Authorization") String token, @Query("longitude") String userLng, @Query("latitude") String userLat, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 添加押金
     */
    @POST("challenger/fund/app/v1/deposit/recharge")
    Observable<BaseObjectBean> payDeposit();

    /**
     * 查询车辆编号或设备编号
     */
    @GET("discovery/app/v1/vehicle/queryVehicleNoOrDeviceNo")
    Observable<BaseObjectBean> queryVehicleNoOrDeviceNo(@Header("Authorization") String token, @Query("vehicleNum") String vehicleNum, @Query("type") int type);

    /**
     * scan lock or unlock vehicle 查询车辆状态 禁止借车，允许借车
     * @param status
     */
    @GET("discovery/app/v1/vehicle/getVehicleLockState")
    Observable<BaseObjectBean> getVehicleLockState(@Header("Authorization") String token, @Query("vehicleIdentity") String vehicleIdentity, @Query("lockState") int status);


    /**
     * 上传车解锁状态
     * @param vehicleIdentity
     * @param lockStatue
     */
    @GET("discovery/app/v1/order/lockOrUnlockByBluetooth")
    Observable<BaseObjectBean> uploadBluetoothLockVehicleStatue(@Header("Authorization") String token, @Query("vehicleIdentity") String vehicleIdentity, @Query("LockStatus") int lockStatue);

    /**
     * pay order
     * @param couponNo 优惠卷编号， 可为空
     * @param orderNo 订单号
     */
    @GET("discovery/app/v1/order/pay")
    Observable<BaseObjectBean> payOrder(@Header("Authorization") String token, @Query("couponNo") String couponNo, @Query("orderNo") String orderNo, @Query("couponType") int couponType);

    /**
     * 反馈订单异常
     */
    @POST("discovery/app/v1/order/abnormal/apply")
    Observable<BaseObjectBean> feedOrderQuestion(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 检查版本更新
     * @param operation
     * @param currentVerCode
     */
    @GET("challenger/lease/app/v1/appversion/check/{appOpration}/{vesionCode}")
        Observable<BaseObjectBean<AppVersionBean>> getAppVersion(@Header("Authorization") String token, @Path("appOpration") String operation, @Path("vesionCode") String currentVerCode);


    /**
     * 骑行查看附近停车点
     * @param body
     */
    @POST("discovery/app/v1/nearReturnParking")
    Observable<BaseObjectBean<ReturnParkingBean>> getRidingNearParking(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 查看与停车点的距离
     * @param body
     */
    @POST("discovery/app/v1/nearReturnParking")
    Observable<BaseObjectBean<ReturnParkingBean>> getNearReturnParking(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 查询运营区域

     * discovery/app/v1/queryCurRegion
     * discovery/app/v1/queryCurRegion?userLng=customerLongitude&userLat=customerLatitude
     * @param cusLongitude
     * @param cusLatitude
     */
    @GET("discovery/app/v1/queryCurRegion")
    Observable<BaseObjectBean<RegionBean>> getCurrentRegion(@Header("Authorization") String token, @Query("userLng") String cusLongitude, @Query("userLat") String cusLatitude);

    /**
     * 获取订单详情
     * @param orderNo
     */
    @GET("discovery/app/v1/order/orderDetails")
    Observable<BaseObjectBean<OrderDetailBean>> getOrderDetail(@Header("Authorization") String token, @Query("orderNo") String orderNo);

    /**
     * 返回附近地址信息

     * /discovery/app/v1/queryNearByPlace?userLng=customerLongitude&userLat=customerLatitude
     * @param cusLongitude
     * @param cusLatitude
     */
    @GET("discovery/app/v1/queryNearByPlace")
    Observable<BaseArrayBean<NearByBean>> getNearByPlace(@Header("Authorization") String token, @Query("userLng") String cusLongitude, @Query("userLat") String cusLatitude);

    /**
     * 查询停车点车辆信息
     * @param parkingId
     */
    @GET("discovery/app/v1/queryParkingVehicle")
    Observable<BaseObjectBean<ParkingDetail>> getParkingDetail(@Header("Authorization") String token, @Query("parkingId") int parkingId);

    /**
     * 发车开关寻车铃
     * @param vehicleId
     */
    @GET("discovery/app/v1/order/openRinging")
    Observable<BaseObjectBean> openSearchRing(@Header("Authorization") String token, @Query("vehicleIdentity") String vehicleId);

    /**
     * 查询车辆详情
     * @param vehicleId
     */
    @GET("discovery/app/v1/queryVehicleDetail")
    Observable<BaseObjectBean<VehicleDetailBean>> getVehicleDetail(@Header("Authorization") String token, @Query("vehicleIdentity") String vehicleId);

    /**骑行详情*/
    @GET("discovery/app/v1/order/queryCyclingInfo")
    Observable<BaseObjectBean<RidingDetailBean>> getRidingDetail(@Header("Authorization") String token);


    /**
     * 获取服务热线
     */
    @GET("discovery/app/v1/phone/getServicePhone")
    Observable<BaseObjectBean> getServicePhone(@Header("Authorization") String token, @Query("userLng") String longitude, @Query("userLat") String latitude);

    /**
     * 还车下单接口
     */
    @POST("discovery/app/v1/order/returnVehicle")
    Observable<BaseObjectBean> returnVehicle(@Header("Authorization") String token, @Body RequestBody bodys);


    /**
     * 获取订单状态
     * @param orderNo
     */
    @GET("discovery/app/v1/order/queryOrderState")
    Observable<BaseObjectBean<OrderStateBean>> getOrderState(@Query("orderNo") String orderNo);

    /**
     * 骑行中车辆上锁/解锁
     * @param status
     * @param longitude
     * @param latitude
     */
    @GET("discovery/app/v1/order/lockOrUnlockByGps")
    Observable<BaseObjectBean> tempLockVehicle(@Header("Authorization") String token, @Query("vehicleIdentity") String vehicleIdentity,@Query("status") int status, @Query("userLng") String longitude, @Query("userLat") String latitude);



    /**
     * 用户开锁接口(下单功能开启)
     */
    @POST("discovery/app/v1/order/unlockAndPlaceOrder")
    Observable<BaseObjectBean<OrderAndUnlockBean>> rentVehicle(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 是否首次骑行
     */
    @GET("discovery/app/v1/order/isFirst")
    Observable<BaseObjectBean> checkIsFirstRent(@Header("Authorization") String token);

    /**
     * 获取用户认证详情
     */
    @GET("challenger/lease/app/v1/getUserAuthDetail")
    Observable<BaseObjectBean<NewActivityBean>> getUserAuthDetail(@Header("Authorization") String token);
}
