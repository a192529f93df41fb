package com.sun.iweb.persistence;

/**
 * The interface <code>SemanticSearchPersistence</code>
 * <p>
 * Persistence interface for semantic search of
 * {@link com.sun.iweb.model.Post} from different 
 * containers.
 */
public interface SemanticSearchPersistence {
}
