/*
 * Holds an embedded resource's name, bytes, MIME type and file name, which are set only by the
 * constructor and read back through getters.
 */
package com.aspose.slides;

final class EmbeddedResource
{
	public String getName()
	{
		return name;
	}

	public byte[] getData()
	{
		return data;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public String getFileName()
	{
		return fileName;
	}

	public EmbeddedResource(String _name, byte[] _data, String _mimeType, String _fileName)
	{
		this.name = _name;
		// The array reference is stored and returned as it is, so later changes to the caller's
		// array show through getData.
		this.data = _data;
		this.mimeType = _mimeType;
		this.fileName = _fileName;
	}

	private String name;
	private byte[] data;
	private String mimeType;
	private String fileName;
}
