/*
 * Inserts a caller-supplied snippet into the inherited text at a position found by
 * case-insensitive searches for decoded markers, trying one marker after another and falling back
 * to wrapping or appending when none match. encodeText picks its strategy from repeatCount and
 * calls the inherited emit on the builder partway through each path. insertWithFormat uses its own
 * search order, uses format strings for several insertions and never calls emit. When the text is
 * null or empty, both methods return only the snippet run through a decoded format string.
 */
package com.aspose.email;

class HtmlSnippetInserter extends PatternEncoder
{

	@Override
	public String encodeText(String append)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.text))
		{
			return com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{append});
		}
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
		// With a zero repeatCount the snippet goes after a marker, the prefix through the snippet
		// is handed to emit, and then the rest of the text follows.
		if (this.repeatCount == 0)
		{
			int idx1 = com.aspose.ms.System.StringHelper.indexOf(this.text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
            if (idx1 >= 0)
			{
				int idx2 = com.aspose.ms.System.StringHelper.indexOf(this.text, ">", idx1, com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
				// Splits just past the first ">" found from the marker, so the snippet lands after
				// the whole tag: a marker at 10 with ">" at 15 gives 16. When no ">" is found, the
				// split falls six characters past the marker.
				idx2 = idx2 > 0 ? idx2 + 1 : idx1 + 6;
				builder.append(com.aspose.ms.System.StringHelper.substring(this.text, 0, idx2));
				builder.append(append);
				emit(builder);
				// StringHelper.substring takes a start and a length, so start idx2 with length
				// text.length() - idx2 copies everything to the end.
				builder.append(com.aspose.ms.System.StringHelper.substring(this.text, idx2, this.text.length() - idx2));
			}
			else if (idx1 == -1)
			{
				idx1 = com.aspose.ms.System.StringHelper.indexOf(this.text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
                if (idx1 >= 0)
				{
					// This search starts at the marker just found, so the closing marker is only
					// looked for at or after it.
					int idx3 = com.aspose.ms.System.StringHelper.indexOf(this.text, StringDecoder.decode(new byte[]{}), idx1, com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
					int sidx = idx1 + StringDecoder.decode(new byte[]{}).length();
					builder.append(com.aspose.ms.System.StringHelper.substring(this.text, 0, sidx));
					builder.append(StringDecoder.decode(new byte[]{}));
					builder.append(append);
					emit(builder);
					// If a closing marker is found, a decoded string is placed just before it.
					// Otherwise that string is added after the whole remainder.
					if (idx3 > 0)
					{
						builder.append(com.aspose.ms.System.StringHelper.substring(this.text, sidx, idx3 - sidx));
						builder.append(StringDecoder.decode(new byte[]{}));
						builder.append(com.aspose.ms.System.StringHelper.substring(this.text, idx3, this.text.length() - idx3));
					}
					else
					{
						builder.append(com.aspose.ms.System.StringHelper.substring(this.text, sidx, this.text.length() - sidx));
						builder.append(StringDecoder.decode(new byte[]{}));
					}
				}
				else
				{
					idx1 = com.aspose.ms.System.StringHelper.indexOf(this.text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
					if (idx1 >= 0)
					{
						// Unlike the earlier branch, this search starts at the beginning of the
						// text rather than at idx1.
						int idx3 = com.aspose.ms.System.StringHelper.indexOf(this.text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
						int sidx = idx1 + StringDecoder.decode(new byte[]{}).length();
						builder.append(com.aspose.ms.System.StringHelper.substring(this.text, 0, sidx));
						builder.append(StringDecoder.decode(new byte[]{}));
						builder.append(append);
						emit(builder);
						if (idx3 > 0)
						{
							builder.append(com.aspose.ms.System.StringHelper.substring(this.text, sidx, idx3 - sidx));
							builder.append(StringDecoder.decode(new byte[]{}));
							builder.append(com.aspose.ms.System.StringHelper.substring(this.text, idx3, this.text.length() - idx3));
						}
						else
						{
							builder.append(com.aspose.ms.System.StringHelper.substring(this.text, sidx, this.text.length() - sidx));
							builder.append(StringDecoder.decode(new byte[]{}));
						}
					}
					else
					{
						// With no marker matched, the text is wrapped: two decoded strings and the
						// snippet go before it, and two decoded strings go after it.
						builder.append(StringDecoder.decode(new byte[]{}));
						builder.append(StringDecoder.decode(new byte[]{}));
						builder.append(append);
						emit(builder);
						builder.append(this.text);
						builder.append(StringDecoder.decode(new byte[]{}));
						builder.append(StringDecoder.decode(new byte[]{}));
					}
				}
			}
		}
		else
		{
			// With a nonzero repeatCount, emit is called on the prefix before the snippet is
			// added, and the snippet goes before the marker rather than after it. If the marker is
			// absent, it goes after the whole text.
			int idx1 = com.aspose.ms.System.StringHelper.indexOf(this.text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
            if (idx1 >= 0)
			{
				builder.append(com.aspose.ms.System.StringHelper.substring(this.text, 0, idx1));
				emit(builder);
				builder.append(append);
				builder.append(com.aspose.ms.System.StringHelper.substring(this.text, idx1, this.text.length() - idx1));
			}
			else if (idx1 == -1)
			{
				builder.append(text);
				emit(builder);
				builder.append(append);
			}
		}
		return builder.toString();
	}

	/**
	 * Tries three markers in order and puts the snippet, formatted for the second and third,
	 * before the first or second match or after the tag holding the third.
	 */
	public final String insertWithFormat(String append)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.text))
		{
			return com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{append});
		}
		com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
		
		int idx1 = com.aspose.ms.System.StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
		if (idx1 >= 0)
		{
			builder.append(com.aspose.ms.System.StringHelper.substring(text, 0, idx1));
			builder.append(append);
			builder.append(com.aspose.ms.System.StringHelper.substring(text, idx1, text.length() - idx1));
		}
		else
		{
			idx1 = com.aspose.ms.System.StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
			if (idx1 >= 0)
			{
				builder.append(com.aspose.ms.System.StringHelper.substring(text, 0, idx1));
				builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{append});
				builder.append(com.aspose.ms.System.StringHelper.substring(text, idx1, text.length() - idx1));
			}
			else
			{
				idx1 = com.aspose.ms.System.StringHelper.indexOf(text, StringDecoder.decode(new byte[]{}), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase);
				if (idx1 >= 0)
				{
					idx1 = com.aspose.ms.System.StringHelper.indexOf(text, ">", idx1);
					// Copies through the ">" inclusive: with ">" at 9 the prefix is text[0..10)
					// and the remainder starts at 10.
					builder.append(com.aspose.ms.System.StringHelper.substring(text, 0, idx1 + 1));
					builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{append});
					builder.append(com.aspose.ms.System.StringHelper.substring(text, idx1 + 1, text.length() - idx1 - 1));
				}
				else
				{
					// When no marker matches, only the formatted snippet is returned and the
					// original text is not copied into the result.
					builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{append});
				}
			}
		}

		return builder.toString();
	}

	@Override
	protected String nextChunk()
	{
		// Returns one fixed decoded string on every call, whatever state the object holds.
		return StringDecoder.decode(new byte[]{});
	}

}
