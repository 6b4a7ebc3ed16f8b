/*
 * Wraps a root view and caches child lookups by id, so each found id goes through findViewById
 * only once. Every setter helper resolves its view through findView. Instances come only from of,
 * because the constructor is private.
 */
package app.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewFinder {

    private View view;
    private SparseArray<View> cache;
    private ViewFinder(View view) {
        this.view = view;
        this.cache = new SparseArray<>();
    }
    public static ViewFinder of(View view) {
        return new ViewFinder(view);
    }
    public View getView() {
        return view;
    }
    /**
     * 根据id获取view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A null result is cached too, but get returns null for it, so the lookup simply repeats
        // next time.
        View childView = cache.get(viewId);
        if (childView == null) {
            childView = view.findViewById(viewId);
            cache.put(viewId, childView);
        }

        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException is thrown where the result is used.
        return (T) childView;
    }

    public void setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId, int background) {
        findView(viewId).setBackgroundResource(background);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        findView(viewId).setOnClickListener(onClickListener);
    }

    public void setTextRes(int viewId, int textId) {
        TextView tv = findView(viewId);
        tv.setText(textId);
    }

    public void setText(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView tv = findView(viewId);
        tv.setTextColor(textColor);
    }
}
