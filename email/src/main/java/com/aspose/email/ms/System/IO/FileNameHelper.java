package com.aspose.email.ms.System.IO;

import com.aspose.email.internal.io.PathHelper;

/**
 * Parts of file paths (see {@link PathHelper}).
 */
public final class FileNameHelper
{
	private FileNameHelper()
	{
	}

	/** The part after the last folder separator. */
	public static String getFileName(String path)
	{
		return PathHelper.getFileName(path);
	}
}
