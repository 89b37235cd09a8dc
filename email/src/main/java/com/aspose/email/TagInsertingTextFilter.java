/*
 * Builds a new string by inserting a value, together with whatever writeTo appends, into the
 * filter's text at a place found by searching for marker strings. With empty text, the value is
 * formatted into a template instead. With start 0, the value goes after the first marker found or
 * is wrapped around the whole text, and it precedes the writeTo output. With any other start, the
 * writeTo output comes first and both go before a marker, or at the end when no marker is found.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.text.HtmlStringBuilder;

/// <summary>
/// <div class="desc">
/// Inserts a value into HTML text: near the beginning of the document when start is 0, otherwise before a closing tag or at the end.
/// </div>
/// </summary>
class TagInsertingTextFilter extends AbstractEncoder
{
	/// <summary>
	/// <div class="desc">
	/// Inserts the specified value into the filter's text.
	/// </div>
	/// </summary>
	/// <param name="value"><div class='desc'>Value to insert.</div></param>
	/// <returns><div class='desc'>Resulting text.</div></returns>
	@Override
	public String encode(String value)
	{
		// Null and empty text are treated alike.
		if (StringHelper.isNullOrEmpty(this.text))
		{
			return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { value });
		}
		else
		{
			HtmlStringBuilder sb = new HtmlStringBuilder();
			if (this.start == 0)
			{
				int firstIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
				if (firstIndex >= 0)
				{
					// Insert right after the closing '>' of the found tag
					int insertPosition = StringHelper.indexOfFrom(text, ">", firstIndex, StringComparison.OrdinalIgnoreCase);
					// Example: a match at 10 and a '>' at 15 give position 16; if no '>' is found,
					// the position falls back to 6 past the match.
					insertPosition = insertPosition > 0 ? insertPosition + 1 : firstIndex + 6;
					sb.append(StringHelper.substring(text, 0, insertPosition));
					sb.append(value);
					this.writeTo(sb);
					sb.append(StringHelper.substring(text, insertPosition, text.length() - insertPosition));
				}
				else if (firstIndex == -1)
				{
					// Tried only when the first marker is absent; the match index is moved past
					// the marker's length so the insert lands after it.
					int secondIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
					if (secondIndex >= 0)
					{
						int closeIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
						secondIndex += ResourceStringDecoder.decode(new byte[] {}).length();
						sb.append(StringHelper.substring(text, 0, secondIndex));
						sb.append(ResourceStringDecoder.decode(new byte[] {}));
						sb.append(value);
						this.writeTo(sb);
						// When the closing marker is found after position 0, the added closing
						// string goes just before it; otherwise it is appended at the end.
						if (closeIndex > 0)
						{
							sb.append(StringHelper.substring(text, secondIndex, closeIndex - secondIndex));
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
							sb.append(StringHelper.substring(text, closeIndex, text.length() - closeIndex));
						}
						else
						{
							sb.append(StringHelper.substring(text, secondIndex, text.length() - secondIndex));
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
						}
					}
					else
					{
						// A third marker is tried the same way when neither earlier marker
						// matched.
						int thirdIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
						if (thirdIndex >= 0)
						{
							int closeIndex = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
							thirdIndex += ResourceStringDecoder.decode(new byte[] {}).length();
							sb.append(StringHelper.substring(text, 0, thirdIndex));
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
							sb.append(value);
							this.writeTo(sb);
							if (closeIndex > 0)
							{
								sb.append(StringHelper.substring(text, thirdIndex, closeIndex - thirdIndex));
								sb.append(ResourceStringDecoder.decode(new byte[] {}));
								sb.append(StringHelper.substring(text, closeIndex, text.length() - closeIndex));
							}
							else
							{
								sb.append(StringHelper.substring(text, thirdIndex, text.length() - thirdIndex));
								sb.append(ResourceStringDecoder.decode(new byte[] {}));
							}
						}
						else
						{
							// No known tag found: wrap the whole text
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
							sb.append(value);
							this.writeTo(sb);
							sb.append(text);
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
							sb.append(ResourceStringDecoder.decode(new byte[] {}));
						}
					}
				}
			}
			else
			{
				// With a non-zero start, the output of writeTo comes before the value, the reverse
				// of the start-0 branches.
				int position = StringHelper.indexOf(text, ResourceStringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase);
				if (position >= 0)
				{
					sb.append(StringHelper.substring(text, 0, position));
					this.writeTo(sb);
					sb.append(value);
					sb.append(StringHelper.substring(text, position, text.length() - position));
				}
				else if (position == -1)
				{
					sb.append(text);
					this.writeTo(sb);
					sb.append(value);
				}
			}
			return sb.toString();
		}
	}

	/**
	 * Returns a fixed resource string.
	 */
	@Override
	protected String next()
	{
		return ResourceStringDecoder.decode(new byte[] {});
	}
}
