package com.sun.iweb.exception;

/**
 * The class <code>CommunityException</code> represents Community related
 * exceptions
 */
public class CommunityException extends IWebException {
	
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
	public CommunityException(String errorCode, String errorMsg, Exception e) {
		// Passes everything unchanged to IWebException; this class adds no state.
		super(errorCode, errorMsg, e);
	}

	/**
	 * The constructor with error code and message
	 * 
	 * @param errorCode
	 * @param errorMsg
	 */
	public CommunityException(String errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}
	
}
