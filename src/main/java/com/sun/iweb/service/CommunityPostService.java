package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Post;
import com.sun.iweb.model.Semantics;

import java.util.List;

/**
 * The interface <code>CommunityPostService</code>
 * <p>
 * Interface for Semantics related functional management of Community Post
 * in iWeb.
 */
public interface CommunityPostService {

	/**
	 * Update the Community Post with loaded Semantics.
	 * 
	 * @param posts
	 * @throws IWebException
	 */
	void updatePostsWithSemantics(List<Post> posts) throws IWebException;
	
	/**
	 * Remove applied or selected semantics from Community Post.
	 * 
	 * @param posts
	 * @throws IWebException
	 */
	void removeSemanticsFromPosts(List<Post> posts) throws IWebException;
	
	/**
	 * Get applied or selected semantics for the Post from persistence.
	 * 
	 * @param posts
	 * @return List<{@link Post}>
	 * @throws IWebException
	 */
	List<Post> getAppliedSemantics(List<Post> posts) throws IWebException;
	
	/**
	 * 
	 * Rank wise, get values in a content ternary wise from containers to be
	 * shown in UI Panel aka. Post from other container and contents.
	 * (Related Post in other Communities)
	 * 
	 * @param semantics
	 * @param containers
	 * @return
	 */
	List<Post> getRelatedPostsByAppliedSemantics(List<Semantics> semantics,
			List<String> containers) throws IWebException;
	
	/**
	 * 
	 * List of most related {@link Post} in Following Communities.
	 * 
	 * @param communities
	 * @return
	 */
	List<Post> getRelatedPostsInFollowingCommunities(
			List<Community> communities) throws IWebException;
}
