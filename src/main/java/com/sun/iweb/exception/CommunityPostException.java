package com.sun.iweb.exception;

/**
 * The class <code>CommunityPostException</code> represents CommunityPost
 * related exceptions
 */
public class CommunityPostException extends IWebException {
	
	/**
	 * Fixed serial version; changing it stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor with error code, message and exception
	 * 
	 * @param errorCode
	 * @param errorMsg
	 * @param e
	 */
	public CommunityPostException(String errorCode, String errorMsg,
			Exception e) {
		// Passes everything unchanged to IWebException; this class adds no state.
		super(errorCode, errorMsg, e);
	}

	/**
	 * The constructor with error code and error message
	 * 
	 * @param errorCode
	 * @param errorMsg
	 */
	public CommunityPostException(String errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}
}
