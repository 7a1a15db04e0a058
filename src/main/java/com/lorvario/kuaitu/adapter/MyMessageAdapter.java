/*
 * Fills one message list row: an image chosen by message type, then the title, the date as
 * yyyy-MM-dd and the content.
 */
package com.lorvario.kuaitu.adapter;

import android.content.Context;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseRcAdapterHelper;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.bean.MyMessageBean;
import com.lorvario.kuaitu.utils.TimeUtils;

public class MyMessageAdapter extends BaseRcQuickAdapter<MyMessageBean.AttachmentBean.MessageListBean, BaseRcAdapterHelper> {

    public MyMessageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseRcAdapterHelper helper, MyMessageBean.AttachmentBean.MessageListBean item) {
        // Types "1", "3" and "4" get the orange speaker image, and every other type gets the
        // message image. getMessageType must not return null, because equals is called on it.
        if (item.getMessageType().equals("1")||item.getMessageType().equals("3")||item.getMessageType().equals("4")){
            helper.setImageDrawable(R.id.item_message_icon,context.getResources().getDrawable(R.drawable.icon_speaker_orange));
        }else{
            helper.setImageDrawable(R.id.item_message_icon,context.getResources().getDrawable(R.drawable.icon_message));
        }
        helper.setText(R.id.item_message_title,item.getTitle());
        helper.setText(R.id.item_message_date,TimeUtils.formatTimestamp(item.getCreateTime(),"yyyy-MM-dd"));
        helper.setText(R.id.item_message_content,item.getContent());
    }
}
