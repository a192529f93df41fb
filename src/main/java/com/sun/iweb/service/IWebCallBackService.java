package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.model.Community;
import com.sun.iweb.model.Post;

import java.util.List;

/**
 * The interface <code>IWebCallBackService</code>
 * 
 * Service interface that will be implemented to provide Callback mechanism.
 * 
 */
public interface IWebCallBackService {

	/**
	 * getPublicCommunities for any containers
	 * 
	 * @return
	 */
	List<Community> getPublicCommunities() throws IWebException;

	/**
	 * getPostDetails for Posts from various containers.
	 * 
	 * @param posts
	 * @return
	 * @throws IWebException
	 */
	List<Post> getPostDetails(List<Post> posts) throws IWebException;
}
