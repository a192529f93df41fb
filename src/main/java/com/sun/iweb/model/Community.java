/*
 * Plain holder of a community's name, id, public flag, uri, container and semantics; setters store
 * their arguments unchecked, so any field may be null.
 */
package com.sun.iweb.model;

import java.util.List;

/**
 * The class <code>Community</code> represents Community of logged in user.
 */
public class Community {

	private String name = null;
	
	private String id = null;
	
	/**
	 * Starts true, so a community counts as public until setPublic(false) is called.
	 */
	private boolean isPublic = true;
	
	private String uri = null;
	
	private Container container = null;
	
	private List<Semantics> semantics = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Container getContainer() {
		return container;
	}

	public void setContainer(Container container) {
		this.container = container;
	}

	public List<Semantics> getSemantics() {
		return semantics;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through
	 * getSemantics.
	 */
	public void setSemantics(List<Semantics> semantics) {
		this.semantics = semantics;
	}
}
