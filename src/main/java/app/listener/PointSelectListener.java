/*
 * One-method callback taking the view, its position and the selected point bean.
 */
package app.listener;

import android.view.View;

import com.welvevio.kqcj.bean.SelectPointEndBean;

/**
 * Told which boarding point was tapped in the point-selection lists.
 */
public interface PointSelectListener {

    void onPointSelected(View view, int position, SelectPointEndBean.ListBean.EndNamesBean point);
}
