/*
 * Renders list items as nested HTML lists. The levels stack holds one open tag name, "ul" or "ol",
 * per depth, and this state carries across calls. formatListItem first closes or opens tags so the
 * stack matches the item's depth and list style, then emits an escaped li element. Items must
 * therefore arrive in document order. getListType closes every list still open and returns those
 * closing tags, or an empty string when none are open.
 */
package com.belvovio.parser;

final class HtmlListBuilder extends ListItemParserBase
{
	private final com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericStack<String> levels;

	public HtmlListBuilder()
	{
		levels = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericStack<String>();
	}

	@Override
	public String getListType()
	{
		if (levels.size() == 0)
		{
			return com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty;
		}

		com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder html = new com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder();
		closeTags(html, 0);
		return html.toString();
	}
	
	@Override
	protected String formatItem(Object item, ParagraphFormat format)
	{
		return formatListItem((ListItem)item, format);
	}

	protected String formatListItem(ListItem item, ParagraphFormat format)
	{
		com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder html = new com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder();
		openTags(html, item.getFormat());
		html.append("<li>");
		html.append(escapeHtml(item.getText()));
		html.append("</li>");
		return html.toString();
	}

	private static String escapeHtml(String text)
	{
		if (text == null)
		{
			return text;
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped a second time.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static String getListTag(ListFormat2 format)
	{
		// Style 0 gives an unordered list; any other style gives an ordered one.
		return format.getStyle() == 0 ? "ul" : "ol";
	}

	private void openTags(com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder html, ListFormat2 format)
	{
		String tag = getListTag(format);

		// Closes levels deeper than the item. For example, a stack of [ul, ol, ul] and an item at
		// depth 1 drop to two entries.
		if (levels.size() > format.getDepth())
		{
			closeTags(html, format.getDepth() + 1);
		}

		// If the list already open at this depth has the other tag, it is closed so it can be
		// reopened with the right tag.
		if (levels.size() - 1 == format.getDepth() &&
			!com.belvovio.parser.internal.core.runtime.ms.System.Strings.equals(levels.peek(), tag))
		{
			closeTags(html, format.getDepth());
		}

		if (levels.size() <= format.getDepth())
		{
			// Gaps are filled with plain ul levels. From an empty stack, an ol item at depth 2
			// emits "<ul><ul><ol>", leaving the stack size at depth + 1.
			while (levels.size() < format.getDepth())
			{
				levels.push("ul");
				html.append("<ul>");
			}
			levels.push(tag);
			html.appendFormat("<{0}>", tag);
		}
	}

	private void closeTags(com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder html, int level)
	{
		while (levels.size() > level)
		{
			String tag = levels.pop();
			// A popped tag that is null or empty produces no closing tag.
			if (!com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(tag))
			{
				html.appendFormat("</{0}>", tag);
			}
		}
	}
}
