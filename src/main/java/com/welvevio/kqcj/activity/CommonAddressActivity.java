/*
 * Shows the user's saved home and company addresses above a two-page tab pager, and lets either
 * address be replaced through AddCommonAddressActivity. initViewBinding creates the binding.
 * initView reads the city, code, lat and lng extras, builds the two page fragments and creates the
 * presenter. initData then asks the presenter for the saved addresses and attaches the pager, so
 * it depends on the fields initView sets. Tapping a row launches the edit screen for a result, and
 * onActivityResult writes the returned point into the label and hands a parameter map to
 * saveUserAddress; showAddressSaved then closes the screen.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.ListUserAddressBean;

import shared.app.core.databinding.CommonAddressBinding;
import app.contract.UserAddressContract;
import app.order.list.AddressFragment;
import app.order.list.AddressPickFragment;
import app.presenter.AddressPresenter2;

import shared.inject.core.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  列表
 *
 */
public class CommonAddressActivity extends BaseActivity<AddressPresenter2> implements UserAddressContract.UserAddressView {
    /**
     * Assigned in initViewBinding; every view except viewPager is reached through it.
     */
    private CommonAddressBinding binding;
    private BoardPointBean boardPoint;
    private BoardPointBean homePoint;
    /**
     * Holds the point from the most recent edit result and is overwritten on each one, whether it
     * was for home or company.
     */
    private BoardPointBean selectedPoint; // 选中的地址坐标
    private String city;  //当前城市
    private String code;  //当前城市id
    /**
     * Both coordinates fall back to 0.0 when the extra is absent, and are forwarded unchanged to
     * the pick fragment and to the edit screen.
     */
    private double lat;   //纬度
    private double lng;   //经度
    private ViewPager viewPager;
    /**
     * The list order is the page order: index 0 is AddressFragment and index 1 is
     * AddressPickFragment. The adapter reads this list directly, so it must be filled before
     * setAdapter runs in initData.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index i titles fragments[i] through getPageTitle, so this two-slot array must grow with any
     * added page or a third position would index past its end.
     */
    private String[] titles = new String[2];


    /** 显示常用地址列表
     * @param listAddress
     */
    @Override
    public void showUserAddresses(ListUserAddressBean listAddress) {
        // Both labels are set when either detail is non-null, so the side whose detail is null is
        // set from that null value as well.
        if (listAddress.getHomeMap().getF_address_detailed()!=null ||listAddress.getCompanyMap().getF_address_detailed()!=null){
            binding.tvHomeAddress.setText(listAddress.getHomeMap().getF_address_detailed());
            binding.tvCompanyAddress.setText(listAddress.getCompanyMap().getF_address_detailed());
        }
        String TAG = BaseActivity.TAG;
        Log.e(TAG, "showUserAddress: ==getHomeMap"+ listAddress.getHomeMap().getF_address_detailed());
        Log.e(TAG, "showUserAddress: ==getCompanyMap"+ listAddress.getCompanyMap().getF_address_detailed());
    }

