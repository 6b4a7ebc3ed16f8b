/*
 * Lets the user pick an intercity begin or end point from cities grouped under their initial
 * letter. initView reads the mode and any preloaded lines from the intent, and initData either
 * shows those lines or asks LinePresenter for them. Both paths go through showBeginLines or
 * showEndLines, which turn either line type into the same SelectPointEndBean sections through
 * showCities, so one adapter serves both modes. A tap on a point calls returnPoint, which sets the
 * result and finishes.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.everyline.commonlibrary.view.MultipleStatusView;
import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.EndLineBean;
import com.welvevio.kqcj.bean.SelectPointEndBean;

import app.adapter.SelectPointBeginFirstAdapter;
import app.common.utils.text.PinyinUtils;
import app.contract.LineContract;
import app.presenter.LinePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Intercity point picker opened by HomeFragment. type 1 (request 200) lists the begin points from
 * the "beginLineBeans" extra and returns beginCityId, beginName and cityName; type 2 (request 201)
 * lists the destinations from "endLineBeans" and returns endCityId, endName, lineId and cityName.
 * When the passed list is empty it is loaded again: begin lines by "beginCode", end lines by
 * "beginCityId" and "beginName".
 */
public class SelectPonitActivity extends BaseActivity<LinePresenter> implements LineContract.LineView {
    private TitleBar titleBar;
    private MultipleStatusView statusLayout;
    private RecyclerView recyclerView;
    private SelectPointBeginFirstAdapter adapter;
    private int type;
    private String beginCode;
    private String beginCityId;
    private String beginName;
    private List<BeginLineBean> beginLines;
    private List<EndLineBean> endLines;

