package com.aspose.email;

final class EncodingHolder 
{
	private com.aspose.email.internal.ae.EncodingProvider encoding;
	public final com.aspose.email.internal.ae.EncodingProvider getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(com.aspose.email.internal.ae.EncodingProvider value)
	{
		encoding = value;
	}

	public EncodingHolder()
	{
	}
}
