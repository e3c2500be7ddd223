/*
 * Declares the client's request operations against the server: phone login, vehicle rental,
 * locking and return, parking and region lookup, orders and payment, riding cards, promotions,
 * wallet, student checks, notifications and feedback. Every method except authUserReal returns
 * void and hands its result to the callback given as its last argument. That callback is an
 * ObjectCallback for a single bean or a ListCallback for a list of beans. Calls whose reply has no
 * dedicated bean use BaseObjectBean. Coordinates travel as strings, and paged queries take a page
 * number plus a page size.
 */
package com.obralin.api;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.CheckPhoneBean;
import com.obralin.bean.CouponsDetailBean;
import com.obralin.bean.GetCouponBean;
import com.obralin.bean.MyPromoBean;
import com.obralin.bean.MyRidingCardBean;
import com.obralin.bean.MyTripBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.NearByBean;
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
import com.obralin.callback.ListCallback;
import com.obralin.callback.ObjectCallback;

/**
 * Description: 请求接口
 */
public interface ServerApi {

    /**
     * codeType is a plain boolean flag sent with the phone number, and the reply carries no data
     * beyond BaseObjectBean; login and changePhone are the methods that later take a verifyCode
     * string.
     */
    void getVerifyCode(String phone, boolean codeType, ObjectCallback<BaseObjectBean> objectCallback);

    void login(String phoneNo, String verifyCode, String inviteCode,
               ObjectCallback<UserBean> objectCallback);

    void checkPhone(String phoneNo, String areaCode, ObjectCallback<CheckPhoneBean> objectCallback);

    void changePhone(String oldMobile, String newMobile, String verifyCode, ObjectCallback<BaseObjectBean> objectCallback);

    /**
     * The only method with neither parameters nor a callback, so nothing about its outcome reaches
     * the caller through this interface.
     */
    void authUserReal();

    void tempLockVehicle(String vehicleId, int mode, String latitude, String longitude, ObjectCallback<BaseObjectBean> objectCallback);

    /**
     * Takes latitude before longitude and adds an areaId; compare getRidingNearParking, which
     * reverses the coordinate order.
     */
    void getNearReturnParking(String endLatitude, String endLongitude,String areaId, ObjectCallback<ReturnParkingBean> objectCallback);

    void rentVehicle(String parkingId, String latitude, String longitude, ObjectCallback<OrderAndUnlockBean> objectCallback);

    void getNearByPlace(String keywords, String regionId, ListCallback<NearByBean> objectCallback);//搜索附近的地址

    void getCurrentRegion(String latitude, String longitude, ObjectCallback<RegionBean> objectCallback);//根据经纬度获取行政区域

    /**
     * Unlike the other paged queries, this one also takes an appKey and a timeStamp, and calls its
     * page size limit; the page comes back wrapped in a RidingCardListBean.
     */
    void getRidingCardList(String appKey, String timeStamp, int page, int limit, ObjectCallback<RidingCardListBean> objectCallback);

    void butRidingCard(int productId, int payChannel, ObjectCallback<PayResultBean> objectCallback);

    void getParkingDetail(int parkingId, ObjectCallback<ParkingDetail> objectCallback);

    void getNotifyList(int page, int pageSize, ObjectCallback<NotificationsBean> objectCallback);

    void getOrderDetail(String orderId, ObjectCallback<OrderDetailBean> objectCallback);

    void feedOrderQuestion(String orderId, int orderQuestionType, String orderQuestionContent,
                          int orderScore,String phone,ObjectCallback<BaseObjectBean> objectCallback);

    void getTranslateDetail(int page, int pageSize, ObjectCallback<TransactionBean> objectCallback);

    void openSearchRing(String vehicleId, ObjectCallback<BaseObjectBean> objectCallback);

    void checkIsFirstRent(ObjectCallback<BaseObjectBean> objectCallback);

    void walletRecharge(ObjectCallback<BaseObjectBean> objectCallback);

    void payDeposit(ObjectCallback<BaseObjectBean> objectCallback);

    void studentAuthInit(ObjectCallback<StudentAuthBean> objectCallback);

    void studentAuth(String realName, String schoolId, String cardImgUrl, String faceImgUrl,
                     String graduationImgUrl, ObjectCallback<BaseObjectBean> objectCallback);

    void depositWithdraw(ObjectCallback<BaseObjectBean> objectCallback);

    void getUserPromoList(ListCallback<MyPromoBean> objectCallback);

    void getUserPromoDetail(int id, int type, ObjectCallback<CouponsDetailBean> objectCallback);

    void fastBuyPromo(String promoId, ObjectCallback<GetCouponBean> objectCallback);

    /**
     * The user's own cards come back through a ListCallback, while getRidingCardList returns a
     * single wrapping bean.
     */
    void getUserRidingCard(int page, int pageSize, ListCallback<MyRidingCardBean> objectCallback);

    void getMyWallet(ObjectCallback<MyWalletBean> objectCallback);

    void getMyTrips(int page, int pageSize, ObjectCallback<MyTripBean> objectCallback);

    /**
     * Longitude comes first here, the reverse of every other coordinate method, so swapping the
     * two strings would silently query the wrong point.
     */
    void getRidingNearParking(String longitude, String latitude, ObjectCallback<ReturnParkingBean> objectCallback);

    /**
     * The four images are sent inline as Base64 strings in separate parameters, whereas
     * studentAuth passes image URLs.
     */
    void userFeedback(int feedbackType, String feedbackContent, String feedbackContact,
                      String imgBase64Str1, String imgBase64Str2, String imgBase64Str3,
                      String imgBase64Str4, ObjectCallback<BaseObjectBean> objectCallback);

    void userFeedbackInit(ObjectCallback<BaseObjectBean> objectCallback);

    void getUsefulPromo(String longitude, ListCallback<MyPromoBean> objectCallback);

    /**
     * getTripCost and payOrder take the same orderId and promoUserId pair, so the amount fetched
     * for a chosen promotion can be requested with the arguments later used to pay.
     */
    void getTripCost(String orderId, String promoUserId, ObjectCallback<OrderPayAmountBean> objectCallback);

    void payOrder(String orderId, String promoUserId, int payType, ObjectCallback<BaseObjectBean> objectCallback);

    void getOrderState(String orderId, ObjectCallback<OrderStateBean> objectCallback);

    void getRidingDetail(ObjectCallback<RidingDetailBean> objectCallback);

    void getVehicleDetail(String qrCode, ObjectCallback<VehicleDetailBean> objectCallback);

    /**
     * Coordinates go latitude first, as in getNearReturnParking, followed by the parkingId the
     * vehicle is returned to.
     */
    void returnVehicle(String orderId, String endLatitude, String endLongitude, String parkingId, ObjectCallback<BaseObjectBean> objectCallback);

}
