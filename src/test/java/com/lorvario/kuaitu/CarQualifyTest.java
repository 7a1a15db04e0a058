/*
 * Robolectric tests cover the car qualification screen, whose viewPager pages run from deposit (0)
 * to real-name ID (1) to licence photos (2). The main path pays the deposit, then submits a name
 * and ID number, then uploads the ID and licence photos. Each step is checked by the page title,
 * the page index, toasts, and finally the backend's certify status. payOnScreen simulates payment:
 * it takes the intent the pay tap started, marks the server's last trade paid when that intent
 * carries errCode 0, and then runs the answering activity. The other tests open the screen
 * straight at a page through SubmitFlag, to check input refusals and an ID answer that arrives
 * after the screen is destroyed.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorvario.kuaitu.activity.CarCertificateActivity;
import com.lorvario.kuaitu.activity.ConfirmRentCarActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.bean.ConfirmCertifyBean;
import com.lorvario.kuaitu.utils.SharedPrefsHelper;
import com.lorvario.kuaitu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CarQualifyTest extends AppTestBase {

    @Test
    public void paysTheDepositThenPassesTheIdAndLicenceChecks() throws Exception {
        // The confirm screen is built from the intent that the car-mode home screen produces for
        // renting at the first park.
        ConfirmRentCarActivity confirm = Robolectric.buildActivity(ConfirmRentCarActivity.class,
                rentAtFirstPark(carMode(home(login("13800000051"))))).setup().get();
        click(confirm, R.id.tv_confirm_rent_confirm);
        CarCertificateActivity certify = follow(confirm, CarCertificateActivity.class);
        assertEquals("缴保证金", text(certify, R.id.tv_certificate_title));
        assertEquals("1000", text(certify, R.id.carDeposit_money));
        assertTrue(((RadioButton) certify.findViewById(R.id.carDeposit_button_weiXin)).isChecked());

        // Before WXAPIFactory.answerPaid(true) the answer is not a success, so the deposit is
        // refused and the pager stays on page 0.
        payOnScreen(certify);
        assertEquals("保证金未支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, certify.viewPager.getCurrentItem());
        WXAPIFactory.answerPaid(true);
        payOnScreen(certify);
        // The second payment succeeds and the pager moves to the ID page, shown by its title.
        assertEquals("实名认证", text(certify, R.id.tv_certificate_title));

        ((EditText) certify.findViewById(R.id.certificate_idName)).setText("李四");
        ((EditText) certify.findViewById(R.id.certificate_idNum)).setText("33010619900101123X");
        // Only the last character differs between this accepted number, ending in X, and the one
        // the next test rejects, ending in 1.
        click(certify, R.id.certificate_idCommit);
        // The move to page 2 waits for the server's answer to the ID check, for up to 5000 ms.
        idleUntil(() -> certify.viewPager.getCurrentItem() == 2, 5000);
        assertEquals("证照核验", text(certify, R.id.tv_certificate_title));

        click(certify, R.id.drive_iv_idcard_front);
        // The first tap on the front ID thumbnail shows a notice dialog, which must be confirmed
        // before the picker opens.
        confirmDialog("注意：需要上传本人手持身份证照片，须看清脸部五官以及身份证件编号。");
        pickPhoto(certify, R.id.drive_iv_idcard_front);
        click(certify, R.id.drive_iv_idcard_rear);
        pickPhoto(certify, R.id.drive_iv_idcard_rear);
        click(certify, R.id.drive_next_step);
        // The next step is allowed only once both ID photos are in, and it reveals the licence
        // row.
        assertTrue(certify.findViewById(R.id.drive_ll_ivDrive).isShown());
        click(certify, R.id.drive_iv_drive);
        pickPhoto(certify, R.id.drive_iv_drive);
        click(certify, R.id.drive_commit);
        awaitDialog(R.id.drive_message, "恭喜您证照认证信息已提交成功!", Duration.ZERO).findViewById(R.id.drive_yes).performClick();
        started(certify, MainActivity.class);
        // On success the app stores userTripMethod as 1 in shared preferences.
        assertEquals(1, SharedPrefsHelper.getInstance(certify).getInt("userTripMethod"));
        ConfirmCertifyBean.AttachmentBean status = api().getCertifyStatus(params()).execute().body().getAttachment();
        // The backend then reports 13 for both identity and licence status and 1 for the deposit.
        assertEquals(13, status.getIdentityStatus());
        assertEquals(13, status.getLicenseStatus());
        assertEquals(1, status.getDepositStatus());
    }

    @Test
    public void refusesAMissingOrWrongIdAndMissingPhotos() throws Exception {
        login("13800000052");
        // SubmitFlag 1 opens the screen directly on the ID page, which is still page 1 after every
        // refusal.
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


        // SubmitFlag 2 opens the photo page. With only the rear ID photo picked, next step asks
        // for the ID card and commit asks for the driver's licence.
        CarCertificateActivity licence = Robolectric.buildActivity(CarCertificateActivity.class,
                new Intent().putExtra("SubmitFlag", 2)).setup().get();
        click(licence, R.id.drive_iv_idcard_rear);
        pickPhoto(licence, R.id.drive_iv_idcard_rear);
        click(licence, R.id.drive_next_step);
        assertEquals(licence.getString(R.string.uploadIdCard), ShadowToast.getTextOfLatestToast());
        click(licence, R.id.drive_commit);
        assertEquals(licence.getString(R.string.uploadDriverLicense), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIdCheckAnsweredAfterTheScreenClosedKeepsTheApp() throws Exception {
        login("13800000053");
        ActivityController<CarCertificateActivity> certify = Robolectric.buildActivity(CarCertificateActivity.class,
                new Intent().putExtra("SubmitFlag", 1)).setup();
        ((EditText) certify.get().findViewById(R.id.certificate_idName)).setText("李四");
        ((EditText) certify.get().findViewById(R.id.certificate_idNum)).setText("33010619900101123X");
        certify.get().findViewById(R.id.certificate_idCommit).performClick();
        // The screen is destroyed before the ID answer arrives; settles(50) must still return
        // true, and the server must have recorded identity status 13.
        certify.pause().stop().destroy();
        assertTrue(settles(50));
        assertEquals(13, api().getCertifyStatus(params()).execute().body().getAttachment().getIdentityStatus());
    }

    /** Taps pay, lets the WeChat app answer and the payment's result come back. */
    private void payOnScreen(CarCertificateActivity certify) {
        // Toasts are reset so the latest toast afterwards can only come from this payment.
        ShadowToast.reset();
        click(certify, R.id.pay_Cardeposit);
        Intent answer = started(certify, WXPayEntryActivity.class);
        // Only errCode 0 marks the trade paid; a missing extra reads as -1 and leaves it unpaid.
        if (answer.getIntExtra("errCode", -1) == 0) {
            server.markPaid(server.lastTradeNo());
        }
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        idleUntil(() -> false, 0);
    }

    /** Answers the photo picker the screen opened with a new photo and waits for its thumbnail. */
    private static void pickPhoto(Activity screen, int thumbnail) throws Exception {
        ImageView view = screen.findViewById(thumbnail);
        // The drawable is compared by identity, because a picked photo puts a new Drawable object
        // on the thumbnail.
        Drawable before = view.getDrawable();
        pickPhoto(screen);
        idleUntil(() -> view.getDrawable() != before, 5000);
        assertNotSame(before, view.getDrawable());
    }
}
