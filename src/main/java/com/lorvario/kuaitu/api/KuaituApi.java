/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose methods each
 * return a Call that the caller must execute or enqueue to get the parsed response. Almost every
 * method is a form-encoded POST. Its first argument is a FieldMap of shared parameters, and named
 * Field arguments follow for that request. The request paths have no leading slash, so Retrofit
 * resolves them against the base URL set where the interface is built. Several pairs send the same
 * path with different Field sets or response types, so each caller picks the method whose bean
 * matches the reply it expects: the WeChat and Alipay variants of recharge, bail and order
 * payment, bike versus car order detail, and unlock with or without a battery field.
 */
package com.lorvario.kuaitu.api;

import com.lorvario.kuaitu.bean.AccountBean;
import com.lorvario.kuaitu.bean.AdPopBean;
import com.lorvario.kuaitu.bean.AdTopBean;
import com.lorvario.kuaitu.bean.AlipayPreBean;
import com.lorvario.kuaitu.bean.AwardBean;
import com.lorvario.kuaitu.bean.BaseBean;
import com.lorvario.kuaitu.bean.BikeAroundBean;
import com.lorvario.kuaitu.bean.BikeLogBean;
import com.lorvario.kuaitu.bean.BikeOrderDetailBean;
import com.lorvario.kuaitu.bean.BikePayBean;
import com.lorvario.kuaitu.bean.CancelOrder;
import com.lorvario.kuaitu.bean.CarListBean;
import com.lorvario.kuaitu.bean.CarOrderDetailBean;
import com.lorvario.kuaitu.bean.CarPayBean;
import com.lorvario.kuaitu.bean.ChangeInfoBean;
import com.lorvario.kuaitu.bean.ChargeDetailBean;
import com.lorvario.kuaitu.bean.CheckCarOrderBean;
import com.lorvario.kuaitu.bean.CheckSetupBean;
import com.lorvario.kuaitu.bean.CityDetailBean;
import com.lorvario.kuaitu.bean.CommitCertificateBean;
import com.lorvario.kuaitu.bean.CommitInvoiceBean;
import com.lorvario.kuaitu.bean.ComplaintsBean;
import com.lorvario.kuaitu.bean.ComplaintsTagBean;
import com.lorvario.kuaitu.bean.ConfirmCertifyBean;
import com.lorvario.kuaitu.bean.DepositStatus;
import com.lorvario.kuaitu.bean.DropOffBikeBean;
import com.lorvario.kuaitu.bean.DropOffCarBean;
import com.lorvario.kuaitu.bean.EnteAccountPayBean;
import com.lorvario.kuaitu.bean.ExchangeCouponBean;
import com.lorvario.kuaitu.bean.FenceData;
import com.lorvario.kuaitu.bean.FestivalBean;
import com.lorvario.kuaitu.bean.GetRemindBean;
import com.lorvario.kuaitu.bean.HeartBean;
import com.lorvario.kuaitu.bean.InitBean;
import com.lorvario.kuaitu.bean.InviteFriendsBean;
import com.lorvario.kuaitu.bean.JudgmentBean;
import com.lorvario.kuaitu.bean.LoginBean;
import com.lorvario.kuaitu.bean.LogoffBean;
import com.lorvario.kuaitu.bean.MemberCardDetailBean;
import com.lorvario.kuaitu.bean.MemberCardListBean;
import com.lorvario.kuaitu.bean.MsgRedBean;
import com.lorvario.kuaitu.bean.MyCardBean;
import com.lorvario.kuaitu.bean.MyCouponBean;
import com.lorvario.kuaitu.bean.MyInvoiceBean;
import com.lorvario.kuaitu.bean.MyInvoiceDetailBean;
import com.lorvario.kuaitu.bean.MyInvoiceHistoryBean;
import com.lorvario.kuaitu.bean.MyMessageBean;
import com.lorvario.kuaitu.bean.MyRouteBean;
import com.lorvario.kuaitu.bean.MyWalletBean;
import com.lorvario.kuaitu.bean.NearCarBean;
import com.lorvario.kuaitu.bean.NotDepositBean;
import com.lorvario.kuaitu.bean.OpenBikeBean;
import com.lorvario.kuaitu.bean.OperateBean;
import com.lorvario.kuaitu.bean.OrderDetailBean;
import com.lorvario.kuaitu.bean.ParkBean;
import com.lorvario.kuaitu.bean.ParkDetailBean;
import com.lorvario.kuaitu.bean.PersonalCenterBean;
import com.lorvario.kuaitu.bean.PersonalInfoBean;
import com.lorvario.kuaitu.bean.PlaceOrderBean;
import com.lorvario.kuaitu.bean.PraizeMarqueeBean;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.RechargeAdBean;
import com.lorvario.kuaitu.bean.RedBikeHotSpotInfoBean;
import com.lorvario.kuaitu.bean.ResultBean;
import com.lorvario.kuaitu.bean.ReturnDepositBean;
import com.lorvario.kuaitu.bean.SettlementBikeDetailBean;
import com.lorvario.kuaitu.bean.SettlementDetailBean;
import com.lorvario.kuaitu.bean.ShakeResultBean;
import com.lorvario.kuaitu.bean.SmsCodeBean;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;
import com.lorvario.kuaitu.bean.UploadImageBean;
import com.lorvario.kuaitu.bean.ValidateBikeBean;
import com.lorvario.kuaitu.bean.ViolRecordBean;
import com.lorvario.kuaitu.bean.WXPreBean;
import com.lorvario.kuaitu.bean.WeChatH5Bean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The FieldMap argument is sent as ordinary form pairs next to the named Field values. Retrofit
 * rejects a null map, key or value, but it omits a Field whose value is null, so optional
 * arguments such as couponId may be passed as null. Int fields such as remindMinute are sent as
 * their decimal text. getWeChatH5Page is the one GET, and it takes an absolute or relative URL at
 * call time instead of a fixed path. Each Call object can run only once, so retries need clone()
 * or a fresh call.
 */
