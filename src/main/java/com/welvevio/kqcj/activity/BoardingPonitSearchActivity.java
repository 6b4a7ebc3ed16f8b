/*
 * Lets the passenger search for a taxi start or destination point and return one to the caller.
 * initView reads the extras once into type, city, code, lat and lng, which later steps share: the
 * query built in onTextChanged, the tip conversion in onGetInputtips and the rows drawn by
 * TipAdapter. Each keystroke sends an async AMap tips request whose reply replaces the list.
 * Tapping a row, or a point coming back from MapSelectPoint, goes through returnPoint, which sets
 * the result and finishes. initView and initListener use the views that initViewBinding finds, so
 * initViewBinding has to run first.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.ToastUtils;
import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BoardPointBean;

import app.binding.ItemBoardSearchBinding;
import base.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Taxi start (type 1, request 400) or destination (type 2, request 401) search, opened by
 * TaxiMapFragment with the extras city, code (adcode), lat and lng. Each text change asks AMap for
 * input tips in that city; a tapped tip goes back as the BoardPointBean extra "boardPointBean"
 * with RESULT_OK (name, address, latitude, longitude, areaCode, poiid).
 */
public class BoardingPonitSearchActivity extends BaseActivity implements Inputtips.InputtipsListener, TextWatcher {
    private TitleBar titleBar;
    private TextView tvCityName;
    private EditText inputEditText;
    private RecyclerView recyclerView;
    /**
     * Created with the activity, so it exists before initView attaches it and before any tips
     * reply arrives.
     */
    private final TipAdapter adapter = new TipAdapter();
    private int type;
    private String city;
    private String code;
    /**
     * lat and lng both equal to 0, their default when the extras are absent, is taken to mean no
     * position was passed: the query gets no location bias and the rows show no distance.
     */
    private double lat;
    private double lng;

    @Override
    public View initViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_boarding_point_search, null);
        titleBar = root.findViewById(R.id.titlebar);
        inputEditText = root.findViewById(R.id.input_edittext);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvCityName = root.findViewById(R.id.tv_city_name);
        return root;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing type extra gives 1, the start-point wording and icon; any value other than 1
        // gets the destination wording.
        type = getIntent().getIntExtra("type", 1);
        city = getIntent().getStringExtra("city");
        code = getIntent().getStringExtra("code");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        titleBar.setLeftIcon(R.drawable.icon_left_back);
        titleBar.setTitle(type == 1 ? "选择上车点" : "您要去哪儿");
        tvCityName.setText(city);
        inputEditText.setHint(type == 1 ? "请输入上车地点" : "请输入目的地");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        inputEditText.addTextChangedListener(this);
        // Request code 402 is what onActivityResult checks to take a point from MapSelectPoint.
        findViewById(R.id.tv_map_select).setOnClickListener(v -> startActivityForResult(new Intent(this, MapSelectPoint.class), 402));
    }

    @Override
    public void initData() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Blank text empties the list; other text asks for tips within city, nearest to lat/lng first
     * when a position was passed. Replies come to onGetInputtips.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed first, so input of only spaces clears the list without sending a request.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            adapter.setList(new ArrayList<>());
            return;
        }
        InputtipsQuery query = new InputtipsQuery(keyword, city);
        // With city limit on, only tips inside the passed city come back.
        query.setCityLimit(true);
        if (lat != 0 || lng != 0) {
            query.setLocation(new LatLonPoint(lat, lng));
        }
        // A fresh Inputtips object for each change, and each one replies to onGetInputtips on this
        // activity.
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * AMap's answer to a tips request (a host or test may call it with its own tips). Tips without
     * a point (bus lines, plain keywords) are left out; a tip without an adcode takes the passed
     * code.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On an error code the code itself is toasted and the rows shown so far stay as they are.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            ToastUtils.showShort(String.valueOf(rCode));
            return;
        }
        List<BoardPointBean> points = new ArrayList<>();
        // A null list counts as no tips, so the rows are cleared.
        if (tipList != null) {
            for (Tip tip : tipList) {
                if (tip == null || tip.getPoint() == null) {
                    continue;
                }
                BoardPointBean point = new BoardPointBean();
                point.setType(type);
                point.setName(tip.getName());
                // Null parts count as empty: a district "X" with a null address gives "X".
                point.setAddress((tip.getDistrict() == null ? "" : tip.getDistrict()) + (tip.getAddress() == null ? "" : tip.getAddress()));
                point.setLatitude(tip.getPoint().getLatitude());
                point.setLongitude(tip.getPoint().getLongitude());
                // A tip with a null or empty adcode takes the code extra, the adcode the caller
                // passed for the searched city.
                point.setAreaCode(TextUtils.isEmpty(tip.getAdcode()) ? code : tip.getAdcode());
                point.setPoiid(tip.getPoiID());
                points.add(point);
            }
        }
        adapter.setList(points);
    }

    /**
     * A point picked on MapSelectPoint (request 402) goes back as a tapped tip would.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled map pick, leaves this screen open.
        if (requestCode == 402 && resultCode == RESULT_OK && data.getSerializableExtra("boardPointBean") != null) {
            returnPoint((BoardPointBean) data.getSerializableExtra("boardPointBean"));
        }
    }

    /**
     * What TaxiMapFragment.onActivityResult reads for requests 400 and 401.
     */
    private void returnPoint(BoardPointBean point) {
        Intent data = new Intent();
        data.putExtra("boardPointBean", point);
        // The result is set before finish so the caller receives it with RESULT_OK; leaving
        // without a pick keeps the default cancelled result and no data.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {
    }

    @Override
    public void retryStart() {
    }

    @Override
    public void showError(Throwable e) {
    }

    /**
     * Rows of item_board_search: name, address, straight-line distance from lat/lng (left blank
     * when no position was passed) and the start/end icon.
     */
    private class TipAdapter extends RecyclerView.Adapter<TipAdapter.Holder> {
        private List<BoardPointBean> points = new ArrayList<>();

        /**
         * Keeps the given list itself rather than a copy, and redraws every row.
         */
        void setList(List<BoardPointBean> list) {
            points = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemBoardSearchBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BoardPointBean point = points.get(position);
            holder.binding.tvName.setText(point.getName());
            holder.binding.tvAddress.setText(point.getAddress());
            // Type 1 rows get location_2 and all other rows get location_1, matching the title
            // chosen in initView.
            holder.binding.ivType.setImageResource(type == 1 ? R.drawable.icon_travel_search_location_2 : R.drawable.icon_travel_search_location_1);
            if (lat != 0 || lng != 0) {
                // Straight-line metres as a float, truncated to whole metres before formatting:
                // 1234.8 becomes 1234.
                float meters = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(point.getLatitude(), point.getLongitude()));
                holder.binding.tvDistance.setText(FormatUtils.formatMeters((int) meters));
            } else {
                holder.binding.tvDistance.setText("");
            }
            // Set on every bind, so a recycled row returns its current point and not the one it
            // showed before.
            holder.itemView.setOnClickListener(v -> returnPoint(point));
        }

        @Override
        public int getItemCount() {
            return points.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemBoardSearchBinding binding;

            Holder(ItemBoardSearchBinding binding) {
                // The item binding's root becomes itemView, so the click listener set in
                // onBindViewHolder covers the whole row.
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
