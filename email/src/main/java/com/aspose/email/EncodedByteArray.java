package com.aspose.email;

class EncodedByteArray extends TextHolder
{
	private final byte[] bytes;

	public EncodedByteArray(final byte[] data, com.aspose.email.internal.text.TextEncoding encoding)
	{
		super(encoding);
		bytes = data;
	}

	public final byte[] getBytes()
	{
		return bytes;
	}

	// / <summary>
	// / Returns a string that represents the current object.
	// / </summary>
	// / <returns>
	// / A string that represents the current object.
	// / </returns>
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextEncoding format = getTarget();
		if (format == null)
		{
			format = com.aspose.email.internal.text.TextEncoding.getDefault();
		}

		final byte[] data = bytes != null ? bytes : new byte[0];
		return format.getString(data);
	}
}
