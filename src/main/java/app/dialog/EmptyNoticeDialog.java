/*
 * Inflates the announcement layout but binds nothing, so only the layout's default content shows.
 */
package app.dialog;

import com.welvevio.kqcj.R;

/**
 * 空的公告弹框
 */
public class EmptyNoticeDialog extends BaseNiceDialog{
    @Override
    public int getLayoutId() {
        return R.layout.notice_dialog_fragment;
    }

    @Override
    public void bindView(ViewFinder finder, BaseNiceDialog dialog) {

    }
}
