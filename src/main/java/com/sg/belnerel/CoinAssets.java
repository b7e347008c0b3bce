/*
 * Builds asset paths under the coin data folder from a file name.
 */
package com.sg.belnerel;

import com.sg.a.a.reward.AssetPaths;

public final class CoinAssets extends AssetPaths {
	public static String coinPath(String file) {
		return "data/coin/" + file;
	}
}
