/* Stand-in for AMap's navigation location (see AmapNaviPage): the stand-in never reports one. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
