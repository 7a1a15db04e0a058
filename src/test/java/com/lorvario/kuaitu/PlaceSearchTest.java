/*
 * Checks the place search screen that opens from the long-rent condition screen. Typing a word
 * lists matching places, tapping one saves it to a history shown when the box is cleared, and a
 * footer row empties that history. rows lays the RecyclerView out at a fixed size so that its
 * children exist, then reads the text of each visible row. typed sets the search text and waits
 * for the loading view to go before it reads the rows.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.LongRentConditionActivity;
import com.lorvario.kuaitu.activity.SearchPositionActivity;
import com.lorvario.kuaitu.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlaceSearchTest extends AppTestBase {

    /** The rows the list shows, laid out as on screen: place names, and the footer's text. */
    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out the list at 480x800 makes it create and bind its rows; with no
        // window in the test, getChildCount could otherwise stay at zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.position_item_search);
            TextView foot = row.findViewById(R.id.header_search);
            // Rows that are not VISIBLE are skipped. A row with no place-name view is taken to be
            // the footer, and its text is read instead.
            if (row.getVisibility() == View.VISIBLE) {
                rows.add(name != null ? name.getText().toString() : foot.getText().toString());
            }
        }
        return rows;
    }

    /** Types the word into the search box; the rows once the search has answered. */
    private static String typed(SearchPositionActivity search, String word) {
        ((EditText) search.findViewById(R.id.searchView_search)).setText(word);
        View loading = search.findViewById(R.id.loading_search);
        // The loading view going GONE marks that the search has answered, so the rows read next
        // are its results.
        idleUntil(() -> loading.getVisibility() == View.GONE, 3000);
        return rows(search.findViewById(R.id.rc_search)).toString();
    }

    @Test
    public void findsAPlaceKeepsItInTheHistoryAndClearsTheHistory() {
        setLocation(30.0, 120.0);
        // The expected results are the places of this city, so the default city is set before the
        // screen opens.
        AppConstants.defaultCity = "示例市";
        LongRentConditionActivity condition = Robolectric.buildActivity(LongRentConditionActivity.class).setup().get();
        click(condition, R.id.long_rent_rent_park);
        SearchPositionActivity search = follow(condition, SearchPositionActivity.class);
        RecyclerView list = search.findViewById(R.id.rc_search);
        assertTrue(rows(list).isEmpty());

        // The city's places whose name holds the word, nearest first.
        assertEquals("[火车站, 火车站汽车客运站]", typed(search, "火车站"));
        // A word with no matching place gives an empty list, with no footer row.
        assertEquals("[]", typed(search, "机场"));
        assertEquals("[湖滨公园, 湖滨步行街]", typed(search, "湖滨"));
        list.getChildAt(0).performClick();

        click(search, R.id.clear_search);
        assertEquals("", text(search, R.id.searchView_search));
        // With the box empty, the list shows the history: the place tapped above, then the footer
        // that clears it.
        assertEquals("[湖滨公园, 清除历史记录]", rows(list).toString());

        // A second search and tap of the same place keeps one history row.
        typed(search, "湖滨");
        list.getChildAt(0).performClick();
        click(search, R.id.clear_search);
        assertEquals("[湖滨公园, 清除历史记录]", rows(list).toString());

        // Index 1 is the footer row, which sits after the single history entry.
        list.getChildAt(1).findViewById(R.id.header_search).performClick();
        assertTrue(rows(list).isEmpty());
        click(search, R.id.cancel_search);
        assertTrue(search.isFinishing());
    }
}
