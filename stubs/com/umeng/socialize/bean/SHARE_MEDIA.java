// Stand-in for UMeng share's SHARE_MEDIA [com.umeng.socialize] (not served on Maven Central):
// the share targets the app names, each with the label the share board shows.
package com.umeng.socialize.bean;

/**
 * UMeng's enum also has SINA, QZONE and more targets, which this stub lacks.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_FAVORITE("微信收藏"),
    QQ("QQ"),
    SMS("短信"),
    EMAIL("邮件"),
    MORE("更多"),
    FLICKR("Flickr"),
    FOURSQUARE("Foursquare"),
    TUMBLR("Tumblr"),
    POCKET("Pocket"),
    PINTEREST("Pinterest"),
    INSTAGRAM("Instagram"),
    GOOGLEPLUS("Google+"),
    YNOTE("有道云笔记"),
    EVERNOTE("印象笔记");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The label the share board shows for this target. */
    public String getShowWord() {
        return showWord;
    }
}
