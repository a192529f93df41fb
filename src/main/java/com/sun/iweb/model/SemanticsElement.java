package com.sun.iweb.model;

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
}
