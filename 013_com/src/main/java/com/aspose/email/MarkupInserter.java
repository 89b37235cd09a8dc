/*
 * Inserts a text fragment, together with a marker, into the formatter's html by searching it for
 * known strings and splicing the text in at the first match found. In tag mode 0 the text and then
 * the marker go after an opening match. Missing surrounding strings are added around the text, and
 * html with none of the searched strings is wrapped completely. Any other mode puts the marker and
 * then the text before one match, or at the end. wrapText splices the text without a marker,
 * trying three searches in turn. Both return a formatted string alone when html is null or empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;

class MarkupInserter extends MarkupFormatter
{
	@Override
	protected String getMarkerText()
	{
		return zblm.a(new byte[]{});
	}
	
	@Override
	public String insertText(String text)
	{
		// With no html there is nothing to search, so the text is only formatted into a fixed
		// pattern.
		if (StringHelper.isNullOrEmpty(html))
			return StringHelper.format(zblm.a(new byte[]{}), new Object[]{text});
		
		StringBuilderWrapper result = new StringBuilderWrapper();
		if (this.tagMode == 0)
		{
			int sp = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
			if (sp >= 0)
			{
				// Inserts after the next '>' following the match; if no '>' is found, it falls
				// back to six characters past the match start.
				int headSp = StringHelper.indexOf(html, ">", sp, (short) 5);
				if (headSp > 0)
					headSp += 1;
				else
					headSp = sp + 6;
				result.append(StringHelper.substring(html, 0, headSp));
				result.append(text);
				appendMarker(result);
				// StringHelper.substring takes a start and a length, so this copies everything
				// from headSp to the end.
				result.append(StringHelper.substring(html, headSp, html.length() - headSp));
			}
			else if (sp == -1)
			{
				int headBgn = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
				if (headBgn >= 0)
				{
					int headEnd = StringHelper.indexOf(html, zblm.a(new byte[]{}), headBgn, (short) 5);
					// Insertion starts right after the whole matched string, so its length is
					// added to the match position.
					int htmlBgnEnd = headBgn + zblm.a(new byte[]{}).length();
					result.append(StringHelper.substring(html, 0, htmlBgnEnd));
					result.append(zblm.a(new byte[]{}));
					result.append(text);
					appendMarker(result);
					// When the second search string is found, the added string goes before that
					// match; otherwise the added string is appended at the end.
					if (headEnd > 0)
					{
						result.append(StringHelper.substring(html, htmlBgnEnd, headEnd - htmlBgnEnd));
						result.append(zblm.a(new byte[]{}));
						result.append(StringHelper.substring(html, headEnd, html.length() - headEnd));
					}
					else
					{
						result.append(StringHelper.substring(html, htmlBgnEnd, html.length() - htmlBgnEnd));
						result.append(zblm.a(new byte[]{}));
					}
				}
				else
				{
					int htmlBgn = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
					if (htmlBgn >= 0)
					{
						int htmlEnd = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
						int htmlBgnEnd = htmlBgn + zblm.a(new byte[]{}).length();
						result.append(StringHelper.substring(html, 0, htmlBgnEnd));
						result.append(zblm.a(new byte[]{}));
						result.append(text);
						appendMarker(result);
						if (htmlEnd > 0)
						{
							result.append(StringHelper.substring(html, htmlBgnEnd, htmlEnd - htmlBgnEnd));
							result.append(zblm.a(new byte[]{}));
							result.append(StringHelper.substring(html, htmlEnd, html.length() - htmlEnd));
						}
						else
						{
							result.append(StringHelper.substring(html, htmlBgnEnd, html.length() - htmlBgnEnd));
							result.append(zblm.a(new byte[]{}));
						}
					}
					else
					{
						// None of the three searched strings occur, so the text and marker are
						// placed first, and fixed strings wrap the whole html on both sides.
						result.append(zblm.a(new byte[]{}));
						result.append(zblm.a(new byte[]{}));
						result.append(text);
						appendMarker(result);
						result.append(html);
						result.append(zblm.a(new byte[]{}));
						result.append(zblm.a(new byte[]{}));
					}
				}
			}
		}
		else
		{
			// In any other tag mode, the marker and then the text go before the match, or after
			// all of the html when nothing matches.
			int sp = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
			if (sp >= 0)
			{
				result.append(StringHelper.substring(html, 0, sp));
				appendMarker(result);
				result.append(text);
				result.append(StringHelper.substring(html, sp, html.length() - sp));
			}
			else if (sp == -1)
			{
				result.append(html);
				appendMarker(result);
				result.append(text);
			}
		}
		return result.toString();
	}
	
	/**
	 Wraps the html content.
	 @return Wrapped html.
	 */
	public final String wrapText(String text)
	{
		if (StringHelper.isNullOrEmpty(html))
			return StringHelper.format(zblm.a(new byte[]{}), new Object[]{text});
		
		StringBuilderWrapper sb = new StringBuilderWrapper();
		// The three searches are tried in order, and only the first that matches decides where the
		// text goes.
		int pos = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
		if (pos >= 0)
		{
			// The first match gets the raw text spliced in before it, without formatting.
			sb.append(StringHelper.substring(html, 0, pos));
			sb.append(text);
			sb.append(StringHelper.substring(html, pos, html.length() - pos));
		}
		else
		{
			pos = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
			if (pos >= 0)
			{
				sb.append(StringHelper.substring(html, 0, pos));
				sb.append(zblm.a(new byte[]{}),
						new Object[]{text});
				sb.append(StringHelper.substring(html, pos, html.length() - pos));
			}
			else
			{
				pos = StringHelper.indexOf(html, zblm.a(new byte[]{}), (short) 5);
				if (pos >= 0)
				{
					// The text goes after the '>' that closes the matched string, so it lands just
					// inside the opening tag.
					pos = StringHelper.indexOf(html, ">", pos);
					sb.append(StringHelper.substring(html, 0, pos + 1));
					sb.append(zblm.a(new byte[]{}),
							new Object[]{text});
					sb.append(StringHelper.substring(html, pos + 1, html.length() - (pos + 1)));
				}
				else
				{
					// No search matched, so the result is only the formatted text and the original
					// html is dropped.
					sb.append(zblm.a(new byte[]{}), new Object[]{text});
				}
			}
		}
		
		return sb.toString();
	}
}
