package com.lorvario.kuaitu;

import static com.lorvario.kuaitu.RentCarTest.api;
import static com.lorvario.kuaitu.RentCarTest.carMap;
import static com.lorvario.kuaitu.RentCarTest.confirmDialog;
import static com.lorvario.kuaitu.RentCarTest.idleForNext;
import static com.lorvario.kuaitu.RentCarTest.params;
import static com.lorvario.kuaitu.RentCarTest.rentAtFirstPark;
import static com.lorvario.kuaitu.RentCarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.CarCertificateActivity;
import com.lorvario.kuaitu.activity.ConfirmRentCarActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.bean.ConfirmCertifyBean;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.wxapi.WXPayEntryActivity;
import com.michael.selectimage.PhotoPickerActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarQualifyTest extends AppTestBase {

  @After
  public void unpaid() {
    WXAPIFactory.answerPaid(false);
  }

  @Test
  public void paysTheDepositThenPassesTheIdAndLicenceChecks() throws Exception {
    login("13800000051");
    ConfirmRentCarActivity confirm = Robolectric.buildActivity(ConfirmRentCarActivity.class, rentAtFirstPark(carMap())).setup().get();
    click(confirm, R.id.tv_confirm_rent_confirm);
    CarCertificateActivity certify = Robolectric.buildActivity(CarCertificateActivity.class, idleForNext(confirm)).setup().get();
    assertEquals("缴保证金", text(certify, R.id.tv_certificate_title));
    assertEquals("1000", text(certify, R.id.carDeposit_money));
    assertTrue(((RadioButton) certify.findViewById(R.id.carDeposit_button_weiXin)).isChecked());

    payDeposit(certify);
    assertEquals("保证金未支付成功", ShadowToast.getTextOfLatestToast());
    assertEquals(0, certify.viewPager.getCurrentItem());
    WXAPIFactory.answerPaid(true);
    payDeposit(certify);
    assertEquals("实名认证", text(certify, R.id.tv_certificate_title));

    ((EditText) certify.findViewById(R.id.certificate_idName)).setText("李四");
    ((EditText) certify.findViewById(R.id.certificate_idNum)).setText("33010619900101123X");
    click(certify, R.id.certificate_idCommit);
    idleUntil(() -> certify.viewPager.getCurrentItem() == 2, 5000);
    assertEquals("证照核验", text(certify, R.id.tv_certificate_title));

    click(certify, R.id.drive_iv_idcard_front);
    confirmDialog("注意：需要上传本人手持身份证照片，须看清脸部五官以及身份证件编号。");
    pickPhoto(certify, R.id.drive_iv_idcard_front);
    click(certify, R.id.drive_iv_idcard_rear);
    pickPhoto(certify, R.id.drive_iv_idcard_rear);
    click(certify, R.id.drive_next_step);
    assertTrue(certify.findViewById(R.id.drive_ll_ivDrive).isShown());
    click(certify, R.id.drive_iv_drive);
    pickPhoto(certify, R.id.drive_iv_drive);
    click(certify, R.id.drive_commit);
    idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.drive_message) != null, 5000);
    Dialog done = ShadowDialog.getLatestDialog();
    assertEquals("恭喜您证照认证信息已提交成功!", ((TextView) done.findViewById(R.id.drive_message)).getText().toString());
    done.findViewById(R.id.drive_yes).performClick();
    assertEquals(MainActivity.class.getName(), shadowOf(certify).getNextStartedActivity().getComponent().getClassName());
    assertEquals(1, SharedPrefsHelper.getInstance(certify).getInt("userTripMethod"));
    ConfirmCertifyBean.AttachmentBean status = api().getCertifyStatus(params()).execute().body().getAttachment();
    assertEquals(13, status.getIdentityStatus());
    assertEquals(13, status.getLicenseStatus());
    assertEquals(1, status.getDepositStatus());
  }

  @Test
  public void refusesAMissingOrWrongIdAndMissingPhotos() throws Exception {
    login("13800000052");
    CarCertificateActivity certify = Robolectric.buildActivity(CarCertificateActivity.class,
        new Intent().putExtra("SubmitFlag", 1)).setup().get();
    EditText name = certify.findViewById(R.id.certificate_idName), number = certify.findViewById(R.id.certificate_idNum);
    click(certify, R.id.certificate_idCommit);
    assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
    name.setText("李四");
    click(certify, R.id.certificate_idCommit);
    assertEquals("请输入身份证号码！", ShadowToast.getTextOfLatestToast());
    number.setText("330106199001011231");
    click(certify, R.id.certificate_idCommit);
    assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
    assertEquals(1, certify.viewPager.getCurrentItem());


    CarCertificateActivity licence = Robolectric.buildActivity(CarCertificateActivity.class,
        new Intent().putExtra("SubmitFlag", 2)).setup().get();
    click(licence, R.id.drive_iv_idcard_rear);
    pickPhoto(licence, R.id.drive_iv_idcard_rear);
    click(licence, R.id.drive_next_step);
    assertEquals(licence.getString(R.string.uploadIdCard), ShadowToast.getTextOfLatestToast());
    click(licence, R.id.drive_commit);
    assertEquals(licence.getString(R.string.uploadDriverLicense), ShadowToast.getTextOfLatestToast());
  }

  /** Taps pay, lets the WeChat app answer and the payment's result come back. */
  private void payDeposit(CarCertificateActivity certify) {
    ShadowToast.reset();
    click(certify, R.id.pay_Cardeposit);
    Intent answer = idleForNext(certify);
    assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
    if (answer.getIntExtra("errCode", -1) == 0) {
      server.markPaid(server.lastTradeNo());
    }
    Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    idleUntil(() -> false, 0);
  }

  /** Answers the photo picker the screen opened with a new photo and waits for its thumbnail. */
  private void pickPhoto(Activity screen, int thumbnail) throws Exception {
    Intent picker = shadowOf(screen).getNextStartedActivity();
    assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
    File photo = File.createTempFile("photo", ".jpg", screen.getCacheDir());
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ImageView view = screen.findViewById(thumbnail);
    Drawable before = view.getDrawable();
    shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    idleUntil(() -> view.getDrawable() != before, 5000);
    assertNotSame(before, view.getDrawable());
  }
}
