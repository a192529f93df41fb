/*
 * Holds semantics in a LinkedHashMap keyed by uri. A save with a uri that is already present
 * replaces the stored object in its old position, so listing returns semantics in first-save
 * order.
 */
package com.sun.iweb.persistence;

import com.sun.iweb.model.Semantics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class <code>SemanticsPersistenceImpl</code> keeps the semantics in
 * memory by their uri.
 */
public class SemanticsPersistenceImpl implements SemanticsPersistence {

	private final Map<String, Semantics> semantics = new LinkedHashMap<>();

	public void saveSemantics(Semantics semantics) {
		this.semantics.put(semantics.getUri(), semantics);
	}

	public void deleteSemantics(String uri) {
		semantics.remove(uri);
	}

	public Semantics getSemantics(String uri) {
		return semantics.get(uri);
	}

	/**
	 * Returns a copy, so callers may add to or sort the list without touching the store.
	 */
	public List<Semantics> listAllSemantics() {
		return new ArrayList<>(semantics.values());
	}
}
