/*
 * Builds a copy of the record's _content with a mail version string inserted at a place found by
 * searching for marker text. wrapContent chooses its strategy from _mode: mode 0 tries several
 * markers in turn and may add surrounding text of its own, while any other mode inserts before one
 * marker or appends at the end. Both modes also let the inherited applyTo add to the buffer next
 * to the version. replaceContent runs a similar ordered marker search but never calls applyTo, and
 * empty content in either method yields only a formatted template filled with the version.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

class ContentRecord extends Record {
	@Override
	public String wrapContent( String mailVersion )
	{
		// Empty content has nothing to search, so the version is returned inside a formatted
		// template instead of being inserted.
		if( StringHelper.isEmpty( _content ) )
			return StringHelper.format( StringDecoder.decodeString(new byte[]{}),
				 new Object[]{ mailVersion } );

		TextBuilder result = new TextBuilder();

		if( _mode == 0 )
		{
			// The first marker found wins, and each later marker is tried only when the one before
			// it is absent.
			int headerEnd, pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);

			if( pos >= 0 )
			{
				// Searches from the match onward for the ">" that closes that tag, so the version
				// lands just after it.
				headerEnd = StringHelper.findIndexFrom( _content, ">", pos, (short) 5);
				// without a closing bracket, insert at a fixed offset past the match
				pos = headerEnd > 0 ? headerEnd + 1 : pos + 6;
				result.append(StringHelper.substring(_content, 0, pos ));
				result.append( mailVersion );
				applyTo (result);
				// The third substring argument is a length, so content length minus pos takes
				// everything from pos to the end.
				result.append( StringHelper.substring(_content, pos, _content.length() - pos ));
			}
			else if( pos == -1 )
			{
				pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);

				if( pos >= 0 )
				{
					headerEnd = StringHelper.findIndexFrom( _content, StringDecoder.decodeString(new byte[]{}), pos, (short) 5);
					// Moves pos past the matched marker so the inserted text follows the marker
					// rather than preceding it.
					pos += StringDecoder.decodeString(new byte[]{}).length();
					result.append(StringHelper.substring(_content, 0, pos ));
					result.append( StringDecoder.decodeString(new byte[]{}));
					result.append( mailVersion);
					applyTo(result);
					// When an end marker is found, decoded text goes just before it; otherwise
					// that text closes the result after the remaining content.
					if( headerEnd > 0 )
					{
						result.append( StringHelper.substring(_content, pos, headerEnd - pos ));
						result.append( StringDecoder.decodeString(new byte[]{}));
						result.append( StringHelper.substring(_content, headerEnd, _content.length() - headerEnd ));
					}
					else
					{
						result.append( StringHelper.substring(_content, pos, _content.length() - pos ));
						result.append( StringDecoder.decodeString(new byte[]{}));
					}
				}
				else
				{
					pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);

					if( pos >= 0 )
					{
						headerEnd = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);
						pos += StringDecoder.decodeString(new byte[]{}).length();
						result.append( StringHelper.substring(_content, 0, pos ));
						result.append( StringDecoder.decodeString(new byte[]{}));
						result.append( mailVersion);
						applyTo(result);
						if( headerEnd > 0 )
						{
							result.append( StringHelper.substring(_content, pos, headerEnd - pos ));
							result.append( StringDecoder.decodeString(new byte[]{}));
							result.append(StringHelper.substring(_content, headerEnd, _content.length() - headerEnd ));
						}
						else
						{
							result.append(StringHelper.substring(_content, pos, _content.length() - pos ));
							result.append( StringDecoder.decodeString(new byte[]{}));
						}
					}
					else
					{
						// With no marker at all, the whole content is enclosed in text this method
						// supplies, with the version and applyTo output at the front.
						result.append( StringDecoder.decodeString(new byte[]{}));
						result.append(StringDecoder.decodeString(new byte[]{}));
						result.append (mailVersion);
						applyTo( result );
						result.append(_content);
						result.append( StringDecoder.decodeString(new byte[]{}));
						result.append( StringDecoder.decodeString(new byte[]{}));
					}
				}
			}
		}
		else
		{
			// Outside mode 0, applyTo's output goes before the version, which is the reverse of
			// the mode 0 order.
			int pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);

			if( pos >= 0 )
			{
				result.append( StringHelper.substring(_content, 0, pos ));
				applyTo (result);
				result.append(mailVersion);
				result.append( StringHelper.substring(_content, pos, _content.length() - pos ));
			}
			else if( pos == -1 )
			{
				// Without the marker, both additions go at the end of the unchanged content.
				result.append(_content);

				applyTo (result);

				result.append (mailVersion);
			}
		}

		return result.toString();
	}

	public final String replaceContent( String mailVersion )
	{
		if( StringHelper.isEmpty( _content ) )
			return StringHelper.format( StringDecoder.decodeString(new byte[]{}),
				 new Object[]{ mailVersion } );

		TextBuilder result = new TextBuilder();
		int pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);


		if( pos >= 0 )
		{
			// Inserts the version directly before the first marker and leaves the marker itself in
			// place.
			result.append( StringHelper.substring(_content, 0, pos ));
			result.append( mailVersion );
			result.append( StringHelper.substring(_content, pos, _content.length() - pos ));
		}
		else
		{
			pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);

			if( pos >= 0 )
			{
				result.append( StringHelper.substring(_content, 0, pos ));
				// This append takes a format and arguments, so the version is placed into a
				// template before it is inserted.
				result.append( StringDecoder.decodeString(new byte[]{}),
					 new Object[]{ mailVersion });
				result.append( StringHelper.substring(_content, pos, _content.length() - pos ));
			}
			else
			{
				pos = StringHelper.findIndex( _content, StringDecoder.decodeString(new byte[]{}), (short) 5);

				if( pos >= 0 )
				{
					int headerEnd = StringHelper.findIndexFrom( _content, ">", pos);
					// Keeps everything up to and including the ">" after the match, so the
					// formatted version follows that tag.
					result.append( StringHelper.substring(_content, 0, headerEnd + 1 ));
					result.append( StringDecoder.decodeString(new byte[]{}),
						 new Object[]{ mailVersion });
					result.append( StringHelper.substring(_content, headerEnd + 1, _content.length() - (headerEnd + 1) ));
				}
				else
				{
					// When no marker exists, the original content is dropped and the result is
					// only the formatted version.
					result.append( StringDecoder.decodeString(new byte[]{}),
						 new Object[]{ mailVersion });
				}
			}
		}

		return result.toString();
	}

	/**
	 * Supplies the search pattern the Record base class asks for, decoded at run time.
	 */
	@Override
	protected String getPattern()
	{
		return StringDecoder.decodeString(new byte[]{});
	}
}
