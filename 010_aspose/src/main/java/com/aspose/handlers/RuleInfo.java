package com.aspose.handlers;

import com.aspose.css.DeclarationList;

/**
 * @hide
 */
public interface RuleInfo
{
	/**
	 * @hide
	 */
	String getName();

	/**
	 * @hide
	 */
	DeclarationList getDeclarations();

	/**
	 * @hide
	 */
	String getValue();

	/**
	 * @hide
	 */
	void setValue(String value);
}
