/*
 * Base element whose value starts as a DateTimeEnd built with true, and whose applyVisitor always
 * throws InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyItem extends BaseElement
{
	@Override
	public void applyVisitor(TimeZoneInfo visitor)
	{
		throw new InvalidOperationException();
	}

	protected ReadOnlyItem(String version, AttributeSet attributes)
	{
		super(version, attributes);

		setValue((DateOnlyEnd)new DateTimeEnd(true));
	}

	protected ReadOnlyItem(String name)
	{
		super(name);

		setValue((DateOnlyEnd)new DateTimeEnd(true));
	}

	protected void setReadOnlyState(DateTimeEnd defaultValue)
	{
		// A null value is stored unchanged; only a non-null value has UTC set before it is stored.
		if (defaultValue != null)
		{
			defaultValue.setUtc(true);
		}

		setValue((DateOnlyEnd)defaultValue);
	}
}
