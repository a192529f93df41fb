package com.sun.iweb.persistence;

import com.sun.iweb.model.Semantics;

import java.util.List;

/**
 * The interface <code>SemanticsPersistence</code>
 * <p>
 * Persistence interface for Semantics management in iWeb
 * {@link com.sun.iweb.model.Semantics}
 */
public interface SemanticsPersistence {

	/**
	 * Store the semantics, replacing the one stored under its uri.
	 */
	void saveSemantics(Semantics semantics);

	/**
	 * Remove the semantics stored under the uri.
	 */
	void deleteSemantics(String uri);

	/**
	 * Get the semantics stored under the uri.
	 */
	Semantics getSemantics(String uri);

	/**
	 * List all the stored semantics.
	 */
	List<Semantics> listAllSemantics();
}
