/*
 * Looks up the property container for a tag name and pseudo-element.
 */
package com.belvovio.parser.internal.css.values;

public interface Resolver
{
	Container2 resolve(String tagName, String pseudoElement);
}
