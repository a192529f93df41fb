package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Semantics;

import java.util.List;

/**
 * The interface <code>CommunityService</code>
 * <p>
 * Interface for Semantics related functional management of Community in
 * iWeb.
 */
public interface CommunityService {

	/**
	 * Update the Community with loaded Semantics.
	 * 
	 * @param community
	 * @throws IWebException
	 */
	void updateCommunityWithSemantics(List<Community> community)
			throws IWebException;

	/**
	 * Remove applied or selected semantics from Community.
	 * 
	 * @param community
	 * @throws IWebException
	 */
	void removeSemanticsFromCommunity(List<Community> community)
			throws IWebException;

	/**
	 * Get applied or selected semantics for the community from persistence.
	 * 
	 * @param community
	 * @return List<{@link Community}>
	 * @throws IWebException
	 */
	List<Community> getAppliedSemantics(List<Community> community)
			throws IWebException;

	/**
	 * Rank wise, get related communities by the applied semantics.
	 * 
	 * @param semantics
	 * @return
	 */
	List<Community> getRelatedCommunitiesByAppliedSemantics(
			List<Semantics> semantics) throws IWebException;

}
