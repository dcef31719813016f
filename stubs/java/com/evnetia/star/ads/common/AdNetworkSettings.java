/*
 * Stand-in for the ad mediation SDK's per-network settings: the click mode of each network's ad
 * type (which parts of a native ad take a click), by "network/type". A type without a mode gets 4,
 * the adapters' own default.
 */
package com.evnetia.star.ads.common;

import java.util.HashMap;
import java.util.Map;

public class AdNetworkSettings {
	public final Map<String, Integer> clickModes = new HashMap<String, Integer>();

	public int getClickMode(String network, String type) {
		Integer mode = clickModes.get(network + "/" + type);
		return mode == null ? 4 : mode;
	}

	/** The newer adapters' name for getClickMode. */
	public int getMode(String network, String type) {
		return getClickMode(network, type);
	}
}
