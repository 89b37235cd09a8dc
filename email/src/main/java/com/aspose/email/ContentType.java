/*
 * Holds a MIME content type as main type, subtype and a parameter dictionary, plus a cached
 * serialized form. The constructor cleans the input, runs parse to fill the fields and then
 * supplies a missing subtype; setters change fields or parameters, and toString rebuilds the
 * cached text only when it is absent, the dirty flag is set or the dictionary reports changes.
 * equals and hashCode both work on that text, ignoring case.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.ms.System.StringComparison;

/// Represents a Content Type.
/// MediaType must not be null.
/// MediaType must be valid.
public class ContentType
{
	TrackingStringDictionary parameters;
	private static final String defaultContentType = ResourceStringDecoder.decode(new byte[]{});
	private String type;
	private String subtype;
	private boolean dirty;
	private String rawValue;
	private boolean notNormalized;
	private boolean createdManually;

	public ContentType()
	{
		this(defaultContentType);
	}

	public ContentType(String contentType)
	{
		if (contentType == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{
			// Removes CR, LF and tab anywhere, then trims, so a folded header value parses as one
			// line.
			contentType = StringHelper.trim(StringHelper.replace(StringHelper.replace(StringHelper.replace(contentType, "\r", StringHelper.empty), "\n", StringHelper.empty),
					"\t", StringHelper.empty));
		}
		// Input starting with ';' has parameters but no media type, so it is passed through a
		// format string before parsing.
		if (StringHelper.startsWith(contentType, ";"))
		{
			contentType = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ contentType });
		}
		// Set before parsing so the first toString rebuilds the text from the parsed fields
		// instead of returning the cleaned input.
		dirty = true;

		parse(contentType);

		if (ResourceStringDecoder.decode(new byte[]{}).equals(type)
				&& ResourceStringDecoder.decode(new byte[]{}).equals(subtype))
		{
			if ((parameters != null) && ResourceStringDecoder.decode(new byte[]{}).equals(parameters.get_Item(ResourceStringDecoder.decode(new byte[]{}))))
			{
				parameters.remove(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		// With no parsed subtype, the lower-cased main type is looked up in mediaTypeMap;
		// positions 0 and 1 each supply their own default subtype, and any other type leaves it as
		// it is.
		if (StringHelper.isNullOrEmpty(subtype))
		{
			String mainType = (type == null) ? "" : type;
			switch (mediaTypeMap.indexOf(StringHelper.toLower(mainType)))
			{
				case 0:
					subtype = ResourceStringDecoder.decode(new byte[]{});
					break;
				case 1:
					subtype = ResourceStringDecoder.decode(new byte[]{});
					break;
				default:
					break;
			}
		}
	}

	ContentType(String contentType, boolean createdManually)
	{
		this(contentType);
		this.createdManually = createdManually;
	}

	public final String getBoundary()
	{
		return getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
	}

	public final void setBoundary(String value)
	{
		// Null or empty removes the parameter instead of storing an empty value; setCharSet and
		// setName follow the same rule.
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{
			getParameters().set_Item(ResourceStringDecoder.decode(new byte[]{}), value);
		}
	}

	public final String getCharSet()
	{
		return getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
	}

	public final void setCharSet(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{
			getParameters().set_Item(ResourceStringDecoder.decode(new byte[]{}), value);
		}
	}

	public final String getMediaType()
	{
		return StringHelper.concat(new String[]
				{ type, "/", subtype });
	}

	public final void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.areEqual(value, StringHelper.empty))
		{
			throw new ArgumentException("This property cannot be set to an empty string.",
					ResourceStringDecoder.decode(new byte[]{}));
		}

		int[] position = new int[]{ 0 };
		type = DateTimeStringifier.readToken(value, position, null);
		int pos = position[0];

		// 'text/plain' gives type 'text', finds '/', then subtype 'plain' ending at the string's
		// end and is accepted; 'text' fails here since no '/' follows, and 'text/' fails below on
		// the empty subtype.
		if (type.length() == 0 || pos >= value.length() || value.charAt(pos++) != '/')
		{
			throw new FormatException("The specified media type is invalid.");
		}
		position[0] = pos;
		subtype = DateTimeStringifier.readToken(value, position, null);
		int end = position[0];

		if (subtype.length() == 0 || end < value.length())
		{
			throw new FormatException("The specified media type is invalid.");
		}
		dirty = true;
		notNormalized = false;
	}

	public final String getName()
	{
		String s = getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
		if (s == null)
		{
			// Without a plain name parameter, the value is assembled from parameters sharing a
			// prefix; encoded words in the result are decoded before returning.
			s = TransferCodecFactory.collectByPrefix(ResourceStringDecoder.decode(new byte[]{}), getParameters());
		}
		String s1 = s;
		if (HeaderValueCodec.containsEncodedWord(s1))
		{
			return HeaderValueCodec.decodeEncodedWords(s1);
		}
		return s1;
	}

	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getParameters().remove(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{
			// ASCII names are stored as they are; others become encoded words in the fallback
			// charset.
			if (HeaderValueCodec.isAsciiText(value, true))
			{
				getParameters().set_Item(ResourceStringDecoder.decode(new byte[]{}), value);
			}
			else
			{
				Encodings encodings = EncodingHelper.getEncodingByName(HeaderValueCodec.fallbackCharsetName);
				getParameters().set_Item(ResourceStringDecoder.decode(new byte[]{}),
						HeaderValueCodec.encodeEncodedWords(value, encodings,
								HeaderValueCodec.isSpecialCharset(encodings)));
			}
		}
	}

	public final TrackingStringDictionary getParameters()
	{
		if (parameters == null && rawValue == null)
		{
			parameters = new TrackingStringDictionary();
		}
		return parameters;
	}

	final boolean needsRebuild()
	{
		return dirty || ((parameters != null) && parameters.isModified());
	}

	final boolean isCreatedManually()
	{
		return createdManually;
	}

	public String toString()
	{
		if ((rawValue == null) || (needsRebuild()))
		{
			TextBuffer buffer = new TextBuffer();
			buffer.append(type);
			buffer.append('/');
			buffer.append(subtype);
			// Each parameter is written as '; key=value'; ASCII values go through appendQuoted,
			// others, such as encoded words from setName, are written as they are.
			for (String key : getParameters().getKeyList())
			{
				buffer.append("; ");
				buffer.append(key);
				buffer.append('=');
				// If reading or quoting a value throws FormatException, '; key=' is already
				// written and the loop moves on to the next key.
				try
				{
					String value = parameters.get_Item(key);
					if (HeaderValueCodec.isAsciiText(value, true))
					{
						DateTimeStringifier.appendQuoted(value, buffer);
					}
					else
					{
						buffer.append(value);
					}
				}
				catch (FormatException exception)
				{
					// continue
				}
			}
			rawValue = buffer.toString();
			this.dirty = false;
			parameters.setModified(false);
			notNormalized = false;
		}
		return rawValue;
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		// Compares serialized forms ignoring case against any object's toString, so a String with
		// the same text also matches.
		return StringHelper.compare(toString(), obj.toString(), StringComparison.OrdinalIgnoreCase) == 0;
	}

	public int hashCode()
	{
		String s = toString();
		int h = 0;
		for (int i = 0; i < s.length(); i++)
		{
			// Folding each character through upper then lower case gives equal hashes to texts
			// equal ignoring case, matching equals; 'Text/Plain' and 'text/plain' hash alike.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}

	final ContentType copy()
	{
		ContentType result = new ContentType();
		result.type = type;
		result.subtype = subtype;
		result.rawValue = rawValue;
		result.dirty = dirty;
		result.notNormalized = notNormalized;
		for (String key : parameters.getKeyList())
		{
			result.parameters.set_Item(key, parameters.get_Item(key));
		}
		return result;
	}

	/**
	 * Fills type, subtype and parameters from the cleaned text; for 'text/html; charset=x' the
	 * type is 'text', the subtype 'html', and parameters are read from just after 'html'. A
	 * FormatException ends parsing and keeps the fields set so far.
	 */
	private void parse(String text)
	{
		int start = 0;
		int subtypeInvalid = 0;

		parameters = new TrackingStringDictionary();

		try
		{
			this.rawValue = text;

			int[] position = new int[]{ start };
			type = DateTimeStringifier.readToken(text, position, null);
			int pos = position[0];
			subtype = null;
			// Empty type, end of text or ';' right after the type gives an empty subtype and
			// leaves pos there, so for 'text; a=b' parameters are read from the ';'.
			if (StringHelper.isNullOrEmpty(type) || (pos >= text.length()) || (text.charAt(pos) == ';'))
			{
				subtype = StringHelper.empty;
			}
			else if (text.charAt(pos++) != '/')
			{
				subtype = StringHelper.empty;
			}

			if (subtype == null)
			{
				position[0] = pos;
				subtype = DateTimeStringifier.readToken(text, position, null);
				pos = position[0];

				if (StringHelper.isNullOrEmpty(subtype))
				{
					subtypeInvalid = 1;
				}
			}

			if (subtypeInvalid == 0)
			{
				parameters.parseParameters(text, pos);
			}

			parameters.setModified(false);
		}
		catch (FormatException exception)
		{
			// continue
		}
	}

	/**
	 * Main type names whose position selects the default subtype in the constructor.
	 */
	private static final FieldMap mediaTypeMap = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
}
