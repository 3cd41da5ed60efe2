/*
 * Shows a ranked list of hot search keywords in a RecyclerView and reports a tapped keyword to the
 * OnItemClickListener passed in. Each row gets its 1-based rank, the keyword name and a popularity
 * label. The first three ranks get their own badge drawables and a highlighted popularity style,
 * while every later rank shares one badge and a plainer style. setList swaps the whole data list
 * and redraws all rows.
 */
package com.ixrara.runfast.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.PreferredBean;
import com.ixrara.runfast.shop.util.StringColorUtil;

import java.util.List;

public class HeatSearchAdapter extends RecyclerView.Adapter {

    private List<PreferredBean> data;
    private Activity context;
    private StringColorUtil util;
    /**
     * Receives the name of the tapped keyword. It must be non-null by the time any row is clicked.
     */
    private OnItemClickListener listener;
    public HeatSearchAdapter(List<PreferredBean> data, Activity context,OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.listener = listener;
        util = new StringColorUtil(context);

    }

    @Override
    public PreferredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params, while leaving the actual adding of the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_heat_search, parent, false);
        return (new PreferredViewHolder(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreferredViewHolder preferredViewHolder = (PreferredViewHolder) holder;
        PreferredBean preferredBean = data.get(position);
        // Positions 0 to 2 each pick their own rank badge, and all later positions fall to default
        // and share the fourth badge. Every branch sets the popularity colour and background, so a
        // recycled holder moved from a top-three position to a lower one loses its highlight.
        switch (position){
            case 0:
                preferredViewHolder.tvHeatNumber.setText("1");
                preferredViewHolder.tvHeatNumber.setBackgroundResource(R.drawable.icon_heat_number_one);
                preferredViewHolder.tvPopularity.setTextColor(context.getResources().getColor(R.color.text_d9451d));
                preferredViewHolder.tvPopularity.setBackgroundResource(R.drawable.bg_fff6f9_radius8);
                break;
            case 1:
                preferredViewHolder.tvHeatNumber.setText("2");
                preferredViewHolder.tvHeatNumber.setBackgroundResource(R.drawable.icon_heat_number_two);
                preferredViewHolder.tvPopularity.setTextColor(context.getResources().getColor(R.color.text_d9451d));
                preferredViewHolder.tvPopularity.setBackgroundResource(R.drawable.bg_fff6f9_radius8);
                break;
            case 2:
                preferredViewHolder.tvHeatNumber.setText("3");
                preferredViewHolder.tvHeatNumber.setBackgroundResource(R.drawable.icon_heat_number_three);
                preferredViewHolder.tvPopularity.setTextColor(context.getResources().getColor(R.color.text_d9451d));
                preferredViewHolder.tvPopularity.setBackgroundResource(R.drawable.bg_fff6f9_radius8);
                break;
            default:
                preferredViewHolder.tvHeatNumber.setText(position + 1+"");
                preferredViewHolder.tvHeatNumber.setBackgroundResource(R.drawable.icon_heat_number_four);
                preferredViewHolder.tvPopularity.setTextColor(context.getResources().getColor(R.color.text_999999));
                preferredViewHolder.tvPopularity.setBackgroundResource(R.drawable.bg_f6f6f6_radius8);
                break;
        }

        // Writes the rank again after the switch, so every branch ends with the same text.
        // position + 1 is added as numbers before the string join, so position 4 shows "5", not
        // "41".
        preferredViewHolder.tvHeatNumber.setText(position + 1+"");

        preferredViewHolder.tvHeatName.setText(preferredBean.name);
        // Places configValue between the popularity label and its unit suffix, as given and
        // without scaling.
        preferredViewHolder.tvPopularity.setText("人气值"+preferredBean.configValue +"万");

        // The position is stored in the tag and read back in onClick. The tap therefore resolves
        // its keyword against data as it stands when tapped, not against a value captured at bind
        // time.
        preferredViewHolder.itemView.setTag(position);
        preferredViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemKeywordsClick(data.get((Integer) v.getTag()).name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    class PreferredViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_heat_number)
        TextView tvHeatNumber;
        @BindView(R.id.tv_heat_name)
        TextView tvHeatName;
        @BindView(R.id.tv_popularity)
        TextView tvPopularity;

        PreferredViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

 /**
  * Callback for row taps. It receives the tapped keyword's name.
  */
 public interface OnItemClickListener{
        void onItemKeywordsClick(String keywords);
 }


    /**
     * Replaces the list reference and refreshes every row, because notifyDataSetChanged carries no
     * item positions.
     */
    public void setList(List<PreferredBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

}
