package com.aspose.email;

class ByteDataWrapper extends AbstractPayload
{

	private final byte[] data;

	private final com.aspose.email.internal.text.TextEncoding encoding;

	/// <summary>
	/// Initializes a new instance of the <see cref="ByteDataWrapper"/> class.
	/// </summary>
	/// <param name="data">An array of bytes.</param>
	/// <param name="encoding">Active encoding of the reader of the response</param>
	public ByteDataWrapper(byte[] data, com.aspose.email.internal.text.TextEncoding encoding)
	{
		this.encoding = encoding;
		this.data = data;
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>
	/// The data.
	/// </value>
	public final byte[] getData()
	{
		return this.data;
	}

	/// <summary>
	/// Returns a string that represents this instance, decoded with the active
	/// encoding or the default one.
	/// </summary>
	/// <returns>
	/// A string that represents this instance.
	/// </returns>
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextEncoding encoding;
		if ((encoding = this.encoding) == null)
		{
			encoding = com.aspose.email.internal.text.TextEncoding.getDefault();
		}
		byte[] src;
		if ((src = this.data) == null)
		{
			src = new byte[0];
		}
		return encoding.getString(src);
	}
}
