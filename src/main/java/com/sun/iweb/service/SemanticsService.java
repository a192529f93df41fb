/*
 * Declares the semantics operations, with the same ten signatures as the semantics part of
 * IWebService; all but loadSemanticReasoner can throw IWebException.
 */
package com.sun.iweb.service;

import com.sun.iweb.exception.IWebException;
import com.sun.iweb.model.Semantics;
import com.sun.iweb.model.SemanticsElement;

import java.util.List;

/**
 * The interface <code>SemanticsService</code>
 * <p>
 * Interface for Semantics related functional management of iWeb.
 */
public interface SemanticsService {

	/**
	 * Takes no arguments and returns nothing, so its input and effect rest wholly with the
	 * implementation.
	 */
	public void createNewSemantics() throws IWebException;

	public void saveSemantics() throws IWebException;

	public List<Semantics> listAllSemantics() throws IWebException;

	public Semantics loadSemantics() throws IWebException;

	public void updateSemantics() throws IWebException;

	public void deleteSemantics() throws IWebException;

	public boolean validateSemantics(Semantics semantics) throws IWebException;

	public void loadSemanticReasoner();

	/**
	 * Returns Semantics objects rather than elements; the elements themselves are read through
	 * each one's getSemanticElements.
	 */
	public List<Semantics> getInferredSemanticElements(
			SemanticsElement element) throws IWebException;

	public List<Semantics> getSemanticElements(List<Semantics> list)
			throws IWebException;
}