    @Override
    public View initViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_select_point, null);
        titleBar = root.findViewById(R.id.titlebar);
        statusLayout = root.findViewById(R.id.status_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra means begin mode; any value other than 1 takes the destination path in
        // every branch below.
        type = getIntent().getIntExtra("type", 1);
        beginCode = getIntent().getStringExtra("beginCode");
        beginCityId = getIntent().getStringExtra("beginCityId");
        beginName = getIntent().getStringExtra("beginName");
        // These are unchecked casts of the Serializable extras; a missing extra leaves the field
        // null, which initData treats like an empty list.
        beginLines = (List<BeginLineBean>) getIntent().getSerializableExtra("beginLineBeans");
        endLines = (List<EndLineBean>) getIntent().getSerializableExtra("endLineBeans");

        titleBar.setLeftIcon(R.drawable.icon_left_back);
        titleBar.setTitle(type == 1 ? "选择出发地" : "选择目的地");
        adapter = new SelectPointBeginFirstAdapter(null);
        // Set before any row is bound: the first-level adapter hands it to each city row then.
        adapter.setListener((view, position, point) -> returnPoint(point));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mPresenter = new LinePresenter();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        if (type == 1) {
            // A preloaded list skips the network; a null or empty one falls back to loadLines.
            if (beginLines != null && beginLines.size() > 0) {
                showBeginLines(beginLines);
            } else {
                loadLines();
            }
        } else {
            if (endLines != null && endLines.size() > 0) {
                showEndLines(endLines);
            } else {
                loadLines();
            }
        }
    }

    /**
     * Builds the request only from intent values, so a missing beginCode or beginCityId goes into
     * the map as null.
     */
    private void loadLines() {
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            params.put("beginCode", beginCode);
            mPresenter.loadBeginLines(params);
        } else {
            params.put("beginCityId", beginCityId);
            params.put("beginName", beginName);
            mPresenter.loadEndLines(params);
        }
    }

    /**
     * Each begin point becomes a grid cell: endCityId holds its beginCityId and endName its
     * beginName, which returnPoint hands back under the begin keys.
     */
    @Override
    public void showBeginLines(List<BeginLineBean> lines) {
        List<SelectPointEndBean.ListBean> cities = new ArrayList<>();
        if (lines != null) {
            for (BeginLineBean line : lines) {
                List<SelectPointEndBean.ListBean.EndNamesBean> names = new ArrayList<>();
                if (line.getBeginNames() != null) {
                    for (BeginLineBean.BeginNamesBean name : line.getBeginNames()) {
                        // Begin points carry no line, so lineId is null here; returnPoint only
                        // reads it in type 2.
                        names.add(new SelectPointEndBean.ListBean.EndNamesBean(line.getCityName(), null,
                                name.getBeginCityId(), name.getBeginName()));
                    }
                }
                // The group letter is worked out per city from its name, so every area of a city
                // lands in the same section.
                cities.add(new SelectPointEndBean.ListBean(line.getCityName(), line.getCityId(), letterOf(line.getCityName()), names));
            }
        }
        showCities(cities);
    }

    @Override
    public void showEndLines(List<EndLineBean> lines) {
        List<SelectPointEndBean.ListBean> cities = new ArrayList<>();
        if (lines != null) {
            for (EndLineBean line : lines) {
                List<SelectPointEndBean.ListBean.EndNamesBean> names = new ArrayList<>();
                if (line.getEndNames() != null) {
                    for (EndLineBean.EndNamesBean name : line.getEndNames()) {
                        // A point without its own city name or id takes its line's, so returnPoint
                        // still has both to hand back.
                        String cityName = TextUtils.isEmpty(name.getCityName()) ? line.getCityName() : name.getCityName();
                        String endCityId = TextUtils.isEmpty(name.getEndCityId()) ? line.getCityId() : name.getEndCityId();
                        names.add(new SelectPointEndBean.ListBean.EndNamesBean(cityName, name.getLineId(), endCityId, name.getEndName()));
                    }
                }
                cities.add(new SelectPointEndBean.ListBean(line.getCityName(), line.getCityId(), letterOf(line.getCityName()), names));
            }
        }
        showCities(cities);
    }

    /**
     * Groups the cities by the first letter of their pinyin, A to Z, with "#" last; cities keep
     * the server's order inside a letter.
     */
    private void showCities(List<SelectPointEndBean.ListBean> cities) {
        // Orders the letter keys A to Z and puts "#" after all of them; for example, keys "#",
        // "S", "B" iterate as B, S, #. The equality check comes first so that "#" compares equal
        // to itself, which get and put need in order to find an existing group.
        TreeMap<String, List<SelectPointEndBean.ListBean>> byLetter = new TreeMap<>((a, b) -> {
            if (a.equals(b)) {
                return 0;
            }
            if ("#".equals(a)) {
                return 1;
            }
            if ("#".equals(b)) {
                return -1;
            }
            return a.compareTo(b);
        });
        for (SelectPointEndBean.ListBean city : cities) {
            // Cities with the same letter share one group in arrival order; for example, cities
            // under S, B, S give B with the second city and S with the first and third.
            List<SelectPointEndBean.ListBean> group = byLetter.get(city.getLetter());
            if (group == null) {
                group = new ArrayList<>();
                byLetter.put(city.getLetter(), group);
            }
            group.add(city);
        }
        List<SelectPointEndBean> sections = new ArrayList<>();
        for (Map.Entry<String, List<SelectPointEndBean.ListBean>> entry : byLetter.entrySet()) {
            SelectPointEndBean section = new SelectPointEndBean();
            section.setLetter(entry.getKey());
            section.setList(entry.getValue());
            sections.add(section);
        }
        // The list of sections is empty only when no cities came in, whether from a null or an
        // empty answer.
        if (sections.isEmpty()) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showContent();
        }
        // The adapter gets the list even when it is empty, so rows from an earlier load go away.
        adapter.setList(sections);
    }

    /**
     * Returns the upper-cased first pinyin character when it is a letter from A to Z, and "#"
     * otherwise. For example, a pinyin of "beijing" gives "B", while an empty pinyin or one
     * starting with a digit gives "#".
     */
    private static String letterOf(String cityName) {
        String pinyin = PinyinUtils.toPinyin(cityName);
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * The extras HomeFragment.onActivityResult reads for request 200 (type 1) and 201 (type 2).
     */
    private void returnPoint(SelectPointEndBean.ListBean.EndNamesBean point) {
        Intent data = new Intent();
        if (type == 1) {
            data.putExtra("beginCityId", point.getEndCityId());
            data.putExtra("beginName", point.getEndName());
        } else {
            data.putExtra("endCityId", point.getEndCityId());
            data.putExtra("endName", point.getEndName());
            data.putExtra("lineId", point.getLineId());
        }
        // cityName is sent in both modes; for an end point it is the point's own city name or,
        // failing that, its line's.
        data.putExtra("cityName", point.getCityName());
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
        // A retry always loads from the network for the current type, even when the intent carried
        // a list.
        loadLines();
    }

    @Override
    public void showError(Throwable e) {
        statusLayout.showError();
        handleThrowable(e);
    }
}
