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
	 * 
	 * @param semantics
	 */
	void saveSemantics(Semantics semantics);

	/**
	 * Remove the semantics stored under the uri.
	 * 
	 * @param uri
	 */
	void deleteSemantics(String uri);

	/**
	 * Get the semantics stored under the uri.
	 * 
	 * @param uri
	 * @return the stored {@link Semantics}, or null
	 */
	Semantics getSemantics(String uri);

	/**
	 * List all the stored semantics.
	 * 
	 * @return List<{@link Semantics}>
	 */
	List<Semantics> listAllSemantics();
}
