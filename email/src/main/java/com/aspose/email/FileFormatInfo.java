package com.aspose.email;

/**
 * What FileFormatUtil found a file or stream to be: its file format type (a FileFormatType value).
 */
public class FileFormatInfo
{
	private final int fileFormatType;

	FileFormatInfo(int fileFormatType)
	{
		this.fileFormatType = fileFormatType;
	}

	/**
	 * The file format type (a FileFormatType value).
	 */
	public int getFileFormatType()
	{
		return fileFormatType;
	}
}
