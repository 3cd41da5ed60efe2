/*
 * Displays footprint records grouped by time: each row shows a group's time and, below it, a
 * vertical list of business views built by a FootprintItemAdapter from that group's entries.
 * Callers hand in the list through the constructor or one of three setters, each of which swaps
 * the stored reference and triggers a refresh. setOptional switches an edit mode in which each row
 * shows a checkbox and narrows its content area, and the flag is passed down to the child adapter.
 * Clicks on child businesses and on the checkbox area go to one registered
 * OnNearByBusinessClickListener, tagged with the row position.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.home.Footprint;
import com.ixrara.runfast.shop.bean.home.NearByFootprintBusinessInfo;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.view.MemberExchangeMerchantSureDialog;

import java.math.BigDecimal;
import java.util.List;

public class FootprintAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and as the context for each child FootprintItemAdapter.
     */
    private Activity context;
    private List<Footprint> data;
    private UserInfo userInfo;

    private OnNearByBusinessClickListener mOnNearByBusinessClickListener;
    private MemberExchangeMerchantSureDialog dialog;
    private boolean isOptional;//是否是编辑状态

    private BigDecimal bigDecimal = new BigDecimal("1000");

    public FootprintAdapter(Activity context, List<Footprint> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView can add the view itself while
        // the layout params still suit the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_footprint, viewGroup, false);
        return new NearByBusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearByBusinessViewHolder viewHolder = (NearByBusinessViewHolder) holder;
        // Throws if footprint.data is null, because it is handed to the item adapter and iterated
        // below.
        Footprint footprint = data.get(position);
        // A new child adapter is created on every bind. It only builds views and routes clicks; it
        // is never attached to a RecyclerView.
        FootprintItemAdapter adapter = new FootprintItemAdapter(context, footprint.data);
        if(isOptional){
            // shrink the right margin to make room for the select checkbox
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewHolder.ll_footprint_contain.getLayoutParams());
            // setMargins works in pixels, so edit mode takes 100 px off the right margin read from
            // the container's current layout params; for example, a right margin of 120 becomes
            // 20.
            params.setMargins(params.leftMargin,params.topMargin,params.rightMargin-100,params.bottomMargin);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(params);
            viewHolder.ll_footprint_contain.setLayoutParams(linearLayoutParams);

            viewHolder.cbSelect.setVisibility(View.VISIBLE);
            // The checkbox mirrors the Footprint's select flag, so changing a selection means
            // updating that flag and rebinding the row.
            viewHolder.cbSelect.setChecked(footprint.select);

            adapter.setOptional(true,footprint.data);
        }else {
            // Copies the current margins unchanged into new LinearLayout params.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewHolder.ll_footprint_contain.getLayoutParams());
            params.setMargins(params.leftMargin,params.topMargin,params.rightMargin,params.bottomMargin);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(params);
            viewHolder.ll_footprint_contain.setLayoutParams(linearLayoutParams);

            viewHolder.cbSelect.setVisibility(View.GONE);
            adapter.setOptional(false,footprint.data);
        }

        viewHolder.tv_footprint_time.setText(footprint.time);
        // Clears the child views left by the previous bind of this recycled holder; without this
        // step, the business views of several groups would pile up in one row.
        viewHolder.ll_footprint_contain.removeAllViews();
        adapter.setOnNearByBusinessClickListener(new FootprintItemAdapter.OnNearByBusinessClickListener() {
            @Override
            public void onNearByBusinessClickListener(int pos, NearByFootprintBusinessInfo info) {
                if(mOnNearByBusinessClickListener != null){
                    // Reports the row position captured at bind time, together with the child
                    // position.
                    mOnNearByBusinessClickListener.onNearByBusinessClickListener(position,pos,info);
                }
            }
        });

        // The select area and the checkbox both report the same row click, so tapping either has
        // the same effect.
        viewHolder.ll_cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnNearByBusinessClickListener != null){
                    mOnNearByBusinessClickListener.onClickListener(position);
                }
            }
        });

        viewHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnNearByBusinessClickListener != null){
                    mOnNearByBusinessClickListener.onClickListener(position);
                }
            }
        });


        // Each child view is built with a null convertView and a null parent, so it is created
        // anew on every bind and added in list order.
        for(int i = 0; i < footprint.data.size(); i++){
            View view = adapter.getView(i,null,null);
            viewHolder.ll_footprint_contain.addView(view);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void setList(List<Footprint> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list but rebinds only one row, so the other rows must still match the new list at
     * the same positions.
     */
    public void setChangedPosition(int position ,List<Footprint> list) {
        data = list;
        notifyItemChanged(position);
    }

    /**
     * Edit mode changes the layout of every row, so all rows are rebound.
     */
    public void setOptional(boolean isOptional,List<Footprint> list) {
        this.isOptional = isOptional;
        this.data = list;
        notifyDataSetChanged();
    }

    public void setOnNearByBusinessClickListener(OnNearByBusinessClickListener onNearByBusinessClickListener) {
        this.mOnNearByBusinessClickListener = onNearByBusinessClickListener;
    }

    /**
     * Callback for row events. The first method gets the row position, the child position inside
     * that row and the child's business info. onClickListener gets the row position of a select
     * click.
     */
    public interface OnNearByBusinessClickListener {
        public void onNearByBusinessClickListener(int pos,int position,NearByFootprintBusinessInfo info);

        public void onClickListener(int pos);
    }

    class NearByBusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_footprint_time)
        TextView tv_footprint_time;
        @BindView(R.id.ll_footprint_contain)
        LinearLayout ll_footprint_contain;
        @BindView(R.id.ll_cb_select)
        LinearLayout ll_cb_select;
        NearByBusinessViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // FootprintAdapter$NearByBusinessViewHolder_ViewBinding, so a missing id fails here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

}
