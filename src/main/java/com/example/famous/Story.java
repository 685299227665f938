/*
 * Plain holder for one parsed story, with title and content set separately; either may be null
 * until its setter runs, and toString prints both.
 */
package com.example.famous;

/**
 * One story of an XML asset: the title from the name attribute of its title element, and its text.
 */
public class Story {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "Story [title=" + title + ", content=" + content + "]";
	}
}
