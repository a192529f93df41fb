/*
 * Keeps posts in insertion order, keyed by the pair of container name and title. For the service's
 * related-posts searches it scores each stored post by how many of its elements have one of the
 * given URIs.
 */
package com.sun.iweb.persistence;

import com.sun.iweb.model.Post;
import com.sun.iweb.model.SemanticsElement;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class <code>CommunityPostPersistenceImpl</code> keeps posts with their
 * applied elements in memory by container name and title, and searches them.
 */
public class CommunityPostPersistenceImpl implements CommunityPostPersistence,
		SemanticSearchPersistence {

	/**
	 * The key is a two-element list, so two posts are the same entry only when both container name
	 * and title match. Saving an existing pair replaces the post but keeps its first position in
	 * iteration order.
	 */
	private final Map<List<String>, Post> posts = new LinkedHashMap<>();

	public void savePost(Post post) {
		posts.put(Arrays.asList(post.getContainer().getName(), post.getTitle()), post);
	}

	public Post getPost(String container, String title) {
		return posts.get(Arrays.asList(container, title));
	}

	/**
	 * A post outside the given containers, or scoring 0, is left out, and the map keeps storage
	 * order. For example, a post with elements Java and ProgrammingLanguage scores 2 against
	 * {Java, ProgrammingLanguage} and 1 against {Java}.
	 */
	public Map<Post, Integer> findRelatedPosts(Set<String> elementURIs,
			Collection<String> containers) {
		Map<Post, Integer> found = new LinkedHashMap<>();
		for (Post post : posts.values()) {
			if (!containers.contains(post.getContainer().getName())) {
				continue;
			}
			int score = 0;
			for (SemanticsElement element : post.getSemanticElements()) {
				if (elementURIs.contains(element.getElementURI())) {
					score++;
				}
			}
			if (score > 0) {
				found.put(post, score);
			}
		}
		return found;
	}
}
