/*
 * Wraps another adapter and appends one footer row after its items. Counts, view types, holders
 * and binding go to the wrapped adapter except at the footer position. Binding the footer calls
 * the LoadMoreApi listener until loadAllDataCompleted is called. After that the footer shows a
 * completed text instead.
 */
package com.ixrara.runfast.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.shop.R;

/**
 * Wraps a list adapter and adds a footer row. While more data may come, showing the footer asks the
 * listener for the next page; after loadAllDataCompleted the footer says that everything is loaded.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must differ from every view type the wrapped adapter returns, or one of its rows would be
     * treated as the footer.
     */
    private static final int TYPE_FOOTER = -1;

    private Context context;
    private RecyclerView.Adapter adapter;
    private LoadMoreApi loadMoreListener;
    private boolean allLoaded;

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // Only onChanged is forwarded, so the wrapped adapter must report changes with
        // notifyDataSetChanged for this adapter to redraw.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setLoadMoreListener(LoadMoreApi loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void loadAllDataCompleted() {
        allLoaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the wrapped items. With 10 items, positions 0 to 9
        // are delegated and 10 is the footer; with none, position 0 is the footer.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        // The footer layout's root view must be a TextView for this cast to succeed.
        TextView tvLoadMore = (TextView) holder.itemView;
        if (allLoaded) {
            tvLoadMore.setText(R.string.load_all_date);
        } else {
            tvLoadMore.setText("加载中...");
            // Runs each time the footer is bound, so scrolling the footer away and back can call
            // loadMore again before the previous page has arrived.
            if (loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the wrapped count, for the footer.
        return adapter.getItemCount() + 1;
    }

    public interface LoadMoreApi {
        void loadMore();
    }
}
