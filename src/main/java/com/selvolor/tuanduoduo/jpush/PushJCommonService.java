/*
 * Subclasses the JPush SDK's JCommonService and adds or overrides nothing.
 */
package com.selvolor.tuanduoduo.jpush;

import cn.jpush.android.service.JCommonService;

public class PushJCommonService extends JCommonService {
}
