// Stand-in for UMeng share's ShareBoardlistener [com.umeng.socialize] (not served on Maven Central):
// told which share board entry the user tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
