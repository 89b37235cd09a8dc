package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class ImapByteArrayNode extends ImapEncodedNode
{
	private final byte[] data;

	public ImapByteArrayNode(byte[] data, TextEncoding encoding)
	{
		super(encoding);
		this.data = data;
	}

	/// <summary>
	/// Gets the data.
	/// </summary>
	/// <value>The data.</value>
	public final byte[] getData()
	{
		return this.data;
	}

	/// <summary>
	/// Returns the string which describes elements' content.
	/// </summary>
	/// <returns></returns>
	@Override
	public String toString()
	{
		TextEncoding enc = this.getEncoding();
		if (enc == null)
			enc = TextEncoding.getDefault();

		byte[] dataToEncode = this.data;
		if (dataToEncode == null)
			dataToEncode = new byte[0];

		return (enc.getString(dataToEncode));
	}
}
