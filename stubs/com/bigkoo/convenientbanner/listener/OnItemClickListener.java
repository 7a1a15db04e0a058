// Stands in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener): a tap on a page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
