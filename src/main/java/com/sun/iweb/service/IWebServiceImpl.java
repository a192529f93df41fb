/*
 * Keeps one current Semantics that the no-argument create, save, load, update and delete calls act
 * on. loadSemantics reads the RDF document at its uri with Jena, turns each named owl:Class into
 * an element and caches the model per document. loadSemanticReasoner wraps those cached models in
 * an OWL micro reasoner, which getInferredSemanticElements needs before it can walk superclasses.
 * Semantics applied to communities and posts go to in-memory stores. The related searches score
 * candidates by shared element URIs, rank them, and for posts ask the containers' callbacks for
 * details. The String overloads take comma-separated URIs and answer JSON arrays that leave out
 * the calling post or its community.
 */
package com.sun.iweb.service;

import com.sun.iweb.exception.CommunityPostException;
import com.sun.iweb.exception.IWebException;
import com.sun.iweb.exception.SemanticsException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Post;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;
import com.sun.iweb.persistence.CommunityPersistence;
import com.sun.iweb.persistence.CommunityPersistenceImpl;
import com.sun.iweb.persistence.CommunityPostPersistenceImpl;
import com.sun.iweb.persistence.SemanticsPersistence;
import com.sun.iweb.persistence.SemanticsPersistenceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.jena.rdf.model.InfModel;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.Statement;
import org.apache.jena.reasoner.ReasonerRegistry;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;
import org.apache.jena.vocabulary.ReasonerVocabulary;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class <code>IWebServiceImpl</code> implements the iWeb services over
 * the current semantics, Jena and the containers' callbacks.
 */
