/*
 * A search panel for picking a place. Typing fetches input tips from the map service, and an empty
 * box shows previously chosen places from a local SQLite table. onTextChanged drives the flow:
 * each non-empty text is sent as an asynchronous tip query whose answer arrives in onGetInputtips,
 * and a cleared box reloads history. Both paths rebuild the adapter and fill the shared tipList.
 * Tapping a row stores that row's name and coordinates in history unless the same name is already
 * there. A footer row clears all history, and the cancel button hands control back through
 * FinishListener.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.adapter.SearchPositionAdapter;
import com.lorvario.kuaitu.base.BaseRcQuickAdapter;
import com.lorvario.kuaitu.utils.AppConstants;
import com.lorvario.kuaitu.utils.HistoryDatabaseHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 定位详细搜索界面
 */
public class SearchPositionView extends LinearLayout implements TextWatcher, Inputtips.InputtipsListener {

    //上下文对象
    private Context context;
    //搜索输入框
    private EditText searchInput;

    //取消按钮
    private TextView cancelButton;
    //清空按钮
    private ImageView clearButton;
    //显示结果界面
    private XRecyclerView resultList;
    //加载动画区域
    private RelativeLayout loadingLayout;
    //结果列表适配器
    private SearchPositionAdapter adapter;
    //查询提示list
    private List<Tip> tipList = new ArrayList<>();
    /**
     * Must be set through setFinishActivity before the cancel button is tapped, because the click
     * handler calls it directly.
     */
    private FinishListener finishListener;
    //历史记录
    private HistoryDatabaseHelper historyHelper;
    private SQLiteDatabase database;
    /**
     * Footer row inflated once and reused; its visibility shows whether there is history to clear.
     */
    private View footerView;

