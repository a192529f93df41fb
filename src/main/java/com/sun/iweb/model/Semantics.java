/*
 * Plain holder of a loaded semantics' name, uri, public flag and element set, each stored and
 * returned unchanged.
 */
package com.sun.iweb.model;

import java.util.Set;

/**
 * The class <code>Semantics</code> represents Semantics loaded into the
 * system to be reasoned against.
 */
public class Semantics {
	
	private String name = null;
	
	private String uri = null;
	
	private boolean isPublic = true;
	
	/**
	 * Being a Set, it keeps at most one element per elementURI, since SemanticsElement equality
	 * compares only that URI.
	 */
	private Set<SemanticsElement> semanticElements = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Set<SemanticsElement> getSemanticElements() {
		return semanticElements;
	}

	public void setSemanticElements(Set<SemanticsElement> semanticElements) {
		this.semanticElements = semanticElements;
	}
}
