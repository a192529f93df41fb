package com.sun.iweb.persistence;

import com.sun.iweb.model.Semantics;

import java.util.List;

/**
 * The interface <code>CommunityPersistence</code>
 * <p>
 * Persistence interface for Community management in iWeb
 * {@link com.sun.iweb.model.Community}
 */
public interface CommunityPersistence {

	/**
	 * Store the semantics applied to the community, replacing earlier ones.
	 * 
	 * @param communityId
	 * @param semantics
	 */
	void saveAppliedSemantics(String communityId, List<Semantics> semantics);

	/**
	 * Get the semantics applied to the community.
	 * 
	 * @param communityId
	 * @return List<{@link Semantics}>, empty when none is applied
	 */
	List<Semantics> getAppliedSemantics(String communityId);
}
