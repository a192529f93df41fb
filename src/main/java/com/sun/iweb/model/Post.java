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
	 * Plain string, so nothing limits it to the POST_TYPE values in IWebConstants.
	 */
	private String type = null;
	
	private Container container = null;
	
	private Community community = null;
	
	private List<SemanticsElement> semanticElements = null;
}
