/*
 * Home screen showing a grid of category names from a string array resource, fading in over three
 * seconds. Tapping grid position i opens ListActivity with category[i] and the asset name path[i].
 * The back key must be pressed twice within two seconds to finish.
 */
package com.example.famous;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {
	private GridView gv;
	GridViewAdpater adapter;
	String[] category;
	ArrayList<HashMap<String, Object>> data;
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
	 * toast.
	 */
	long mExitTime;

	/**
	 * Indexed by the same grid position as category, so the order of the category resource must
	 * match the order of these assets.
	 */
	String[] path = new String[] { "b01.xml", "b02.xml", "b03.xml", "b04.xml","b05.xml", "b06.xml" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		category = getResources().getStringArray(R.array.category);
		data = getData();
		gv = (GridView) findViewById(R.id.gridView1);
		adapter = new GridViewAdpater(MainActivity.this, data,R.layout.gridview_item);
		gv.setOnItemClickListener(new ItemListener());
		gv.setAdapter(adapter);
		// The set fades the grid from alpha 0 to 1 over 3000 ms.
		AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(3000);
        set.addAnimation(alpha);
        gv.setAnimation(set);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	
	private ArrayList<HashMap<String, Object>> getData(){
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < category.length; i++) {
			HashMap<String, Object> mItem = new HashMap<String, Object>();
			mItem.put("category", category[i]);
			data.add(mItem);
		}
		return data;
	}
	
	class ItemListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("category", category[position]);
			bundle.putString("path", path[position]);
			intent.putExtras(bundle);
			intent.setClass(getApplicationContext(), ListActivity.class);
			startActivity(intent);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pressing back at time t shows the toast; pressing again at t+1500 gives 1500, not
			// over 2000, so the activity finishes; pressing at t+2500 shows the toast again and
			// resets the time.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, getString(R.string.exit), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the back key, so the default handling does not also close
			// the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
