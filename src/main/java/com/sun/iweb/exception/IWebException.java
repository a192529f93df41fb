/*
 * Subclasses such as SemanticsException and CommunityPostException are thrown with fixed code
 * strings, and callers branch on getErrorCode instead of parsing the message.
 */
package com.sun.iweb.exception;

/**
 * The class <code>IWebException</code> is the checked base of all iWeb
 * exceptions; it carries an error code beside its message.
 */
public class IWebException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Set once in either constructor and never changed afterwards; it may be null, since neither
	 * constructor checks it.
	 */
	private final String errorCode;

	/**
	 * The constructor with error code, message and exception
	 * 
	 * @param errorCode
	 * @param errorMsg
	 * @param e
	 */
	public IWebException(String errorCode, String errorMsg, Exception e) {
		super(errorMsg, e);
		this.errorCode = errorCode;
	}

	/**
	 * The constructor with error code and message
	 * 
	 * @param errorCode
	 * @param errorMsg
	 */
	public IWebException(String errorCode, String errorMsg) {
		super(errorMsg);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
