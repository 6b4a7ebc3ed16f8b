/* Stand-in for AMap's navigation mode (see AmapNaviPage). */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
