/*
 * Binds Address items to rows that show a title and an address, with the title coloured by the
 * item's highlight flag. Every row shares the one click listener given to the constructor. The
 * row's position is stored as its view tag so the listener can tell which item was clicked.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.Address;

import java.util.List;

/**
 * The places around the map centre. A row's tag is its position; a click goes to the listener.
 * Highlighted places show their name in the accent colour.
 */
public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private List<Address> data;
    private Context context;
    private View.OnClickListener listener;

    public AddressManagerAdapter(List<Address> data, Context context, View.OnClickListener listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Address address = data.get(position);
        holder.tvTitle.setText(address.title);
        // Only isHighlight == 1 gives the accent colour; 0 or any other value gives the normal
        // dark text.
        holder.tvTitle.setTextColor(context.getResources().getColor(address.isHighlight == 1 ? R.color.text_ff8724 : R.color.text_333333));
        holder.tvAddress.setText(address.address);
        // The tag is the position at bind time, and the shared listener has to read it from the
        // clicked view to index data.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
