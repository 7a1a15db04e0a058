/*
 * Binds AMap search tips into a RecyclerView through BaseRcQuickAdapter. convert sets each tip's
 * name and picks the icon from the mode fixed at construction, so one adapter instance shows the
 * same icon on every row.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;

public class SearchPositionAdapter extends BaseRcQuickAdapter<Tip, BaseRcAdapterHelper> {

    // 1 shows the navigation icon, any other value the history icon
    private int viewMode;

    public SearchPositionAdapter(Context context, int layoutId, int mode) {
        super(context, layoutId);
        this.viewMode = mode;
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, Tip item) {
        helper.setText(R.id.position_item_search, item.getName());
        if (viewMode == 1){
            helper.setImageResource(R.id.imageView_search, R.drawable.icon_navi);
        }else{
            helper.setImageResource(R.id.imageView_search, R.drawable.icon_history);
        }
    }
}
