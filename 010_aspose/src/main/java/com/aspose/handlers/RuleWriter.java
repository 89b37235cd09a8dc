package com.aspose.handlers;

import com.aspose.css.RuleBase;

/**
 * @hide
 */
interface RuleWriter extends RuleBase
{
	/**
	 * @hide
	 */
	void removeRule(String key);

	/**
	 * @hide
	 */
	void addDeclaration(String key, String value);

	/**
	 * @hide
	 */
	void insertRule(String index, int value);

	/**
	 * @hide
	 */
	void insertDeclaration(String key, int index, String value);

	/**
	 * @hide
	 */
	void removeDeclaration(String key);

	/**
	 * @hide
	 */
	void replaceDeclaration(String key, String value);

	/**
	 * @hide
	 */
	void updateRule(String key, int index);

	/**
	 * @hide
	 */
	void updateDeclaration(String key, int index, String value);
}
