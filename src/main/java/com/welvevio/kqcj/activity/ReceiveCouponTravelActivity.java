/*
 * Shows a coupon screen with two tabs, each backed by its own fragment in a ViewPager. The
 * selected tab's title is drawn at size 16 and the others at 14. selectedIndex links the page
 * listener to the title sizes. initView builds the tabs before initData enlarges the first title.
 */
package com.welvevio.kqcj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevio.kqcj.R;

import com.gyf.immersionbar.ImmersionBar;
import f.n.a.binding.ActivityReceiveCouponTravelBinding;
import app.order.list.CouponFragment;
import f.n.a.fragment.UnusedCouponFragment;

import java.util.ArrayList;

public class ReceiveCouponTravelActivity extends BaseActivity {

    private ActivityReceiveCouponTravelBinding binding;
    /**
     * Index of the tab whose title is currently enlarged. It starts at the default 0, matching the
     * first page.
     */
    private int selectedIndex;
    private String[] tabTitles = new String[2];
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void initData() {
        // Needs the title views that setViewPager in initView creates, and enlarges the title of
        // tab 0.
        binding.tabLayout.getTitleView(selectedIndex).setTextSize(16f);
    }

    @Override
    public void initListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old title shrinks before the index moves, then the new one grows. For
                // example, moving from page 0 to page 1 sets tab 0 to 14 and tab 1 to 16.
                // Reversing the order would leave two titles enlarged.
                binding.tabLayout.getTitleView(selectedIndex).setTextSize(14);
                selectedIndex = position;
                binding.tabLayout.getTitleView(selectedIndex).setTextSize(16);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        binding.includeTitle.titleBar.setTitle("优惠券");
        binding.includeTitle.titleBar.setLeftIcon(R.drawable.icon_left_back);
        binding.includeTitle.titleBar.setTitleColor(getResources().getColor(R.color.login_color8));

        tabTitles[0] = "未使用";
        tabTitles[1] = "已失效";

        // Fragment order must match tabTitles order, because setViewPager pairs them by index.
        fragments.add(UnusedCouponFragment.newInstance());
        fragments.add(CouponFragment.newInstance());
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles, this, fragments);
    }

    @Override
    public View initViewBinding() {
        binding = ActivityReceiveCouponTravelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Opens this screen with no extras. No extras are needed, because the tabs are fixed in
     * initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReceiveCouponTravelActivity.class);
        context.startActivity(intent);
    }
}
