package com.sun.iweb.model;

import java.util.List;

/**
 * The class <code>Community</code> represents Community of logged in user.
 */
public class Community {

	private String name = null;
	
	private String id = null;
	
	/**
	 * Defaults to true, so a new instance starts out public.
	 */
	private boolean isPublic = true;
	
	private String uri = null;
	
	private Container container = null;
	
	private List<Semantics> semantics = null;
}
