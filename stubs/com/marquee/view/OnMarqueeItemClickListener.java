// Stand-in for a marquee item-click listener [com.marquee.view] (not served on Maven Central):
// told which text item of a scrolling banner was tapped. TextBannerView (stand-in) takes it.
package com.marquee.view;

public interface OnMarqueeItemClickListener {
    void onItemClick(String data, int position);
}
