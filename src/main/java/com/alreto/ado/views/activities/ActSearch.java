/*
 * Lets the user pick an origin or a destination, chosen by the TYPE_SEARCH extra, by drilling down
 * from states to populations to terminals, and hands the chosen FilterBean back to the caller
 * through setResult. initComponents fills the first list: directly from UtilSearch in origin mode,
 * or through the presenter in destination mode, which responseDestinations then completes. Typed
 * text, row taps and chip taps all rebuild the shared dataRoot list and set a fresh AdpSearch on
 * the recycler. The chips adapter records the selection path, and chipStateSelected switches
 * typing from rebuilding the list to filtering it.
 */
package com.alreto.ado.views.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.AdpChips;
import com.alreto.ado.Adapters.AdpSearch;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.SearchInterface;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.Presenters.SearchPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilSearch;
import com.alreto.ado.Utils.comparator.search.PriorityComparator;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnCloseClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.HelperSearchView;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.core.utils.enums.OriginsDestinationEnum;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class ActSearch extends BaseActivity
        implements SearchInterface.ViewI, IOnClickListener, IOnLongClickListener, IOnCloseClickListener {

    /**
     * The same key reads the mode ordinal from the launching intent and writes it back into every
     * result intent, so the caller can tell which mode answered.
     */
    public static final String TYPE_SEARCH = "type";
    /**
     * Handler given to the search view. It returns filterRoot as the result and does nothing while
     * filterRoot is null, which is the case until a population row or a non-state chip has been
     * chosen.
     */
    HelperSearchView.IClick mclick = () -> {
        if (this.filterRoot != null) {
            Intent intentBack = new Intent();
            intentBack.putExtra("filter", this.filterRoot);
            intentBack.putExtra(TYPE_SEARCH, this.type.ordinal());
            setResult(Activity.RESULT_OK, intentBack);
            finish();
        }
    };
    private SearchInterface.Presenter presenter;
    private RecyclerView localitiesRecyclerView;
    private RecyclerView rcv_chips;
    private HelperSearchView searchHelperTextView;

    /**
     * Set by a population pick in addFilterChip and by tapping a non-state chip in onClick.
     */
    private FilterBean filterRoot = null;
    /**
     * List behind the search adapter. Most steps clear it, refill it and then wrap it in a new
     * AdpSearch.
     */
    private ArrayList<FilterBean> dataRoot = new ArrayList<>();
    /**
     * Scratch list for priority entries. It is sorted with PriorityComparator and placed ahead of
     * the non-priority entries in dataRoot.
     */
    private ArrayList<FilterBean> priorityAll = new ArrayList<>();
    /**
     * ORIGIN or DESTINATION, decoded from an ordinal extra. It selects which catalog every
     * UtilSearch call reads.
     */
    private OriginsDestinationEnum type;
    /**
     * Read only in destination mode, to decide which argument of requestDestinations receives the
     * origin id.
     */
    private SearchTypeEnum originType;
    private AdpChips adpChips;
    private AdpSearch adpSearch;
    /**
     * True once a state is chosen, or once a population is picked from outside a state. While it
     * is true, typing filters the current adapter; removing a state chip resets it.
     */
    private boolean chipStateSelected = false;
    /**
     * Parsed from the ORIGIN_ID extra, and only in destination mode.
     */
    public int idOrigin = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar_search;
    }


    @Override
    protected void initializeView() {
        activateToolbar();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);

        // The stub must be inflated before the lookups below, because the recyclers and the search
        // view live in the inflated act_search layout.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_search);
        stub.inflate();

        localitiesRecyclerView = findViewById(R.id.localitiesRecyclerView);
        localitiesRecyclerView.setHasFixedSize(true);
        localitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Hides the keyboard on every scroll state change, so dragging the list closes it.
        localitiesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard(recyclerView);
            }
        });

        localitiesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) // Se detectó un scroll hacia abajo
                {
                    hideKeyboard(recyclerView);
                }
            }
        });

        // Horizontal strip that shows the chips of the selection path.
        rcv_chips = findViewById(R.id.rcv_chips);
        rcv_chips.setHasFixedSize(true);
        rcv_chips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        searchHelperTextView = findViewById(R.id.searchHelperTextView);

        hideKeyboard(searchHelperTextView);

        searchHelperTextView.init();
        searchHelperTextView.setClick(mclick);
        searchHelperTextView.setHint(getString(R.string.m_act_search_search));


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchHelperTextView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Opens the search field already expanded instead of as an icon.
        searchHelperTextView.onActionViewExpanded();
        searchHelperTextView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ToastFactory.create(ECustomTypeToast.SUCCESS, getApplicationContext(), "Otro");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                if (chipStateSelected) {
                    adpSearch.getFilter().filter(query);
                } else {
                    SearchTypeEnum typeEnum = validInput(query);
                    ActSearch.this.configAdapterList(typeEnum, query);
                }
                // Returning false leaves the search view's default handling in place.
                return false;
            }
        });

        searchHelperTextView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false below also lets the search view run its default close behavior
                // after focus is dropped.
                searchHelperTextView.clearFocus();
                return false;
            }
        });


    }

    @Override
    protected void initPresenter() {
        // The presenter must exist before initComponents reaches its DESTINATION branch, which
        // calls requestDestinations on it.
        presenter = new SearchPresenter(this);
        Log.e("ActSearch", "initPresenter()");
    }

    @Override
    protected void initComponents() {

        // Starts with no chips; row picks in addFilterChip append to it.
        adpChips = new AdpChips(this, this);
        adpChips.load(new ArrayList<>());
        rcv_chips.setAdapter(adpChips);

        // The extras must be present and the ordinal must be within the enum's range. Otherwise
        // this throws a NullPointerException or an ArrayIndexOutOfBoundsException.
        type = OriginsDestinationEnum.values()[getIntent().getExtras().getInt(TYPE_SEARCH)];

        dataRoot.clear();

        switch (type) {
            case ORIGIN:
                setToolbarTitle(R.string.act_search_origin);
                priorityAll.addAll(UtilSearch.getAllPriorityPopulations(OriginsDestinationEnum.ORIGIN));
                priorityAll.addAll(UtilSearch.getAllPriorityTerminals(OriginsDestinationEnum.ORIGIN));
                // Sorting before the states are appended keeps the priority populations and
                // terminals first, in comparator order, with the states after them.
                Collections.sort(priorityAll, new PriorityComparator());
                if (priorityAll == null)
                    Log.e("ActSearch", "initComponents()+ priorityAll" + priorityAll);
                if (priorityAll.size() < 1)
                    Log.e("ActSearch", "initComponents()+ priorityAll.size" + priorityAll.size());
                dataRoot.addAll(priorityAll);
                dataRoot.addAll(UtilSearch.getAllStates(OriginsDestinationEnum.ORIGIN));
                adpSearch = new AdpSearch(this, this, this, dataRoot);
                localitiesRecyclerView.setAdapter(adpSearch);
                dismissProgress();
                break;
            case DESTINATION:
                // Progress stays visible until responseDestinations or an error callback hides it.
                showProgress();
                setToolbarTitle(R.string.act_search_destination);
                String originId = getIntent().getExtras().getString("ORIGIN_ID");
                // requireNonNull throws if ORIGIN_ID is missing, and parseInt throws
                // NumberFormatException on a non-numeric value.
                idOrigin = Integer.parseInt(Objects.requireNonNull(originId));
                originType = SearchTypeEnum.values()[getIntent().getExtras().getInt("ORIGIN_TYPE")];
                // A terminal origin is sent as the first argument and a population origin as the
                // second. Any other origin type sends no request.
                if (originType == SearchTypeEnum.TERMINAL) {
                    presenter.requestDestinations(idOrigin, null);
                } else if (originType == SearchTypeEnum.POPULATION) {
                    presenter.requestDestinations(null, idOrigin);
                }
                break;
        }
    }


    @Override
    public void responseOrigins() {

    }


    @Override
    public void onError(String titleError, String error) {
        dismissProgress();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onNetworKFailure(int res) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, res);
        dismissProgress();
    }


    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.act_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.share) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents are handled; any other action is ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            doMySearch(query);
        }
    }

    private void doMySearch(String query) {

        Toast.makeText(getBaseContext(), query, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseDestinations() {
        if (SingletonHelper.getStateDestinationList().size() == 0)
            ToastFactory.create(ECustomTypeToast.INFO, this, "No hay destinos");

        dataRoot.clear();
        priorityAll.clear();
        priorityAll.addAll(UtilSearch.getAllPriorityPopulations(OriginsDestinationEnum.DESTINATION));
        priorityAll.addAll(UtilSearch.getAllPriorityTerminals(OriginsDestinationEnum.DESTINATION));
        Collections.sort(priorityAll, new PriorityComparator());
        if (priorityAll == null)
            Log.e("ActSearch", "responseDestinations()+ priorityAll" + priorityAll);
        if (priorityAll.size() < 1)
            Log.e("ActSearch", "responseDestinations()+ priorityAll.size" + priorityAll.size());
        dataRoot.addAll(priorityAll);
        dataRoot.addAll(UtilSearch.getAllStates(OriginsDestinationEnum.DESTINATION));
        adpSearch = new AdpSearch(ActSearch.this, ActSearch.this, ActSearch.this, dataRoot);
        localitiesRecyclerView.setAdapter(adpSearch);
        dismissProgress();
    }


    @Override
    public void onClick(View view, int position) {
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.cl_item_search:
                addFilterChip(position);
                break;

            case R.id.chip_filter:
                // State chips are ignored here. Tapping any other chip puts its name in the query
                // and makes it the value mclick returns.
                if (adpChips.getItem(position).getType() != SearchTypeEnum.STATE) {
                    // The query is cleared before the name is set, so the name is applied as a new
                    // query even when it matches the current text.
                    searchHelperTextView.setQuery("", false);
                    searchHelperTextView.setQuery(adpChips.getItem(position).getName(), false);
                    filterRoot = adpChips.getItem(position);
                }
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {


    }

    @Override
    public void onCloseClick(View view, int position) {
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.chip_filter:
                removeFilterChip(position);
                break;
        }
    }

    /**
     * 0 or 1 characters gives STATE, the top-level list; 2 or more gives
     * POPULATIONS_AND_TERMINALS. A null input would throw on length().
     */
    public SearchTypeEnum validInput(String input) {
        SearchTypeEnum itemType;
        if (input.length() >= 2) {
            itemType = SearchTypeEnum.POPULATIONS_AND_TERMINALS;
            return itemType;
        } else {
            itemType = SearchTypeEnum.STATE;
        }

        return itemType;
    }


    /**
     * The parameter type is the list kind, while this.type is the mode. For example, "Gu" in
     * origin mode builds the list of all origin populations and terminals and then filters it by
     * "Gu". Any other kind keeps the previous adpSearch, which is still set and filtered again.
     */
    public void configAdapterList(SearchTypeEnum type, String filter) {
        dataRoot.clear();
        priorityAll.clear();
        switch (this.type) {
            case ORIGIN:
                switch (type) {
                    case POPULATIONS_AND_TERMINALS:
                        adpSearch = new AdpSearch(this, this, this, UtilSearch.getAllPopulationsAndTerminals(OriginsDestinationEnum.ORIGIN));
                        break;
                    case STATE:
                        priorityAll.addAll(UtilSearch.getAllPriorityPopulations(OriginsDestinationEnum.ORIGIN));
                        priorityAll.addAll(UtilSearch.getAllPriorityTerminals(OriginsDestinationEnum.ORIGIN));
                        Collections.sort(priorityAll, new PriorityComparator());
                        dataRoot.addAll(priorityAll);
                        dataRoot.addAll(UtilSearch.getAllStates(OriginsDestinationEnum.ORIGIN));
                        adpSearch = new AdpSearch(this, this, this, dataRoot);
                        break;
                    default:
                        break;
                }
                break;
            case DESTINATION:
                switch (type) {
                    case POPULATIONS_AND_TERMINALS:
                        adpSearch = new AdpSearch(this, this, this, UtilSearch.getAllPopulationsAndTerminals(OriginsDestinationEnum.DESTINATION));
                        break;
                    case STATE:
                        priorityAll.addAll(UtilSearch.getAllPriorityPopulations(OriginsDestinationEnum.DESTINATION));
                        priorityAll.addAll(UtilSearch.getAllPriorityTerminals(OriginsDestinationEnum.DESTINATION));
                        Collections.sort(priorityAll, new PriorityComparator());
                        dataRoot.addAll(priorityAll);
                        dataRoot.addAll(UtilSearch.getAllStates(OriginsDestinationEnum.DESTINATION));
                        adpSearch = new AdpSearch(this, this, this, dataRoot);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        localitiesRecyclerView.setAdapter(adpSearch);
        adpSearch.getFilter().filter(filter);
    }

    /**
     * One drill-down step, chosen by the type of the tapped row: a state opens its populations, a
     * population opens its terminals or returns itself, and a terminal returns itself.
     */
    private void addFilterChip(int position) {

        FilterBean item = adpSearch.getItem(position);
        dataRoot.clear();

        int idValueSelected;
        switch (item.getType()) {

            case STATE:
                searchHelperTextView.setQuery(getString(R.string.app_empty), false);
                // Cleared again after the query reset, so any rows that a query listener added
                // meanwhile are dropped.
                dataRoot.clear();
                dataRoot.addAll(UtilSearch.getAllPopulationsPriorityFromState(item.getId(), type));
                dataRoot.addAll(UtilSearch.getAllPopulationsNoPriorityFromState(item.getId(), type));
                // Priority terminals are gathered from every population of the state and merged
                // with the state's priority populations before sorting. The state's non-priority
                // populations come after them.
                ArrayList<FilterBean> priority = new ArrayList<>();
                for (FilterBean filterBean : dataRoot) {
                    priority.addAll(UtilSearch.getAllTerminalsPriorityFromPopulation(filterBean.getId(), type));
                }
                dataRoot.clear();
                priorityAll.clear();
                priorityAll.addAll(UtilSearch.getAllPopulationsPriorityFromState(item.getId(), type));
                priorityAll.addAll(priority);
                Collections.sort(priorityAll, new PriorityComparator());
                dataRoot.addAll(priorityAll);
                dataRoot.addAll(UtilSearch.getAllPopulationsNoPriorityFromState(item.getId(), type));
                chipStateSelected = true;

                break;
            case POPULATION:
                searchHelperTextView.setQuery(item.getName(), false);
                filterRoot = item;
                // A population picked outside a state chip first adds its preview as a chip. Its
                // preview id is later used as a state id in removeFilterChip. Row 0 is skipped
                // because, in a terminal list, row 0 is the population's own entry for all its
                // terminals.
                if (!chipStateSelected) {
                    if (position != 0) {
                        adpChips.addItem(item.getPreview());
                        chipStateSelected = true;
                    }
                }
                // Row 0 that matches the last chip's id is the population's entry for all its
                // terminals, so the population itself is returned as the result.
                if (position == 0) {
                    if (adpChips.getAllItems().size() > 0) {
                        idValueSelected = ((FilterBean) adpChips.getAllItems().get(adpChips.getAllItems().size() - 1)).getId();
                        if (item.getId() == idValueSelected) {
                            Intent intent = new Intent();
                            intent.putExtra("filter", item);
                            intent.putExtra(TYPE_SEARCH, type.ordinal());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                }

                // Here dataRoot holds only this population's terminals, priority ones first. For
                // example, 3 terminals give 4 rows, with row 0 being the population renamed with
                // the "(Todas las terminales)" suffix.
                dataRoot.addAll(UtilSearch.getAllTerminalsPriorityFromPopulation(item.getId(), type));
                dataRoot.addAll(UtilSearch.getAllTerminalsNoPriorityFromPopulation(item.getId(), type));
                if (dataRoot.size() > 1) {
                    try {
                        FilterBean filterBean = (FilterBean) item.clone();
                        filterBean.setName(filterBean.getName() + " (Todas las terminales)");
                        // A clone carries the suffix so that the bean shown in the chip keeps its
                        // plain name. If cloning fails, the unrenamed item is inserted instead.
                        dataRoot.add(0, filterBean);
                    } catch (CloneNotSupportedException ex) {
                        dataRoot.add(0, item);
                    }
                } else {
                    // With exactly one terminal there is nothing to choose, so that terminal is
                    // returned at once with its type forced to TERMINAL. An empty terminal list
                    // makes get(0) throw.
                    FilterBean filterBean = new FilterBean();
                    filterBean.setId(dataRoot.get(0).getId());
                    filterBean.setName(dataRoot.get(0).getName());
                    filterBean.setPreview(dataRoot.get(0).getPreview());
                    filterBean.setType(SearchTypeEnum.TERMINAL);
                    Intent intent = new Intent();
                    intent.putExtra("filter", filterBean);
                    intent.putExtra(TYPE_SEARCH, type.ordinal());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case TERMINAL:
                searchHelperTextView.setQuery(getString(R.string.app_empty), false);
                Intent intent = new Intent();
                intent.putExtra("filter", item);
                intent.putExtra(TYPE_SEARCH, type.ordinal());
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;
        }


        // Every picked row except an EMPTY one becomes a chip; this is where a state becomes a
        // chip.
        if (item.getType() != SearchTypeEnum.EMPTY)
            adpChips.addItem(item);


        // The list is redrawn from dataRoot after every pick, including picks that finish the
        // activity.
        adpSearch = new AdpSearch(ActSearch.this, ActSearch.this, ActSearch.this, dataRoot);
        localitiesRecyclerView.setAdapter(adpSearch);
    }

    /**
     * Undoes a drill-down step. Removing a state chip restores the top-level list and drops all
     * chips. Removing a population chip restores its state's list, found through the preview id,
     * and removes only that chip. Any other chip type leaves dataRoot empty.
     */
    private void removeFilterChip(int position) {

        FilterBean item = adpChips.getItem(position);
        dataRoot.clear();
        priorityAll.clear();
        switch (item.getType()) {

            case STATE:
                priorityAll.addAll(UtilSearch.getAllPriorityPopulations(type));
                priorityAll.addAll(UtilSearch.getAllPriorityTerminals(type));
                Collections.sort(priorityAll, new PriorityComparator());
                dataRoot.addAll(priorityAll);
                dataRoot.addAll(UtilSearch.getAllStates(type));
                adpChips.removeAllItems();
                chipStateSelected = false;
                break;
            case POPULATION:
                searchHelperTextView.setQuery(getString(R.string.app_empty), false);
                dataRoot.addAll(UtilSearch.getAllPopulationsPriorityFromState(item.getPreview().getId(), type));
                dataRoot.addAll(UtilSearch.getAllPopulationsNoPriorityFromState(item.getPreview().getId(), type));
                ArrayList<FilterBean> priority = new ArrayList<>();
                for (FilterBean filterBean : dataRoot) {
                    priority.addAll(UtilSearch.getAllTerminalsPriorityFromPopulation(filterBean.getId(), type));
                }
                dataRoot.clear();
                priorityAll.clear();
                priorityAll.addAll(UtilSearch.getAllPopulationsPriorityFromState(item.getPreview().getId(), type));
                priorityAll.addAll(priority);
                Collections.sort(priorityAll, new PriorityComparator());
                dataRoot.addAll(priorityAll);
                dataRoot.addAll(UtilSearch.getAllPopulationsNoPriorityFromState(item.getPreview().getId(), type));
                adpChips.removeItem(position);
                break;
        }

        adpSearch = new AdpSearch(ActSearch.this, ActSearch.this, ActSearch.this, dataRoot);
        localitiesRecyclerView.setAdapter(adpSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mode is read again on each resume, so it is set even before the checks below run.
        type = OriginsDestinationEnum.values()[getIntent().getExtras().getInt(TYPE_SEARCH)];
        if (type == OriginsDestinationEnum.ORIGIN) {
            if (priorityAll == null) {
                Log.e("ActSearch", "onResume()+ priorityAll" + priorityAll);
                Intent SplashActivity = new Intent(getApplicationContext(), ActSplashScreen.class);
                SplashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(SplashActivity);
            }
            // An empty origin priority catalog restarts the app at the splash screen. NEW_TASK
            // together with CLEAR_TASK discards this activity and the whole back stack.
            if (UtilSearch.getAllPriorityPopulations(OriginsDestinationEnum.ORIGIN).size()
                    + UtilSearch.getAllPriorityTerminals(OriginsDestinationEnum.ORIGIN).size() < 1) {
                Log.e("ActSearch", "onResume()+ priorityAll.size" + priorityAll.size());
                Intent SplashActivity = new Intent(getApplicationContext(), ActSplashScreen.class);
                SplashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(SplashActivity);
            }
        }

    }


}
