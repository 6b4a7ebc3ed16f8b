/*
 * Extends JPush's JCommonService unchanged, adding no fields or overrides.
 */
package com.welvevio.kqcj.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