public interface KuaituApi {
    // 系统初始化
    @FormUrlEncoded
    @POST("init/init-app.json")
    Call<InitBean> initApp(@FieldMap Map<String, String> map, @Field("phoneModel") String phoneModel, @Field("style") String style);

    // 获取手机验证码
    @FormUrlEncoded
    @POST("message/send-message.json")
    Call<SmsCodeBean> sendSmsCode(@FieldMap Map<String, String> map, @Field("phoneNum") String phoneNum);

    // 登录
    @FormUrlEncoded
    @POST("login/mobile-login.json")
    Call<LoginBean> loginByMobile(@FieldMap Map<String, String> map, @Field("phoneNum") String phoneNum, @Field("code") String code, @Field("deviceToken") String deviceToken);

    // 退出登录
    @FormUrlEncoded
    @POST("v/user/logout.json")
    Call<LogoffBean> logout(@FieldMap Map<String, String> map);

    // 我的首页
    @FormUrlEncoded
    @POST("v/user/center-info")
    Call<PersonalCenterBean> getPersonalCenter(@FieldMap Map<String, String> map);

    // 获取用户信息
    @FormUrlEncoded
    @POST("v/user/user-info.json")
    Call<PersonalInfoBean> getPersonalInfo(@FieldMap Map<String, String> map);

    // 修改个人信息
    @FormUrlEncoded
    @POST("v/user/update-user-info.json")
    Call<ChangeInfoBean> updateUserInfo(@FieldMap Map<String, String> map, @Field("nick") String nick, @Field("gender") String gender, @Field("dateBirth") String dateBirth);

    // 认证中心还押金的结果码
    @FormUrlEncoded
    @POST("v/account/check-return-bail.json")
    Call<DepositStatus> getDepositReturnStatus(@FieldMap Map<String, String> map);

    // 认证中心-免押金用户规则
    @FormUrlEncoded
    @POST("refund/bail/rule.json")
    Call<NotDepositBean> getDepositRule(@FieldMap Map<String, String> map);

    // 认证中心-用户认证-提交身份证
    @FormUrlEncoded
    @POST("v/user/examine.json")
    Call<CommitCertificateBean> submitIdentityExamination(@FieldMap Map<String, String> map, @Field("userName") String userName, @Field("identityCardNum") String identityCardNum);


