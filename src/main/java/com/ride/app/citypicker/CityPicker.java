/*
 * CityPicker is a builder: from(...) takes the activity's FragmentManager, the setters store
 * options, and show() removes any earlier picker under the same tag and adds a new PickerDialog
 * that carries those options. The dialog loads cities over the network, sorts them by pinyin, and
 * rebuilds a list of section letters and cities whenever the search text changes. Location runs
 * both ways: the dialog asks the listener for a fix through onLocationRequested, and the caller
 * answers with setLocatedCity or setLocatedCityForResult, which reach the open dialog by its tag.
 */
package com.ride.app.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welvevio.kqcj.citypicker.model.City;
import com.welvevio.kqcj.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.api.RetrofitClient;
import app.common.utils.text.PinyinUtils;
import common.rx.RxSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Full-screen city picker: the cities from the server sorted and grouped by pinyin initial, a
 * search box that filters by name or pinyin, and on top the located city. Built with from(...)
 * and the setters, then show().
 */
public class CityPicker {

    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    /**
     * Fragment tag under which the picker is added and later found by findDialog; only one picker
     * per FragmentManager is tracked.
     */
    private static final String TAG = "CityPicker";

    private final FragmentManager fragmentManager;
    private boolean enableAnimation;
    /**
     * Used only when enableAnimation is true; otherwise show() passes 0, and onStart then sets no
     * window animation.
     */
    private int animationStyle;
    private boolean locatable = true;
    /**
     * Kept so that a picker shown later starts with it: null starts in LOCATING and non-null in
     * SUCCESS.
     */
    private LocatedCity locatedCity;
    private CityPickerListener listener;

