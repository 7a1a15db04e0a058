/*
 * Shows the details of one card coupon handed over by MyCardActivity. initData reads the coupon
 * from the "cardDetail" extra, and initView copies its face value, business, area, validity dates,
 * code, address and content into the bound text views. The return icon closes the screen.
 */
package com.lorvario.kuaitu.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.bean.MyCardBean;
import com.lorvario.kuaitu.utils.StatusBarUtil;
import com.lorvario.kuaitu.utils.TimeUtils;

import java.text.DecimalFormat;

public class MyCardDetailActivity extends BaseActivity  {

    @BindView(R.id.card_brand)
    TextView cardBrand;
    @BindView(R.id.card_city)
    TextView cardCity;
    @BindView(R.id.card_face_value)
    TextView cardFaceValue;
    @BindView(R.id.card_date_from)
    TextView cardDateFrom;
    @BindView(R.id.card_date_end)
    TextView cardDateEnd;
    @BindView(R.id.card_code)
    TextView cardCode;
    @BindView(R.id.card_address)
    TextView cardAddress;
    @BindView(R.id.card_tips)
    TextView cardTips;

    private MyCardBean.AttachmentBean.CardCouponModelsBean cardCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // initView dereferences cardCoupon, so this extra has to be present and already read by
        // then.
        cardCoupon = (MyCardBean.AttachmentBean.CardCouponModelsBean) getIntent().getSerializableExtra("cardDetail");
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(MyCardDetailActivity.this,getResources().getColor( R.color.colorPrimary),0,false);
        // The pattern "0" prints the face value with no decimals; for example, 50.0 becomes "50"
        // and 49.6 is rounded to "50".
        DecimalFormat df = new DecimalFormat("0");
        cardFaceValue.setText(df.format(cardCoupon.getDenomination()));
        cardBrand.setText(cardCoupon.getBusinessName());
        cardCity.setText(cardCoupon.getAreaName());
        // The start and end timestamps are both shown as year.month.day, for example 2024.01.31.
        cardDateFrom.setText(TimeUtils.formatTimestamp(cardCoupon.getStartDate(),"yyyy.MM.dd"));
        cardDateEnd.setText(TimeUtils.formatTimestamp(cardCoupon.getEndDate(),"yyyy.MM.dd"));
        cardCode.setText(cardCoupon.getCode());
        cardAddress.setText(cardCoupon.getBusinessAddress());
        cardTips.setText(cardCoupon.getContent());
    }

    /**
     * Bound to iv_card_return by id; the click handler only calls finish().
     */
    @OnClick(R.id.iv_card_return)
    public void onViewClicked() {
        finish();
    }
}
