/*
 * Holds a post's title, author, type, container, community and semantic elements, each stored and
 * returned unchanged. Post does not override equals or hashCode, so posts used as map keys, as in
 * findRelatedPosts' result, match only when they are the same object.
 */
package com.sun.iweb.model;

import java.util.Date;
import java.util.List;

/**
 * The class <code>Post</code> represents Socialize Post like Blog, WiKi and
 * Discussion Forum, which is in the scope of Community based Semantic of
 * iWeb.
 */
public class Post {

	private String title = null;
	
	private Date createdDate = null;
	
	private String author = null;
	
	private String content = null;
	
	private String topic = null;
	
	/**
	 * Any string is accepted; IWebConstants offers BLOG, WIKI and DISCUSSION_FORUM, but nothing
	 * here checks against them.
	 */
	private String type = null;
	
	private Container container = null;
	
	private Community community = null;
	
	/**
	 * A List, so unlike the Set in Semantics it may hold the same elementURI twice.
	 */
	private List<SemanticsElement> semanticElements = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Container getContainer() {
		return container;
	}

	public void setContainer(Container container) {
		this.container = container;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public List<SemanticsElement> getSemanticElements() {
		return semanticElements;
	}

	public void setSemanticElements(List<SemanticsElement> semanticElements) {
		this.semanticElements = semanticElements;
	}
}
