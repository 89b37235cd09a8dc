/*
 * Converts a character segment into a CssValue, given a RecordTreeBuilder.
 */
package com.aspose.email;

interface ElementConverter
{

	CssValue convert(CharSegment value, RecordTreeBuilder writer);

}
