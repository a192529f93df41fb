package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.exception.SemanticsException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Post;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;
import com.sun.iweb.persistence.CommunityPersistence;
import com.sun.iweb.persistence.CommunityPersistenceImpl;
import com.sun.iweb.persistence.CommunityPostPersistence;
import com.sun.iweb.persistence.CommunityPostPersistenceImpl;
import com.sun.iweb.persistence.SemanticSearchPersistence;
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

/**
 * The class <code>IWebServiceImpl</code> is the implementation of the iWeb
 * services: it works on the current semantics, reasons over the loaded
 * semantics documents with Jena, and finds related communities and posts
 * across the containers whose callbacks the container hands in.
 */
public class IWebServiceImpl implements IWebService, SemanticsService {

	private final Map<String, IWebCallBackService> containers;

	private final SemanticsPersistence semanticsPersistence = new SemanticsPersistenceImpl();

	private final CommunityPersistence communityPersistence = new CommunityPersistenceImpl();

	private final CommunityPostPersistence postPersistence;

	private final SemanticSearchPersistence searchPersistence;

	/**
	 * The loaded semantics documents.
	 */
	private final Map<Semantics, Model> documents = new LinkedHashMap<Semantics, Model>();

	/**
	 * The loaded semantics documents bound to the reasoner.
	 */
	private final Map<Semantics, InfModel> reasoned = new LinkedHashMap<Semantics, InfModel>();

	private Semantics semantics = null;

	/**
	 * The constructor with the containers' callbacks by container name
	 * 
	 * @param containers
	 */
	public IWebServiceImpl(Map<String, IWebCallBackService> containers) {
		this.containers = containers;
		CommunityPostPersistenceImpl posts = new CommunityPostPersistenceImpl();
		this.postPersistence = posts;
		this.searchPersistence = posts;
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
		semanticsPersistence.saveSemantics(semantics);
	}

	public List<Semantics> listAllSemantics() {
		return semanticsPersistence.listAllSemantics();
	}

	public Semantics loadSemantics() throws IWebException {
		Model model = read(semantics.getUri());
		Set<SemanticsElement> elements = new LinkedHashSet<SemanticsElement>();
		for (Resource named : model.listSubjectsWithProperty(RDF.type, OWL.Class).toList()) {
			if (named.isURIResource()) {
				elements.add(element(named, semantics, null));
			}
		}
		semantics.setSemanticElements(elements);
		unload(semantics.getUri());
		documents.put(semantics, model);
		return semantics;
	}

	public void updateSemantics() {
		semanticsPersistence.saveSemantics(semantics);
	}

	public void deleteSemantics() {
		semanticsPersistence.deleteSemantics(semantics.getUri());
		unload(semantics.getUri());
	}

	public boolean validateSemantics(Semantics semantics) throws IWebException {
		return ModelFactory.createInfModel(ReasonerRegistry.getOWLMicroReasoner(),
				read(semantics.getUri())).validate().isValid();
	}

	public void loadSemanticReasoner() {
		reasoned.clear();
		for (Map.Entry<Semantics, Model> document : documents.entrySet()) {
			reasoned.put(document.getKey(), ModelFactory.createInfModel(
					ReasonerRegistry.getOWLMicroReasoner(), document.getValue()));
		}
	}

