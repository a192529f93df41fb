package com.sun.iweb.persistence;

/**
 * The interface <code>CommunityPostPersistence</code>
 * <p>
 * Persistence interface for Community Post management in iWeb
 * {@link com.sun.iweb.model.Post}
 */
public interface CommunityPostPersistence {

}
