/*
 * Shows a driver announcement in a dialog: the title, type and begin date go into text views, and
 * the announcement's URL loads into a WebView. The announcement travels as JSON in the fragment
 * arguments, so onCreate rebuilds it before onCreateView runs bindView, and the same data survives
 * the framework recreating the dialog. The closable flag drives three things: whether back and
 * outside taps can cancel (set in onStart), whether the confirm button dismisses, and which button
 * label and details view show. The popUp value picks one of two background themes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.DriverAnnouncementBean;

/**
 * 司机公告弹框
 */
public class AnnouncementDialog extends BaseNiceDialog {

    private DriverAnnouncementBean announcement;

    /** For the framework, which recreates the dialog with its arguments. */
    public AnnouncementDialog(){
    }

    /**
     * Serializes the bean with Gson into the arguments; onCreate later replaces the field set here
     * with the parsed copy.
     */
    public AnnouncementDialog(DriverAnnouncementBean announcement){
        this.announcement = announcement;
        Bundle arguments = new Bundle();
        arguments.putString("announcement", new Gson().toJson(announcement));
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_dialog_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseNiceDialog.onCreate has chosen the layout, and before bindView, which
        // reads this object throughout.
        announcement = new Gson().fromJson(requireArguments().getString("announcement"), DriverAnnouncementBean.class);
    }

    public void onStart(){
        super.onStart();
        // Comes after super.onStart, which already applied setCancelable(outCancel); any closable
        // value other than 1 overrides that and makes the dialog non-cancelable.
        if(announcement.getClosable() != 1){
            setCancelable(false);
        }
    }
    @Override
    public void bindView(ViewFinder finder, BaseNiceDialog dialog) {
        LinearLayout bgView = finder.findView(R.id.ll_announcement_bg);
        final TextView confirmView = finder.findView(R.id.tv_notice_confirm);
        finder.setText(R.id.tv_notice_title,announcement.getAnnouncementName());
        finder.setText(R.id.tv_notice_type,announcement.getAnnouncementTypeName());
        finder.setText(R.id.tv_notice_time,announcement.getBeginDate());

        final WebView webView = finder.findView(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置是否支持JS

        // SINGLE_COLUMN, the wide viewport and overview mode together fit the page to the dialog
        // width; LOAD_NO_CACHE with app cache off makes each opening fetch the page again.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); // 加载图片
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setDomStorageEnabled(true); // DOM存储API是否可用，默认false

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("url==", url);
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            }
        });

        webView.loadUrl(announcement.getUrl());

        finder.findView(R.id.tv_notice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With closable 0, a confirm tap does nothing, so the dialog stays until something
                // else dismisses it.
                if(announcement.getClosable() != 0){
                    dismiss();
                }
            }
        });

        // 根据popUp设置弹框背景
        if(announcement.getPopUp() == 1){
            // popUp 1 uses this pair, and 2 uses the punish pair below; any other value keeps the
            // layout's own drawables.
            bgView.setBackground(getResources().getDrawable(R.drawable.icon_dialog_title_bg));
            confirmView.setBackground(getResources().getDrawable(R.drawable.shape_dialog_refactor_bg));
        } else if(announcement.getPopUp() == 2){
            bgView.setBackground(getResources().getDrawable(R.drawable.icon_announcement_punish_bg));
            confirmView.setBackground(getResources().getDrawable(R.drawable.shape_dialog_refactor_punish_bg));
        }

        // 根据closable判断公告弹框是否有跳转按钮
        if(announcement.getClosable() != 0){
            // 只有关闭按钮
            confirmView.setText(getResources().getString(R.string.notice_text_ordinary));
            finder.findView(R.id.tv_details_dialog).setVisibility(View.GONE);
        } else{
            // 显示详情按钮
            confirmView.setText(getResources().getString(R.string.notice_text_confirm));
            finder.findView(R.id.tv_details_dialog).setVisibility(View.VISIBLE);
        }

    }
}
