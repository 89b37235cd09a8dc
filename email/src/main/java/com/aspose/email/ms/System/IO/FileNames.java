package com.aspose.email.ms.System.IO;

import com.aspose.email.internal.io.PathHelper;

/**
 * Parts of file paths (see {@link PathHelper}).
 */
public final class FileNames
{
	private FileNames()
	{
	}

	/** The folder part of the path; "" when there is none. */
	public static String getDirectory(String path)
	{
		return PathHelper.getDirectoryName(path);
	}

	/** The part after the last folder separator. */
	public static String getFileName(String path)
	{
		return PathHelper.getFileName(path);
	}
}
