/*
 * Stores a list of semantics per community id in a HashMap. Saving and reading both copy the list,
 * so later edits to a caller's list never reach the store, and a save replaces the earlier list
 * instead of merging with it.
 */
package com.sun.iweb.persistence;

import com.sun.iweb.model.Semantics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class <code>CommunityPersistenceImpl</code> keeps the semantics
 * applied to communities in memory by community id.
 */
public class CommunityPersistenceImpl implements CommunityPersistence {

	private final Map<String, List<Semantics>> applied = new HashMap<>();

	public void saveAppliedSemantics(String communityId, List<Semantics> semantics) {
		applied.put(communityId, new ArrayList<>(semantics));
	}

	public List<Semantics> getAppliedSemantics(String communityId) {
		// An id that was never saved gives a new empty list, never null, so callers can add to the
		// result directly.
		return new ArrayList<>(applied.getOrDefault(communityId, new ArrayList<>()));
	}
}
