/*
 * Shows either a purchase screen for membership cards or the details of a card the user already
 * holds, chosen by the "memberType" intent extra. initData reads that extra and registers for
 * EventBus, and initView then uses it, so initData must run first. On the purchase path, two
 * stored flags decide which payment rows are shown and set payType. loadCardList fills the card
 * ids and prices, and the pay button sends the checked card id to a WeChat or Alipay order
 * request. A successful order hands the server data to WeChatPayer or AlipayHelper. The outcome
 * comes back as a MemberPayResultEvent, which reloads the card details through loadMemberDetail.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.AlipayPreBean;
import com.lorvario.kuaitu.bean.MemberCardDetailBean;
import com.lorvario.kuaitu.bean.MemberCardListBean;
import com.lorvario.kuaitu.bean.MemberPayResultEvent;
import com.lorvario.kuaitu.bean.WXPreBean;
import com.lorvario.kuaitu.pay.AlipayHelper;
import com.lorvario.kuaitu.pay.WeChatPayer;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberActivity extends BaseActivity {
    @BindView(R.id.member_ok_type)
    TextView memberOkType;
    @BindView(R.id.member_ok_time)
    TextView memberOkTime;
    @BindView(R.id.member_month_money)
    TextView memberMonthMoney;
    @BindView(R.id.member_quarter_money)
    TextView memberQuarterMoney;
    @BindView(R.id.member_layout_ok)
    LinearLayout memberLayoutOk;
    @BindView(R.id.member_button_month)
    RadioButton memberButtonMonth;
    @BindView(R.id.member_button_quarter)
    RadioButton memberButtonQuarter;
    @BindView(R.id.member_button_wx)
    RadioButton memberButtonWx;
    @BindView(R.id.member_button_zfb)
    RadioButton memberButtonZfb;
    @BindView(R.id.member_pay_line)
    View memberPayLine;
    @BindView(R.id.member_pay_wx)
    RelativeLayout memberPayWx;
    @BindView(R.id.member_pay_zfb)
    RelativeLayout memberPayZfb;
    @BindView(R.id.member_layout_no)
    LinearLayout memberLayoutNo;
    @BindView(R.id.member_scroll)
    ScrollView memberScroll;
    @BindView(R.id.progress_bar_member)
    RelativeLayout progressBarMember;
    /**
     * Refers to this activity. The anonymous callbacks use it for toasts, preferences and intents,
     * so they need no MemberActivity.this.
     */
    private Context context = this;
    //页面类型，0为购买会员卡，其他为查看已购会员卡
    private int memberType;
    //会员卡种类ID
    private String monthCardId;
    private String quarterCardId;
    //支付方式，1为微信支付，2为支付宝支付
    private int payType = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void initData() {
        super.initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, so the screen opens as the purchase page.
        memberType = intent.getIntExtra("memberType", 0);
    }

    @Override
    public void initView() {
        if (memberType == 0) {
            // Checks the four 0/1 combinations of the two stored flags. For example, isWxPayOpen=1
            // and isAliPayOpen=0 shows only the WeChat row, hides the divider, checks WeChat and
            // sets payType to 1. Any other values, including both 0, fall to the last branch.
            if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 1 &&
                    SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen") == 1) {
                memberPayWx.setVisibility(View.VISIBLE);
                memberPayZfb.setVisibility(View.VISIBLE);
                memberPayLine.setVisibility(View.VISIBLE);
                memberButtonWx.setChecked(true);
                memberButtonZfb.setChecked(false);
                payType = 1;
            } else if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 1 &&
                    SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen") == 0) {
                memberPayWx.setVisibility(View.VISIBLE);
                memberPayZfb.setVisibility(View.GONE);
                memberPayLine.setVisibility(View.GONE);
                memberButtonWx.setChecked(true);
                memberButtonZfb.setChecked(false);
                payType = 1;
            } else if (SharedPrefsHelper.getInstance(context).getInt("isWxPayOpen") == 0 &&
                    SharedPrefsHelper.getInstance(context).getInt("isAliPayOpen") == 1) {
                memberPayWx.setVisibility(View.GONE);
                memberPayZfb.setVisibility(View.VISIBLE);
                memberPayLine.setVisibility(View.GONE);
                memberButtonWx.setChecked(false);
                memberButtonZfb.setChecked(true);
                payType = 2;
            } else {
                // Hides both payment rows and leaves the radio buttons' checked state as it was.
                memberPayWx.setVisibility(View.GONE);
                memberPayZfb.setVisibility(View.GONE);
                memberPayLine.setVisibility(View.GONE);
                payType = 0;
            }
            // These two listeners make the WeChat and Alipay buttons act as one exclusive pair.
            // Checking one sets payType and unchecks the other. The uncheck fires the other
            // listener with b=false, which is ignored, so the calls do not loop.
            memberButtonZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        payType = 2;
                        memberButtonWx.setChecked(false);
                    }
                }
            });
            memberButtonWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        payType = 1;
                        memberButtonZfb.setChecked(false);
                    }
                }
            });
            // The card list is loaded only for the purchase page. The details page loads the held
            // card instead.
            loadCardList();
        } else {
            loadMemberDetail();
        }
    }

    /**
     * Shows the progress bar and requests the current user's card with the shared request
     * parameters. Status "200" fills and shows the owned-card layout. Status "400" shows the
     * purchase layout and toasts the server message. Any other status only toasts and leaves both
     * layouts as they were. It is called from initView on the details path and again after a
     * successful payment event.
     */
    private void loadMemberDetail() {
        progressBarMember.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.service.example/")
                .getMyMemberCard(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<MemberCardDetailBean>() {
                    @Override
                    public void onResponse(Call<MemberCardDetailBean> call, Response<MemberCardDetailBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            progressBarMember.setVisibility(View.GONE);
                            switch (response.body().getStatus()) {
                                case "200":
                                    // Card type 1 shows the month-card text, and any other value
                                    // shows the quarter-card text.
                                    if (response.body().getAttachment().getUserConcessionCardModel().getConcessionCardType() == 1) {
                                        memberOkType.setText("您已购买月卡");
                                    } else {
                                        memberOkType.setText("您已购买季卡");
                                    }
                                    // The pattern starts with a space, which separates the date
                                    // from the "有效期:" label in the text built below.
                                    String okStartTime = TimeUtils.formatTimestamp(response.body().getAttachment().getUserConcessionCardModel()
                                            .getStartTime(), " yyyy-MM-dd");
                                    String okEndTime = TimeUtils.formatTimestamp(response.body().getAttachment().getUserConcessionCardModel()
                                            .getEndTime(), " yyyy-MM-dd");
                                    memberOkTime.setText("有效期: " + okStartTime + "至" + okEndTime);
                                    memberLayoutOk.setVisibility(View.VISIBLE);
                                    memberLayoutNo.setVisibility(View.GONE);
                                    break;
                                case "400":
                                    memberLayoutOk.setVisibility(View.GONE);
                                    memberLayoutNo.setVisibility(View.VISIBLE);
                                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                    break;
                            }
                        } else {
                            progressBarMember.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberCardDetailBean> call, Throwable t) {
                        progressBarMember.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Fetches the list of cards for sale. Entry 0 supplies the month card's id and price, and
     * entry 1, when present, the quarter card's. With a one-entry list, quarterCardId stays null
     * and the quarter price keeps its layout text. A successful load also shows the purchase
     * layout and attaches the month/quarter exclusivity listeners.
     */
    private void loadCardList() {
        progressBarMember.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.service.example/")
                .getMemberCardList(((MyApplication) getApplication()).buildRequestParams())
                .enqueue(new Callback<MemberCardListBean>() {
                    @Override
                    public void onResponse(Call<MemberCardListBean> call, Response<MemberCardListBean> response) {
                        progressBarMember.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // Index 1, the quarter card, is read only when the list holds it.
                            if (response.body().getStatus().equals("200")
                                    && response.body().getAttachment().getKuaituConcessionCardModels().size() != 0) {
                                // Prices are shown as "¥" followed by the amount exactly as the
                                // server sends it, with no formatting.
                                monthCardId = response.body().getAttachment().getKuaituConcessionCardModels().get(0).getId();
                                memberMonthMoney.setText("¥" + response.body().getAttachment().getKuaituConcessionCardModels().get(0).getAmount());
                                if (response.body().getAttachment().getKuaituConcessionCardModels().size() > 1) {
                                    quarterCardId = response.body().getAttachment().getKuaituConcessionCardModels().get(1).getId();
                                    memberQuarterMoney.setText("¥" + response.body().getAttachment().getKuaituConcessionCardModels().get(1).getAmount());
                                }
                                memberLayoutOk.setVisibility(View.GONE);
                                memberLayoutNo.setVisibility(View.VISIBLE);
                                // These listeners are attached only after a successful list load.
                                // Checking one card type unchecks the other, and an uncheck event
                                // is ignored.
                                memberButtonMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            memberButtonQuarter.setChecked(false);
                                        }
                                    }
                                });
                                memberButtonQuarter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            memberButtonMonth.setChecked(false);
                                        }
                                    }
                                });

                            } else {
                                // Reached for a non-"200" status or an empty list. The server
                                // message is toasted, and the card ids and layouts are left
                                // untouched.
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBarMember.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberCardListBean> call, Throwable t) {
                        progressBarMember.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Subscribe
    public void onPayResult(MemberPayResultEvent event) {
        if (event.payResult == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMemberDetail();
                }
            }, 4000);

        } else {
            progressBarMember.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.member_return, R.id.member_ok_start, R.id.member_buy_agreement, R.id.member_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_return:
                finish();
                break;
            case R.id.member_ok_start:
                // Opens MainActivity with "isContinue" set to true.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("isContinue", true);
                startActivity(intent);
                break;
            case R.id.member_buy_agreement:
                Intent agreementIntent = new Intent();
                agreementIntent.setClass(context, WebViewActivity.class);
                agreementIntent.putExtra("webViewUrl", "http://service.example/h5/app/purchaseAgreement.html");
                agreementIntent.putExtra("webViewTitle", "购买协议");
                startActivity(agreementIntent);
                break;
            //支付点击事件
            case R.id.member_pay:
                // A card type must be checked first. The month card takes precedence when it is
                // checked, otherwise the quarter card is used.
                if (memberButtonMonth.isChecked() || memberButtonQuarter.isChecked()) {
                    if (memberButtonMonth.isChecked()) {
                        startPay(monthCardId);
                    } else if (memberButtonQuarter.isChecked()) {
                        startPay(quarterCardId);
                    } else {
                        ToastUtil.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.makeText(context, "请选择卡类型", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Sends the order through the method selected by payType: 1 for WeChat, 2 for Alipay. For any
     * other value the call returns without a request or any message.
     */
    private void startPay(String cardId) {
        if (payType == 1) {
            startWxPay(cardId);
        } else if (payType == 2) {
            startAliPay(cardId);
        }
    }

    /**
     * Shows the progress bar and asks the server to create a WeChat order for the card. Status 200
     * is compared as an int here, unlike the string status in the list calls. It stores 5 under
     * "userPayType" and passes the returned bean to WeChatPayer.payWithH5. On success the progress
     * bar stays visible until onPayResult handles the outcome. Error branches hide it and show a
     * toast.
     */
    private void startWxPay(String cardId) {
        progressBarMember.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.service.example/")
                .buyMemberCardWeChat(((MyApplication) getApplication()).buildRequestParams(), "2", cardId)
                .enqueue(new Callback<WXPreBean>() {
                    @Override
                    public void onResponse(Call<WXPreBean> call, Response<WXPreBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                SharedPrefsHelper.getInstance(context).putInt("userPayType", 5);
                                WXPreBean.AttachmentBean.BeanBean beanBean = response.body()
                                        .getAttachment().getBean();
                                WeChatPayer payer = new WeChatPayer(context);
                                payer.payWithH5(beanBean);
                            } else {
                                progressBarMember.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBarMember.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WXPreBean> call, Throwable t) {
                        progressBarMember.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Follows the same path as startWxPay. The order string from the attachment is handed to an
     * AlipayHelper built on this activity. A non-200 status shows the server message as a long
     * toast.
     */
    private void startAliPay(String cardId) {
        progressBarMember.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getService("https://api.service.example/")
                .buyMemberCardAlipay(((MyApplication) getApplication()).buildRequestParams(), "1", cardId)
                .enqueue(new Callback<AlipayPreBean>() {
                    @Override
                    public void onResponse(Call<AlipayPreBean> call, Response<AlipayPreBean> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                SharedPrefsHelper.getInstance(context).putInt("userPayType", 5);
                                String str = response.body().getAttachment().getStr();
                                AlipayHelper payTask = new AlipayHelper(MemberActivity.this);
                                payTask.pay(str);
                            } else {
                                progressBarMember.setVisibility(View.GONE);
                                ToastUtil.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressBarMember.setVisibility(View.GONE);
                            ToastUtil.makeText(context, getResources().getString(R.string.serverError), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AlipayPreBean> call, Throwable t) {
                        progressBarMember.setVisibility(View.GONE);
                        ToastUtil.makeText(context, getResources().getString(R.string.badNetwork), Toast.LENGTH_SHORT).show();
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
