/*
 * Mutable holder for a single EncodingProvider, which starts as null and is read and replaced
 * through its getter and setter.
 */
package com.aspose.email;

final class EncodingHolder 
{
	private com.aspose.email.internal.text.EncodingProvider encoding;
	public final com.aspose.email.internal.text.EncodingProvider getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(com.aspose.email.internal.text.EncodingProvider value)
	{
		encoding = value;
	}

	public EncodingHolder()
	{
	}
}
