/*
 * Typed response wrapper whose BaseBean payload is a NetPluginDelaySurvival.
 */
package com.mobile.cbgauthkit.bean;

import com.mobile.cbgnetwork.BaseBean;

public class NetPluginDelaySurvivalResponse extends BaseBean<NetPluginDelaySurvival> {
}
