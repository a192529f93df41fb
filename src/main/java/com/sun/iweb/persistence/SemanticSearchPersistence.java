package com.sun.iweb.persistence;

import com.sun.iweb.model.Post;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * The interface <code>SemanticSearchPersistence</code>
 * <p>
 * Persistence interface for semantic search of
 * {@link com.sun.iweb.model.Post} from different 
 * containers.
 */
public interface SemanticSearchPersistence {

	/**
	 * Score the stored posts of the named containers by the element URIs they
	 * share with the given ones; posts that share none are left out.
	 */
	Map<Post, Integer> findRelatedPosts(Set<String> elementURIs,
			Collection<String> containers);
}
