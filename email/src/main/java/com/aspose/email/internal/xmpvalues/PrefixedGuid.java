package com.aspose.email.internal.xmpvalues;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.textvalue.AbstractTextValue;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents guid created by specified string with prefix
 */
public final class PrefixedGuid extends AbstractTextValue
{
	private String prefix;
	private GuidGenerator guidData = new GuidGenerator();

	/**
	 * Initializes a new instance of the PrefixedGuid class from specified guid string
	 *
	 * @param value Guid string with possible prefix
	 */
	public PrefixedGuid(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			throw new ArgumentNullException("value");
		}
		// One colon at most: with two parts the first is the prefix and the second the guid. A
		// single part is the guid and gives a null prefix.
		String[] Parts = StringUtil.splitChars(value, new char[]{':'});

		if (Parts.length > 2)
		{
			// Three or more parts, meaning two or more colons, are rejected.
			throw new ArgumentException("Invalid guid form", "value");
		}
		String GuidString = Parts.length == 2 ? Parts[1] : Parts[0];
		try
		{
			this.setGuidData(new GuidGenerator(GuidString).deepClone());
		}
		catch (RuntimeException e)
		{
			throw new ArgumentException("Invalid guid value", "value");
		}

		this.setPrefix(Parts.length == 2 ? Parts[0] : null);
	}

	/**
	 * Gets guid's prefix
	 */
	public final String getPrefix()
	{
		return prefix;
	}

	/**
	 * Sets guid's prefix
	 */
	public final void setPrefix(String value)
	{
		prefix = value;
	}

	/**
	 * Gets guid's guid value
	 */
	public final GuidGenerator getGuidData()
	{
		return guidData.deepClone();
	}

	/**
	 * Sets guid's guid value
	 */
	public final void setGuidData(GuidGenerator value)
	{
		guidData = value.deepClone();
	}

	/**
	 * Gets String representation of guid with prefix
	 */
	@Override
	public String getText()
	{
		// With a prefix the text takes the same "prefix:guid" form the constructor accepts.
		return getPrefix() == null ? getGuidData().toString() :
			StringUtil.format("{0}:{1}", new Object[]{getPrefix(), getGuidData().deepClone()});
	}
}
