/*
 * Hosts a three-tab message centre: a ViewPager of three list fragments, with titles from string
 * resources, linked to a tab strip. initView fills the titles and fragments and creates the
 * presenter, and initData then attaches the adapter, so both lists must be filled before initData
 * runs. The title bar's right action asks the presenter to mark everything read. Its showAllRead
 * callback then tells the current refresh listener to reload.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvevio.kqcj.R;

import com.gyf.immersionbar.ImmersionBar;
import app.contract.PromptContract;
import app.client.core.databinding.MessageCenterBinding;
import app.order.list.MessageListFragment;
import app.order.list.TravelOrderFragment;
import app.order.list.OrderListFragment;
import app.presenter.SmsPresenter;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseActivity<SmsPresenter> implements PromptContract.PromptView {
    public MessageCenterBinding binding;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by page position, in step with fragments.
     */
    private String[] titles = new String[3];
    /**
     * Either the last attached fragment that implements RefreshListener, or one passed to
     * setRefreshListener.
     */
    private RefreshListener refreshListener;

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void initData() {
        // The adapter reads fragments and titles on demand, so both must already be filled when
        // this runs.
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setViewPager(viewPager);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        binding.titleBar.toolbar.setTitle("消息中心");
        binding.titleBar.toolbar.setLeftIcon(R.drawable.icon_left_back);
        binding.titleBar.toolbar.setTitleColor(getResources().getColor(R.color.login_color8));
        binding.titleBar.toolbar.setRightTitle("全部已读");
        viewPager = findViewById(R.id.view_message_notice);
        titles[0] = getResources().getString(R.string.all_message);
        titles[1] = getResources().getString(R.string.order_message);
        titles[2] = getResources().getString(R.string.system_message);
        fragments.add(MessageListFragment.newInstance());
        fragments.add(TravelOrderFragment.newInstance());
        fragments.add(OrderListFragment.newInstance());
        // Assigned directly here. onRightClickListener needs it non-null.
        mPresenter = new SmsPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = MessageCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The page count follows fragments.size(), while titles is fixed at three entries, so
     * fragments must not grow past three or getPageTitle goes out of range.
     */
    public class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void showAllRead() {
        //全部已读后通知页面刷新
        if ((refreshListener != null)) {
            // The string "refresh" is the only argument the listener receives.
            refreshListener.onRefresh("refresh");
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        try {
            // A fragment that does not implement RefreshListener throws ClassCastException, which
            // is swallowed and leaves the previous listener in place. When several fragments
            // implement it, the last one attached wins.
            refreshListener = (RefreshListener) fragment;
        } catch (Exception e) {

        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onRightClickListener(View v) {
        //全部已读
        mPresenter.markAllRead();
    }

    public interface RefreshListener {
        void onRefresh(String refresh);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

}
