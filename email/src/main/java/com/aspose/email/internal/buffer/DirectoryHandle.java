package com.aspose.email.internal.buffer;

import java.io.File;

/**
 * A directory of the file system, as Directory.create hands it back: its full (absolute) path.
 */
public class DirectoryHandle
{
	private final String fullName;

	/**
	 * @param path the directory's path
	 * @param isFullPath true when path is already absolute, so it is kept as given
	 */
	DirectoryHandle(String path, boolean isFullPath)
	{
		this.fullName = isFullPath ? path : new File(path).getAbsolutePath();
	}

	public String getFullName()
	{
		return fullName;
	}
}
