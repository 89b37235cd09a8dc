package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;

/**
 * One entry of the encoding table: a locale (by LCID) or a code page (by web name),
 * with the encodings to use for it (primary, MIME, fallback) and its parent entry.
 */
class EncodingEntry
{
	private final int lcid;

	private final String name;

	private String displayName;

	private String englishName;

	private CultureInfo culture;

	private EncodingEntry parent;

	private EncodingInfo primaryInfo;

	private EncodingInfo mimeInfo;

	private EncodingInfo fallbackInfo;

	private int[] validCodePages;

	private EncodingTable.EncodingRegistry registry;

	EncodingEntry(int lcid, String name)
	{
		this.lcid = lcid;
		this.name = name;
	}

	final void setDisplayName(String value)
	{
		displayName = value;
	}

	final void setEnglishName(String value)
	{
		englishName = value;
	}

	final void setCulture(CultureInfo value)
	{
		culture = value;
	}

	final EncodingEntry getParent()
	{
		return parent;
	}

	final void setParent(EncodingEntry value)
	{
		parent = value;
	}

	final EncodingInfo getPrimaryInfo()
	{
		return primaryInfo;
	}

	final void setPrimaryInfo(EncodingInfo value)
	{
		primaryInfo = value;
	}

	final EncodingInfo getMimeInfo()
	{
		return mimeInfo;
	}

	final void setMimeInfo(EncodingInfo value)
	{
		mimeInfo = value;
	}

	final EncodingInfo getFallbackInfo()
	{
		return fallbackInfo;
	}

	final void setFallbackInfo(EncodingInfo value)
	{
		fallbackInfo = value;
	}

	final void setValidCodePages(int[] value)
	{
		validCodePages = value;
	}

	final void setRegistry(EncodingTable.EncodingRegistry value)
	{
		registry = value;
	}
}
