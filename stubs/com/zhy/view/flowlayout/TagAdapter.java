// Stands in for zhy TagAdapter (com.zhy.view.flowlayout): makes one view per tag for a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

/**
 * Takes only an array. zhy's TagAdapter also takes a List and has getCount and notifyDataChanged.
 */
public abstract class TagAdapter<T> {
    final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
