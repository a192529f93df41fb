package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;

/**
 * The interface <code>CrossContainerService</code>
 * 
 * Service interface for related Communities and Posts across Containers.
 * 
 */
public interface CrossContainerService {

	/**
	 * Return Communities from every Container by listening to XHR from UI.
	 * 
	 * @param semantics
	 *            to be applied
	 * @param currentPost
	 *            from which the call back is generated
	 * @param container
	 *            who is using the service
	 * @return
	 */
	String getRelatedCommunitiesByAppliedSemantics(String semantics,
			String currentPost, String container) throws IWebException;

	/**
	 * Return Posts from every Container by listening to XHR from UI.
	 * 
	 * @param semantics
	 *            to be applied
	 * @param currentPost
	 *            from which the call back is generated
	 * @param container
	 *            who is using the service
	 * @return
	 */
	String getRelatedPostsByAppliedSemantics(String semantics,
			String currentPost, String container) throws IWebException;

	/**
	 * Return Posts from Following Communities by listening to XHR from UI.
	 * 
	 * @param semantics
	 *            to be applied
	 * @param followingContainerPost
	 *            from which the call back is generated
	 * @param container
	 *            who is using the service
	 * @param followedCommunities
	 *            list of followed communities
	 * @return
	 */
	String getRelatedPostsInFollowingCommunities(String semantics,
			String followingContainerPost, String container,
			String followedCommunities) throws IWebException;
}
