/*
 * Binds SearchAddress results to rows of name, address and distance. setPoiList swaps in a new
 * result list together with the keyword that found it, and binding colours that keyword's first
 * match in the name. The distance runs from the LatLng given to the constructor to each result's
 * "lng,lat" location string, and distance formats it. Clicks go to the OnItemClickListener with
 * the row position.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.bean.address.SearchAddress;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * The places a keyword search found: the name with the keyword in the accent colour, the address and
 * the distance from the given point. A click reports the row's position.
 */
public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.ViewHolder> {

    private Context context;
    private List<SearchAddress> poiList;
    private LatLng latLng;
    /**
     * Starts empty, so nothing is highlighted until setPoiList supplies a keyword.
     */
    private String keyword = "";
    private OnItemClickListener listener;

    public SearchAddressAdapter(Context context, List<SearchAddress> poiList, LatLng latLng, OnItemClickListener listener) {
        this.context = context;
        this.poiList = poiList;
        this.latLng = latLng;
        this.listener = listener;
    }

    public void setPoiList(List<SearchAddress> poiList, String keyword) {
        this.poiList = poiList;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchAddress poi = poiList.get(position);
        // A null name becomes an empty string so the SpannableString always has text.
        SpannableString name = new SpannableString(poi.name == null ? "" : poi.name);
        // An empty or null keyword is skipped, because indexOf("") returns 0 and would give a
        // zero-length span.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.toString().indexOf(keyword);
        if (start >= 0) {
            // Only the first match is coloured: keyword "ab" in the name "xabab" colours
            // characters 1 to 3 only.
            name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_ff8724)), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvName.setText(name);
        holder.tvAddress.setText(poi.address);
        holder.tvDistance.setText(distance(poi.location));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, not the adapter position at the
                // moment of the click.
                listener.onItemClick(v, position);
            }
        });
    }

    /** the distance from latLng to a "lng,lat" location, in m below 1 km, else in km */
    private String distance(String location) {
        // Returns empty text when there is no origin, no location, or no comma to split on; a part
        // that is not a number makes parseDouble throw.
        if (latLng == null || location == null || !location.contains(",")) return "";
        float[] meters = new float[1];
        // The location lists longitude first: for "120.1,30.2" the part after the comma, 30.2, is
        // the latitude and 120.1 the longitude.
        Location.distanceBetween(latLng.latitude, latLng.longitude,
                Double.parseDouble(location.substring(location.indexOf(",") + 1)),
                Double.parseDouble(location.substring(0, location.indexOf(","))), meters);
        // Below 1000 m the metres are rounded, so 850.4 shows as "850m"; from 1000 m on it is km
        // with one decimal, so 1234 shows as "1.2km".
        return meters[0] < 1000 ? Math.round(meters[0]) + "m" : String.format("%.1fkm", meters[0] / 1000);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return poiList == null ? 0 : poiList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvDistance;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
