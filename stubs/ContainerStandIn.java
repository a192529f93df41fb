import com.sun.iweb.exception.IWebException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Container;
import com.sun.iweb.model.Post;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;
import com.sun.iweb.service.IWebCallBackService;
import com.sun.iweb.service.IWebServiceImpl;
import com.sun.iweb.util.IWebConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a container, the community site that hosts the iWeb library:
 * it answers the callbacks from the communities and posts handed to it. Its
 * main is the example: two stand-in containers, one service, every job once.
 */
public class ContainerStandIn implements IWebCallBackService, IWebConstants {

	public static final String SAMPLE = "stubs/sample.ttl";

	public static final String NS = "http://example.org/iweb#";

	private final Container container = new Container();

	private final List<Community> communities = new ArrayList<>();

	private final List<Post> posts = new ArrayList<>();

	public ContainerStandIn(String name) {
		container.setName(name);
	}

	private Community community(String id, String name, boolean isPublic) {
		Community community = new Community();
		community.setId(id);
		community.setName(name);
		community.setUri(container.getName() + "/" + id);
		community.setPublic(isPublic);
		community.setContainer(container);
		communities.add(community);
		return community;
	}

	private void post(Community community, String title, String author, String type) {
		Post post = new Post();
		post.setTitle(title);
		post.setAuthor(author);
		post.setType(type);
		post.setContainer(container);
		post.setCommunity(community);
		posts.add(post);
	}

	public List<Community> getPublicCommunities() {
		List<Community> offered = new ArrayList<>();
		for (Community community : communities) {
			if (community.isPublic()) {
				offered.add(community);
			}
		}
		return offered;
	}

	public List<Post> getPostDetails(List<Post> wanted) {
		List<Post> details = new ArrayList<>();
		for (Post post : posts) {
			for (Post want : wanted) {
				if (post.getTitle().equals(want.getTitle())) {
					details.add(post);
				}
			}
		}
		return details;
	}

	public static Map<String, IWebCallBackService> containers() {
		ContainerStandIn socialize = new ContainerStandIn("Socialize");
		socialize.community("secret", "Secret Java", false);
		socialize.post(socialize.community("java", "Java Developers", true), "Generics explained", "alice",
				POST_TYPE_BLOG);
		socialize.post(socialize.community("databases", "Databases", true), "Indexing tips", "bob", POST_TYPE_WIKI);
		ContainerStandIn solarium = new ContainerStandIn("Solarium");
		solarium.post(solarium.community("languages", "Languages", true), "Java or Python", "carol",
				POST_TYPE_DISCUSSION_FORUM);
		Map<String, IWebCallBackService> containers = new LinkedHashMap<>();
		containers.put("Socialize", socialize);
		containers.put("Solarium", solarium);
		return containers;
	}

	public static SemanticsElement element(String name) {
		SemanticsElement element = new SemanticsElement();
		element.setElementURI(NS + name);
		return element;
	}

	public static Community withSemantics(String id, List<Semantics> semantics) {
		Community community = new Community();
		community.setId(id);
		community.setSemantics(semantics);
		return community;
	}

	public static Post withElements(Map<String, IWebCallBackService> containers, String container,
			String title, Collection<SemanticsElement> elements) throws IWebException {
		Post wanted = new Post();
		wanted.setTitle(title);
		Post post = containers.get(container).getPostDetails(Arrays.asList(wanted)).get(0);
		post.setSemanticElements(new ArrayList<>(elements));
		return post;
	}

	public static void main(String[] args) throws IWebException {
		Map<String, IWebCallBackService> containers = containers();
		IWebServiceImpl service = new IWebServiceImpl(containers);
		service.createNewSemantics();
		Semantics sample = service.getSemantics();
		sample.setName("Sample");
		sample.setUri(SAMPLE);
		print("loadSemantics", service.loadSemantics().getSemanticElements());
		System.out.println("validateSemantics: " + service.validateSemantics(sample));
		service.saveSemantics();
		System.out.println("listAllSemantics: " + service.listAllSemantics().get(0).getName());
		service.loadSemanticReasoner();
		List<Semantics> aboveJava = service.getInferredSemanticElements(element("Java"));
		List<Semantics> aboveDatabase = service.getInferredSemanticElements(element("Database"));
		print("getInferredSemanticElements(Java)", aboveJava.get(0).getSemanticElements());
		service.applySemanticsToCommunity(Arrays.asList(withSemantics("java", aboveDatabase),
				withSemantics("languages", Arrays.asList(sample))));
		for (Community related : service.getRelatedCommunitiesByAppliedSemantics(aboveJava)) {
			System.out.println("related community: " + related.getName() + " in " + related.getContainer().getName());
		}
		service.applySemantics(Arrays.asList(
				withElements(containers, "Socialize", "Generics explained", aboveJava.get(0).getSemanticElements()),
				withElements(containers, "Solarium", "Java or Python", aboveDatabase.get(0).getSemanticElements())));
		List<Post> related = service.getRelatedPostsByAppliedSemantics(aboveJava, Arrays.asList("Socialize", "Solarium"));
		related.addAll(service.getRelatedPostsInFollowingCommunities(Arrays.asList(withSemantics("languages", aboveJava))));
		for (Post post : related) {
			System.out.println("related post: " + post.getTitle() + " by " + post.getAuthor());
		}
		String elementURIs = NS + "ProgrammingLanguage," + NS + "Technology", calling = "Generics explained";
		System.out.println(service.getRelatedCommunitiesByAppliedSemantics(elementURIs, calling, "Socialize"));
		System.out.println(service.getRelatedPostsByAppliedSemantics(elementURIs, calling, "Socialize"));
		System.out.println(service.getRelatedPostsInFollowingCommunities(elementURIs, calling, "Socialize", "java,languages"));
	}

	private static void print(String job, Collection<SemanticsElement> elements) {
		for (SemanticsElement element : elements) {
			System.out.println(job + ": " + element.getElement()
					+ (element.getLevelOfReasoning() == null ? "" : ", level " + element.getLevelOfReasoning()));
		}
	}
}