    @Override
    public void showAddressSaved() {
        // Closes the screen once the view is told an address was saved, so each visit ends after
        // one stored edit.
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
    public void initData() {
        //请求常用地址
        mPresenter.loadUserAddresses();
        //实例化viewPage
        viewPager.setAdapter(new CommonAddressPagerAdapter(getSupportFragmentManager()));
        // viewPager is looked up in initView, and fragments is filled there too, so this method
        // relies on initView having run first.
        binding.tabLayout.setViewPager(viewPager);
    }


    @Override
    public void initListener() {
        //跳转编辑home地址
        binding.layoutHome.setOnClickListener(this::startHomeAddressEdit);
        //跳转编辑company地址
        binding.layoutCompany.setOnClickListener(this::startCompanyAddressEdit);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Injector.inject(this);


        //初始化界面状态
        titles[0]= getResources().getString(R.string.intercity);

        titles[1]=getResources().getString(R.string.taxi);

        binding.titleLayout.titleBar.setTitle("常用地址");
        binding.titleLayout.titleBar.setLeftIcon( R.drawable.icon_left_back);
        binding.titleLayout.titleBar.setTitleColor( getResources().getColor(R.color.login_color8));

        // Found by id through the activity rather than through the binding.
        viewPager = findViewById(R.id.view_road_line);

        //接收传递过来的位置信息
        city = getIntent().getStringExtra("city");
        code = getIntent().getStringExtra("code");
        lat= getIntent().getDoubleExtra("lat",0.0);
        lng= getIntent().getDoubleExtra("lng",0.0);

        //添加点击页面
        fragments.add(AddressFragment.newInstance());
        // The second page receives the same location that this screen was started with.
        fragments.add(AddressPickFragment.newInstance(city,code,lat,lng));
        // initData and onActivityResult both call through this presenter.
        mPresenter = new AddressPresenter2();
    }

    @Override
    public View initViewBinding() {
        // Stores the binding in the field and returns its root in a single expression, so binding
        // is set from this point on.
        return (binding = CommonAddressBinding.inflate(getLayoutInflater())).getRoot();
    }

    /**
     * A non-static inner class, so it reads the outer fragments and titles fields directly instead
     * of holding its own copies.
     */
    public class CommonAddressPagerAdapter extends FragmentPagerAdapter {

        public CommonAddressPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView, not a new fragment per call.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }



    /** 跳转进入编辑home地址
     * @param view 视图
     */
    private void startHomeAddressEdit(View view){
        Intent intent = new Intent(this, AddCommonAddressActivity.class);
        // Type 1 marks the home slot; the same value is sent again in the save map.
        intent.putExtra("type", 1);
        intent.putExtra("city", this.city);
        intent.putExtra("code", this.code);
        intent.putExtra("lat", this.lat);
        intent.putExtra("lng", this.lng);
        // 开启一个活动，并等待活动结束后的返回结果
        startActivityForResult(intent, 0x196);
    }

    /** 跳转进入编辑company地址
     * @param view 视图
     */
    private void startCompanyAddressEdit(View view){
        // Mirrors startHomeAddressEdit, except for type 2 and request code 0x197, which tell
        // onActivityResult this is the company slot.
        Intent intent = new Intent(this, AddCommonAddressActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("city", this.city);
        intent.putExtra("code", this.code);
        intent.putExtra("lat", this.lat);
        intent.putExtra("lng", this.lng);
        // 开启一个活动，并等待活动结束后的返回结果
        startActivityForResult(intent, 0x197);
    }

    /** AddCommonAddressActivity保存完地址的回调的方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled edit leaves the labels untouched and
        // never reaches saveUserAddress.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x196) { // 编辑后返回活动结果的请求
                // 获取选中的地址数据
                selectedPoint = (BoardPointBean) data.getSerializableExtra("boardPointBean");
                binding.tvHomeAddress.setText(selectedPoint.getName());

                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("addressBrief", selectedPoint.getName());
                map.put("addressDetailed", selectedPoint.getAddress());
                // Longitude comes first, then latitude, joined by a comma; for example, longitude
                // 116.4 and latitude 39.9 give "116.4,39.9".
                map.put("coordinate", selectedPoint.getLongitude()+","+selectedPoint.getLatitude());
                map.put("poiId", selectedPoint.getPoiid());
                map.put("areaId", selectedPoint.getAreaCode());
                //保存常用地址
                mPresenter.saveUserAddress(map);
            }else if (requestCode == 0x197){
                // 获取选中的地址数据
                selectedPoint = (BoardPointBean) data.getSerializableExtra("boardPointBean");
                binding.tvCompanyAddress.setText(selectedPoint.getName());

                // Same map as the home branch, but type 2 goes with tvCompanyAddress.
                Map<String, Object> map = new HashMap<>();
                map.put("type", 2);
                map.put("addressBrief", selectedPoint.getName());
                map.put("addressDetailed", selectedPoint.getAddress());
                map.put("coordinate", selectedPoint.getLongitude()+","+selectedPoint.getLatitude());
                map.put("poiId", selectedPoint.getPoiid());
                map.put("areaId", selectedPoint.getAreaCode());
                mPresenter.saveUserAddress(map);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(Throwable e) {

    }


}
