/*
 * Base for ListItem extractors; subclasses name their list type and may override getItemIndent,
 * which by default returns no value.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;

abstract class ListItemParserBase extends Extractor <ListItem>
{
	protected ListItemParserBase()
	{
	}

	public abstract String getListType();

	public Nullable<Integer> getItemIndent(ListFormat2 listFormat, ParagraphFormat paragraphFormat)
	{
		return new Nullable <Integer>();
	}
}
