/*
 * Reads XML from a stream and returns one Story for each title element, taking the title from its
 * name attribute and the content from the event right after the start tag.
 */
package com.example.famous;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullParser {
	String title;
	String content;
	/**
	 * 解析输入流 得到Story集合
	 */
	public List<Story> pullParse(InputStream is) throws Exception {
		List<Story> story = null;
		Story m_story = null;
		// 由android.util.Xml创建一个XmlPullParser实例
		XmlPullParser parser = Xml.newPullParser();
		// 设置输入流 并指明编码方式
		parser.setInput(is, "UTF-8");
		// 产生第一个事件
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				story = new ArrayList<Story>();
				break;
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("title")) {
					m_story = new Story();
					title = parser.getAttributeValue(null, "name");
					m_story.setTitle(title);
					// The parser is moved past the start tag here to read text, and the outer
					// loop's next() continues from that event.
					parser.next();
					content = parser.getText();
					m_story.setContent(content);
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("title")) {
					// A Story is added to the list only when its closing title tag is reached.
					story.add(m_story);
					m_story = null;
				}
				break;
			}
			// 通过next方法 进入下一个元素并返回事件类型
			eventType = parser.next();
		}
		return story;
	}
}