    private CityPicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity.getSupportFragmentManager());
    }

    public CityPicker setEnableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        return setEnableAnimation(enable);
    }

    /**
     * A style with android:windowEnterAnimation / windowExitAnimation, used when animation is
     * enabled.
     */
    public CityPicker setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    /**
     * Whether the located city is shown on top (it is by default).
     */
    public CityPicker setLocatable(boolean locatable) {
        this.locatable = locatable;
        return this;
    }

    /**
     * The located city to show, or null while it is not known. A picker already open gets it at
     * once (null then reads as a failed fix).
     */
    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        // findDialog returns null when no picker has been added, so setting the city before show()
        // only stores it.
        PickerDialog dialog = findDialog();
        if (dialog != null) {
            dialog.updateLocation(city, city == null ? FAILURE : SUCCESS);
        }
        return this;
    }

    /**
     * Hands the result of a location request to the open picker: state is {@link #SUCCESS},
     * {@link #FAILURE} or {@link #LOCATING}.
     */
    public void setLocatedCityForResult(LocatedCity city, int state) {
        // Unlike setLocatedCity, this takes the state as given; updateLocation still turns SUCCESS
        // with a null city into FAILURE.
        this.locatedCity = city;
        PickerDialog dialog = findDialog();
        if (dialog != null) {
            dialog.updateLocation(city, state);
        }
    }

    public CityPicker setOnCityPickListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public CityPicker setOnPickListener(CityPickerListener listener) {
        return setOnCityPickListener(listener);
    }

    public void show() {
        // An earlier picker under the same tag is dismissed first, so the new one replaces it
        // instead of stacking on top.
        PickerDialog old = findDialog();
        if (old != null) {
            old.dismissAllowingStateLoss();
        }
        PickerDialog dialog = new PickerDialog();
        // Options are set directly on fields before show and are not stored in a Bundle.
        dialog.listener = listener;
        dialog.locatable = locatable;
        dialog.locatedCity = locatedCity;
        // A picker opened without a known city starts in LOCATING, which makes onViewCreated ask
        // the listener for a fix.
        dialog.locateState = locatedCity == null ? LOCATING : SUCCESS;
        dialog.animationStyle = enableAnimation ? animationStyle : 0;
        dialog.show(fragmentManager, TAG);
    }

    private PickerDialog findDialog() {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        return fragment instanceof PickerDialog ? (PickerDialog) fragment : null;
    }

    /**
     * The picker screen. It is built by CityPicker; one recreated by the system has no listener
     * and closes itself.
     */
    public static class PickerDialog extends DialogFragment {

        private CityPickerListener listener;
        private boolean locatable;
        private LocatedCity locatedCity;
        private int locateState;
        private int animationStyle;

        /**
         * cities and pinyins are parallel lists: index i of pinyins holds the pinyin of the
         * shortname at index i, and setCities sorts both together.
         */
        private final List<City.OtherCityListBean> cities = new ArrayList<>();
        private final List<String> pinyins = new ArrayList<>();
        /** Rows shown: a String is a section letter, an OtherCityListBean a city. */
        private final List<Object> rows = new ArrayList<>();
        /**
         * The cities among rows, in the same order; the index onCityPicked receives is taken from
         * this list, so section rows do not shift it.
         */
        private final List<City.OtherCityListBean> shownCities = new ArrayList<>();
        /**
         * Search text, trimmed and lower-cased with Locale.ROOT; an empty query shows every city.
         */
        private String query = "";
        private TextView locatedView;
        private TextView emptyView;
        private RowAdapter adapter;
        /**
         * Subscription for the city request, disposed in onDestroyView so its callbacks do not
         * touch views that no longer exist.
         */
        private Disposable loading;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // STYLE_NO_TITLE with theme 0 keeps the default dialog theme and drops the title bar.
            setStyle(STYLE_NO_TITLE, 0);
            if (listener == null) {
                dismissAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(requireContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(requireContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(dp(12), dp(8), dp(12), dp(8));
            EditText search = new EditText(requireContext());
            search.setHint("输入城市名或拼音");
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For example, the input "  Bei " becomes "bei"; refreshRows compares this
                    // text with the shortname and the stored pinyin without changing case again.
                    query = s.toString().trim().toLowerCase(Locale.ROOT);
                    refreshRows();
                }
            });
            bar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView cancel = text("取消", 16);
            // Dismissing does not call onCancel, so the listener hears about this cancel only
            // once.
            cancel.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
            });
            bar.addView(cancel);
            root.addView(bar);

            locatedView = text("", 15);
            locatedView.setVisibility(locatable ? View.VISIBLE : View.GONE);
            locatedView.setOnClickListener(v -> onLocatedClick());
            root.addView(locatedView);
            showLocation();

            ListView list = new ListView(requireContext());
            adapter = new RowAdapter();
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                // position indexes rows, which mixes letters and cities, so only a city row leads
                // to a pick.
                Object row = rows.get(position);
                if (row instanceof City.OtherCityListBean && listener != null) {
                    // The index is the city's position among the filtered cities only; for
                    // example, rows [A, cityX, B, cityY] give cityY index 1.
                    listener.onCityPicked(shownCities.indexOf(row), (City.OtherCityListBean) row);
                    dismissAllowingStateLoss();
                }
            });
            // Starts as the loading text; setCities replaces it with the no-match text, and a
            // failed load replaces it with the error text.
            emptyView = text("正在加载城市…", 15);
            emptyView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            root.addView(list, fill);
            root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // ListView shows emptyView in its place while the adapter has no rows, which covers
            // loading, failure and no matches.
            list.setEmptyView(emptyView);
            return root;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            loadCities();
            // Asks for a fix only when the picker opened without a city, so a known city is not
            // requested again.
            if (locatable && locateState == LOCATING && listener != null) {
                listener.onLocationRequested();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            Window window = dialog == null ? null : dialog.getWindow();
            if (window != null) {
                // The window is sized in onStart because it exists only once the dialog has been
                // created; MATCH_PARENT on both sides makes it full-screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onDestroyView() {
            if (loading != null) {
                loading.dispose();
            }
            super.onDestroyView();
        }

        void updateLocation(LocatedCity city, int state) {
            locatedCity = city;
            // A SUCCESS without a city cannot be shown, so it is stored as FAILURE: (null,
            // SUCCESS) becomes FAILURE, while (null, LOCATING) stays LOCATING.
            locateState = city == null && state == SUCCESS ? FAILURE : state;
            showLocation();
        }

        private void loadCities() {
            // An empty map is sent as the request parameters; on success getOtherCityList goes
            // into setCities, and on error only the empty text changes.
            loading = RetrofitClient.getInstance().loadTravelByLine(new HashMap<>())
                    .compose(RxSchedulers.<City>io_main())
                    .compose(RxSchedulers.<City>handleResult())
                    .subscribe(city -> setCities(city.getOtherCityList()),
                            throwable -> emptyView.setText("城市加载失败"));
        }

        private void setCities(List<City.OtherCityListBean> list) {
            cities.clear();
            pinyins.clear();
            if (list != null) {
                List<Object[]> sorted = new ArrayList<>();
                for (City.OtherCityListBean city : list) {
                    // Cities with no shortname are dropped, because both the sort key and the name
                    // filter need one.
                    if (city != null && city.getShortname() != null) {
                        sorted.add(new Object[]{PinyinUtils.toPinyin(city.getShortname()), city});
                    }
                }
                // String.compareTo orders by UTF-16 code unit, so the result depends on the case
                // PinyinUtils returns; Collections.sort is stable, so cities with equal pinyin
                // keep their server order.
                Collections.sort(sorted, (a, b) -> ((String) a[0]).compareTo((String) b[0]));
                for (Object[] entry : sorted) {
                    pinyins.add((String) entry[0]);
                    cities.add((City.OtherCityListBean) entry[1]);
                }
            }
            // From here on, an empty list means no match rather than loading.
            emptyView.setText("没有找到该城市");
            refreshRows();
        }

        /**
         * Rebuilds the rows from the cities that match the search: by name, or by pinyin from its
         * start. Cities come in pinyin order under a letter for each initial ("#" for others).
         */
        private void refreshRows() {
            rows.clear();
            shownCities.clear();
            String section = null;
            for (int i = 0; i < cities.size(); i++) {
                City.OtherCityListBean city = cities.get(i);
                String pinyin = pinyins.get(i);
                // A city passes when the query is empty, appears anywhere in its shortname, or
                // starts its pinyin; for example, "be" matches the pinyin "beijing" but not
                // "anbei".
                if (!query.isEmpty() && !city.getShortname().contains(query) && !pinyin.startsWith(query)) {
                    continue;
                }
                // An empty pinyin, or a first character outside A to Z after upper-casing, goes
                // under "#"; for example, the pinyin "xian" gives "X".
                char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
                String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                // A header is added when the letter differs from the previous shown city's, so a
                // letter repeats only if the sort order separates its cities.
                if (!letter.equals(section)) {
                    section = letter;
                    rows.add(letter);
                }
                rows.add(city);
                shownCities.add(city);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        private void showLocation() {
            if (locatedView == null) {
                return;
            }
            // SUCCESS also needs a city; every other state except LOCATING, including SUCCESS with
            // null, shows the retry text.
            if (locateState == SUCCESS && locatedCity != null) {
                locatedView.setText("当前定位城市：" + locatedCity.getShortname());
            } else if (locateState == LOCATING) {
                locatedView.setText("正在定位…");
            } else {
                locatedView.setText("定位失败，点击重新定位");
            }
        }

        private void onLocatedClick() {
            if (listener == null) {
                return;
            }
            if (locateState == SUCCESS && locatedCity != null) {
                // A tap on a shown location picks it with index -1, which sets it apart from list
                // positions.
                listener.onCityPicked(-1, locatedCity);
                dismissAllowingStateLoss();
            } else if (locateState == FAILURE) {
                locateState = LOCATING;
                showLocation();
                listener.onLocationRequested();
            }
        }

        private TextView text(String content, int sp) {
            TextView view = new TextView(requireContext());
            view.setText(content);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(Color.parseColor("#333333"));
            view.setPadding(dp(16), dp(12), dp(16), dp(12));
            return view;
        }

        private int dp(int value) {
            // Converts dp to pixels by the screen density and truncates; for example, 12 dp at
            // density 2.75 gives 33 px.
            return (int) (value * getResources().getDisplayMetrics().density);
        }

        private class RowAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                // Two view types let ListView recycle header rows and city rows separately, so
                // getView gets back a view created for the same type.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return rows.get(position) instanceof String ? 0 : 1;
            }

            @Override
            public boolean isEnabled(int position) {
                return getItemViewType(position) == 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                boolean section = getItemViewType(position) == 0;
                // A recycled view keeps the size it was created with, 13 sp for headers and 15 sp
                // for cities, because the size is set only here.
                TextView view = convertView instanceof TextView ? (TextView) convertView : text("", section ? 13 : 15);
                if (section) {
                    view.setBackgroundColor(Color.parseColor("#F4F4F4"));
                    // Header padding is reset on every bind, while city rows keep the padding
                    // text() gave them.
                    view.setPadding(dp(16), dp(4), dp(16), dp(4));
                    view.setText((String) rows.get(position));
                } else {
                    view.setText(((City.OtherCityListBean) rows.get(position)).getShortname());
                }
                return view;
            }
        }
    }
}
