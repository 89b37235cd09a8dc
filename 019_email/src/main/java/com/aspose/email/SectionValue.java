package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 * AMP section value.
 * 
 */
public class SectionValue
{

	/**
	 * Gets or sets the section data.
	 * 
	 */
	private Object data;

	public final Object getData()
	{
		return data;
	}

	public final void setData(Object value)
	{
		data = value;
	}

	/**
	 * Initializes a new instance of the {@link SectionValue} class.
	 * 
	 * @param data The data for this {@link SectionValue}.
	 */
	public SectionValue(Object data)
	{
		setData(data);
	}

	/**
	 * Returns a {@link String} that represents this {@link SectionValue}.
	 * 
	 * @return A formatted AMP string that represents this {@link SectionValue}.
	 */
	public final String toAmpHtml()
	{
		AmpComponent ampComponent = TypeHelper.tryCast(getData(), AmpComponent.class);
		if (ampComponent != null)
		{
			return StringHelper.trim(ampComponent.toAmpHtml(), new char[0]);
		}

		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{getData().toString()});
	}

	/**
	 * Returns a {@link String} that represents this {@link SectionValue}.
	 * 
	 * @return A formatted HTML string that represents this {@link SectionValue}.
	 */
	public final String toHtml()
	{
		AmpComponent ampComponent = TypeHelper.tryCast(getData(), AmpComponent.class);
		if (ampComponent != null)
		{
			return StringHelper.trim(ampComponent.toHtml(), new char[0]);
		}

		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{getData().toString()});
	}
}
