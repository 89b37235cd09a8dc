/*
 * Represents a content line whose value is split at a semicolon into a media type and a subtype.
 * The constructor and setValue apply the same split, and getValue joins the two parts back with a
 * semicolon.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;

class ContentType2 extends ContentLine
{
	static final String TEXT_G = StringDecoder.decode(new byte[]{});
	public static final ContentType2 EMPTY = new ContentType2(new HeaderCollection2(true), StringDecoder.decode(new byte[]{}));

	private String mediaType;

	private String subType;

	public ContentType2()
	{
		super(ContentType2.TEXT_G);
	}

	public ContentType2(HeaderCollection2 parameters, String value)
	{
		super(ContentType2.TEXT_G, parameters);
		if (StringUtil.indexOf(value, ';') >= 0)
		{
			mediaType = StringUtil.substring(value, 0,StringUtil.indexOf(value, ';') - 1 - 0);
			subType = StringUtil.substringFrom(value, StringUtil.indexOf(value, ';'));
		}
		else
		{
			subType = value;
		}
	}

	public final String getSubType()
	{
		return subType;
	}

	public final String getMediaType()
	{
		return mediaType;
	}

	@Override
	protected void setValue(String value)
	{
		// A null value is rejected before either field changes.
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		if (StringUtil.indexOf(value, ';') >= 0)
		{
			mediaType = StringUtil.substring(value, 0, StringUtil.indexOf(value, ';') - 1 - 0);
			subType = StringUtil.substringFrom(value, StringUtil.indexOf(value, ';'));
		}
		else
		{
			subType = value;
		}
	}

	@Override
	protected String getValue()
	{
		TextBuilder builder = new TextBuilder();
		// The semicolon is written only when both parts are present, so a value with only one part
		// renders as that part alone.
		if (getMediaType() != null)
		{
			builder.append(getMediaType());
			if (getSubType() != null)
			{
				builder.append(';');
			}
		}

		if (getSubType() != null)
		{
			builder.append(getSubType());
		}

		return builder.toString();
	}
}
