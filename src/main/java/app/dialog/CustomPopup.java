package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 *PopupWindow的封装
 */
public class CustomPopup {

    /**
     * 要放到PopupWindow中的View
     */
    private View contentView;

    private PopupWindow popupWindow;

    /**
     * Static. Set only through setAppContext; each popup inflates with its own Builder's
     * context.
     */
    private static Context appContext;

    public static Context setAppContext(Context context){
        appContext = context;
        return context;
    }
    public CustomPopup(Builder builder){
        // Inflates with the context of the Builder that built this popup.
        contentView = LayoutInflater.from(builder.context).inflate(Builder.getLayoutId(builder),null,false);
        // Width and height go straight to PopupWindow, so they are pixels or LayoutParams
        // constants. Unset, they are 0.
        popupWindow = new PopupWindow(contentView,Builder.getWidth(builder),Builder.getHeight(builder));
        // A non-null background lets PopupWindow dismiss on outside touch and back on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * popup show at specific location
     * @param parent view
     * @param gravity Gravity.CENTER etc.
     * @param x offset X
     * @param y offset Y
     * @return CustomPopUp
     */
    public CustomPopup showAtLocation(View parent,int gravity,int x,int y){
        if(popupWindow != null){
            popupWindow.showAtLocation(parent,gravity,x,y);
        }
        return this;
    }

    /**
     * 显示在指定的View下面
     * @param anchor view must have a window ancestor.
     * @param xoff x offset.
     * @param yoff y offset.
     * @param gravity gravity of view.
     * @return CustomPopUp
     */
    public CustomPopup showAsDropDown(View anchor,int xoff,int yoff,int gravity){
        if(popupWindow != null){
            popupWindow.showAsDropDown(anchor,xoff,yoff,gravity);
        }
        return this;
    }

    /**
     * 获取当前popUp的状态
     * @return boolean
     */
    public boolean isShowing(){
        // popupWindow is set in the only constructor and never cleared.
        return popupWindow.isShowing();
    }

    public void dismiss(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     *
     * @param outsideTouchable false or true.
     */
    public void setOutsideTouchable(boolean outsideTouchable){
        popupWindow.setOutsideTouchable(outsideTouchable);
    }

    /**
     * 获取contentView中对应id的控件
     */
    public View findViewById(int viewId){
        if(popupWindow != null){
            return contentView.findViewById(viewId);
        }
        return null;
    }

    public void setOnClickListener(int viewId,View.OnClickListener listener){
        View view = findViewById(viewId);
        // An id missing from the content view makes view null, and this call then throws.
        view.setOnClickListener(listener);
    }

    public static class Builder{

        private Context context;

        private int layoutId;

        private int width;

        private int height;

        public static int getLayoutId(Builder builder){
            return builder.layoutId;
        }

        public static int getWidth(Builder builder){
            return builder.width;
        }

        public static int getHeight(Builder builder){
            return builder.height;
        }

        /**
         * 偏移量
         */
        private int offset;

        /**
         * 设置contentView的id
         * @return CustomPopUp.Builder
         */
        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 设置contentView的宽度
         * @param width int
         * @return CustomPopUp.Builder
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置contentView的高度
         * @param height int
         * @return CustomPopUp.Builder
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder(Activity activity){
            // Each Builder keeps its own Activity for inflating the popup it builds.
            this.context = activity;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public CustomPopup build(){
            return new CustomPopup(this);
        }
    }
}
