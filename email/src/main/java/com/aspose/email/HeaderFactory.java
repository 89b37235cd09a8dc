/*
 * Creates a header field from a name and value; HeaderFieldList.parse uses it for each entry.
 */
package com.aspose.email;

interface HeaderFactory
{
	HeaderField createHeader(String name, String value);
}
