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
	 */
	void saveAppliedSemantics(String communityId, List<Semantics> semantics);

	/**
	 * Get the semantics applied to the community.
	 */
	List<Semantics> getAppliedSemantics(String communityId);
}
