/*
 * Binds MessageInfo items to rows of title, creation time and content. The list is held by
 * reference. setList replaces it and redraws every row, and a null list shows no rows.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.message.MessageInfo;

import java.util.List;

/**
 * Lists the messages of the message centre: title, time and content.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<MessageInfo> list;

    public MessageAdapter(Context context, List<MessageInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the given list itself, so later changes made to it appear only after another notify.
     */
    public void setList(List<MessageInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageInfo info = list.get(position);
        holder.tvTitle.setText(info.title);
        holder.tvTime.setText(info.createTime);
        holder.tvContent.setText(info.content);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is then never called.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
