package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvario.kuaitu.activity.MyCardActivity;
import com.lorvario.kuaitu.activity.MyCardDetailActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.utils.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CardCouponTest extends AppTestBase {

  @Test
  public void listsCardsPageByPageAndOpensOne() throws Exception {
    MyApplication app = (MyApplication) login("13800000030").getApplication();
    String lastCode = winCards(app, 16);
    PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    click(center, R.id.myInfo_card);
    Intent started = shadowOf(center).getNextStartedActivity();
    MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, started).setup().get();
    XRecyclerView list = cards.findViewById(R.id.xr_card);
    // The lottery header comes first, then a page of 15 cards.
    idleUntil(() -> list.getAdapter().getItemCount() == 16, 5000);
    assertEquals(16, list.getAdapter().getItemCount());
    assertEquals(View.GONE, cards.findViewById(R.id.card_no_view).getVisibility());

    list.fling(0, 20000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    idleUntil(() -> list.getAdapter().getItemCount() == 17, 5000);
    assertEquals(17, list.getAdapter().getItemCount());
    list.scrollToPosition(16);
    shadowOf(Looper.getMainLooper()).idle();
    View oldest = list.findViewHolderForAdapterPosition(16).itemView;
    assertEquals(lastCode, ((TextView) oldest.findViewById(R.id.card_code)).getText().toString());

    oldest.performClick();
    Intent detail = shadowOf(cards).getNextStartedActivity();
    MyCardDetailActivity card = Robolectric.buildActivity(MyCardDetailActivity.class, detail).setup().get();
    assertEquals("20", ((TextView) card.findViewById(R.id.card_face_value)).getText().toString());
    assertEquals("示例咖啡", ((TextView) card.findViewById(R.id.card_brand)).getText().toString());
    assertEquals(lastCode, ((TextView) card.findViewById(R.id.card_code)).getText().toString());
  }

  /** Shakes day after day and claims the card prizes until the user holds that many; the code of the first card. */
  private String winCards(MyApplication app, int count) throws Exception {
    String first = null;
    for (int won = 0; won < count; server.advance(86400000L)) {
      for (int i = 0; i < 3; i++) {
        JsonObject shake = CouponTest.post(server, app, "v/prize/return-draw-prize-result").getAsJsonObject("attachment");
        if (!"0".equals(shake.get("isHaveAwards").getAsString())) {
          JsonObject prize = CouponTest.post(server, app, "v/prize/gain-prize", "shakeId", shake.get("shakeId").getAsString())
              .getAsJsonObject("attachment");
          if ("1".equals(prize.get("type").getAsString()) && won++ == 0) {
            first = prize.getAsJsonObject("cardCouponModel").get("code").getAsString();
          }
        }
      }
    }
    return first;
  }
}
