/*
 * Lets the user pick a place, either from saved history or from Baidu suggestion results for typed
 * text, and hands the choice back as a sticky SearchPlaceEvent before finishing. initView binds
 * the views, inflates a footer that clears history, and reads the city from the intent. initData
 * fills the history list from SearchPlaceManager, creates the SuggestionSearch and wires the text
 * watcher. Typing switches from the history list to the results list and requests suggestions,
 * whose listener refills searchResults. Picking a result also saves it to history, and a
 * PositionEvent received between onResume and onPause selects a result by index in the same way.
 */
package com.obralin.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obralin.R;
import com.obralin.adapter.HistoryPlaceAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.SearchPlaceBean;
import com.obralin.manager.SearchPlaceManager;
import com.obralin.event.PositionEvent;
import com.obralin.event.SearchPlaceEvent;
import com.obralin.util.ZapLog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryPlaceActivity extends BaseActivity {
    private static final String LOG_TAG = "==HistoryPlaceAct==";
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.search_tv)
    EditText searchTv;
    @BindView(R.id.search_history_rv)
    SwipeMenuRecyclerView searchHistoryRv;
    @BindView(R.id.clear_search_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.title_img)
    ImageView titImg;
    @BindView(R.id.search_place_rv)
    SwipeMenuRecyclerView searchPlacesRv;
    @BindView(R.id.history_cancel_tv)
    TextView tvCancel;
    @BindView(R.id.clearIv)
    ImageView clearIv;
    private List<SearchPlaceBean> historyList = new ArrayList<>();
    private HistoryPlaceAdapter historyAdapter;

    private HistoryPlaceAdapter searchAdapter;
    private List<SearchPlaceBean> searchResults = new ArrayList<>();
    /**
     * True while footerView is attached to searchHistoryRv, so the footer is added at most once
     * and clearSearchHistory can reset it.
     */
    private boolean footerAdded;

    private View footerView;
    /**
     * Taken from the locate_city extra and sent with each suggestion request; it is null when that
     * extra is absent.
     */
    private String city;
    private SuggestionSearch suggestionSearch;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_history_place);
        unbinder = ButterKnife.bind(this);

        // Inflated once and reused each time the history list is rebuilt.
        footerView = LayoutInflater.from(this).inflate(R.layout.search_history_boot_layout, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearchHistory();
            }
        });
        initTitle();
        // Both coordinates default to 0 when the extras are missing.
        double latitude = getIntent().getDoubleExtra("latitude",0);
        double  longitude = getIntent().getDoubleExtra("longitude",0);
        new LatLng(latitude,longitude);
        city = getIntent().getStringExtra("locate_city");

    }

    /**
     * Rebuilds the history list and its adapter from the stored places, attaching the footer only
     * when there is at least one entry.
     */
    public void setHistoryList() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }else {
            // Clearing empties the list object that the old adapter still holds; the field is then
            // replaced with the list from SearchPlaceManager.
            historyList.clear();
        }
        historyList = SearchPlaceManager.getInstance(this).querySearchPlaceList();
        Log.e(LOG_TAG,"====获取历史纪录列表===="+ historyList.size());
        historyAdapter = new HistoryPlaceAdapter(historyList);
        searchHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        if(historyList.size()>0&&!footerAdded){
            searchHistoryRv.addFooterView(footerView);
            footerAdded = true;
        }
        searchHistoryRv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ZapLog.logErrorWithTag(LOG_TAG,"=====点击历史纪录列表====="+historyList.size()+"===="+position);
                // The footer sits right after the last history item
                if(position==historyList.size()){
                    // With three entries, positions 0 to 2 are places and position 3 is the
                    // footer, so tapping the footer clears history.
                    clearSearchHistory();
                }else {
                    SearchPlaceBean item = historyList.get(position);
                    // A sticky post keeps the event for subscribers that register after this
                    // activity has finished.
                    EventBus.getDefault().postSticky(new SearchPlaceEvent(item));
                    finish();
                }
            }
        });
        searchHistoryRv.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        // History is built before initPOISearch so it shows at once, and suggestionSearch exists
        // before the text watcher can call searchPlace.
        setHistoryList();
        initPOISearch();

        // searchAdapter is given searchResults, and the suggestion listener refills that field and
        // calls notifyDataSetChanged.
        searchAdapter = new HistoryPlaceAdapter(searchResults);
        searchPlacesRv.setLayoutManager(new LinearLayoutManager(this));
        searchPlacesRv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ZapLog.logErrorWithTag(LOG_TAG,"======点击搜索列表====="+searchResults.size()+"===="+position);

                // Unlike a history tap, a picked result is inserted into stored history before the
                // event is posted.
                if(searchResults.size()>0){
                    SearchPlaceBean item = searchResults.get(position);
                    SearchPlaceManager.getInstance(HistoryPlaceActivity.this).insertSearchPlace(item);
                    EventBus.getDefault().postSticky(new SearchPlaceEvent(item));
                    finish();
                }



            }
        });
        searchPlacesRv.setAdapter(searchAdapter);
        searchTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean has) {
                if(has){
                    tvCancel.setVisibility(View.VISIBLE);
                }

            }
        });
        // An empty field shows the search icon in clearIv; once text exists, onTextChanged swaps
        // in the close icon.
        if(searchTv.getText().toString().isEmpty()){
            clearIv.setVisibility(View.VISIBLE);
            clearIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
        }
        searchTv.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Log.e(LOG_TAG,"=====beforeTextChanged====");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if(charSequence!=null && !charSequence.toString().isEmpty()){
                    clearIv.setVisibility(View.VISIBLE);
                    clearIv.setImageDrawable(getResources().getDrawable(R.drawable.from_close));
                }else {
                    clearIv.setVisibility(View.VISIBLE);
                    clearIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before searching, so "  ab c " is sent as "abc" and input
                // made only of spaces counts as empty.
                String et = editable.toString().replaceAll(" ","");
                ZapLog.logErrorWithTag(LOG_TAG,"==text changed=="+ et);
                if(et.length()>0){
                    searchHistoryRv.setVisibility(View.GONE);
                    searchPlacesRv.setVisibility(View.VISIBLE);
                    searchPlace(et);
                }else {
                    // Empty input brings the history list back. It is rebuilt only when its
                    // adapter or list is missing; otherwise the current one is shown as it is.
                    searchHistoryRv.setVisibility(View.VISIBLE);
                    searchPlacesRv.setVisibility(View.GONE);
                    if(historyAdapter==null||historyList==null){
                        setHistoryList();
                    }
                }

            }
        });

    }

    @OnClick({R.id.history_cancel_tv, R.id.clearIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.history_cancel_tv:
                // Cancel re-sends the current text without stripping spaces, and does nothing when
                // the field is empty.
                if(searchTv.getText().toString().length()>0){
                    searchPlace(searchTv.getText().toString());
                }
                break;
            case R.id.clearIv:
                // Setting empty text fires the watcher, which switches back to the history list.
                searchTv.setText("");
                break;
        }
    }

    private void searchPlace(String text) {
        // Requires initPOISearch to have run first; results arrive later in suggestionListener.
        SuggestionSearchOption option = new SuggestionSearchOption().city(city).keyword(text);
        suggestionSearch.requestSuggestion(option);
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
        titImg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_back_iv})
    public void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onEvent(PositionEvent position){
        if(position!=null){
            int index = position.getPosition();
            SearchPlaceBean item = searchResults.get(index);
            SearchPlaceManager.getInstance(this).insertSearchPlace(item);
            EventBus.getDefault().postSticky(new SearchPlaceEvent(item));
            finish();
        }

    }


    public void clearSearchHistory() {
        // Deletes the stored places, empties the in-memory list and the adapter, and removes the
        // footer. footerAdded is reset so a later rebuild can attach the footer again.
        SearchPlaceManager.getInstance(this).deleteSearchPlace();
        historyList.clear();
        historyAdapter.setPlaceList(historyList);
        searchHistoryRv.removeFooterView(footerView);
        footerAdded = false;
    }

    public void initPOISearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
    }

   OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
       public void onGetSuggestionResult(SuggestionResult res) {
           List<SuggestionResult.SuggestionInfo> resultList = res.getAllSuggestions();
           //处理sug检索结果
           if(resultList!=null){
               // Old results are cleared only when both the old and the new lists are non-empty.
               // An empty response leaves the previous results on screen, and the first response
               // simply appends.
               if(!searchResults.isEmpty()&&resultList.size()>0){
                   searchResults.clear();
               }
               for (int i = 0; i < resultList.size(); i++) {
                   SuggestionResult.SuggestionInfo temp = resultList.get(i);
                   Log.e(LOG_TAG,temp.key+"  "+temp.city+" "+temp.district+" "+temp.getTag());
                   SearchPlaceBean res1 =new SearchPlaceBean();
                   res1.setAddress(temp.getKey());
                   // A suggestion without a point keeps the bean's default coordinates.
                   if(temp.getPt()!=null){
                       res1.setLatitude(temp.getPt().latitude);
                       res1.setLongitude(temp.getPt().longitude);
                   }
                   searchResults.add(res1);
               }
               searchAdapter.notifyDataSetChanged();

           }

       }
   };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits PositionEvent delivery to
        // the time this screen is in front.
        registerEventBus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterEventBus(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search before the activity is torn down; the field is null if
        // initData never ran.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling closes the activity.
        hideKeyBoard();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            hideKeyBoard();
        return super.onKeyDown(keyCode, event);
    }
}
