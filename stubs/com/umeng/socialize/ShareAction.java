// Stand-in for UMeng share's ShareAction [com.umeng.socialize] (not served on Maven Central):
// open() shows a simple chooser of the display list and hands the tapped entry to the share board
// callback (or shares to it); share() reports onStart and then onError, because no share target app
// or share service is on the machine. It never reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;
    private AlertDialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        displayList.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        // UMeng's ShareAction still shares when no listener is set, but this stub returns here and
        // does nothing.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        String target = UMShareAPI.packageOf(platform);
        String reason = target == null
                ? "no share service for " + platform + " on this device"
                : "no share service for " + platform + " (" + target + ") on this device";
        callback.onError(platform, new IllegalStateException(reason + "; not shared: " + media));
    }

    public void open() {
        close();
        String[] labels = new String[displayList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = displayList.get(i).getShowWord();
        }
        // UMeng shows its own share board panel, but this stub shows a plain AlertDialog list of
        // the labels.
        board = new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> {
                    SHARE_MEDIA chosen = displayList.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(chosen), chosen);
                    } else {
                        setPlatform(chosen).share();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        board.show();
    }

    public void close() {
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
        board = null;
    }
}
