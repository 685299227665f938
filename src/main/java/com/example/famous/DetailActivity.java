/*
 * Shows one title and content pair from two parallel string lists passed in the launching Intent,
 * starting at the index stored under "id", and moves through the pairs with doNext and doPrevious.
 * The field id always holds the index on screen, and newid holds the index a step would move to;
 * id changes only after both text views are updated. A banner ad is added once in onCreate, and
 * the statistics service is told about each resume and pause.
 */
package com.example.famous;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailActivity extends Activity {
	String TAG = "DetailActivity";
	TextView tv_title,tv_content;
	String mTitle,mContent;
	ArrayList<String> m_titles;
	ArrayList<String> m_contents;
	int id;
	int newid;
	int num;
	Bundle bundle;
	Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		intent = getIntent();
		bundle = intent.getExtras();
		m_titles = bundle.getStringArrayList("title");
		m_contents = bundle.getStringArrayList("content");
		id = bundle.getInt("id");
		// num is the number of titles and is the upper bound for stepping; the content list is
		// indexed with the same numbers, so it must be at least as long.
		num = m_titles.size();
		tv_title = (TextView)findViewById(R.id.tv_title);
		// The incoming id is used as an index without a range check, so the caller must pass a
		// position inside both lists.
		tv_title.setText(m_titles.get(id));
		tv_content = (TextView)findViewById(R.id.tv_content);
		tv_content.setText(m_contents.get(id));
		addAd();
	}

	public void addAd(){
		// The banner is created in code and put into the adLayout container from the detail
		// layout.
		AdView adView = new AdView(this, AdSize.Banner,null);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);  
	    adLayout.addView(adView);
	    // Every callback only writes a log line; a failed ad does not affect the text on screen.
	    adView.setListener(new AdViewListener() {
	    	public void onAdReady(AdView adView) {
	    		Log.i(TAG, "onAdReady " + adView);
	    	}
	    	public void onAdShow(JSONObject info) {
	    		Log.i(TAG, "onAdShow " + info.toString());
	    	}
	    	public void onAdClick(JSONObject info) {
	    		Log.i(TAG, "onAdClick " + info.toString());
	    	}
	    	public void onAdFailed(String reason) {
	    		Log.i(TAG, "onAdFailed " + reason);
	    	}
	    	// 视频广告回调方法
	    	public void onVideoStart() {
	    		Log.i(TAG, "onVideoStart");
	    	}
	    	public void onVideoFinish() {
	    		Log.i(TAG, "onVideoFinish");
	    	}
	    	public void onVideoClickAd() {
	    		Log.i(TAG, "onVideoFinish");
	    	}
	    	public void onVideoError() {
	    		Log.i(TAG, "onVideoFinish");
	    	}
	    	public void onVideoClickClose() {
	    		Log.i(TAG, "onVideoFinish");
	    	}
	    	public void onVideoClickReplay() {
	    		Log.i(TAG, "onVideoFinish");
	    	}
	    	public void onAdSwitch() {
	    		Log.i(TAG, "onAdSwitch");
	    	}
	    });

	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with StatService.onPause below so the service can time each visit to this screen.
	    StatService.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	
	public void doNext(View v){
		// With num 5 and id 4, newid becomes 5, equals num, and the last-page toast is shown while
		// id stays 4.
		newid = id + 1;
		if(newid == num){
			Toast.makeText(getApplicationContext(), getString(R.string.last_page), Toast.LENGTH_SHORT).show();
		}else{
			tv_title.setText(m_titles.get(newid));
			tv_content.setText(m_contents.get(newid));
			// id is committed only after the views show the new pair, so a later step starts from
			// the index on screen.
			id = newid;
		}
	}
	
	public void doPrevious(View v){
		// From id 0, newid is -1, so the first-page toast is shown and nothing moves.
		newid = id - 1;
		if(newid == -1){
			Toast.makeText(getApplicationContext(), getString(R.string.first_page), Toast.LENGTH_SHORT).show();
		}else{
			tv_title.setText(m_titles.get(newid));
			tv_content.setText(m_contents.get(newid));
			id = newid;
		}
	}
	
	public void back(View v){
		this.finish();
	}
}
