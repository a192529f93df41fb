package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Post;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;

import java.util.List;

/**
 * The interface <code>IWebService</code>
 * <p>
 * Actual interface which consolidates functionality for Execution of Semantics
 * in iWeb.
 */
public interface IWebService {

	/*
	 * Semantics specific functionalities required for actual reasoning of
	 * semantics in iWeb.
	 */
	/**
	 * Create New Semantics to be loaded in iWeb
	 * 
	 * @throws IWebException
	 */
	public void createNewSemantics() throws IWebException;

	/**
	 * Save Semantics into the system
	 * 
	 * @throws IWebException
	 */
	public void saveSemantics() throws IWebException;

	/**
	 * List all the already loaded Semantics
	 * 
	 * @return List<{@link Semantics}>
	 * @throws IWebException
	 */
	public List<Semantics> listAllSemantics() throws IWebException;

	/**
	 * Load Semantics into the system.
	 * 
	 * @return
	 * @throws IWebException
	 */
	public Semantics loadSemantics() throws IWebException;

	/**
	 * Update Semantics
	 * 
	 * @throws IWebException
	 */
	public void updateSemantics() throws IWebException;

	/**
	 * Delete the Semantics Loaded in the system
	 * 
	 * @throws IWebException
	 */
	public void deleteSemantics() throws IWebException;

	/**
	 * Validate Semantics for its consistency.
	 * 
	 * @param semantics
	 * @return validation result
	 * @throws IWebException
	 */
	public boolean validateSemantics(Semantics semantics) throws IWebException;

	/**
	 * Load the semantic reasoner
	 */
	public void loadSemanticReasoner();

	/**
	 * Get all inferred Semantic Elements from the loaded semantics and entity.
	 * 
	 * @param element element to be inferred
	 */
	public List<Semantics> getInferredSemanticElements(
			SemanticsElement element) throws IWebException;

	/**
	 * Get all the applied semantic elements for the element.
	 * 
	 * @param elements
	 * @return
	 */
	public List<Semantics> getSemanticElements(List<Semantics> elements)
			throws IWebException;

	/*
	 * Community specific functionalities required for actual reasoning of
	 * semantics in iWeb.
	 */

	/**
	 * Update the Community with loaded Semantics.
	 * 
	 * @throws IWebException
	 */
	public void applySemanticsToCommunity(List<Community> communities)
			throws IWebException;

	/**
	 * Remove applied or selected semantics from Community.
	 * 
	 * @param community
	 * @throws IWebException
	 */
	public void removeAppliedSemanticsToCommunity(List<Community> community)
			throws IWebException;

	/**
	 * Get applied or selected semantics for the community from persistence.
	 * 
	 * @param community
	 * @return List<Community>
	 * @throws IWebException
	 */
	public List<Community> getAppliedSemanticsForCommunity(
			List<Community> community) throws IWebException;

	/**
	 * Rank wise, get related communities by the applied semantics.
	 * 
	 * @param semantics
	 * @return
	 * @throws IWebException
	 */
	public List<Community> getRelatedCommunitiesByAppliedSemantics(
			List<Semantics> semantics) throws IWebException;

	/*
	 * Community Post specific functionalities required for actual reasoning of
	 * semantics in iWeb.
	 */

	/**
	 * Update the Community Post with loaded Semantics.
	 * 
	 * @throws IWebException
	 */
	public void applySemantics(List<Post> posts) throws IWebException;

	/**
	 * Remove applied or selected semantics from Community Post.
	 * 
	 * @param posts
	 * @throws IWebException
	 */
	public void removeSemantics(List<Post> posts) throws IWebException;

	/**
	 * Get applied or selected semantics for the Post from persistence.
	 * 
	 * @param posts
	 * @return List<Post>
	 * @throws IWebException
	 */
	public List<Post> getAppliedSemantics(List<Post> posts) throws IWebException;

	/**
	 * Rank wise, get values in a content ternary wise from containers to be shown
	 * in UI Panel aka. Post from other container and contents.
	 * (Related Post in other Communities)
	 * 
	 * @param semantics
	 * @param containers
	 * @return
	 */
	public List<Post> getRelatedPostsByAppliedSemantics(
			List<Semantics> semantics, List<String> containers)
			throws IWebException;

	/**
	 * List of most related {@link Post} in Following Communities.
	 * 
	 * @param communities
	 * @return
	 * @throws IWebException
	 */
	public List<Post> getRelatedPostsInFollowingCommunities(
			List<Community> communities) throws IWebException;

	/**
	 * Return Communities from every Container by listening to XHR from UI.
	 * 
	 * @param semantics
	 * @param currentPost
	 * @param container
	 * @return
	 * @throws IWebException
	 */
	public String getRelatedCommunitiesByAppliedSemantics(String semantics,
			String currentPost, String container) throws IWebException;

	/**
	 * Return Posts from every Container by listening to XHR from UI.
	 * 
	 * @param semantics
	 * @param currentPost
	 * @param container
	 * @return
	 */
	public String getRelatedPostsByAppliedSemantics(String semantics,
			String currentPost, String container) throws IWebException;

	/**
	 * Return Posts from Following Communities by listening to XHR from UI.
	 * 
	 * @param semantics
	 * @param followingContainerPost
	 * @param container
	 * @param followedCommunities
	 * @return
	 * @throws IWebException
	 */
	public String getRelatedPostsInFollowingCommunities(String semantics,
			String followingContainerPost, String container,
			String followedCommunities) throws IWebException;

}
