/*
 * Holds one name and value string pair in public, mutable fields.
 */
package com.aspose.email;

class NameValuePair
{
	public String name;
	public String value;
}
