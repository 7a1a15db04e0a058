/*
 * Shows the user's wallet balances and deposits, and drives the deposit refund and deposit top-up
 * flows. On every resume it fetches the wallet figures and a deposit-return status through
 * Retrofit. It fills the labels and caches the bike deposit, the car deposit and the status code
 * in fields. Those cached fields decide what a later click does. A nonzero deposit opens a
 * refund-rule dialog configured by the server, which leads either to a local refund dialog or to a
 * web page. A zero deposit leads to a certification screen. A confirmed refund posts a type code
 * and then reloads the wallet, so the labels and cached amounts follow the server again.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.ConfirmCertifyBean;
import com.lorvario.kuaitu.bean.DepositStatus;
import com.lorvario.kuaitu.bean.MyWalletBean;
import com.lorvario.kuaitu.bean.NotDepositBean;
import com.lorvario.kuaitu.bean.ReturnDepositBean;
import com.lorvario.kuaitu.utils.BikeDepositDialog;
import com.lorvario.kuaitu.utils.DepositDialog;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.widget.NumberRunningTextView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ButterKnife binds the views below from the layout named by getLayoutId. Retrofit's enqueue
 * delivers callbacks through its default Android executor on the main thread, so every callback
 * here touches views and fields directly, without posting.
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.return_myWallet)
    ImageView returnMyWallet;
    /**
     * Filled with setContent rather than setText, and it receives the bare formatted number
     * without the unit suffix the other labels get.
     */
    @BindView(R.id.wallet_tv_geren)
    NumberRunningTextView walletTvGeren;   //个人余额
    @BindView(R.id.wallet_tv_jituan)
    TextView walletTvJituan;               //集团余额
    @BindView(R.id.wallet_tv_bike_bzj)
    TextView walletTvBikeBzj;              //单车保证金
    @BindView(R.id.wallet_tv_car_bzj)
    TextView walletTvCarBzj;               //汽车保证金
    @BindView(R.id.wallet_tv_coupons)
    TextView walletTvCoupons;              //优惠券
    @BindView(R.id.my_wallet_recharge)
    TextView btToCharge;                   //充值按钮
    @BindView(R.id.wallet_tv_bike_isfree)
    TextView bikeFree;                     //免押金
    /**
     * Visible only when the wallet reply has isEnterprise == 1, and it is toggled together with
     * walletGroupLine so the divider never shows alone.
     */
    @BindView(R.id.wallet_group)
    RelativeLayout walletGroup;            //集团用车
    @BindView(R.id.wallet_group_line)
    View walletGroupLine;
    @BindView(R.id.wallet_single)
    LinearLayout walletSingle;
    /**
     * Made visible at the start of each request and hidden again in every callback path, success
     * or failure. loadDepositStatus is the only request that never touches it.
     */
    @BindView(R.id.progress_bar_wallet)
    RelativeLayout progressBarWallet;
    @BindView(R.id.activity_my_wallet)
    RelativeLayout activityMyWallet;                    //最外部布局
    @BindView(R.id.wallet_car_deposit)
    RelativeLayout walletCarDeposit;
    @BindView(R.id.wallet_bike_deposit)
    RelativeLayout walletDeposit;
    @BindView(R.id.wallet_bike_free)
    RelativeLayout walletBikeFree;       //免押状态
    @BindView(R.id.wallet_coupon)
    RelativeLayout walletCoupon;         //优惠券
    @BindView(R.id.charge_detail)
    TextView charge_detail;             //充值明细
    /**
     * The activity itself, kept as a Context for dialogs, toasts and intents built inside
     * anonymous callbacks.
     */
    private Context context = MyWalletActivity.this;


    /**
     * This is the only amount that selects the three-option bike refund dialog. It is compared
     * with == against bikeBail, so only a deposit of exactly 299.0 matches, and any other amount
     * gets the single-confirm dialog.
     */
    private static final double bailAmountLow = 299.0;
    private static final double bailAmountHigh = 599.0;
    /**
     * Both amounts start at 0 and are set only by a successful wallet reply with status 200. Until
     * that reply arrives, a deposit click takes the zero-deposit branch and goes to certification.
     */
    private double bikeBail;           //单车保证金
    private double carBail;            //汽车保证金
    /**
     * Status code from loadDepositStatus. Only 401 and 200 choose a message in
     * showReturnDepositDialog. Any other value, including the initial 0 before the reply arrives,
     * leaves that dialog without a message.
     */
    private int depositStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimaryWhite), 0,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from recharge, certification, web or
        // refund screens refreshes the balances and cached deposits. The two requests are
        // independent, and their replies can arrive in either order.
        loadWalletData();
        loadDepositStatus();
    }

    /**
     * Fetches the wallet figures and writes them to the labels, bikeBail and carBail. It is also
     * the refresh step that runs after a refund request.
     */
    private void loadWalletData() {
        progressBarWallet.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/").getMyWallet(
                ((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<MyWalletBean>() {
                    @Override
                    public void onResponse(Call<MyWalletBean> call, Response<MyWalletBean> response) {
                        // The progress bar is hidden on every reply.
                        progressBarWallet.setVisibility(View.GONE);
                        // A non-2xx HTTP code or an empty body gives the generic server-error
                        // toast. A parsed body whose status is not 200 shows the server's own
                        // message and leaves every label and cached amount unchanged.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // The pattern "0.00" always prints two decimals, for example 299
                                // becomes "299.00" and 12.5 becomes "12.50".
                                DecimalFormat df = new DecimalFormat("0.00");
                                bikeBail = response.body().getAttachment().getBikeBail();
                                carBail = response.body().getAttachment().getCarBail();
                                walletTvJituan.setText(df.format(response.body().getAttachment().getEnterpriseBalance()) + "元");
                                walletTvGeren.setContent(df.format(response.body().getAttachment().getBalance()));
                                // The zero test compares the formatted text. A deposit of 0 shows
                                // only "0.00" plus the unit, while 299 shows "299.00" followed by
                                // the refund hint text.
                                if (df.format(bikeBail).equals("0.00")) {
                                    walletTvBikeBzj.setText(df.format(bikeBail) + "元");
                                } else {
                                    walletTvBikeBzj.setText(df.format(bikeBail) + "元，退保证金");
                                }
                                if (df.format(carBail).equals("0.00")) {
                                    walletTvCarBzj.setText(df.format(carBail) + "元");
                                } else {
                                    walletTvCarBzj.setText(df.format(carBail) + "元，退保证金");
                                }
                                walletTvCoupons.setText(response.body().getAttachment().getCoupons() + "张");
                                // Only the value 1 shows the yes text; 0 or any other code shows
                                // the no text.
                                if (response.body().getAttachment().getIsBikeBailFree() == 1) {
                                    bikeFree.setText("是");
                                } else {
                                    bikeFree.setText("否");
                                }
                                // The enterprise row and its divider are shown or hidden together,
                                // so a wallet without enterprise use collapses both.
                                if (response.body().getAttachment().getIsEnterprise() == 1) {
                                    walletGroup.setVisibility(View.VISIBLE);
                                    walletGroupLine.setVisibility(View.VISIBLE);
                                } else {
                                    walletGroup.setVisibility(View.GONE);
                                    walletGroupLine.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyWalletBean> call, Throwable throwable) {
                        progressBarWallet.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Keeps only the body's status code. A failed request, a non-2xx reply or an empty body leaves
     * depositStatus as it was, which on first load is 0.
     */
    private void loadDepositStatus() {
        ApiClient.getInstance().getService("https://api.rideshare.example/").getDepositReturnStatus(
                ((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<DepositStatus>() {
                    @Override
                    public void onResponse(Call<DepositStatus> call, Response<DepositStatus> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            depositStatus = response.body().getStatus();
                        }
                    }

                    @Override
                    public void onFailure(Call<DepositStatus> call, Throwable throwable) {

                    }
                });
    }

    /**
     * ButterKnife routes clicks on all listed views here. wallet_group and wallet_single have no
     * case of their own, so they fall to default and do nothing.
     */
    @OnClick({R.id.return_myWallet, R.id.wallet_group, R.id.wallet_single, R.id.wallet_bike_deposit, R.id.wallet_car_deposit, R.id.wallet_coupon, R.id.charge_detail, R.id.my_wallet_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_detail:
                startActivity(new Intent(context, ChargeDetailActivity.class));
                break;
            case R.id.return_myWallet:
                finish();
                break;
            case R.id.my_wallet_recharge:
                Intent intent_charge = new Intent(MyWalletActivity.this, ChargeMoneyActivity.class);
                startActivity(intent_charge);
                break;
            case R.id.wallet_bike_deposit:
                // A nonzero bikeBail means a deposit is held, so the refund flow starts with type
                // 0 (bike). Otherwise the user goes to bike certification to pay one.
                if (bikeBail != 0) {
                    showBailDialog(0);
                } else {
                    MobclickAgent.onEvent(MyWalletActivity.this, "bikebail_charge");
                    Intent intent = new Intent(MyWalletActivity.this, BikeCertificateActivity.class);
                    // The value is written before startActivity, so it is already stored when the
                    // certification screen starts.
                    SharedPrefsHelper.getInstance(context).putString("bikeCertifyStatus", "401");
                    startActivity(intent);
                }
                break;
            case R.id.wallet_car_deposit:
                // A nonzero carBail starts the refund flow with type 1 (car). Otherwise the
                // certification status is fetched first, and that request opens the car
                // certification screen only on success.
                if (carBail != 0) {
                    showBailDialog(1);
                } else {
                    checkCarCertify();
                    MobclickAgent.onEvent(MyWalletActivity.this, "carbail_charge");
                }
                break;

            case R.id.wallet_coupon:
                startActivity(new Intent(MyWalletActivity.this, MyCouponActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the server-configured refund rule for the deposit type, where bailType is 0 for bike
     * and 1 for car. It either shows the rule dialog or goes straight to the local refund dialog
     * for that type.
     */
    private void showBailDialog(final int bailType) {
        progressBarWallet.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/").getDepositRule(
                ((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<NotDepositBean>() {
                    @Override
                    public void onResponse(Call<NotDepositBean> call, final Response<NotDepositBean> response) {
                        // The progress bar is hidden on every reply.
                        progressBarWallet.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // Here the status is a String and is compared with "200", unlike the
                            // integer status of the other replies. Any other status skips the rule
                            // dialog and goes straight to the type's refund dialog.
                            if (response.body().getStatus().equals("200")) {
                                final DepositDialog dialog = new DepositDialog(context);
                                dialog.setTitle(getString(R.string.dialogTitle));
                                dialog.setMessage(response.body().getAttachment().getKuaituRefundBailConfig().getContent());
                                // Both buttons follow the same rule. A button URL of "0" keeps the
                                // user in the app and opens the refund dialog for bailType. Any
                                // other URL opens that page in WebViewActivity.
                                dialog.setNoButton(response.body().getAttachment().getKuaituRefundBailConfig().getButtonOneName(), new DepositDialog.NoListener() {
                                    @Override
                                    public void onNoClick() {
                                        if (response.body().getAttachment().getKuaituRefundBailConfig().getButtonOneUrl().equals("0")) {
                                            if (bailType == 0) {
                                                showBikeRefundDialog();
                                            } else {
                                                showReturnDepositDialog();
                                            }
                                        } else {
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("isH5Title", false);
                                            // Query parameters are appended with a leading "?", so
                                            // a URL U, uid 7 and location {a, b} give
                                            // "U?uid=7&latitude=a&platform=1&longitude=b". Index 0
                                            // of getLocation is sent as the latitude and index 1
                                            // as the longitude.
                                            intent.putExtra("webViewUrl",
                                                    response.body().getAttachment().getKuaituRefundBailConfig().getButtonOneUrl() + "?uid=" + ((MyApplication) getApplication()).getUid() + "&latitude=" + ((MyApplication) getApplication()).getLocation()[0] + "&platform=1" + "&longitude=" + ((MyApplication) getApplication()).getLocation()[1]);
                                            intent.putExtra("webViewTitle", response.body().getAttachment().getKuaituRefundBailConfig().getButtonOneTitle());
                                            startActivity(intent);
                                        }
                                        // The rule dialog is dismissed after either branch, so the
                                        // refund dialog or web page replaces it rather than
                                        // stacking on it.
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setYesButton(response.body().getAttachment().getKuaituRefundBailConfig().getButtonTwoName(), new DepositDialog.YesListener() {
                                    @Override
                                    public void onYesClick() {

                                        if (response.body().getAttachment().getKuaituRefundBailConfig().getButtonTwoUrl().equals("0")) {
                                            if (bailType == 0) {
                                                showBikeRefundDialog();
                                            } else {
                                                showReturnDepositDialog();
                                            }
                                        } else {
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("isH5Title", false);
                                            intent.putExtra("webViewUrl",
                                                    response.body().getAttachment().getKuaituRefundBailConfig().getButtonTwoUrl() + "?uid=" + ((MyApplication) getApplication()).getUid() + "&latitude=" + ((MyApplication) getApplication()).getLocation()[0] + "&platform=1" + "&longitude=" + ((MyApplication) getApplication()).getLocation()[1]);
                                            intent.putExtra("webViewTitle", response.body().getAttachment().getKuaituRefundBailConfig().getButtonTwoTitle());
                                            startActivity(intent);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                // With no rule to show, the user sees the same refund dialog the
                                // "0" buttons lead to.
                                if (bailType == 0) {
                                    showBikeRefundDialog();
                                } else {
                                    showReturnDepositDialog();
                                }
                            }
                        } else {
                            ToastUtil.makeText(context, context.getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotDepositBean> call, Throwable throwable) {
                        progressBarWallet.setVisibility(View.GONE);
                        ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Car refund confirmation. Its message depends on depositStatus, and confirming always sends
     * type "1" whatever that status is.
     */
    private void showReturnDepositDialog() {
        final DepositDialog dialog = new DepositDialog(context);
        dialog.setTitle(getString(R.string.dialogTitle));
        if (depositStatus == 401) {
            dialog.setMessage(getString(R.string.returnDepositHasBail));
        } else if (depositStatus == 200) {
            dialog.setMessage(getString(R.string.returnDepositNoBail));
        }
        dialog.setYesButton("确定", new DepositDialog.YesListener() {
            @Override
            public void onYesClick() {
                // The refund request is enqueued before the dialog is dismissed. Its reply arrives
                // later through returnDeposit's callback, which refreshes the wallet.
                returnDeposit("1");
                dialog.dismiss();
                MobclickAgent.onEvent(MyWalletActivity.this, "click_return_ok");
            }
        });
        dialog.setNoButton("取消", new DepositDialog.NoListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picks the bike refund dialog by amount. A deposit of exactly bailAmountLow gets three
     * choices, and any other nonzero amount, for example 199.0, gets a single confirm that sends
     * type "2".
     */
    private void showBikeRefundDialog() {
        if (bikeBail == bailAmountLow) {
            final BikeDepositDialog dialog = new BikeDepositDialog(context);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage(getString(R.string.returnDepositBikeNew));
            dialog.setYesButton("确定", new BikeDepositDialog.YesListener() {
                @Override
                public void onYesClick() {
                    // getCheckedId names the chosen radio button. The first option sends "3", the
                    // second "4" and the third "2".
                    switch (dialog.getCheckedId()) {
                        case R.id.radiobutton_one:
                            returnDeposit("3");
                            MobclickAgent.onEvent(MyWalletActivity.this, "refund_200_99");
                            break;
                        case R.id.radiobutton_two:
                            MobclickAgent.onEvent(MyWalletActivity.this, "charge_200_99");
                            returnDeposit("4");
                            break;
                        case R.id.radiobutton_three:
                            MobclickAgent.onEvent(MyWalletActivity.this, "refund_299");
                            returnDeposit("2");
                            break;
                        default:
                            // With nothing chosen, the early return skips the dismiss below, so
                            // the dialog stays open for the user to pick an option.
                            ToastUtil.makeText(MyWalletActivity.this, "请选择其中一项", Toast.LENGTH_SHORT).show();
                            return;
                    }
                    // Reached only after a valid choice, so the dialog closes and the confirmation
                    // event is logged once per submitted refund.
                    dialog.dismiss();
                    MobclickAgent.onEvent(MyWalletActivity.this, "click_return_ok");

                }
            });
            dialog.setNoButton("取消", new BikeDepositDialog.NoListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            final DepositDialog dialog = new DepositDialog(context);
            dialog.setTitle(getString(R.string.dialogTitle));
            dialog.setMessage(getString(R.string.returnDepositBikeNew));
            dialog.setYesButton("确定", new DepositDialog.YesListener() {
                @Override
                public void onYesClick() {
                    // There are no options here, so type "2" is the same code the three-option
                    // dialog sends for its third choice.
                    returnDeposit("2");
                    dialog.dismiss();
                }
            });
            dialog.setNoButton("取消", new DepositDialog.NoListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Fetches the identity and license status, stores both as strings, and only then opens
     * CarCertificateActivity. On any failure the user stays here and sees a toast.
     */
    private void checkCarCertify() {
        progressBarWallet.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/").getCertifyStatus(
                ((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<ConfirmCertifyBean>() {
                    @Override
                    public void onResponse(Call<ConfirmCertifyBean> call, Response<ConfirmCertifyBean> response) {
                        progressBarWallet.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                // Appending "" turns each status value into its text form, because
                                // the helper stores strings.
                                SharedPrefsHelper.getInstance(context).putString("realNameStatus", response.body().getAttachment().getIdentityStatus() + "");
                                SharedPrefsHelper.getInstance(context).putString("licenseCarStatus", response.body().getAttachment().getLicenseStatus() + "");
                                Intent intent = new Intent(MyWalletActivity.this, CarCertificateActivity.class);
                                // SubmitFlag 3 is passed to CarCertificateActivity and is read
                                // there.
                                intent.putExtra("SubmitFlag", 3);
                                startActivity(intent);
                            } else {
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ToastUtil.makeText(context, context.getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfirmCertifyBean> call, Throwable throwable) {
                        progressBarWallet.setVisibility(View.GONE);
                        ToastUtil.makeText(context, context.getResources().getString(R.string.badNetwork),
                                Toast.LENGTH_SHORT).show();
                        Log.i("neterror", "008");
                    }
                });
    }

    /**
     * Posts a refund request with the given type code. On any parsed reply it shows the server's
     * message and reloads the wallet, so the labels, bikeBail and carBail reflect the outcome.
     */
    private void returnDeposit(String type) {
        progressBarWallet.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.rideshare.example/").returnBail(((MyApplication) getApplication()).buildRequestParams(), type)
                .enqueue(new Callback<ReturnDepositBean>() {
                    @Override
                    public void onResponse(Call<ReturnDepositBean> call, Response<ReturnDepositBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            progressBarWallet.setVisibility(View.GONE);
                            // The message is shown whatever status the body carries, and the long
                            // toast gives the user more time to read the result.
                            ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            // Reloading resets bikeBail and carBail from the server. A later click
                            // then takes the correct branch, for example the certification flow
                            // once a refunded deposit reads 0.
                            loadWalletData();
                        } else {
                            progressBarWallet.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnDepositBean> call, Throwable throwable) {
                        progressBarWallet.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
