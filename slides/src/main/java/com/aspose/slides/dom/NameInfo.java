/*
 * Holds a named entry: its prefix, a slash-separated path, a text value, a kind byte and a
 * validity flag. Prefix and path are fixed after construction, while value, kind and validity can
 * change. A new entry starts valid, and the copy constructor copies every field.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class NameInfo
{
	public NameInfo(String prefix, String path, String value, byte kind)
	{
		this.prefix = prefix;
		this.path = path;
		this.value = value;
		this.kindName = kind;
		this.valid = true;
	}

	public NameInfo(NameInfo other)
	{
		this.prefix = other.prefix;
		this.path = other.path;
		this.value = other.value;
		this.kindName = other.kindName;
		this.valid = other.valid;
	}

	private String prefix;
	private String path;
	private String value;
	private byte kindName;
	private boolean valid;
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}

	// the last segment of the path after '/'
	public String getName()
	{
		String result = path;
		{
			int pos = StringHelper.lastIndexOf(result, '/');

			if (pos >= 0)
			{
				// The count passed is the number of characters after the slash. For
				// docs/parts/item1.xml, pos is 10 and 20 - 10 - 1 = 9 characters give item1.xml; a
				// path with no slash is returned whole.
				result = StringHelper.substring(result,pos + 1, result.length() - pos - 1);
			}
		}
		return result;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public String getPath()
	{
		return path;
	}


	public byte getKind()
	{
		return kindName;
	}
	public void setKind(byte value)
	{
		kindName = value;
	}


	public boolean isValid()
	{
		return valid;
	}
	public void setValid(boolean value)
	{
		valid = value;
	}

}
