package com.sun.iweb.persistence;

import com.sun.iweb.model.Post;

import java.util.List;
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
	 * Find the stored posts of the named containers that share element URIs
	 * with the given ones.
	 * 
	 * @param elementURIs
	 * @param containers
	 * @return each found {@link Post} with the number of element URIs it shares
	 */
	Map<Post, Integer> findRelatedPosts(Set<String> elementURIs,
			List<String> containers);
}
