/*
 * Lets the user set two saved addresses, one through the home row of the layout and one through
 * the company row. newInstance packs a city name, city code and coordinates into the arguments,
 * and onCreateView reads them back into fields. Each row click forwards those values to
 * AddCommonAddressActivity with a type of 1 or 2 and its own request code. When that activity
 * returns OK, onActivityResult writes the chosen point's name into the matching row and hands a
 * field map to the presenter's saveUserAddress. initData asks the presenter for the user's
 * addresses, but showUserAddresses, showAddressSaved and showError have empty bodies and change
 * nothing on screen.
 */
package app.order.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvevio.kqcj.activity.AddCommonAddressActivity;
import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.ListUserAddressBean;

import app.binding.AddressPickBinding;
import app.contract.UserAddressContract;
import app.presenter.AddressPresenter2;

import java.util.HashMap;
import java.util.Map;

public class AddressPickFragment extends BaseTravelFragment<AddressPresenter2> implements UserAddressContract.UserAddressView {

    /**
     * Assigned in onCreateView; the click handlers and onActivityResult write to its views, so
     * they need the view to have been created.
     */
    public AddressPickBinding binding;

    /**
     * Filled only from the arguments bundle. Without newInstance these stay null or 0.0 and are
     * forwarded to the picker as such.
     */
    private String cityName;

    private String cityCode;

    private double latitude;

    private double longitude;

    /**
     * The keys "city", "code", "lat" and "lng" must match the reads in onCreateView. Keeping the
     * values in arguments lets Android hand them back when it recreates the fragment.
     */
    public static AddressPickFragment newInstance(String cityName, String cityCode, double latitude, double longitude) {
        AddressPickFragment fragment = new AddressPickFragment();
        Bundle args = new Bundle();
        args.putString("city", cityName);
        args.putString("code", cityCode);
        args.putDouble("lat", latitude);
        args.putDouble("lng", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void initData() {
        mPresenter.loadUserAddresses();
    }

    /**
     * Request code 406 and type 1 must stay paired with the 406 branch of onActivityResult, which
     * saves the picked point with type 1.
     */
    private void onHomeAddressClick(View view) {
        Intent intent = new Intent(getActivity(), AddCommonAddressActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("city", cityName);
        intent.putExtra("code", cityCode);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        startActivityForResult(intent, 406);
    }

    /**
     * Works like the home click but uses type 2 and request code 407, which the 407 branch of
     * onActivityResult handles.
     */
    private void onCompanyAddressClick(View view) {
        Intent intent = new Intent(getActivity(), AddCommonAddressActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("city", cityName);
        intent.putExtra("code", cityCode);
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        startActivityForResult(intent, 407);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void initListener() {
        binding.homeAddressLayout.setOnClickListener(this::onHomeAddressClick);

        binding.companyAddressLayout.setOnClickListener(this::onCompanyAddressClick);
    }

    @Override
    public void showUserAddresses(ListUserAddressBean result) {

    }

    @Override
    public void showAddressSaved() {

    }

    /**
     * Both initData and onActivityResult call mPresenter, so they rely on initView having created
     * it.
     */
    @Override
    public void initView() {
        mPresenter = new AddressPresenter2();
    }

    /**
     * Any result other than RESULT_OK, or any request code other than 406 or 407, is ignored. On
     * OK, the "boardPointBean" extra is cast to BoardPointBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 406) {
                BoardPointBean boardPointBean = (BoardPointBean) data.getSerializableExtra("boardPointBean");
                binding.homeAddressText.setText(boardPointBean.getName());
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("addressBrief", boardPointBean.getName());
                map.put("addressDetailed", boardPointBean.getAddress());
                // Longitude comes first. A point at latitude 30.5 and longitude 114.3 is sent as
                // "114.3,30.5".
                map.put("coordinate", boardPointBean.getLongitude() + "," + boardPointBean.getLatitude());
                map.put("poiId", boardPointBean.getPoiid());
                map.put("areaId", boardPointBean.getAreaCode());
                // The row text was already set above, before the save is requested, so the screen
                // shows the new name whatever the save outcome.
                mPresenter.saveUserAddress(map);
            } else if (requestCode == 407) {
                BoardPointBean boardPointBean = (BoardPointBean) data.getSerializableExtra("boardPointBean");
                binding.companyAddressText.setText(boardPointBean.getName());
                Map<String, Object> map = new HashMap<>();
                map.put("type", 2);
                map.put("addressBrief", boardPointBean.getName());
                map.put("addressDetailed", boardPointBean.getAddress());
                map.put("coordinate", boardPointBean.getLongitude() + "," + boardPointBean.getLatitude());
                map.put("poiId", boardPointBean.getPoiid());
                map.put("areaId", boardPointBean.getAreaCode());
                mPresenter.saveUserAddress(map);
            }
        }
    }

    @Override
    public void showError(Throwable error) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read here rather than once, so the fields are filled again each time
        // the view is built.
        binding = AddressPickBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            cityName = getArguments().getString("city");
            cityCode = getArguments().getString("code");
            latitude = getArguments().getDouble("lat");
            longitude = getArguments().getDouble("lng");
        }

        return binding.getRoot();
    }
}
