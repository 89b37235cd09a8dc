/*
 * A single-value header that holds a DateTimeValue marked UTC. Both constructors install a new
 * DateTimeValue(true), and setTimeZone always throws.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyNode extends SingleValueHeader
{
	@Override 
	public void setTimeZone(ContentType2 value)
	{
		throw new InvalidOperationException();
	}

	protected ReadOnlyNode(String headerText, NodePath path)
	{
		super(headerText, path);
		DateTimeValue dtv = new DateTimeValue(true);
		setValue((HeaderValue) dtv);
	}

	protected ReadOnlyNode(String name)
	{
		super(name);
		DateTimeValue dtv = new DateTimeValue(true);
		setValue((HeaderValue) dtv);
	}

	protected void setFlag(DateTimeValue value)
	{
		// A null value skips the UTC flag but is still stored by the setValue call below.
		if (value != null)
		{
			value.setUtc(true);
		}
		setValue((HeaderValue) value);
	}
}
