/*
 * Robolectric test of the card-coupon list: it wins sixteen card prizes through the API, then
 * opens the list from the personal center. It checks that the first page plus a header fills
 * sixteen rows, flings to load the next page, and opens the last row's detail. winCards talks to
 * the server directly and moves the server clock one day per outer pass, so the cards exist before
 * the screen asks for them.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvario.kuaitu.activity.MyCardActivity;
import com.lorvario.kuaitu.activity.MyCardDetailActivity;
import com.lorvario.kuaitu.activity.PersonalCenterActivity;
import com.lorvario.kuaitu.bean.AwardBean;
import com.lorvario.kuaitu.bean.ShakeResultBean;

import java.time.Duration;

import org.junit.Test;

public class CardCouponTest extends AppTestBase {

    @Test
    public void listsCardsPageByPageAndOpensOne() throws Exception {
        PersonalCenterActivity center = center(home(login("13800000030")));
        // lastCode is the code of the first card won; the assertions below expect it at adapter
        // position 16, the last row once both pages are in.
        String lastCode = winCards(16);
        click(center, R.id.myInfo_card);
        MyCardActivity cards = follow(center, MyCardActivity.class);
        XRecyclerView list = cards.findViewById(R.id.xr_card);
        // The lottery header comes first, then a page of 15 cards.
        idleUntil(() -> list.getAdapter().getItemCount() == 16, 5000);
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(View.GONE, cards.findViewById(R.id.card_no_view).getVisibility());

        // Flinging far past the end makes the list ask for its next page. After five seconds of
        // main-looper time the count should reach 17: the header plus all 16 cards.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> list.getAdapter().getItemCount() == 17, 5000);
        assertEquals(17, list.getAdapter().getItemCount());
        list.scrollToPosition(16);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is the lottery header, so position 16 is the sixteenth card; scrolling to it
        // first ensures it has a bound view holder.
        View oldest = list.findViewHolderForAdapterPosition(16).itemView;
        assertEquals(lastCode, text(oldest, R.id.card_code));

        oldest.performClick();
        MyCardDetailActivity card = follow(cards, MyCardDetailActivity.class);
        assertEquals("20", text(card, R.id.card_face_value));
        assertEquals("示例咖啡", text(card, R.id.card_brand));
        assertEquals(lastCode, text(card, R.id.card_code));
    }

    /** Shakes day after day and claims the card prizes until the user holds that many; the code of the first card. */
    private String winCards(int count) throws Exception {
        String first = null;
        // The loop step only advances the server clock by a day (86400000 ms) and won is counted
        // inside, so the loop ends only after the day on which the count-th card is claimed.
        // Further cards won that same day are still counted.
        for (int won = 0; won < count; server.advance(86400000L)) {
            // Three shakes per day, and every shake whose isHaveAwards is not "0" is claimed.
            for (int i = 0; i < 3; i++) {
                ShakeResultBean shake = api().getShakeResult(params(), "").execute().body();
                assertEquals(200, shake.getStatus());
                if (!"0".equals(shake.getAttachment().getIsHaveAwards())) {
                    AwardBean prize = api().claimPrize(params(), shake.getAttachment().getShakeId()).execute().body();
                    assertEquals(200, prize.getStatus());
                    // won is only incremented when the type is "1", because && skips the right
                    // side otherwise. won++ == 0 holds just for the first such card, so first
                    // keeps that card's code.
                    if ("1".equals(prize.getAttachment().getType()) && won++ == 0) {
                        first = prize.getAttachment().getCardCouponModel().getCode();
                    }
                }
            }
        }
        return first;
    }
}
