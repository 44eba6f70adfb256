/*
 * Subclasses JPush's JCommonService without adding or overriding any members.
 */
package com.prinebex.momolist.android.feature.common.service

import cn.jpush.android.service.JCommonService

class PushService: JCommonService()
