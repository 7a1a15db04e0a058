/*
 * Robolectric test of the invite screen reached from the personal center. It waits until Glide has
 * put a bitmap in the invite picture, taps the WeChat share, and checks the success toast. It also
 * checks a chooser titled WEIXIN that wraps a send intent ending with the invite link for the
 * user's uid, and that the return arrow finishes the screen.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lorvario.kuaitu.activity.InviteActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.utils.MyApplication;

import org.junit.Test;

public class InviteTest extends AppTestBase {

    @Test
    public void invitesAFriendOverWeChat() {
        PersonalCenterActivity center = center(home(login("13800000081")));
        click(center, R.id.myInfo_invite);
        InviteActivity invite = follow(center, InviteActivity.class);
        ImageView picture = invite.findViewById(R.id.invite_iv);
        // The picture arrives through Glide after the screen opens, so the test idles up to 5 s
        // until the drawable is a GlideBitmapDrawable.
        idleUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable, 5000);
        assertTrue(picture.getDrawable() instanceof GlideBitmapDrawable);

        click(invite, R.id.button_share_wechat);
        awaitToast("分享成功啦");
        Intent chooser = next(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("WEIXIN", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent in EXTRA_INTENT; subject and text are read from
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友一起出行", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("好友注册成功，双方各得优惠券\nhttp://rideshare.example/h5/app/invite.html?uid="
                + ((MyApplication) invite.getApplication()).getUid(), send.getStringExtra(Intent.EXTRA_TEXT));

        click(invite, R.id.return_invite);
        assertTrue(invite.isFinishing());
    }
}
