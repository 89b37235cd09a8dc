/*
 * Mutable holder for one TextEncoding. The value is null until setValue is called, and each call
 * replaces it.
 */
package com.aspose.email;

final class ValueHolder
{
	private com.aspose.email.private_.encoding.TextEncoding privateValue;

	public final com.aspose.email.private_.encoding.TextEncoding getValue()
	{
		return privateValue;
	}

	public final void setValue(com.aspose.email.private_.encoding.TextEncoding value)
	{
		privateValue = value;
	}

	public ValueHolder()
	{
	}
}
