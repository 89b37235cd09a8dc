/*
 * Declares creation of a BaseNode from a value string and a text string.
 */
package com.aspose.email;

interface ContentFactory
{
	BaseNode createContent(String value, String text);
}