public class IWebServiceImpl implements IWebService, SemanticsService,
		CrossContainerService {

	/**
	 * The map is held, not copied, so containers the caller adds or removes later change which
	 * communities are searched and which posts can get details.
	 */
	private final Map<String, IWebCallBackService> containers;

	private final SemanticsPersistence semanticsPersistence = new SemanticsPersistenceImpl();

	private final CommunityPersistence communityPersistence = new CommunityPersistenceImpl();

	/** Also the SemanticSearchPersistence. */
	private final CommunityPostPersistenceImpl postPersistence = new CommunityPostPersistenceImpl();

	/** The loaded semantics documents, each an InfModel once bound to the reasoner. */
	private final Map<Semantics, Model> documents = new LinkedHashMap<>();

	/**
	 * Null until createNewSemantics or setSemantics is called; the save, load, update and delete
	 * methods dereference it and throw NullPointerException before that.
	 */
	private Semantics semantics = null;

	/**
	 * The constructor with the containers' callbacks by container name.
	 */
	public IWebServiceImpl(Map<String, IWebCallBackService> containers) {
		this.containers = containers;
	}

	public Semantics getSemantics() {
		return semantics;
	}

	public void setSemantics(Semantics semantics) {
		this.semantics = semantics;
	}

	public void createNewSemantics() {
		semantics = new Semantics();
	}

	public void saveSemantics() {
		// Keys by uri, so saving a semantics whose uri is already stored replaces the stored one;
		// updateSemantics does exactly the same.
		semanticsPersistence.saveSemantics(semantics);
	}

	public List<Semantics> listAllSemantics() {
		return semanticsPersistence.listAllSemantics();
	}

	/**
	 * A failed read throws SEMANTICS_UNREADABLE before anything changes, so the current elements
	 * and the cache stay as they were.
	 */
	public Semantics loadSemantics() throws IWebException {
		Model model = read(semantics.getUri());
		Set<SemanticsElement> elements = new LinkedHashSet<>();
		// Only subjects typed owl:Class in the document itself count. Anonymous classes such as
		// restrictions fail the URI check, and these elements get a null level of reasoning.
		for (Resource named : model.listSubjectsWithProperty(RDF.type, OWL.Class).toList()) {
			if (named.isURIResource()) {
				elements.add(element(named, semantics, null));
			}
		}
		semantics.setSemanticElements(elements);
		// Removing by uri first leaves one cached document per uri, whatever Semantics equality
		// is. The new entry is a plain Model, so after each load the reasoner must be bound again
		// with loadSemanticReasoner.
		unload(semantics.getUri());
		documents.put(semantics, model);
		return semantics;
	}

	public void updateSemantics() {
		semanticsPersistence.saveSemantics(semantics);
	}

	/**
	 * Drops both the stored record and the cached document for the current uri, but the current
	 * semantics stays set.
	 */
	public void deleteSemantics() {
		semanticsPersistence.deleteSemantics(semantics.getUri());
		unload(semantics.getUri());
	}

	/**
	 * Reads the document again instead of using the cache, so it works on semantics that were
	 * never loaded. It binds a new OWL micro reasoner and returns Jena's verdict, which is false
	 * when the reasoner finds a clash in the statements.
	 */
	public boolean validateSemantics(Semantics semantics) throws IWebException {
		return ModelFactory.createInfModel(ReasonerRegistry.getOWLMicroReasoner(),
				read(semantics.getUri())).validate().isValid();
	}

	/**
	 * Wraps only entries that are still plain models, so repeated calls don't stack reasoners.
	 * Documents loaded after this call stay plain until it runs again.
	 */
	public void loadSemanticReasoner() {
		for (Map.Entry<Semantics, Model> document : documents.entrySet()) {
			if (!(document.getValue() instanceof InfModel)) {
				document.setValue(ModelFactory.createInfModel(
						ReasonerRegistry.getOWLMicroReasoner(), document.getValue()));
			}
		}
	}

	/**
	 * Gives one Semantics per cached, reasoned document that has the element as a class. Plain
	 * models and documents without the class are skipped, so the result is empty before
	 * loadSemanticReasoner or for an unknown URI.
	 */
	public List<Semantics> getInferredSemanticElements(SemanticsElement element) {
		List<Semantics> result = new ArrayList<>();
		for (Map.Entry<Semantics, Model> document : documents.entrySet()) {
			Model model = document.getValue();
			Resource start = model.getResource(element.getElementURI());
			if (!(model instanceof InfModel) || !model.contains(start, RDF.type, OWL.Class)) {
				continue;
			}
			// A new Semantics carrying only the document's name and uri, so the inferred elements
			// never enter the loaded or stored semantics.
			Semantics inferred = new Semantics();
			inferred.setName(document.getKey().getName());
			inferred.setUri(document.getKey().getUri());
			inferred.setSemanticElements(new LinkedHashSet<>());
			// Breadth first over direct superclasses: the level is the number of steps up.
			Set<RDFNode> seen = new HashSet<>(Arrays.asList(start, OWL.Thing));
			// Seeding seen with the start class and owl:Thing keeps both out of the result. Each
			// superclass is recorded once, at the lowest depth where it is first reached, which
			// also ends cycles.
			List<Resource> level = Collections.singletonList(start);
			// Example: with Java directly under ProgrammingLanguage and that under Technology,
			// depth 1 adds ProgrammingLanguage with level "1" and depth 2 adds Technology with
			// level "2". The loop stops when a level finds nothing new.
			for (int depth = 1; !level.isEmpty(); depth++) {
				List<Resource> above = new ArrayList<>();
				for (Resource named : level) {
					for (RDFNode superClass : model.listObjectsOfProperty(named,
							ReasonerVocabulary.directSubClassOf).toList()) {
						// Anonymous superclasses are neither recorded nor walked further, so the
						// walk follows named classes only.
						if (superClass.isURIResource() && seen.add(superClass)) {
							above.add(superClass.asResource());
							inferred.getSemanticElements().add(element(
									superClass.asResource(), inferred, String.valueOf(depth)));
						}
					}
				}
				level = above;
			}
			result.add(inferred);
		}
		return result;
	}

	/**
	 * Looks each given semantics up by uri and returns the stored objects, silently dropping uris
	 * that are not stored; no document is read.
	 */
	public List<Semantics> getSemanticElements(List<Semantics> list) {
		List<Semantics> stored = new ArrayList<>();
		for (Semantics wanted : list) {
			Semantics found = semanticsPersistence.getSemantics(wanted.getUri());
			if (found != null) {
				stored.add(found);
			}
		}
		return stored;
	}

	/**
	 * Each community's list replaces whatever was applied before, so an empty list clears it.
	 */
	public void applySemanticsToCommunity(List<Community> communities) {
		for (Community community : communities) {
			communityPersistence.saveAppliedSemantics(community.getId(), community.getSemantics());
		}
	}

	public void removeAppliedSemanticsToCommunity(List<Community> communities) {
		for (Community community : communities) {
			List<Semantics> applied = communityPersistence.getAppliedSemantics(community.getId());
			for (Semantics removed : community.getSemantics()) {
				// Matches by uri alone, whatever the elements are. For example, applied [java, b]
				// minus a semantics with uri java leaves [b].
				applied.removeIf(kept -> Objects.equals(kept.getUri(), removed.getUri()));
			}
			communityPersistence.saveAppliedSemantics(community.getId(), applied);
		}
	}

	/**
	 * Sets, in place, a copy of each community's applied list (empty if none) and returns the same
	 * list object.
	 */
	public List<Community> getAppliedSemanticsForCommunity(List<Community> communities) {
		for (Community community : communities) {
			community.setSemantics(communityPersistence.getAppliedSemantics(community.getId()));
		}
		return communities;
	}

	/**
	 * Only public communities are scored, each by the number of distinct element URIs it shares
	 * with the given semantics. For example, given Java and ProgrammingLanguage, a community with
	 * both scores 2 and one with only Java scores 1. Communities scoring 0 are dropped by rank.
	 */
	public List<Community> getRelatedCommunitiesByAppliedSemantics(List<Semantics> semantics)
			throws IWebException {
		Set<String> elementURIs = elementURIs(semantics);
		Map<Community, Integer> scores = new LinkedHashMap<>();
		for (IWebCallBackService container : containers.values()) {
			// The applied semantics are written onto the community objects that the container
			// returned.
			for (Community community : getAppliedSemanticsForCommunity(container.getPublicCommunities())) {
				Set<String> shared = elementURIs(community.getSemantics());
				shared.retainAll(elementURIs);
				scores.put(community, shared.size());
			}
		}
		return rank(scores);
	}

	/**
	 * Only container, community, title and a copy of the elements are stored; author and type are
	 * fetched from the container later in withDetails. Applying the same container and title again
	 * replaces the elements instead of adding to them.
	 */
	public void applySemantics(List<Post> posts) {
		for (Post post : posts) {
			Post stored = new Post();
			stored.setContainer(post.getContainer());
			stored.setCommunity(post.getCommunity());
			stored.setTitle(post.getTitle());
			stored.setSemanticElements(new ArrayList<>(post.getSemanticElements()));
			postPersistence.savePost(stored);
		}
	}

	public void removeSemantics(List<Post> posts) {
		for (Post post : posts) {
			Post stored = postPersistence.getPost(post.getContainer().getName(), post.getTitle());
			if (stored != null) {
				// Posts never applied are skipped. removeAll uses the elements' equals, and the
				// stored post is changed in place.
				stored.getSemanticElements().removeAll(post.getSemanticElements());
				postPersistence.savePost(stored);
			}
		}
	}

	/**
	 * Overwrites each given post's elements in place with a copy of the stored ones, or an empty
	 * list if the post was never applied.
	 */
	public List<Post> getAppliedSemantics(List<Post> posts) {
		for (Post post : posts) {
			Post stored = postPersistence.getPost(post.getContainer().getName(), post.getTitle());
			post.setSemanticElements(stored == null ? new ArrayList<>() : new ArrayList<>(stored.getSemanticElements()));
		}
		return posts;
	}

	public List<Post> getRelatedPostsByAppliedSemantics(List<Semantics> semantics,
			List<String> containers) throws IWebException {
		// Fails with POST_CONTAINER_UNKNOWN if a matched post's container has no callback, even
		// after other posts were detailed.
		return withDetails(rank(postPersistence.findRelatedPosts(elementURIs(semantics), containers)));
	}

	/**
	 * For each community, only stored posts under that community id count, searched across every
	 * container with a callback. If an id is listed twice, the later score wins.
	 */
	public List<Post> getRelatedPostsInFollowingCommunities(List<Community> communities)
			throws IWebException {
		Map<Post, Integer> scores = new LinkedHashMap<>();
		for (Community community : communities) {
			for (Map.Entry<Post, Integer> found : postPersistence.findRelatedPosts(
					elementURIs(community.getSemantics()), containers.keySet()).entrySet()) {
				if (community.getId().equals(found.getKey().getCommunity().getId())) {
					scores.put(found.getKey(), found.getValue());
				}
			}
		}
		return withDetails(rank(scores));
	}

	/**
	 * Leaves out every community whose id equals the calling post's community id, found by
	 * container and title, including same-id communities in other containers. If the calling post
	 * was never applied, nothing is left out.
	 */
	public String getRelatedCommunitiesByAppliedSemantics(String semantics,
			String currentPost, String container) throws IWebException {
		Post calling = postPersistence.getPost(container, currentPost);
		JSONArray answer = new JSONArray();
		for (Community community : getRelatedCommunitiesByAppliedSemantics(withElements(semantics))) {
			if (calling == null || !community.getId().equals(calling.getCommunity().getId())) {
				answer.put(new JSONObject().put("id", community.getId()).put("name", community.getName())
						.put("uri", community.getUri()).put("container", community.getContainer().getName()));
			}
		}
		return answer.toString();
	}

	public String getRelatedPostsByAppliedSemantics(String semantics,
			String currentPost, String container) throws IWebException {
		// Searches every container that has a callback, then toJSON drops the calling post.
		return toJSON(getRelatedPostsByAppliedSemantics(withElements(semantics),
				new ArrayList<>(containers.keySet())), currentPost, container);
	}

	public String getRelatedPostsInFollowingCommunities(String semantics,
			String followingContainerPost, String container,
			String followedCommunities) throws IWebException {
		List<Community> followed = new ArrayList<>();
		// Each comma-separated id becomes a community carrying the same parsed URIs, so the result
		// is posts in those communities that share any of them.
		for (String id : followedCommunities.split(",")) {
			Community community = new Community();
			community.setId(id.trim());
			community.setSemantics(withElements(semantics));
			followed.add(community);
		}
		return toJSON(getRelatedPostsInFollowingCommunities(followed), followingContainerPost, container);
	}

	/** One semantics with an element for each of the comma-separated element URIs. */
	private static List<Semantics> withElements(String elementURIs) {
		Semantics semantics = new Semantics();
		semantics.setSemanticElements(new HashSet<>());
		// Each entry is trimmed, so "a, b" gives the two elements a and b. The semantics has no
		// name or uri.
		for (String elementURI : elementURIs.split(",")) {
			SemanticsElement element = new SemanticsElement();
			element.setElementURI(elementURI.trim());
			semantics.getSemanticElements().add(element);
		}
		return Collections.singletonList(semantics);
	}

	/** The posts as a JSON array, the calling post left out. */
	private static String toJSON(List<Post> posts, String title, String container) {
		JSONArray answer = new JSONArray();
		for (Post post : posts) {
			// A post is left out only when both its title and container match the calling ones; a
			// post with the same title in another container stays.
			if (!post.getTitle().equals(title) || !post.getContainer().getName().equals(container)) {
				answer.put(new JSONObject().put("title", post.getTitle()).put("author", post.getAuthor())
						.put("type", post.getType()).put("container", post.getContainer().getName())
						.put("community", post.getCommunity().getId()));
			}
		}
		return answer.toString();
	}

	/** Each post with the details that its container gives and its applied elements. */
	private List<Post> withDetails(List<Post> posts) throws IWebException {
		List<Post> detailed = new ArrayList<>();
		for (Post post : posts) {
			IWebCallBackService container = containers.get(post.getContainer().getName());
			if (container == null) {
				throw new CommunityPostException("POST_CONTAINER_UNKNOWN",
						"No callback for the container " + post.getContainer().getName());
			}
			List<Post> details = container.getPostDetails(Collections.singletonList(post));
			// If the container returns no details, the stored post is used as is, without author
			// or type. Ranked order is kept either way.
			Post found = details.isEmpty() ? post : details.get(0);
			// Elements always come from the stored post and overwrite whatever the container's
			// post held.
			found.setSemanticElements(new ArrayList<>(post.getSemanticElements()));
			detailed.add(found);
		}
		return detailed;
	}

	/** The distinct element URIs of the semantics. */
	private static Set<String> elementURIs(List<Semantics> semantics) {
		Set<String> elementURIs = new HashSet<>();
		for (Semantics each : semantics) {
			for (SemanticsElement element : each.getSemanticElements()) {
				// Collected into a set, so a URI that appears in two of the given semantics still
				// counts once in a score.
				elementURIs.add(element.getElementURI());
			}
		}
		return elementURIs;
	}

	/** The candidates that share element URIs, highest score first. */
	private static <T> List<T> rank(Map<T, Integer> scores) {
		List<T> ranked = new ArrayList<>();
		for (Map.Entry<T, Integer> candidate : scores.entrySet()) {
			if (candidate.getValue() > 0) {
				ranked.add(candidate.getKey());
			}
		}
		// List.sort is stable, so equal scores keep map order. Scores are positive counts, so the
		// subtraction cannot overflow. For example, {a=1, b=0, c=2} gives [c, a].
		ranked.sort((first, second) -> scores.get(second) - scores.get(first));
		return ranked;
	}

	/** Reads the semantics document at the uri, its format by file extension. */
	private static Model read(String uri) throws SemanticsException {
		try {
			// Jena throws unchecked exceptions for missing or malformed documents, and these are
			// wrapped as SEMANTICS_UNREADABLE.
			return RDFDataMgr.loadModel(uri);
		} catch (RuntimeException e) {
			throw new SemanticsException("SEMANTICS_UNREADABLE",
					"Cannot read the semantics document at " + uri, e);
		}
	}

	/** The element for a named class: its label, else its local name. */
	private static SemanticsElement element(Resource named, Semantics semantics,
			String levelOfReasoning) {
		SemanticsElement element = new SemanticsElement();
		// With several labels, getProperty returns just one of them, with no guaranteed choice.
		Statement label = named.getProperty(RDFS.label);
		element.setElement(label == null ? named.getLocalName() : label.getString());
		element.setElementURI(named.getURI());
		element.setLevelOfReasoning(levelOfReasoning);
		element.setSemantics(semantics);
		return element;
	}

	/** Forgets the loaded document of the uri. */
	private void unload(String uri) {
		// Removes by uri instead of by key, so it matches any Semantics object for that document.
		documents.keySet().removeIf(loaded -> Objects.equals(uri, loaded.getUri()));
	}
}
