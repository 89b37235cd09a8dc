package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

/**
 * Section value object.
 */
public class SectionValue
{
	private Object privateData;
	
	/**
	 * Gets the value.
	 * @return Object data.
	 */
	public final Object getData()
	{
		return this.privateData;
	}
	
	/**
	 * Sets the value.
	 * @param value Object data.
	 */
	public final void setData(Object value)
	{
		this.privateData = value;
	}

        /**
         * Initializes a new instance of the SectionValue class.
         * @param data Object value.
         */
	public SectionValue(Object data)
        {
                this.setData(data);

        }

	public final String toAmpHtml()
        {
                final AmpComponent component = TypeConverter.tryCast(this.getData(), AmpComponent.class);
                if (component != null)
                        return StringHelper.trim(component.toAmpHtml(), new char[0]);

                return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getData().toString()});

        }

	public final String toHtml()
        {
                final AmpComponent component = TypeConverter.tryCast(this.getData(), AmpComponent.class);
                if (component != null)
                        return StringHelper.trim(component.toHtml(), new char[0]);

                return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getData().toString()});

        }
}
