/* Stand-in for AMap's navigation parameters (see AmapNaviPage): start, way points, end and mode. The
 * stand-in page starts no navigation, so none of them is kept. */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
    }
}
