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
public class ContainerStandIn implements IWebCallBackService {

	/**
	 * The sample ontology that the example and the tests load.
	 */
	public static final String SAMPLE = "stubs/sample.ttl";

	public static final String NS = "http://example.org/iweb#";

	private final Container container = new Container();

	private final List<Community> communities = new ArrayList<Community>();

	private final List<Post> posts = new ArrayList<Post>();

	public ContainerStandIn(String name) {
		container.setName(name);
	}

	/**
	 * Adds a community to this container.
	 */
	public Community community(String id, String name, boolean isPublic) {
		Community community = new Community();
		community.setId(id);
		community.setName(name);
		community.setUri("http://" + container.getName().toLowerCase() + ".example/" + id);
		community.setPublic(isPublic);
		community.setContainer(container);
		communities.add(community);
		return community;
	}

	/**
	 * Adds a post to a community of this container.
	 */
	public Post post(Community community, String title, String author, String type) {
		Post post = new Post();
		post.setTitle(title);
		post.setAuthor(author);
		post.setType(type);
		post.setContainer(container);
		post.setCommunity(community);
		posts.add(post);
		return post;
	}

	public List<Community> getPublicCommunities() {
		List<Community> offered = new ArrayList<Community>();
		for (Community community : communities) {
			if (community.isPublic()) {
				offered.add(community);
			}
		}
		return offered;
	}

	public List<Post> getPostDetails(List<Post> wanted) {
		List<Post> details = new ArrayList<Post>();
		for (Post post : posts) {
			for (Post want : wanted) {
				if (post.getTitle().equals(want.getTitle())) {
					details.add(post);
				}
			}
		}
		return details;
	}

	/**
	 * The two stand-in containers of the example and the tests, by name.
	 */
	public static Map<String, IWebCallBackService> containers() {
		ContainerStandIn socialize = new ContainerStandIn("Socialize");
		Community java = socialize.community("java", "Java Developers", true);
		Community databases = socialize.community("databases", "Databases", true);
		socialize.community("secret", "Secret Java", false);
		socialize.post(java, "Generics explained", "alice", IWebConstants.POST_TYPE_BLOG);
		socialize.post(databases, "Indexing tips", "bob", IWebConstants.POST_TYPE_WIKI);
		ContainerStandIn solarium = new ContainerStandIn("Solarium");
		Community languages = solarium.community("languages", "Languages", true);
		solarium.post(languages, "Java or Python", "carol", IWebConstants.POST_TYPE_DISCUSSION_FORUM);
		solarium.post(languages, "Solar news", "dave", IWebConstants.POST_TYPE_BLOG);
		Map<String, IWebCallBackService> containers = new LinkedHashMap<String, IWebCallBackService>();
		containers.put("Socialize", socialize);
		containers.put("Solarium", solarium);
		return containers;
	}

	/**
	 * The example: runs every job once and prints what it returns.
	 */
	public static void main(String[] args) throws IWebException {
		IWebServiceImpl service = new IWebServiceImpl(containers());
		service.createNewSemantics();
		Semantics sample = service.getSemantics();
		sample.setName("Sample");
		sample.setUri(SAMPLE);
		print("loadSemantics", service.loadSemantics().getSemanticElements());
		System.out.println("validateSemantics: " + service.validateSemantics(sample));
		service.saveSemantics();
		for (Semantics stored : service.listAllSemantics()) {
			System.out.println("listAllSemantics: " + stored.getName() + " <" + stored.getUri() + ">");
		}
		service.loadSemanticReasoner();
		SemanticsElement java = new SemanticsElement();
		java.setElementURI(NS + "Java");
		List<Semantics> aboveJava = service.getInferredSemanticElements(java);
		for (Semantics inferred : aboveJava) {
			print("getInferredSemanticElements(Java) in " + inferred.getName(), inferred.getSemanticElements());
		}
		SemanticsElement database = new SemanticsElement();
		database.setElementURI(NS + "Database");
		service.applySemanticsToCommunity(Arrays.asList(
				withSemantics("java", service.getInferredSemanticElements(database)),
				withSemantics("languages", Arrays.asList(sample))));
		for (Community related : service.getRelatedCommunitiesByAppliedSemantics(aboveJava)) {
			System.out.println("getRelatedCommunitiesByAppliedSemantics(above Java): " + related.getName()
					+ " in " + related.getContainer().getName());
		}
	}

	/**
	 * A community known by its id, with the semantics to apply.
	 */
	public static Community withSemantics(String id, List<Semantics> semantics) {
		Community community = new Community();
		community.setId(id);
		community.setSemantics(semantics);
		return community;
	}

	private static void print(String job, Collection<SemanticsElement> elements) {
		System.out.println(job + ":");
		for (SemanticsElement element : elements) {
			System.out.println("  " + element.getElement() + " <" + element.getElementURI() + ">"
					+ (element.getLevelOfReasoning() == null ? "" : " level " + element.getLevelOfReasoning()));
		}
	}
}
