import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.exception.SemanticsException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;
import com.sun.iweb.service.IWebServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The jobs of IWebServiceImpl, with the stand-in containers.
 */
public class IWebServiceImplTest {

	private final IWebServiceImpl service = new IWebServiceImpl(ContainerStandIn.containers());

	private Semantics load(String uri) throws IWebException {
		service.createNewSemantics();
		service.getSemantics().setName("Sample");
		service.getSemantics().setUri(uri);
		return service.loadSemantics();
	}

	private static SemanticsElement element(String name) {
		SemanticsElement element = new SemanticsElement();
		element.setElementURI(ContainerStandIn.NS + name);
		return element;
	}

	private static List<Semantics> semantics(String uri, String... names) {
		Semantics semantics = new Semantics();
		semantics.setUri(uri);
		semantics.setSemanticElements(new HashSet<SemanticsElement>());
		for (String name : names) {
			semantics.getSemanticElements().add(element(name));
		}
		return new ArrayList<Semantics>(Arrays.asList(semantics));
	}

	/**
	 * Each element's name (or level, when reasoned) by its elementURI.
	 */
	private static Map<String, String> byURI(Collection<SemanticsElement> elements) {
		Map<String, String> found = new HashMap<String, String>();
		for (SemanticsElement element : elements) {
			found.put(element.getElementURI().replace(ContainerStandIn.NS, ""),
					element.getLevelOfReasoning() == null ? element.getElement() : element.getLevelOfReasoning());
		}
		return found;
	}

	@Test
	public void semanticsLifecycle() throws IWebException {
		Semantics sample = load(ContainerStandIn.SAMPLE);
		Map<String, String> elements = byURI(sample.getSemanticElements());
		assertEquals(5, elements.size());
		assertEquals("Programming Language", elements.get("ProgrammingLanguage"));
		assertEquals("Java", elements.get("Java"));
		assertTrue(sample.getSemanticElements().iterator().next().getSemantics() == sample);
		service.saveSemantics();
		assertEquals(Arrays.asList(sample), service.listAllSemantics());
		service.createNewSemantics();
		service.getSemantics().setUri(ContainerStandIn.SAMPLE);
		service.getSemantics().setName("Renamed");
		service.updateSemantics();
		assertEquals(1, service.listAllSemantics().size());
		assertEquals("Renamed", service.listAllSemantics().get(0).getName());
		service.deleteSemantics();
		assertTrue(service.listAllSemantics().isEmpty());
		service.loadSemanticReasoner();
		assertTrue(service.getInferredSemanticElements(element("Java")).isEmpty());
	}

	@Test
	public void validateSemantics() throws IWebException {
		Semantics semantics = new Semantics();
		semantics.setUri(ContainerStandIn.SAMPLE);
		assertTrue(service.validateSemantics(semantics));
		semantics.setUri("src/test/resources/inconsistent.ttl");
		assertFalse(service.validateSemantics(semantics));
		semantics.setUri("missing.ttl");
		try {
			service.validateSemantics(semantics);
			fail();
		} catch (SemanticsException e) {
			assertEquals("SEMANTICS_UNREADABLE", e.getErrorCode());
		}
	}

	@Test
	public void inferredElementsWithLevels() throws IWebException {
		load(ContainerStandIn.SAMPLE);
		assertTrue(service.getInferredSemanticElements(element("Java")).isEmpty());
		service.loadSemanticReasoner();
		List<Semantics> inferred = service.getInferredSemanticElements(element("Java"));
		assertEquals(1, inferred.size());
		assertEquals("Sample", inferred.get(0).getName());
		Map<String, String> levels = new HashMap<String, String>();
		levels.put("ProgrammingLanguage", "1");
		levels.put("Technology", "2");
		assertEquals(levels, byURI(inferred.get(0).getSemanticElements()));
		assertTrue(service.getInferredSemanticElements(element("Unknown")).isEmpty());
	}

	@Test
	public void getSemanticElements() throws IWebException {
		load(ContainerStandIn.SAMPLE);
		service.saveSemantics();
		Semantics stored = new Semantics();
		stored.setUri(ContainerStandIn.SAMPLE);
		Semantics unknown = new Semantics();
		unknown.setUri("unknown.ttl");
		List<Semantics> found = service.getSemanticElements(Arrays.asList(unknown, stored));
		assertEquals(1, found.size());
		assertEquals(5, found.get(0).getSemanticElements().size());
	}

	@Test
	public void applyReadAndRemoveCommunitySemantics() throws IWebException {
		List<Semantics> applied = semantics("a", "Java");
		applied.addAll(semantics("b", "Database"));
		service.applySemanticsToCommunity(Arrays.asList(ContainerStandIn.withSemantics("java", applied)));
		service.removeAppliedSemanticsToCommunity(Arrays.asList(ContainerStandIn.withSemantics("java", semantics("a"))));
		Community read = ContainerStandIn.withSemantics("java", null);
		service.getAppliedSemanticsForCommunity(Arrays.asList(read));
		assertEquals(1, read.getSemantics().size());
		assertEquals("b", read.getSemantics().get(0).getUri());
		service.applySemanticsToCommunity(Arrays.asList(ContainerStandIn.withSemantics("java", semantics("c"))));
		service.getAppliedSemanticsForCommunity(Arrays.asList(read));
		assertEquals("c", read.getSemantics().get(0).getUri());
	}

	@Test
	public void relatedCommunitiesRanked() throws IWebException {
		service.applySemanticsToCommunity(Arrays.asList(ContainerStandIn.withSemantics("java", semantics("s", "Java")),
				ContainerStandIn.withSemantics("databases", semantics("s", "Database")),
				ContainerStandIn.withSemantics("languages", semantics("s", "Java", "ProgrammingLanguage")),
				ContainerStandIn.withSemantics("secret", semantics("s", "Java", "ProgrammingLanguage"))));
		List<String> ids = new ArrayList<String>();
		for (Community community : service.getRelatedCommunitiesByAppliedSemantics(
				semantics("s", "Java", "ProgrammingLanguage"))) {
			ids.add(community.getId());
		}
		assertEquals(Arrays.asList("languages", "java"), ids);
	}
}
