/*
 * Stand-in for the Baidu ad SDK's AdView, which no registry serves: an empty banner frame that
 * keeps its listener. It reaches no ad service and shows no ad.
 */
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	AdViewListener listener;

	/**
	 * Size and adPlaceId are ignored here, while the real SDK view uses them to request its ad.
	 */
	public AdView(Context context, AdSize size, String adPlaceId) {
		super(context);
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}
}
