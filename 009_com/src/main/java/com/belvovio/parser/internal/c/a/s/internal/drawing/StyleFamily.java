/*
 * Maps a style family keyword, from page through char, to an int code using a NameIndex.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class StyleFamily
{
    /**
     * Any string outside the thirteen keywords gives 0.
     */
    public static int parseFamily(String str) 
	{
		return keywords.contains(str) ? keywords.indexOf(str) : 0;
	}

	private static final NameIndex keywords = new NameIndex(
		1,
		new String[] {
		"page",
		"page-content",
		"page-start-margin",
		"page-end-margin",
		"frame",
		"frame-content",
		"frame-start-margin",
		"frame-end-margin",
		"paragraph",
		"paragraph-content",
		"paragraph-start-margin",
		"paragraph-end-margin",
		"char"});
}
