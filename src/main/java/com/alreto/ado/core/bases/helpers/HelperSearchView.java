package com.alreto.ado.core.bases.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/**
 * The search field of the search screen: its submit button tells the screen, through IClick, that
 * the user takes what the field holds; setHint sets the query hint.
 */
public class HelperSearchView extends SearchView {

    public interface IClick {
        void click();
    }

    private IClick click;

    public HelperSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the submit button, which tells the IClick. */
    public void init() {
        setSubmitButtonEnabled(true);
        findViewById(androidx.appcompat.R.id.search_go_btn).setOnClickListener(v -> {
            if (click != null) {
                click.click();
            }
        });
    }

    public void setHint(String hint) {
        setQueryHint(hint);
    }

    public void setClick(IClick click) {
        this.click = click;
    }
}
