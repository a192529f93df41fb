package com.sun.iweb.model;

/**
 * The class <code>Container</code> represents Container like Socialize,
 * Solarium, etc., an extracted data of which is to be shown and accounted in
 * Cross Container Semantic Search.
 */
public class Container {

	/**
	 * Name and uri start null; this class sets neither.
	 */
	private String name = null;
	
	private String uri = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
