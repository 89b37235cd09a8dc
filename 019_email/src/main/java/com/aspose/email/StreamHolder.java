/*
 * Holds a package-visible EnumType field that callers read through getStream.
 */
package com.aspose.email;

import com.aspose.email.internal.common.EnumType;

class StreamHolder
{
	EnumType stream;
	
	public final EnumType getStream()
	{
		return this.stream;
	}
}
