// Stand-in for UMeng share's SnsPlatform [com.umeng.socialize] (not served on Maven Central):
// one entry of the share board, with the label it shows.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.mShowWord = platform.getShowWord();
    }
}
