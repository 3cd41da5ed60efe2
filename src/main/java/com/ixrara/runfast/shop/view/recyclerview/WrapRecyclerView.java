/*
 * Wraps whatever adapter is given to setAdapter in an inner adapter that shows all header views
 * first, then the given adapter's rows, then all footer views. Header and footer rows get view
 * types from two reserved negative ranges, so onCreateViewHolder can tell them from the given
 * adapter's types. Only the given adapter's rows are bound. Change notices from the given adapter
 * are passed on shifted by the number of headers, and adding a header or footer refreshes the
 * whole list.
 */
package com.ixrara.runfast.shop.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views around its adapter's rows. Headers and footers may
 * be added before or after setAdapter; the adapter sees its own positions only.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Header i gets view type Integer.MIN_VALUE + i, so the header range runs from MIN_VALUE up to
     * MIN_VALUE plus the header count. The given adapter's own view types must stay outside this
     * range and the footer range, or they would be read as header or footer types.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Footer i gets view type MIN_VALUE / 2 + i, that is -1073741824 + i.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    /**
     * The order of adding is the order on screen, and each view's index here is also its view-type
     * offset.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * This stays null until setAdapter gets a non-null adapter; the add methods check it to decide
     * whether to refresh.
     */
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Each call builds a new wrapper that registers its own observer on the given adapter; a
        // null adapter is passed through as null.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(fullWidth(view));
        if (wrapAdapter != null) {
            // With no adapter yet nothing is shown, and getItemCount counts the new view once an
            // adapter is set.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(fullWidth(view));
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a view without layout params gets RecyclerView params of full width and content height;
     * params the caller already set are kept.
     */
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        /**
         * The raw adapter is stored as Adapter<ViewHolder> so its holders can be created and bound
         * through this wrapper.
         */
        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner position 0 is list position headers.size(), so with 2 headers an
                    // insert at inner 3 is announced at 5.
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is not shifted; the whole list is redrawn instead.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers, 5 inner rows and 1 footer: position 1 gives MIN_VALUE + 1,
            // position 4 gives the type of inner row 2, and position 7 gives inner 5, so
            // TYPE_FOOTER + 0.
            if (position < headerViews.size()) {
                return TYPE_HEADER + position;
            }
            int inner = position - headerViews.size();
            if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            }
            return TYPE_FOOTER + inner - adapter.getItemCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                // ViewHolder is abstract, so an empty anonymous subclass holds the header view
                // itself; each header has its own type, so its view is only asked for under that
                // type.
                return new ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {
                };
            }
            if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
                return new ViewHolder(footerViews.get(viewType - TYPE_FOOTER)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int inner = position - headerViews.size();
            // Header and footer rows have nothing to bind. Only positions inside the inner range
            // are passed on, shifted back to the given adapter's numbering.
            if (inner >= 0 && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + footerViews.size();
        }
    }
}
