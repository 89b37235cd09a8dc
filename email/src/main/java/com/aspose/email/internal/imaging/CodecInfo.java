/*
 * Holds a built-in codec's names, sort order, suffixes, format names and mime types.
 */
package com.aspose.email.internal.imaging;

class CodecInfo
{
	CodecInfo(String[] names, int sortOrder, String[] suffixes, String[] formatNames, String[] mimeTypes)
	{
		this.names = names;
		this.sortOrder = sortOrder;
		this.suffixes = suffixes;
		this.formatNames = formatNames;
		this.mimeTypes = mimeTypes;
	}

	/**
	 * Index 0 is read as the reader name and index 1 as the writer name.
	 */
	public String[] names;

	public int sortOrder;

	public String[] suffixes;

	public String[] formatNames;

	public String[] mimeTypes;
}
