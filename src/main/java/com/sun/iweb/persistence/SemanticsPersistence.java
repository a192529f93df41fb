package com.sun.iweb.persistence;

/**
 * The interface <code>SemanticsPersistence</code>
 * <p>
 * Persistence interface for Semantics management in iWeb
 * {@link com.sun.iweb.model.Semantics}
 */
public interface SemanticsPersistence {

}