    // 修改昵称和头像
    @FormUrlEncoded
    @POST("v/user/update-user-info.json")
    Call<CommitCertificateBean> submitUserHead(@FieldMap Map<String, String> map, @Field("nick") String nick, @Field("head") String head);

    // 认证中心-上传驾驶证
    @FormUrlEncoded
    @POST("v/user/license-upload.json")
    Call<CommitCertificateBean> uploadLicense(@FieldMap Map<String, String> map, @Field("identityPositivePicture") String identityPositivePicture, @Field("identityOppositePicture") String identityOppositePicture, @Field("licensePicture") String licensePicture);

    // 上传图片
    @FormUrlEncoded
    @POST("auth/img.json")
    Call<UploadImageBean> uploadImage(@FieldMap Map<String, String> map, @Field("ext") String ext, @Field("size") String size, @Field("width") String width, @Field("height") String height, @Field("type") String type, @Field("businessType") String businessType, @Field("source") String source);

    // 认证中心-查看认证状态
    @FormUrlEncoded
    @POST("v/user/status.json")
    Call<ConfirmCertifyBean> getCertifyStatus(@FieldMap Map<String, String> map);

    // 充值记录
    @FormUrlEncoded
    @POST("v/account/recharge-list.json")
    Call<ChargeDetailBean> getRechargeRecords(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    // 账户管理
    @FormUrlEncoded
    @POST("v/account/my-account.json")
    Call<AccountBean> getMyAccount(@FieldMap Map<String, String> map);

    // 我的钱包
    @FormUrlEncoded
    @POST("v/account/my-wallet.json")
    Call<MyWalletBean> getMyWallet(@FieldMap Map<String, String> map);

    // 充值广告
    @FormUrlEncoded
    @POST("v/account/recharge-ad")
    Call<RechargeAdBean> getRechargeAd(@FieldMap Map<String, String> map);

    // 充值
    @FormUrlEncoded
    @POST("v/account/recharge.json")
    Call<WXPreBean> rechargeAccountWeChat(@FieldMap Map<String, String> map, @Field("money") String money, @Field("style") String style);

    // 充值
    @FormUrlEncoded
    @POST("v/account/recharge.json")
    Call<AlipayPreBean> rechargeAccount(@FieldMap Map<String, String> map, @Field("money") String money, @Field("style") String style);

    // 还押金
    @FormUrlEncoded
    @POST("v/account/return-bail.json")
    Call<ReturnDepositBean> returnBail(@FieldMap Map<String, String> map, @Field("bailType") String bailType);

    // 缴费（押金）
    @FormUrlEncoded
    @POST("v/account/recharge-bail.json")
    Call<WXPreBean> payBailWeChat(@FieldMap Map<String, String> map, @Field("money") String money, @Field("style") String style, @Field("bailType") String bailType);

    // 缴费（押金）
    @FormUrlEncoded
    @POST("v/account/recharge-bail.json")
    Call<AlipayPreBean> payBail(@FieldMap Map<String, String> map, @Field("money") String money, @Field("style") String style, @Field("bailType") String bailType);

    // 附近车辆
    @FormUrlEncoded
    @POST("park/get-nearby.json")
    Call<NearCarBean> getNearbyParks(@FieldMap Map<String, String> map);

    // 车辆列表
    @FormUrlEncoded
    @POST("park/get-all.json")
    Call<CarListBean> getAllParks(@FieldMap Map<String, String> map);

    // 验证单车用户
    @FormUrlEncoded
    @POST("v/user/validate-bike-user.json")
    Call<OperateBean> validateBikeUser(@FieldMap Map<String, String> map);

    // 获取微信H5页面
    @GET
    Call<WeChatH5Bean> getWeChatH5Page(@Url String url);

    // 下单
    @FormUrlEncoded
    @POST("v/order/add.json")
    Call<PlaceOrderBean> placeCarOrder(@FieldMap Map<String, String> map, @Field("carId") String carId, @Field("onParkId") String onParkId, @Field("isCompanyByRisk") String isCompanyByRisk);

    // 未完成的订单
    @FormUrlEncoded
    @POST("v/order/get-unfinish.json")
    Call<UnFinishOrderBean> getUnfinishedOrders(@FieldMap Map<String, String> map);

    // 订单详情 行程详情
    @FormUrlEncoded
    @POST("v/order/detail.json")
    Call<OrderDetailBean> getOrderDetail(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 检查订单是否自动取消
    @FormUrlEncoded
    @POST("v/order/check-auto-cancel.json")
    Call<CheckCarOrderBean> checkAutoCancel(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 用车前准备条件
    @FormUrlEncoded
    @POST("v/order/prepare-condition.json")
    Call<CheckSetupBean> checkPrepareCondition(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 上传用车前图片
    @FormUrlEncoded
    @POST("v/order/upload-prepare.json")
    Call<ResultBean> uploadPrepare(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("pictureIdStr") String pictureIdStr);

    // 我的行程
    @FormUrlEncoded
    @POST("v/order/gain-list.json")
    Call<MyRouteBean> getMyRoutes(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("orderBusinessType") String orderBusinessType);

    // 单车订单详情
    @FormUrlEncoded
    @POST("v/order/order-detail.json")
    Call<BikeOrderDetailBean> getBikeOrderDetail(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("orderBusinessType") String orderBusinessType);

    // 汽车订单详情
    @FormUrlEncoded
    @POST("v/order/order-detail.json")
    Call<CarOrderDetailBean> getCarOrderDetail(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("orderBusinessType") String orderBusinessType);


    // 结算结果
    @FormUrlEncoded
    @POST("v/order/pay-page-v2.json")
    Call<SettlementDetailBean> getOrderPaySettlement(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 立即支付
    @FormUrlEncoded
    @POST("v/order/pay-car-order")
    Call<CarPayBean> payCarOrder(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("couponId") String couponId);

    // 单车订单支付
    @FormUrlEncoded
    @POST("v/order/pay-bike-order")
    Call<BikePayBean> payBikeOrder(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("couponId") String couponId);

    // 个人账户支付
    @FormUrlEncoded
    @POST("v/order/pay-person-account.json")
    Call<AccountBean> payByPersonalAccount(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("couponId") String couponId);

    // 微信支付
    @FormUrlEncoded
    @POST("v/order/pay-by-ali-or-wechat.json")
    Call<WXPreBean> payOrderByWeChat(@FieldMap Map<String, String> map, @Field("couponId") String couponId, @Field("orderId") String orderId, @Field("style") String style);

    // 支付宝支付
    @FormUrlEncoded
    @POST("v/order/pay-by-ali-or-wechat.json")
    Call<AlipayPreBean> payOrderByAlipay(@FieldMap Map<String, String> map, @Field("couponId") String couponId, @Field("orderId") String orderId, @Field("style") String style);

    // 客户支付
    @FormUrlEncoded
    @POST("v/account/customer-pay.json")
    Call<EnteAccountPayBean> payByCustomerAccount(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 我的卡券
    @FormUrlEncoded
    @POST("v/coupon/list-card-coupons.json")
    Call<MyCardBean> getMyCardCoupons(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //===========================购买会员卡===========================//

    // 我的会员卡
    @FormUrlEncoded
    @POST("v/concession/card/my-concession-card.json")
    Call<MemberCardDetailBean> getMyMemberCard(@FieldMap Map<String, String> map);

    // 会员卡列表
    @FormUrlEncoded
    @POST("concession/card/list.json")
    Call<MemberCardListBean> getMemberCardList(@FieldMap Map<String, String> map);

    // 购买会员卡(微信)
    @FormUrlEncoded
    @POST("v/account/buy-concession-card.json")
    Call<WXPreBean> buyMemberCardWeChat(@FieldMap Map<String, String> map, @Field("style") String style, @Field("concessionCardId") String concessionCardId);

    // 购买会员卡(支付宝)
    @FormUrlEncoded
    @POST("v/account/buy-concession-card.json")
    Call<AlipayPreBean> buyMemberCardAlipay(@FieldMap Map<String, String> map, @Field("style") String style, @Field("concessionCardId") String concessionCardId);

    //===========================发票===========================//

    // 申请发票
    @FormUrlEncoded
    @POST("v/invoice/apply-invoice.json")
    Call<CommitInvoiceBean> applyInvoice(@FieldMap Map<String, String> map);

    // 开票历史
    @FormUrlEncoded
    @POST("v/invoice/invoice-history.json")
    Call<MyInvoiceHistoryBean> getInvoiceHistory(@FieldMap Map<String, String> map);

    // 可开票列表
    @FormUrlEncoded
    @POST("v/invoice/list.json")
    Call<MyInvoiceBean> getMyInvoices(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    // 发票详情
    @FormUrlEncoded
    @POST("v/invoice/invoice-detail.json")
    Call<MyInvoiceDetailBean> getInvoiceDetail(@FieldMap Map<String, String> map, @Field("invoiceId") String invoiceId);

    // 违章列表
    @FormUrlEncoded
    @POST("kuaitu-bike/violation/punishment/queryviolation.json")
    Call<ViolRecordBean> getViolationRecords(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    // 违规判定
    @FormUrlEncoded
    @POST("kuaitu-bike/violation/punishment/judgment")
    Call<JudgmentBean> getViolationJudgment(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 网点详情
    @FormUrlEncoded
    @POST("car/get-information.json")
    Call<ParkDetailBean> getParkDetail(@FieldMap Map<String, String> map, @Field("parkId") String parkId);

    // 网点列表
    @FormUrlEncoded
    @POST("park/get-information.json")
    Call<ParkBean> getParkList(@FieldMap Map<String, String> map, @Field("page") String page, @Field("pageSize") String pageSize);

    // 保存到车提醒
    @FormUrlEncoded
    @POST("v/car/save-remind.json")
    Call<BaseBean> saveRemind(@FieldMap Map<String, String> map, @Field("parkIdStr") String parkIdStr, @Field("remindMinute") int remindMinute, @Field("override") int override);

    // 取消到车提醒
    @FormUrlEncoded
    @POST("v/car/cancel-remind.json")
    Call<BaseBean> cancelRemind(@FieldMap Map<String, String> map);

    // 提醒列表
    @FormUrlEncoded
    @POST("park/get-remind.json")
    Call<GetRemindBean> getRemindList(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    // 电子围栏列表
    @FormUrlEncoded
    @POST("v/car/fence-list.json")
    Call<FenceData> getFenceList(@FieldMap Map<String, String> map);

    // 订单还车
    @FormUrlEncoded
    @POST("v/car/return-car.json")
    Call<DropOffCarBean> returnCar(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("carId") String carId, @Field("parkId") String parkId);

    // 开车门
    @FormUrlEncoded
    @POST("v/car/open-car-door.json")
    Call<OperateBean> openCarDoor(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("carId") String carId, @Field("force") String force);

    // 关车门
    @FormUrlEncoded
    @POST("v/car/close-car-door.json")
    Call<OperateBean> closeCarDoor(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("carId") String carId, @Field("force") String force);

    // 鸣笛
    @FormUrlEncoded
    @POST("v/car/call-car.json")
    Call<OperateBean> callCar(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("carId") String carId);

    // 取消汽车订单
    @FormUrlEncoded
    @POST("v/order/cancel.json")
    Call<CancelOrder> cancelCarOrder(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 投诉建议
    @FormUrlEncoded
    @POST("v/complaint/add/v2.json")
    Call<ComplaintsBean> addComplaint(@FieldMap Map<String, String> map, @Field("content") String content, @Field("pictures") String pictures, @Field("businessType") String businessType, @Field("orderId") String orderId, @Field("licenseTag") String licenseTag, @Field("tags") String tags);

    // 投诉建议-投诉选项列表
    @FormUrlEncoded
    @POST("v/complaint/tags.json")
    Call<ComplaintsTagBean> getComplaintTags(@FieldMap Map<String, String> map, @Field("businessType") String businessType);


    // 分享接口
    @FormUrlEncoded
    @POST("share/share-invite.json")
    Call<InviteFriendsBean> getInviteShare(@FieldMap Map<String, String> map, @Field("type") String type);

    // 弹窗广告
    @FormUrlEncoded
    @POST("promote/getPromoteByPopup.json")
    Call<AdPopBean> getPopupAd(@FieldMap Map<String, String> map);

    // 拆红包
    @FormUrlEncoded
    @POST("openRed.php")
    Call<FestivalBean> openRedPacket(@FieldMap Map<String, String> map);

    // 是否有未读消息
    @FormUrlEncoded
    @POST("v/message/is-exist-red.json")
    Call<MsgRedBean> hasUnreadMessage(@FieldMap Map<String, String> map);

    // 获取推送消息列表
    @FormUrlEncoded
    @POST("v/message/gain-my-message.json")
    Call<MyMessageBean> getMyMessages(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    // 消息设为已读
    @FormUrlEncoded
    @POST("v/message/set-to-read.json")
    Call<ResultBean> setMessageRead(@FieldMap Map<String, String> map, @Field("messageId") String messageId);

    // 全部消息设为已读
    @FormUrlEncoded
    @POST("v/message/set-to-read-all.json")
    Call<ResultBean> setAllMessagesRead(@FieldMap Map<String, String> map);

    // 获取首页营销消息
    @FormUrlEncoded
    @POST("v/message/gain-first-page-message.json")
    Call<AdTopBean> getFirstPageMessageAd(@FieldMap Map<String, String> map);

    // 优惠券列表
    @FormUrlEncoded
    @POST("v/coupon/list-v2.json")
    Call<MyCouponBean> getMyCoupons(@FieldMap Map<String, String> map, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize, @Field("couponsStatus") String couponsStatus);

    // 兑换优惠券
    @FormUrlEncoded
    @POST("v/coupon/add-to-user.json")
    Call<ExchangeCouponBean> exchangeCoupon(@FieldMap Map<String, String> map, @Field("code") String code);

    // 获取摇中奖品
    @FormUrlEncoded
    @POST("v/prize/return-draw-prize-result")
    Call<ShakeResultBean> getShakeResult(@FieldMap Map<String, String> map, @Field("address") String address);

    // 领取奖品
    @FormUrlEncoded
    @POST("v/prize/gain-prize")
    Call<AwardBean> claimPrize(@FieldMap Map<String, String> map, @Field("shakeId") String shakeId);

    // 中奖信息跑马灯
    @FormUrlEncoded
    @POST("prize/gain-lottery-horse-race-lamp.json")
    Call<PraizeMarqueeBean> getPrizeMarquee(@FieldMap Map<String, String> map);

    // 获取当前城市信息
    @FormUrlEncoded
    @POST("city/getCityInfo/v2")
    Call<CityDetailBean> getCityInfo(@FieldMap Map<String, String> map);

    //===========================二轮车===========================//

    // 是否在圈内
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/isInPackageHotspot")
    Call<BaseBean> checkBikeInPackageHotspot(@FieldMap Map<String, String> map);

    // 红包车热点列表
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/redPackageHotspotList.json")
    Call<RedBikeHotSpotInfoBean> getRedPackageHotspots(@FieldMap Map<String, String> map);

    // 红包车热点列表（无后缀路径）
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/redPackageHotspotList")
    Call<RedBikeHotSpotInfoBean> getRedBikeHotSpotInfo(@FieldMap Map<String, String> map);

    // 根据单车编号查询单车是否可以使用
    @FormUrlEncoded
    @POST("kuaitu-bike/v/bike/validationBike")
    Call<ValidateBikeBean> validateBike(@FieldMap Map<String, String> map, @Field("licenseTag") String licenseTag);

    // 扫码开锁
    @FormUrlEncoded
    @POST("kuaitu-bike/v/bike/scanUnlock.json")
    Call<OpenBikeBean> scanUnlock(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("lockType") String lockType);

    // 扫码开锁(带电量)
    @FormUrlEncoded
    @POST("kuaitu-bike/v/bike/scanUnlock.json")
    Call<OpenBikeBean> scanUnlockWithBattery(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("lockType") String lockType, @Field("battery") String battery);

    // 开锁/续时
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/open.json")
    Call<OperateBean> openBike(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("serialNumber") String serialNumber, @Field("force") String force, @Field("lockType") String lockType);

    // 开锁/续时(带电量)
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/open.json")
    Call<OpenBikeBean> openBikeWithBattery(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("serialNumber") String serialNumber, @Field("force") String force, @Field("lockType") String lockType, @Field("battery") String battery);

    // 关锁
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/lock.json")
    Call<OperateBean> lockBike(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("serialNumber") String serialNumber, @Field("force") String force);

    // 寻车
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/search.json")
    Call<OperateBean> searchBike(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("bikeId") String bikeId);

    // 单车还车
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/return.json")
    Call<DropOffBikeBean> returnBike(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("bikeId") String bikeId, @Field("lockType") String lockType, @Field("battery") String battery, @Field("errorCode") String errorCode);

    // 取消单车订单
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/cancel.json")
    Call<CancelOrder> cancelBikeOrder(@FieldMap Map<String, String> map, @Field("orderId") String orderId);

    // 单车结算详情
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/pay-info.json")
    Call<SettlementBikeDetailBean> getBikePaySettlement(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("bikeId") String bikeId);

    // 周边单车
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/around.json")
    Call<BikeAroundBean> getBikeAround(@FieldMap Map<String, String> map);

    // 获取智能锁信息
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/bike-info.json")
    Call<QueryLockBean> queryLockStatus(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("isSelect") String isSelect);

    // 获取已使用的单车状态信息
    @FormUrlEncoded
    @POST("kuaitu-bike/v/order/bike/bike-info.json")
    Call<QueryLockBean> queryBikeLockStatus(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("isSelect") String isSelect);

    // 命令单车锁
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/exeCMDForLockByUser.json")
    Call<OperateBean> sendLockCommand(@FieldMap Map<String, String> map, @Field("orderId") String orderId, @Field("bikeId") String bikeId, @Field("lockType") String lockType, @Field("cmd") String cmd);

    // 上报单车位置
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/appReportBikeLocation.json")
    Call<ResultBean> reportBikeLocation(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("bikeNo") String bikeNo, @Field("orderId") String orderId);

    // 上报蓝牙锁信息
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/updateBluetoothLockInfo.json")
    Call<OperateBean> updateBluetoothLockInfo(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("lockType") String lockType, @Field("battery") String battery, @Field("lockStatus") String lockStatus, @Field("operationStatus") String operationStatus, @Field("orderId") String orderId, @Field("operationType") String operationType);

    // 车辆状态信息上报
    @FormUrlEncoded
    @POST("heart.php")
    Call<HeartBean> postBikeHeart(@FieldMap Map<String, String> map, @Field("orderId") String orderId,
                                  @Field("bikeId") String bikeId, @Field("lockType") String lockType,
                                  @Field("battery") String battery);

    // 重置计数
    @FormUrlEncoded
    @POST("resetCount.php")
    Call<HeartBean> resetCount(@FieldMap Map<String, String> map, @Field("action_type") String actionType, @Field("order_type") String orderType, @Field("lock_type") String lockType, @Field("device_brand") String deviceBrand, @Field("order_id") String orderId, @Field("bike_id") String bikeId, @Field("os") String os, @Field("version") String version);

    // app日志上报
    @FormUrlEncoded
    @POST("kuaitu-bike/bike/appLog.json")
    Call<BikeLogBean> uploadBikeAppLog(@FieldMap Map<String, String> map, @Field("bikeId") String bikeId, @Field("bikeNo") String bikeNo, @Field("lockNo") String lockNo, @Field("lockType") String lockType, @Field("orderId") String orderId, @Field("orderNo") String orderNo, @Field("address") String address, @Field("operationType") String operationType, @Field("operationExe") String operationExe, @Field("errorType") String errorType, @Field("errorCode") String errorCode, @Field("errorMsg") String errorMsg, @Field("bluetoothVersion") String bluetoothVersion, @Field("phoneModel") String phoneModel, @Field("phoneSysVersion") String phoneSysVersion);

}