	public List<Semantics> getInferredSemanticElements(SemanticsElement element) {
		List<Semantics> result = new ArrayList<Semantics>();
		for (Map.Entry<Semantics, InfModel> document : reasoned.entrySet()) {
			InfModel model = document.getValue();
			Resource start = model.getResource(element.getElementURI());
			if (!model.contains(start, RDF.type, OWL.Class)) {
				continue;
			}
			Semantics inferred = new Semantics();
			inferred.setName(document.getKey().getName());
			inferred.setUri(document.getKey().getUri());
			inferred.setSemanticElements(new LinkedHashSet<SemanticsElement>());
			// Breadth first over direct superclasses: the level is the number of steps up.
			Set<RDFNode> seen = new HashSet<RDFNode>(Arrays.asList(start, OWL.Thing));
			List<Resource> level = Collections.singletonList(start);
			for (int depth = 1; !level.isEmpty(); depth++) {
				List<Resource> above = new ArrayList<Resource>();
				for (Resource named : level) {
					for (RDFNode superClass : model.listObjectsOfProperty(named,
							ReasonerVocabulary.directSubClassOf).toList()) {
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

	public List<Semantics> getSemanticElements(List<Semantics> list) {
		List<Semantics> stored = new ArrayList<Semantics>();
		for (Semantics wanted : list) {
			Semantics found = semanticsPersistence.getSemantics(wanted.getUri());
			if (found != null) {
				stored.add(found);
			}
		}
		return stored;
	}

	public void applySemanticsToCommunity(List<Community> communities) {
		for (Community community : communities) {
			communityPersistence.saveAppliedSemantics(community.getId(), community.getSemantics());
		}
	}

	public void removeAppliedSemanticsToCommunity(List<Community> communities) {
		for (Community community : communities) {
			List<Semantics> applied = communityPersistence.getAppliedSemantics(community.getId());
			for (Semantics removed : community.getSemantics()) {
				applied.removeIf(kept -> Objects.equals(kept.getUri(), removed.getUri()));
			}
			communityPersistence.saveAppliedSemantics(community.getId(), applied);
		}
	}

	public List<Community> getAppliedSemanticsForCommunity(List<Community> communities) {
		for (Community community : communities) {
			community.setSemantics(communityPersistence.getAppliedSemantics(community.getId()));
		}
		return communities;
	}

	public List<Community> getRelatedCommunitiesByAppliedSemantics(List<Semantics> semantics)
			throws IWebException {
		Set<String> elementURIs = elementURIs(semantics);
		Map<Community, Integer> scores = new LinkedHashMap<Community, Integer>();
		for (IWebCallBackService container : containers.values()) {
			for (Community community : getAppliedSemanticsForCommunity(container.getPublicCommunities())) {
				Set<String> shared = elementURIs(community.getSemantics());
				shared.retainAll(elementURIs);
				scores.put(community, shared.size());
			}
		}
		return rank(scores);
	}

	public void applySemantics(List<Post> posts) {
		throw new UnsupportedOperationException();
	}

	public void removeSemantics(List<Post> posts) {
		throw new UnsupportedOperationException();
	}

	public List<Post> getAppliedSemantics(List<Post> posts) {
		throw new UnsupportedOperationException();
	}

	public List<Post> getRelatedPostsByAppliedSemantics(List<Semantics> semantics,
			List<String> containers) {
		throw new UnsupportedOperationException();
	}

	public List<Post> getRelatedPostsInFollowingCommunities(List<Community> communities) {
		throw new UnsupportedOperationException();
	}

	public String getRelatedCommunitiesByAppliedSemantics(String semantics,
			String currentPost, String container) {
		throw new UnsupportedOperationException();
	}

	public String getRelatedPostsByAppliedSemantics(String semantics,
			String currentPost, String container) {
		throw new UnsupportedOperationException();
	}

	public String getRelatedPostsInFollowingCommunities(String semantics,
			String followingContainerPost, String container,
			String followedCommunities) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The distinct element URIs of the semantics.
	 */
	private static Set<String> elementURIs(List<Semantics> semantics) {
		Set<String> elementURIs = new HashSet<String>();
		for (Semantics each : semantics) {
			for (SemanticsElement element : each.getSemanticElements()) {
				elementURIs.add(element.getElementURI());
			}
		}
		return elementURIs;
	}

	/**
	 * The candidates that share element URIs, highest score first.
	 */
	private static <T> List<T> rank(Map<T, Integer> scores) {
		List<T> ranked = new ArrayList<T>();
		for (Map.Entry<T, Integer> candidate : scores.entrySet()) {
			if (candidate.getValue() > 0) {
				ranked.add(candidate.getKey());
			}
		}
		ranked.sort((first, second) -> scores.get(second) - scores.get(first));
		return ranked;
	}

	/**
	 * Reads the semantics document at the uri, its format by file extension.
	 */
	private static Model read(String uri) throws SemanticsException {
		try {
			return RDFDataMgr.loadModel(uri);
		} catch (RuntimeException e) {
			throw new SemanticsException("SEMANTICS_UNREADABLE",
					"Cannot read the semantics document at " + uri, e);
		}
	}

	/**
	 * The element for a named class: its label, else its local name.
	 */
	private static SemanticsElement element(Resource named, Semantics semantics,
			String levelOfReasoning) {
		SemanticsElement element = new SemanticsElement();
		Statement label = named.getProperty(RDFS.label);
		element.setElement(label == null ? named.getLocalName() : label.getString());
		element.setElementURI(named.getURI());
		element.setLevelOfReasoning(levelOfReasoning);
		element.setSemantics(semantics);
		return element;
	}

	/**
	 * Forgets the loaded document of the uri, and its reasoner binding.
	 */
	private void unload(String uri) {
		documents.keySet().removeIf(loaded -> Objects.equals(uri, loaded.getUri()));
		reasoned.keySet().removeIf(loaded -> Objects.equals(uri, loaded.getUri()));
	}
}
