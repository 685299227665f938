/*
 * Takes a category name and an XML asset path from the Intent, parses that asset into Story
 * objects on a worker thread, then builds and shows the list on the main thread. The worker stores
 * its result in the story field and posts message 1; handleMessage then calls getData, which fills
 * the row data and the parallel a_title and a_content lists, and then calls initView. Tapping a
 * row opens DetailActivity with both whole lists and the tapped position, so rows and list entries
 * must stay index-aligned.
 */
package com.example.famous;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListActivity extends Activity{
	List<Story> story;
	SharedPreferences sp;
	SharedPreferences.Editor edit;
	String mCategory;//类别名称
	String mPath;//XML数据源
	ListView listView;
	ListAdapter adapter;
	ArrayList<HashMap<String,Object>> data;
	TextView tv_category;
	Intent intent;
	Bundle bundle;
	ArrayList<String> a_title = new ArrayList<String>();
	ArrayList<String> a_content = new ArrayList<String>();
	/**
	 * A Handler made with no arguments binds to the Looper of the thread that creates it; fields
	 * are set up when the activity is built on the main thread, so handleMessage can touch views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				// getData must run before initView, because initView hands data to the adapter.
				data = getData();
				initView();
				break;
				default:
					break;
			}
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list);
		sp = getSharedPreferences("score", MODE_PRIVATE);
		intent = getIntent();
		bundle = intent.getExtras();
		mCategory = bundle.getString("category");
		mPath = bundle.getString("path");
		// Reading and parsing the asset runs off the main thread; the result comes back only
		// through the handler.
		new ParseThread().start();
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
	class ParseThread extends Thread{
		@Override
		public void run() {
			story = parseStory(mPath);
			// When parsing fails only a log line is written, so no message is sent and neither the
			// list nor the category title is filled.
			if(story != null){
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}else{
				Log.i("storyapp", mPath + "解析失败");
			}
		}
	}
    public void initView(){
    	tv_category = (TextView)findViewById(R.id.tv_title);
    	tv_category.setText(mCategory);
    	// Each row uses the list_item layout, and the adapter reads the maps built by getData.
    	adapter = new ListAdapter(ListActivity.this, data, R.layout.list_item);
    	listView = (ListView)findViewById(R.id.listView1);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(new ItemListener());
    }
	public void print(List<Story> story){
		for(int i = 0;i<story.size();i++){
			Log.i("打印", story.get(i).toString());
		}
	}

	/**
	 * Any exception while opening or parsing gives null, which ParseThread treats as failure;
	 * try-with-resources closes the stream either way.
	 */
	public List<Story> parseStory(String path) {
		List<Story> story = null;
		try (InputStream is = getAssets().open(path)) {
			// 获得pull解析器对象
			PullParser parse = new PullParser();
			// 解析输入流
			story = parse.pullParse(is);
		} catch (Exception e) {
			e.printStackTrace();
			story = null;
		}
		return story;
	}
	
	/**
	 * Each call appends to a_title and a_content rather than clearing them, so they match the rows
	 * only when it runs once. For three stories it gives three rows keyed "detail_title" and list
	 * indexes 0 to 2.
	 */
	public ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < story.size(); i++) {
			HashMap<String, Object> mItem = new HashMap<String, Object>();
			a_title.add(story.get(i).getTitle());
			a_content.add(story.get(i).getContent());
			mItem.put("detail_title", story.get(i).getTitle());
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
			// The whole lists are passed, not just the tapped item, so DetailActivity can step to
			// neighbouring entries.
			bundle.putStringArrayList("title", a_title);
			bundle.putStringArrayList("content", a_content);
			// The clicked list position becomes the starting index in DetailActivity.
			bundle.putInt("id",position);
			intent.putExtras(bundle);
			intent.setClass(ListActivity.this, DetailActivity.class);
			startActivity(intent);
		}
		
	}
	public void back(View v){
		this.finish();
	}
}