    public SearchPositionView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public SearchPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();

    }

    public SearchPositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }

    /**
     * The helper is created before the views because initViews ends by loading history.
     */
    private void initialize() {
        //历史记录帮助类
        historyHelper = new HistoryDatabaseHelper(context);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        searchInput = (EditText) findViewById(R.id.searchView_search);
        searchInput.addTextChangedListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel_search);
        clearButton = (ImageView) findViewById(R.id.clear_search);
        resultList = (XRecyclerView) findViewById(R.id.rc_search);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.setLoadingMoreEnabled(false);
        resultList.setPullRefreshEnabled(false);


        //历史记录底部视图，点击清空历史记录
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_search, null);
        // Tapping the footer deletes every history row and then reloads, which leaves an empty
        // list and hides the footer.
        View clearHistoryView = footerView.findViewById(R.id.header_search);
        clearHistoryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
                loadHistory("");

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishListener.onFinish();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which reloads
                // history.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        //加载历史记录
        loadHistory("");
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The loading indicator shown when the query started is hidden for every result code.
        loadingLayout.setVisibility(View.GONE);
        // A result code of 1000 is treated as success; any other code shows an empty tip list with
        // the footer.
        if (rCode == 1000) {
            // tipList now refers to the list the query returned, so item clicks and a later
            // loadHistory work on that list.
            this.tipList = tipList;
            adapter = new SearchPositionAdapter(this.context, R.layout.item_search_position, 1);
            resultList.setAdapter(adapter);
            adapter.setData(this.tipList);
            adapter.setOnItemClickListener(new BaseRcQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The row is read from tipList at tap time, and the coordinates are stored as
                    // decimal strings built by string concatenation.
                    saveHistory(SearchPositionView.this.tipList.get(position).getName(),
                            SearchPositionView.this.tipList.get(position).getPoint().getLatitude() + "",
                            SearchPositionView.this.tipList.get(position).getPoint().getLongitude() + "");
                }
            });

        } else {
            adapter = new SearchPositionAdapter(this.context, R.layout.item_search_position, 1);
            footerView.setVisibility(View.VISIBLE);
            resultList.setFootView(footerView);
            resultList.setAdapter(adapter);
            adapter.reset();

        }

    }

    /**
     * 保存选中的位置点到数据库
     */
    private void saveHistory(String positionName, String latitude, String longitude) {
        Log.i("sdfsdf", latitude + "  " + longitude);
        //记录地址到数据库
        //先判断是否已存在历史列表中,不存在再保存
        if (!isInHistory(positionName)) {
            database = historyHelper.getWritableDatabase();
            // Bound parameters keep place names that contain quotes from breaking the statement.
            String sql = "insert into searchPositionHistory(positionName,latitude,longitude)  values (?,?,?)";
            database.execSQL(sql, new Object[]{positionName, latitude, longitude});
            database.close();
        }

    }

    /**
     * 读取历史记录
     *
     * @param searchWord 位置名称中包含的关键字
     */
    private void loadHistory(String searchWord) {
        SQLiteDatabase db = historyHelper.getReadableDatabase();
        // Rows are filtered by substring match and ordered by descending id, so the most recently
        // saved place comes first; an empty keyword matches every row.
        Cursor cursor = db.rawQuery("select * FROM searchPositionHistory where " +
                "positionName like ? order by id desc ", new String[]{"%" + searchWord + "%"});
        List<Map<String, Object>> list = historyHelper.cursorToList(cursor);
        if (list != null && list.size() != 0) {
            Log.i("dfdfd", list.toString());
            // The shared list is emptied and refilled to match the rows shown, which keeps click
            // positions aligned with tipList.
            tipList.clear();
            for (Map<String, Object> row : list) {
                Tip searchItem = new Tip();
                searchItem.setName((String) row.get("positionName"));
                // Latitude and longitude are stored as text and parsed back into doubles here.
                searchItem.setPostion(new LatLonPoint(
                        Double.parseDouble(row.get("latitude").toString()),
                        Double.parseDouble(row.get("longitude").toString())
                ));
                tipList.add(searchItem);
            }

            // Adapter mode 2 is used for history rows; tip results use mode 1.
            adapter = new SearchPositionAdapter(this.context, R.layout.item_search_position, 2);
            resultList.setAdapter(adapter);
            footerView.setVisibility(View.VISIBLE);
            resultList.setFootView(footerView);
            adapter.setData(tipList);
            adapter.setOnItemClickListener(new BaseRcQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    saveHistory(SearchPositionView.this.tipList.get(position).getName(),
                            SearchPositionView.this.tipList.get(position).getPoint().getLatitude() + "",
                            SearchPositionView.this.tipList.get(position).getPoint().getLongitude() + "");
                }
            });

        } else {
            // With no history the list is emptied and the footer hidden, so the clear-history row
            // is not shown when there is nothing to clear.
            adapter = new SearchPositionAdapter(this.context, R.layout.item_search_position, 2);
            resultList.setAdapter(adapter);
            adapter.reset();
            footerView.setVisibility(View.GONE);

            resultList.setFootView(footerView);

        }


    }

    /**
     * 判断是否存在历史记录
     */
    private boolean isInHistory(String searchContent) {
        SQLiteDatabase db = historyHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "select id as _id,positionName from searchPositionHistory where positionName =?",
                new String[]{searchContent}
        );
        // Any matching row counts, so true means at least one entry with exactly this name exists.
        if (cursor.moveToNext()) {
            return true;
        }
        return false;
    }


    /**
     * 清空历史记录
     */
    private void clearHistory() {
        database = historyHelper.getWritableDatabase();
        database.execSQL("delete from searchPositionHistory");
        database.close();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The footer is hidden as soon as the text starts to change, and only a failed query or a
        // non-empty history load shows it again.
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Every non-empty change sends its own request for the default city.
        if (!s.toString().isEmpty()) {
            // The adapter is replaced with an empty one so that old rows disappear while the new
            // query runs.
            adapter = new SearchPositionAdapter(this.context, R.layout.item_search_position, 1);
            resultList.setAdapter(adapter);
            adapter.reset();

            loadingLayout.setVisibility(VISIBLE);
            clearButton.setVisibility(VISIBLE);
            InputtipsQuery inputQuery = new InputtipsQuery(s.toString(), AppConstants.defaultCity);
            Inputtips inputTips = new Inputtips(context, inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            clearButton.setVisibility(View.GONE);
            loadHistory("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置完成动作的接口
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * Stores the listener that the cancel button calls.
     */
    public void setFinishActivity(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
