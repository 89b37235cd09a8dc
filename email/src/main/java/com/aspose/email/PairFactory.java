/*
 * Declares a single operation that builds a NameValuePair from a name and a value.
 */
package com.aspose.email;

interface PairFactory
{
	public NameValuePair createPair(String name, String value);
}
