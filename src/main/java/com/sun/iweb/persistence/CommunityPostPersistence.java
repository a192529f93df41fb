package com.sun.iweb.persistence;

import com.sun.iweb.model.Post;

/**
 * The interface <code>CommunityPostPersistence</code>
 * <p>
 * Persistence interface for Community Post management in iWeb
 * {@link com.sun.iweb.model.Post}
 */
public interface CommunityPostPersistence {

	/**
	 * Store the post, replacing the one stored under its container's name
	 * and its title.
	 */
	void savePost(Post post);

	/**
	 * Get the post stored under the container's name and the title.
	 */
	Post getPost(String container, String title);
}
