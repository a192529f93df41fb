package com.sun.iweb.service;

/**
 * The interface <code>SemanticSearchService</code>
 * <p>
 * Interface for Semantics related functional search management of iWeb.
 */
public interface SemanticSearchService {

}
