package com.sun.iweb.model;

import java.util.Objects;

/**
 * The class <code>SemanticsElement</code> represents Semantic Element
 * which is taken as an entity of consideration in UI to be reasoned
 * against the considered loaded semantics.
 */
public class SemanticsElement {
	
	private String element = null;
	
	private String elementURI = null;
	
	private String levelOfReasoning = null;
	
	/**
	 * Points back to a Semantics, which itself holds a set of elements.
	 */
	private Semantics semantics = null;

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public String getElementURI() {
		return elementURI;
	}

	public void setElementURI(String elementURI) {
		this.elementURI = elementURI;
	}

	public String getLevelOfReasoning() {
		return levelOfReasoning;
	}

	public void setLevelOfReasoning(String levelOfReasoning) {
		this.levelOfReasoning = levelOfReasoning;
	}

	public void setSemantics(Semantics semantics) {
		this.semantics = semantics;
	}

	/**
	 * Elements are known by their elementURI.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof SemanticsElement
				&& Objects.equals(elementURI, ((SemanticsElement) o).elementURI);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(elementURI);
	}
}
