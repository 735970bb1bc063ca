/*
 * The constructor copies the given places into allPlaces and loads them all. Each query in the
 * filter builds a new list from allPlaces and loads that, so allPlaces stays the full set and
 * every query starts again from it instead of narrowing the last result. Rows are filled by the
 * holder, which reports taps through the one click listener kept.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnCloseClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * The places of the search, a row each with its name and the place that holds it; the filter keeps
 * the places whose name holds the typed text, accents and case aside.
 */
public class AdpSearch extends HelperRecyclerViewAdapter<AdpSearch.SearchHolder, FilterBean> implements Filterable {
    private final IOnClickListener mIOnClickListener;
    /**
     * A copy made in the constructor, so later adds or removals on the caller's list do not change
     * what the search covers.
     */
    private final List<FilterBean> allPlaces;

    public AdpSearch(IOnClickListener onClick, IOnLongClickListener onLongClick, IOnCloseClickListener onCloseClick,
                     List<FilterBean> places) {
        this.mIOnClickListener = onClick;
        this.allPlaces = new ArrayList<>(places);
        load(allPlaces);
    }

    @Override
    protected void bind(FilterBean bean, int position, SearchHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_search;
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    /**
     * NFD splits each accented letter into its base letter and a combining mark, the \p{M} pattern
     * removes the marks, and the result is lower-cased, so "Mérida" becomes "merida".
     */
    private static String plain(CharSequence text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence typed) {
                // Android's Filter runs performFiltering off the main thread, so this loop only
                // reads allPlaces and builds a fresh list rather than changing what the adapter
                // shows.
                List<FilterBean> kept = new ArrayList<>();
                for (FilterBean place : allPlaces) {
                    // A null query keeps every place, and so does an empty one, because every
                    // string contains "". Example: typed "MER" becomes "mer", which "merida"
                    // contains, so "Mérida" is kept.
                    if (typed == null || plain(place.getName()).contains(plain(typed))) {
                        kept.add(place);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence typed, FilterResults results) {
                // publishResults runs on the main thread, where handing the new list to the
                // adapter is allowed.
                load((List<FilterBean>) results.values);
            }
        };
    }

    public static class SearchHolder extends HelperBaseViewHolder<FilterBean> {

        SearchHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bind(FilterBean data, int position, IOnClickListener listener) {
            ((TextView) itemView.findViewById(R.id.tv_search_name)).setText(data.getName());
            ((TextView) itemView.findViewById(R.id.tv_search_preview)).setText(data.getPreview() == null ? "" : data.getPreview().getName());
            // The reported position indexes the list last loaded, which after a query is the
            // filtered list, not allPlaces.
            itemView.findViewById(R.id.cl_item_search).setOnClickListener(v -> listener.onClick(v, getAdapterPosition()));
        }
    }
}
