/*
 * Shows a confirmation screen for renting one car and places the rental order. The screen is
 * filled from a serialized car object passed in the launching intent, and the user can toggle an
 * extra personal-protection option. Confirming requires login, then chains requests:
 * checkUnfinishedOrder asks the server for an open order, and only when none exists does it call
 * placeOrder with the car id, park id and protection flag. placeOrder maps server status codes to
 * outcomes. Status 200 returns the new order's details to the caller with result code 4 and closes
 * the screen. Statuses 401 to 403 go through checkCertificate, which refreshes the stored
 * certification statuses and opens the certificate screen with a matching flag.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.ConfirmCertifyBean;
import com.lorvario.kuaitu.bean.ParkDetailBean;
import com.lorvario.kuaitu.bean.PlaceOrderBean;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;
import com.lorvario.kuaitu.location.AddressTextUpdater;
import com.lorvario.kuaitu.utils.CarUnlockHelper;
import com.lorvario.kuaitu.utils.ConfirmDialog;
import com.lorvario.kuaitu.utils.LoginChecker;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmRentCarActivity extends BaseActivity {
    /**
     * Holds the activity itself, so anonymous callbacks and dialogs below can use it as a Context
     * without qualifying the outer class.
     */
    private Context context = this;
    /**
     * Progress overlay; checkUnfinishedOrder shows it, and it stays visible through placeOrder
     * until a response or failure path hides it.
     */
    @BindView(R.id.progressBar_rent)
    AutoLinearLayout progressBar_rent;

    @BindView(R.id.car_day_time)
    TextView carDayTime;
    @BindView(R.id.car_night_time)
    TextView carNightTime;

    @BindView(R.id.rb_confirm_rent_rsbz)
    ImageView toggleButtonConfirmRent;

    @BindView(R.id.tv_confirm_rent_parkName)
    TextView tvConfirmRentParkName;

    @BindView(R.id.iv_confirm_rent_car)
    ImageView ivConfirmRentCar;

    @BindView(R.id.tv_confirm_rent_brand)
    TextView tvConfirmRentBrand;

    @BindView(R.id.tv_confirm_rent_plate)
    TextView tvConfirmRentPlate;

    @BindView(R.id.tv_confirm_rent_seats)
    TextView tvConfirmRentSeats;

    @BindView(R.id.tv_confirm_rent_battery)
    TextView tvConfirmRentBattery;

    @BindView(R.id.tv_confirm_rent_dayPrice)
    TextView tvConfirmRentDayPrice;

    @BindView(R.id.tv_confirm_rent_nightPrice)
    TextView tvConfirmRentNightPrice;

    @BindView(R.id.tv_confirm_rent_sdew)
    TextView tvConfirmRentSdew;

    @BindView(R.id.tv_confirm_rent_passenger)
    TextView tvConfirmRentPassenger;

    @BindView(R.id.tv_confirm_rent_rsbz)
    TextView tvConfirmRentRsbz;

    /**
     * Car position built from the car's latitude and longitude, used only for the reverse address
     * lookup in initData.
     */
    private LatLonPoint point;
    /**
     * Car passed in through the intent; it is read again in onClick and in placeOrder's success
     * path, so it must be set before any click is handled.
     */
    private ParkDetailBean.AttachmentBean.CarsBean carsBean;
    /**
     * Filled with string forms of the car and park ids only when confirm is tapped; the
     * asynchronous checkUnfinishedOrder callback reads these fields later.
     */
    private String carId;
    private String parkId;
    /**
     * Value sent as the safe argument of the order request: "1" while the protection option is
     * checked, "0" otherwise. It is kept in step with rsbzChecked.
     */
    private String rsbzFlag = "0";
    private boolean rsbzChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_rent;
    }

    @Override
    public void initData() {
        // Requires a Serializable extra named "carsBean"; if the intent has no extras or no such
        // key, the following lines fail on a null car.
        carsBean = (ParkDetailBean.AttachmentBean.CarsBean) getIntent().getExtras().getSerializable("carsBean");
        point = new LatLonPoint(carsBean.getLatitude(), carsBean.getLongitude());
        // The park name view is filled by a reverse address lookup on the car's coordinates
        // instead of from a field of the car object.
        new AddressTextUpdater().lookupAddress(context, point.getLatitude(), point.getLongitude(),tvConfirmRentParkName);
        tvConfirmRentBrand.setText(carsBean.getBrand() + " " + carsBean.getModel());
        tvConfirmRentPlate.setText(carsBean.getLicenseTag());
        tvConfirmRentSeats.setText(carsBean.getSeat() + "座");
        tvConfirmRentBattery.setText(carsBean.getMileage() + "公里");
        // Both prices are divided by 100.0 before display, so a stored 1500 is shown as "15.0";
        // concatenating with an empty string turns the double into text.
        tvConfirmRentDayPrice.setText(carsBean.getValuationRuleModel().getWeekDayPrice() / 100.0 + "");
        tvConfirmRentNightPrice.setText(carsBean.getValuationRuleModel().getWeekNightPrice() / 100.0 + "");
        tvConfirmRentSdew.setText("不计免赔：" + carsBean.getAbatement() + "元/单 (24小时)");
        tvConfirmRentPassenger.setText("人身保障：" + carsBean.getCompanyByRisk() + "元/单 (24小时)");
        // The picture URL is the application's image base URL followed by the car's picture path.
        Glide.with(context)
                .load(((MyApplication) getApplication()).getImageUrl() + carsBean.getPicture())
                .into(ivConfirmRentCar);
        // Day and night time ranges come from shared preferences keys and are not fetched here.
        carDayTime.setText(SharedPrefsHelper.getInstance(context).getString("CAR_DAY_TIME"));
        carNightTime.setText(SharedPrefsHelper.getInstance(context).getString("CAR_NIGHT_TIME"));
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(this, getResources()
                .getColor(R.color.colorPrimaryWhite), 0, true);
    }

    @OnClick({R.id.return_confirm_rent, R.id.linearLayout_confirm_rent_rules,
            R.id.rb_confirm_rent_rsbz, R.id.linearLayout_confirm_rent_insurance,
            R.id.tv_confirm_rent_confirm, R.id.tv_confirm_rent_hotLine})
    public void onClick(View v) {
        // One handler serves all six bound views, dispatching on the clicked view id.
        switch (v.getId()) {
            case R.id.return_confirm_rent:
                finish();
                break;
            case R.id.tv_confirm_rent_hotLine:
                // Asks before dialing the hotline; ACTION_DIAL only opens the dialer with the
                // number filled in and does not place the call.
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setTitle(getString(R.string.dialogTitle));
                dialog.setMessage("是否拨打客服电话" + ((MyApplication) getApplication()).getHotLine());
                dialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + ((MyApplication) getApplication()).getHotLine()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // Opens the pricing rules page in the in-app web view; the title and URL travel as
            // intent extras.
            case R.id.linearLayout_confirm_rent_rules:
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("webViewTitle", "计价规则");
                intent.putExtra("webViewUrl", "http://carshare.example/h5/app/rule.html");
                startActivity(intent);
                break;

            case R.id.linearLayout_confirm_rent_insurance:
                Intent intentProtocol = new Intent();
                intentProtocol.setClass(context, WebViewActivity.class);
                intentProtocol.putExtra("webViewUrl",
                        "http://carshare.example/h5/app/insurance.html");
                intentProtocol.putExtra("webViewTitle", "保险");
                startActivity(intentProtocol);
                break;
            case R.id.rb_confirm_rent_rsbz:
                // Flips the protection option. Checking sets the flag to "1", greys the label and
                // shows the checked image. Unchecking restores "0", turns the label red and shows
                // the unchecked image.
                if (rsbzChecked == false) {
                    rsbzFlag = "1";
                    rsbzChecked = true;
                    tvConfirmRentRsbz.setTextColor(Color.rgb(102, 102, 102));
                    toggleButtonConfirmRent.setImageDrawable(getResources()
                            .getDrawable(R.drawable.image_checked));
                } else {
                    rsbzChecked = false;
                    rsbzFlag = "0";
                    tvConfirmRentRsbz.setTextColor(Color.rgb(240, 85, 70));
                    toggleButtonConfirmRent.setImageDrawable(getResources()
                            .getDrawable(R.drawable.image_uncheck));
                }
                break;
            case R.id.tv_confirm_rent_confirm:
                // Logged-out users get a toast and the login screen, and the method returns before
                // any request is sent.
                if (!LoginChecker.isLoggedIn(context)) {
                    ToastUtil.makeText(context, getResources().getString(R.string.loginFirst), Toast.LENGTH_SHORT).show();
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(context, LoginActivity.class);
                    startActivity(intentLogin);
                    return;
                }
                // The ids are stored in fields rather than passed along, because placeOrder is
                // only called later from inside the checkUnfinishedOrder callback.
                carId = carsBean.getId() + "";
                parkId = carsBean.getParkId() + "";
                checkUnfinishedOrder();
                break;
        }
    }

    /* 提交租车订单 */
    public void placeOrder(String carId, final String parkId, String safe) {
        // Sends the order with the app's common request parameters plus car id, park id and the
        // protection flag. The callback runs on the main thread, so it can update views directly.
        ApiClient.getInstance().getService("https://api.carshare.example/")
                .placeCarOrder(((MyApplication) getApplication())
                        .buildRequestParams(), carId,parkId,safe)
                .enqueue(new Callback<PlaceOrderBean>() {
                    @Override
                    public void onResponse(Call<PlaceOrderBean> call, Response<PlaceOrderBean> response) {
                        // An HTTP error or an empty body ends the flow with a server error toast,
                        // after hiding the progress overlay.
                        if (!response.isSuccessful() || response.body() == null) {
                            progressBar_rent.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The overlay is hidden before branching, so every status below leaves it
                        // hidden.
                        progressBar_rent.setVisibility(View.GONE);
                        if (response.body().getStatus() == 200) {
                            PlaceOrderBean.AttachmentBean.OrderBean orderBean = response.body().getAttachment().getOrder();
                            // Brand and model are joined without a space, and only when the model
                            // is non-null; otherwise an empty brand string is returned.
                            String carBrand = "";
                            if (orderBean.getCarModel().getModel() != null) {
                                carBrand = orderBean.getCarModel().getBrand() + orderBean.getCarModel().getModel();
                            }
                            String carPlate = orderBean.getCarModel().getLicenseTag();
                            // This local carId shadows the parameter and takes the id from the
                            // server's order, not the one that was sent.
                            String carId = orderBean.getCarId() + "";
                            String orderId = orderBean.getId();
                            Intent intent = new Intent();
                            intent.putExtra("carBrand", carBrand);
                            intent.putExtra("carPlate", carPlate);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("carId", carId);
                            // The picture comes from the locally held car object, while the plate
                            // and coordinates come from the server response.
                            intent.putExtra("picture", carsBean.getPicture());
                            intent.putExtra("parkId", parkId);
                            intent.putExtra("carLatitude", orderBean.getCarModel().getLatitude() + "");
                            intent.putExtra("carLongitude", orderBean.getCarModel().getLongitude() + "");
                            // Result code 4 with these extras is how the launching screen learns
                            // the order was created; the screen then closes.
                            setResult(4, intent);
                            finish();
                        } else if (response.body().getStatus() == 400) {
                            // Status 400 shows the server's message for longer than the generic
                            // fallback toast at the end.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == 401) {
                            // The number passed to checkCertificate is the SubmitFlag forwarded to
                            // the certificate screen, so 401 becomes 3, 402 becomes 1 and 403
                            // becomes 2.
                            checkCertificate(3);//未支付保证金
                        } else if (response.body().getStatus() == 402) {
                            checkCertificate(1);//未完成实名认证或证照认证
                        } else if (response.body().getStatus() == 403) {
                            checkCertificate(2);//未完成证照认证
                        } else if (response.body().getStatus() == 404) {//还有未完成的订单
                            progressBar_rent.setVisibility(View.GONE);
                            ToastUtil.makeText(context, "您有未完成订单", Toast.LENGTH_LONG).show();
                            // For an unpaid order, the confirm button opens the route list screen
                            // rather than paying directly.
                            final ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitle(getString(R.string.dialogTitle));
                            dialog.setMessage(getString(R.string.unPayOrder));
                            dialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(context, MyRouteActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });

                            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (response.body().getStatus() == 405) {//余额不足
                            // Insufficient balance offers a shortcut to the recharge screen;
                            // cancelling just closes the dialog.
                            final ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitle(getString(R.string.dialogTitle));
                            dialog.setMessage(getString(R.string.rechargeRemind));
                            dialog.setConfirmButton("充值", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(context, ChargeMoneyActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });

                            dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Any other status code only shows the server's message.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceOrderBean> call, Throwable t) {
                        // Network failure hides the overlay and shows a bad-network toast; no
                        // retry is attempted.
                        progressBar_rent.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /* 检查证照认证 */
    private void checkCertificate(int needCert) {
        // Fetches the current identity, license and deposit statuses, caches them locally, then
        // routes the user to the certificate screen for the step named by needCert.
        ApiClient.getInstance().getService("https://api.carshare.example/").getCertifyStatus(((MyApplication) getApplication())
                .buildRequestParams()).enqueue(new Callback<ConfirmCertifyBean>() {
            @Override
            public void onResponse(Call<ConfirmCertifyBean> call, Response<ConfirmCertifyBean> response) {
                // An HTTP error or empty body returns silently. The overlay was already hidden by
                // placeOrder before this call.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // Copies the parameter into a final local for use inside the callback.
                final int submitFlag = needCert;
                progressBar_rent.setVisibility(View.GONE);
                if (response.body().getStatus() == 200) {

                    // Each status number is stored as a string under its own preferences key,
                    // overwriting any earlier value.
                    SharedPrefsHelper.getInstance(context).putString("realNameStatus",
                            response.body().getAttachment().getIdentityStatus() + "");
                    SharedPrefsHelper.getInstance(context).putString("licenseCarStatus",
                            response.body().getAttachment().getLicenseStatus() + "");
                    SharedPrefsHelper.getInstance(context).putString("depositCarStatus",
                            response.body().getAttachment().getDepositStatus() + "");
                    // Each known flag shows its own toast and passes the same number as
                    // SubmitFlag. A needCert other than 1, 2 or 3 refreshes the cache but opens
                    // nothing.
                    if (submitFlag == 3) {//未支付保证金
                        ToastUtil.makeText(context, "您还未支付保证金", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, CarCertificateActivity.class);
                        intent.putExtra("SubmitFlag", 3);
                        startActivity(intent);
                    } else if (submitFlag == 1) {//未完成实名认证和证照认证
                        ToastUtil.makeText(context, "您还未实名认证和证照认证", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, CarCertificateActivity.class);
                        intent.putExtra("SubmitFlag", 1);
                        startActivity(intent);
                    } else if (submitFlag == 2) {//未完成证照认证
                        ToastUtil.makeText(context, "您还未证照认证", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, CarCertificateActivity.class);
                        intent.putExtra("SubmitFlag", 2);
                        startActivity(intent);
                    }
                } else {
                    // A non-200 status shows the server's message instead of navigating.
                    progressBar_rent.setVisibility(View.GONE);
                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConfirmCertifyBean> call, Throwable t) {
                progressBar_rent.setVisibility(View.GONE);
                ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                // Marks this failure in the log with a fixed tag and code, alongside the toast.
                Log.i("neterror", "008");
            }
        });
    }

    /* 检查未完成订单，如果有未支付的订单则提示支付，如果没有则提交新订单 */
    private void checkUnfinishedOrder() {
        // The overlay is shown once here and covers both this request and the placeOrder request
        // that may follow.
        progressBar_rent.setVisibility(View.VISIBLE);
        // The response parameter is final so the payment dialog listeners below can read the order
        // id from it after the callback returns.
        ApiClient.getInstance().getService("https://api.carshare.example/").getUnfinishedOrders(((MyApplication) getApplication())
                .buildRequestParams()).enqueue(new Callback<UnFinishOrderBean>() {
            @Override
            public void onResponse(Call<UnFinishOrderBean> call, final Response<UnFinishOrderBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    progressBar_rent.setVisibility(View.GONE);
                    return;
                }
                if (response.body().getStatus() == 200) {
                    if (response.body().getAttachment().getIsUnfinished() == 0) {// 如果没有未完成订单就提交新的订单
                        // rsbzFlag is read when the response arrives, so a toggle changed while
                        // the check was in flight is what gets sent.
                        placeOrder(carId, parkId, rsbzFlag);
                    } else {
                        // Business type 1 takes the car path. Statuses 15, 16 and 17 offer payment
                        // with an empty second id; any other status just hides the overlay with no
                        // message.
                        if (response.body().getAttachment().getBusinessType() == 1) {
                            progressBar_rent.setVisibility(View.GONE);
                            switch (response.body().getAttachment().getStatus()) {
                                case 15:
                                case 16:
                                case 17:
                                    final ConfirmDialog dialog = new ConfirmDialog(context);
                                    dialog.setTitle(getString(R.string.dialogTitle));
                                    dialog.setMessage(getString(R.string.unPayOrder));
                                    dialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Payment goes through the shared helper using the
                                            // open order's id from the captured response.
                                            CarUnlockHelper.payOrder(context,response.body().getAttachment().getOrderId(),"");
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            dialog.dismiss();
                                        }
                                    });
                                    // The dialog cannot be dismissed with back or an outside tap,
                                    // so the user must choose pay or cancel.
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    break;
                            }
                        } else {
                            // Any other business type offers payment only for status 15, passing
                            // the bike id from the order model as the second argument.
                            progressBar_rent.setVisibility(View.GONE);
                            switch (response.body().getAttachment().getStatus()) {
                                case 15:
                                    final ConfirmDialog dialog = new ConfirmDialog(context);
                                    dialog.setTitle(getString(R.string.dialogTitle));
                                    dialog.setMessage(getString(R.string.unPayOrder));
                                    dialog.setConfirmButton("支付", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The bike id path assumes the attachment carries an
                                            // order model with a bike model; if either is null,
                                            // this throws when pay is tapped.
                                            CarUnlockHelper.payOrder(ConfirmRentCarActivity.this,
                                                    response.body().getAttachment().getOrderId(),
                                                    response.body().getAttachment().getOrderModel().getBikeModel().getBikeId());
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    break;
                            }
                        }
                    }
                } else {
                    // A non-200 status in the check stops the flow, so no order is placed, and
                    // shows the server's message.
                    progressBar_rent.setVisibility(View.GONE);
                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UnFinishOrderBean> call, Throwable t) {
                // Network failure during the check also prevents ordering; the toast is shown with
                // the long duration here.
                progressBar_rent.setVisibility(View.GONE);
                ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_LONG).show();
            }

        });
    }

}
