/*
 * Stand-in for the Baidu ad SDK's AdViewListener, which no registry serves: the callbacks that
 * DetailActivity implements.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onVideoStart();

	void onVideoFinish();

	void onVideoClickAd();

	void onVideoError();

	void onVideoClickClose();

	void onVideoClickReplay();

	void onAdSwitch();
}
