/*
 * A TimeStamp that always carries the fixed NAME; the DateTime defaults to the current time when
 * none is given.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class Property extends TimeStamp
{
	private static final String NAME = zblm.a(new byte[]{});
	public Property()
	{
		super(DateTime.getNow().Clone(), NAME);
	}
	public Property(DateTime dt)
	{
		super(dt.Clone(), NAME);
	}
}
