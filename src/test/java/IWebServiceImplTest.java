/*
 * JUnit tests that drive IWebServiceImpl end to end against the two containers from
 * ContainerStandIn.containers() and the ontology at ContainerStandIn.SAMPLE. Each test gets a new
 * service and a new container map, so every store starts empty. The helpers build semantics,
 * communities and posts whose elements are URIs under ContainerStandIn.NS. show turns results into
 * short strings for comparison.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.iweb.exception.CommunityPostException;
import com.sun.iweb.exception.IWebException;
import com.sun.iweb.exception.SemanticsException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Post;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;
import com.sun.iweb.service.IWebCallBackService;
import com.sun.iweb.service.IWebServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;

public class IWebServiceImplTest {

	/**
	 * The same map object the service holds, so removing a container here hides it from the
	 * service too.
	 */
	private final Map<String, IWebCallBackService> containers = ContainerStandIn.containers();

	private final IWebServiceImpl service = new IWebServiceImpl(containers);

	/**
	 * The model is cached but not reasoned over until loadSemanticReasoner runs.
	 */
	private Semantics load() throws IWebException {
		service.createNewSemantics();
		service.getSemantics().setName("Sample");
		service.getSemantics().setUri(ContainerStandIn.SAMPLE);
		return service.loadSemantics();
	}

	/**
	 * Returned as a mutable list because tests add to it; the uri is also used as the community id
	 * or post title in the helpers below.
	 */
	private static List<Semantics> semantics(String uri, String... names) {
		Semantics semantics = new Semantics();
		semantics.setUri(uri);
		semantics.setSemanticElements(new HashSet<>());
		for (String name : names) {
			semantics.getSemanticElements().add(ContainerStandIn.element(name));
		}
		return new ArrayList<>(Arrays.asList(semantics));
	}

	private static Community community(String id, String... names) {
		return ContainerStandIn.withSemantics(id, semantics(id, names));
	}

	/**
	 * Takes the container's own post by title, so author, type and community come from the
	 * container, and then sets the named elements on it.
	 */
	private Post post(String container, String title, String... names) throws IWebException {
		return ContainerStandIn.withElements(containers, container, title,
				semantics(title, names).get(0).getSemanticElements());
	}

	/**
	 * Java matches alice's and carol's posts and Database only bob's; carol's post also has
	 * ProgrammingLanguage.
	 */
	private void applyToPosts() throws IWebException {
		service.applySemantics(Arrays.asList(post("Socialize", "Generics explained", "Java"),
				post("Socialize", "Indexing tips", "Database"),
				post("Solarium", "Java or Python", "Java", "ProgrammingLanguage")));
	}

	/** Elements as local name and name or level, posts as author, communities as id. */
	private static List<String> show(Iterable<?> items) {
		List<String> shown = new ArrayList<>();
		for (Object item : items) {
			if (item instanceof SemanticsElement element) {
				// An inferred element shows its level, as in "ProgrammingLanguage 1", and a loaded
				// one shows its name, as in "Java Java".
				shown.add(element.getElementURI().replace(ContainerStandIn.NS, "") + " "
						+ (element.getLevelOfReasoning() == null ? element.getElement() : element.getLevelOfReasoning()));
			} else {
				shown.add(item instanceof Post post ? post.getAuthor() : ((Community) item).getId());
			}
		}
		return shown;
	}

	@Test
	public void semanticsLifecycle() throws IWebException {
		Semantics sample = load();
		assertEquals(4, sample.getSemanticElements().size());
		assertTrue(show(sample.getSemanticElements()).containsAll(
				Arrays.asList("ProgrammingLanguage Programming Language", "Java Java")));
		service.saveSemantics();
		// The unknown uri is dropped, so only the stored sample is found.
		List<Semantics> found = service.getSemanticElements(semantics("unknown.ttl"));
		found.addAll(service.getSemanticElements(semantics(ContainerStandIn.SAMPLE)));
		assertEquals(Arrays.asList(sample), found);
		service.createNewSemantics();
		service.getSemantics().setUri(ContainerStandIn.SAMPLE);
		// Same uri as the saved sample, so it replaces it and the list holds only the new object.
		service.updateSemantics();
		assertEquals(Arrays.asList(service.getSemantics()), service.listAllSemantics());
		service.deleteSemantics();
		assertTrue(service.listAllSemantics().isEmpty());
		// Deleting also emptied the cache, so the reasoner has nothing to wrap and nothing is
		// inferred.
		service.loadSemanticReasoner();
		assertTrue(service.getInferredSemanticElements(ContainerStandIn.element("Java")).isEmpty());
	}

	@Test
	public void validateSemantics() throws IWebException {
		assertTrue(service.validateSemantics(semantics(ContainerStandIn.SAMPLE).get(0)));
		// The inconsistent document must be readable but judged invalid, while the missing one
		// must fail with the read error code.
		assertFalse(service.validateSemantics(semantics("src/test/resources/inconsistent.ttl").get(0)));
		try {
			service.validateSemantics(semantics("missing.ttl").get(0));
			fail();
		} catch (SemanticsException e) {
			assertEquals("SEMANTICS_UNREADABLE", e.getErrorCode());
		}
	}

	@Test
	public void inferredElementsWithLevels() throws IWebException {
		load();
		// Before loadSemanticReasoner the cached model is plain, so nothing is inferred.
		assertTrue(service.getInferredSemanticElements(ContainerStandIn.element("Java")).isEmpty());
		service.loadSemanticReasoner();
		List<Semantics> inferred = service.getInferredSemanticElements(ContainerStandIn.element("Java"));
		assertEquals("Sample", inferred.get(0).getName());
		// Ordered by depth: Java's direct superclass at level 1, then that class's superclass at
		// level 2.
		assertEquals(Arrays.asList("ProgrammingLanguage 1", "Technology 2"), show(inferred.get(0).getSemanticElements()));
		assertTrue(service.getInferredSemanticElements(ContainerStandIn.element("Unknown")).isEmpty());
	}

	@Test
	public void applyReadAndRemoveCommunitySemantics() throws IWebException {
		Community community = community("java", "Java");
		community.getSemantics().addAll(semantics("b"));
		service.applySemanticsToCommunity(Arrays.asList(community));
		// Removal matches by uri, so a community with uri java and no elements removes the first
		// semantics and keeps b.
		service.removeAppliedSemanticsToCommunity(Arrays.asList(community("java")));
		service.getAppliedSemanticsForCommunity(Arrays.asList(community));
		assertEquals("b", community.getSemantics().get(0).getUri());
		assertEquals(1, community.getSemantics().size());
	}

	@Test
	public void relatedCommunitiesRanked() throws IWebException {
		// secret is not public, so its full match is never scored.
		service.applySemanticsToCommunity(Arrays.asList(community("java", "Java"), community("databases", "Database"),
				community("languages", "Java", "ProgrammingLanguage"), community("secret", "Java", "ProgrammingLanguage")));
		// languages shares two URIs and java one; databases shares none and is dropped.
		assertEquals(Arrays.asList("languages", "java"), show(service.getRelatedCommunitiesByAppliedSemantics(
				semantics("s", "Java", "ProgrammingLanguage"))));
	}

	@Test
	public void applyReadAndRemovePostSemantics() throws IWebException {
		Post post = post("Solarium", "Java or Python", "Java", "ProgrammingLanguage");
		service.applySemantics(Arrays.asList(post));
		// Only Java is removed; the stored ProgrammingLanguage element never had a level, so it
		// shows as null.
		service.removeSemantics(Arrays.asList(post("Solarium", "Java or Python", "Java")));
		service.getAppliedSemantics(Arrays.asList(post));
		assertEquals(Arrays.asList("ProgrammingLanguage null"), show(post.getSemanticElements()));
	}

	@Test
	public void relatedPostsRankedWithDetailsAndInFollowedCommunities() throws IWebException {
		applyToPosts();
		// Only posts stored under a followed id count: alice's Java post is in java, which is not
		// followed, and bob's post in databases lacks Java.
		assertEquals(Arrays.asList("carol"), show(service.getRelatedPostsInFollowingCommunities(
				Arrays.asList(community("databases", "Java"), community("languages", "Java")))));
		List<Semantics> given = semantics("s", "Java", "ProgrammingLanguage");
		List<Post> related = service.getRelatedPostsByAppliedSemantics(given, Arrays.asList("Socialize", "Solarium"));
		// carol's post shares two URIs and alice's one; bob's shares none.
		assertEquals(Arrays.asList("carol", "alice"), show(related));
		// Elements come from the store even though author and type come from the container.
		assertEquals(2, related.get(0).getSemanticElements().size());
		assertEquals(Arrays.asList("alice"), show(service.getRelatedPostsByAppliedSemantics(given,
				Arrays.asList("Socialize"))));
		// carol's stored post still matches, but with Solarium's callback gone it cannot get
		// details.
		containers.remove("Solarium");
		try {
			service.getRelatedPostsByAppliedSemantics(given, Arrays.asList("Solarium"));
			fail();
		} catch (CommunityPostException e) {
			assertEquals("POST_CONTAINER_UNKNOWN", e.getErrorCode());
		}
	}

	@Test
	public void xhrAnswersJSON() throws IWebException {
		applyToPosts();
		service.applySemanticsToCommunity(Arrays.asList(community("java", "Java"), community("languages", "Java")));
		String java = ContainerStandIn.NS + "Java";
		// The calling post is carol's in languages, so of the two matching communities only java
		// is left.
		assertJSON("[{id:java,name:'Java Developers',uri:'Socialize/java',container:Socialize}]",
				service.getRelatedCommunitiesByAppliedSemantics(java, "Java or Python", "Solarium"));
		// carol's own post is left out as the calling one, leaving alice's.
		assertJSON("[{title:'Generics explained',author:alice,type:BLOG,container:Socialize,community:java}]",
				service.getRelatedPostsByAppliedSemantics(java, "Java or Python", "Solarium"));
		// The calling post is alice's, so among posts in java and languages only carol's remains.
		assertJSON("[{title:'Java or Python',author:carol,type:DISCUSSION_FORUM,container:Solarium,community:languages}]",
				service.getRelatedPostsInFollowingCommunities(java, "Generics explained", "Socialize", "java,languages"));
	}

	private static void assertJSON(String expected, String answer) {
		// similar compares the two arrays element by element, ignoring key order inside objects;
		// the expected text uses org.json's lenient syntax with unquoted strings.
		assertTrue(answer, new JSONArray(expected).similar(new JSONArray(answer)));
	}
}
