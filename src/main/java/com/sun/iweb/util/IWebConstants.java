package com.sun.iweb.util;

/**
 * The interface <code>IWebConstants</code>
 * <p>
 * Interface having constants required all over the iWeb application.
 */
public interface IWebConstants {

	/**
	 * Constant representing Socialize blog type of Post.
	 */
	public static final String POST_TYPE_BLOG = "BLOG";

	/**
	 * Constant representing Socialize wiki type of Post.
	 */
	public static final String POST_TYPE_WIKI = "WIKI";

	/**
	 * Constant representing Socialize discussion forum type of Post.
	 */
	public static final String POST_TYPE_DISCUSSION_FORUM = "DISCUSSION_FORUM";

}
