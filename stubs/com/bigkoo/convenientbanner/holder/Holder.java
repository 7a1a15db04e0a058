// Stands in for ConvenientBanner's Holder (com.bigkoo.convenientbanner.holder): creates and fills one page's view.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
