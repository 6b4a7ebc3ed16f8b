/*
 * Shows the user's trips as three tabbed order lists (intercity, carpool and taxi) in a ViewPager.
 * initView fills the parallel titles and fragments lists, and initData builds the adapter from
 * them and binds the tab strip. initListener keeps the selected tab title at size 16 and puts the
 * one it leaves back to 14. currentPosition is the shared state that records which title is
 * enlarged.
 */
package com.welvevio.kqcj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.welvevio.kqcj.R;
import app.adapter.TabFragmentAdapter;
import app.binding.ItineraryBinding;
import app.order.list.CarpoolOrderFragment;
import app.order.list.IntercityOrderFragment;
import app.order.list.TaxiOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class TracelItineraryActivity extends BaseActivity{
    /**
     * Opens the screen without extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,TracelItineraryActivity.class));
    }
    private ItineraryBinding binding;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Index i of fragments pairs with index i of titles; initView fills both in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the enlarged tab title; it starts at 0, the first page.
     */
    private int currentPosition;

    @Override
    public void initData() {
        // The adapter reads the lists filled in initView, so they must be populated before this
        // runs.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);

        // Enlarges the title of the page shown first so it matches the selection rule in
        // initListener.
        binding.tabLayout.getTitleView(currentPosition).setTextSize(16);
        // With three fragments the limit is 3, so every page stays alive while the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void initListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old title is shrunk before currentPosition moves; doing these in the other
                // order would shrink the new title instead.
                binding.tabLayout.getTitleView(currentPosition).setTextSize(14);
                currentPosition = position;
                binding.tabLayout.getTitleView(currentPosition).setTextSize(16);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        binding.viewPager.setNoScroll(true);

        ImmersionBar.with(this).titleBar(binding.titleContainer).init();

        binding.includeTitle.titleBar.setTitle("我的行程");
        binding.includeTitle.titleBar.setLeftIcon(R.drawable.icon_white_left_back);
        binding.includeTitle.titleBar.setTitleColor(getResources().getColor(R.color.white));
        binding.includeTitle.titleBar.setBackgroundColor(getResources().getColor(R.color.cp_color_grid_item_bg1));

        getIntent().getIntExtra("fragmentList", 0);

        titles.add(getResources().getString(R.string.intercity));
        titles.add(getResources().getString(R.string.car_city));
        titles.add(getResources().getString(R.string.taxi));
        fragments.add(IntercityOrderFragment.newInstance());
        fragments.add(CarpoolOrderFragment.newInstance());
        fragments.add(TaxiOrderFragment.newInstance());
    }

    @Override
    public View initViewBinding() {
        // initView and initData both read binding, so this must run before them.
        binding = ItineraryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable e) {

    }
}
