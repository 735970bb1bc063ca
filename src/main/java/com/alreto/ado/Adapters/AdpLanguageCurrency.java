/*
 * Shows a list of language or currency entries and marks the one whose code matches the selection
 * given at construction with a check icon and a different text color. The adapter inflates
 * item_language_currency, hands the selected code to each new holder, and forwards every bind to
 * the holder together with the click listener. A tap on a row reports the tapped view and the row
 * position to that listener. Nothing shown changes the selected code after construction.
 */
package com.alreto.ado.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alreto.ado.ModelBeans.config.languageCurrency.LanguageCurrencyBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;

public class AdpLanguageCurrency extends HelperRecyclerViewAdapter<AdpLanguageCurrency.LanguageCurrencyHolder, LanguageCurrencyBean> {

    private IOnClickListener mIOnClickListener;
    /**
     * Code of the selected entry, compared with each bean's code during binding.
     */
    private String language_selected;

    public AdpLanguageCurrency(IOnClickListener iOnClickListener, String language_selected){
        this.mIOnClickListener = iOnClickListener;
        this.language_selected = language_selected;
    }

    @Override
    protected void bind(LanguageCurrencyBean bean, int position, LanguageCurrencyHolder holder) {
        holder.bind(bean, position, mIOnClickListener);
    }

    @NonNull
    @Override
    public LanguageCurrencyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        // The selected code goes into each holder at creation so the holder can compare codes
        // without referring back to the adapter.
        return new LanguageCurrencyHolder(view, language_selected);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_language_currency;
    }

    public static class LanguageCurrencyHolder extends HelperBaseViewHolder<LanguageCurrencyBean> {

        private String language_selected;

        private LinearLayout item_language;
        private TextView tv_language;
        private ImageView iv_check;

        LanguageCurrencyHolder(@NonNull View view, String language_selected) {
            super(view);
            this.language_selected = language_selected;
            this.item_language = (LinearLayout)view.findViewById(R.id.item_language);
            this.tv_language = (TextView)view.findViewById(R.id.tv_language);
            this.iv_check = (ImageView)view.findViewById(R.id.iv_check);
        }

        /**
         * This four-argument overload is left empty, because the adapter only calls the
         * three-argument bind and long clicks are not wired.
         */
        @Override
        public void bind(LanguageCurrencyBean data, int position, IOnClickListener mIOnClickListener, IOnLongClickListener mIOnLongClickListener) {

        }

        @Override
        public void bind(LanguageCurrencyBean data, int position, IOnClickListener mIOnClickListener) {
            super.bind(data, position, mIOnClickListener);

            // The listener is set again on every bind so that a recycled holder reports its
            // current position and not the one from its first use.
            item_language.setOnClickListener(v -> mIOnClickListener.onClick(v, position));

            tv_language.setText(data.getName());
            // Both branches set the visibility and the color, so a recycled row never keeps the
            // previous row's highlight. For example, with "es" selected, a bean coded "es" gets
            // the check and the grape color, and "en" gets bluishGrey. The bean's code must be
            // non-null, and a null selection simply leaves every row unchecked.
            if(data.getCode().equals(language_selected)){
                iv_check.setVisibility(View.VISIBLE);
                tv_language.setTextColor(itemView.getResources().getColor(R.color.grape));
            }else{
                iv_check.setVisibility(View.GONE);
                tv_language.setTextColor(itemView.getResources().getColor(R.color.bluishGrey));
            }
        }
    }

}
