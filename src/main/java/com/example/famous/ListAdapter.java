/*
 * Binds list rows through SimpleAdapter in the same way as the grid adapter, but under the
 * "detail_title" key; a row without that key shows empty text.
 */
package com.example.famous;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Shows the "detail_title" value of each row of data in the tv_name TextView of a list row.
 */
public class ListAdapter extends SimpleAdapter {
	public ListAdapter(Context context, List<? extends Map<String, ?>> data, int resource) {
		super(context, data, resource, new String[] { "detail_title" }, new int[] { R.id.tv_name });
	}
}
