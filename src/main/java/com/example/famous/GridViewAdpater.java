/*
 * Binds grid cells through SimpleAdapter, which pairs its one key with its one view id, so other
 * map keys are ignored and a row without "category" shows empty text.
 */
package com.example.famous;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Shows the "category" value of each row of data in the tv_name TextView of a grid cell.
 */
public class GridViewAdpater extends SimpleAdapter {
	public GridViewAdpater(Context context, List<? extends Map<String, ?>> data, int resource) {
		super(context, data, resource, new String[] { "category" }, new int[] { R.id.tv_name });
	}
}
