package com.sun.iweb.persistence;

/**
 * The interface <code>CommunityPersistence</code>
 * <p>
 * Persistence interface for Community management in iWeb
 * {@link com.sun.iweb.model.Community}
 */
public interface CommunityPersistence {

}
