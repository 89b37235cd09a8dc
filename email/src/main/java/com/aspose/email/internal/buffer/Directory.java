/*
 * Static helpers that create a directory, test for one, report the application's directory and
 * list the entries of a directory. The create method checks its argument, makes the directory
 * together with any missing parents, and returns a handle for it. The listAll method passes a
 * fixed filter to listFiltered, which applies a PatternFilter in files-only mode and returns each
 * match as an absolute path.
 */
package com.aspose.email.internal.buffer;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;

import java.io.File;

// Helper class for File system actions
public class Directory
{
	public static DirectoryHandle create(String path)
	{
		if (path == null)
			throw new ArgumentNullException(Messages.message(""));

		if (path.length() == 0)
			throw new ArgumentException(Messages.message(""));

		// A path made only of whitespace is rejected after trimming, as well as an empty one.
		if (StringUtils.trim(path).length() == 0)
			throw new ArgumentException(Messages.message(""));

		File directory = new File(path);
		// Check for directory been already created
		if (!directory.mkdirs())
			if (!directory.isDirectory() || !directory.exists())
				throw new IOException(Messages.message(""));

		return new DirectoryHandle(path, true);
	}

	public static boolean exists(String path)
	{
		if (path == null || path.length() == 0)
			return false;

		File directory = new File(path);
		// Returns false both for a missing path and for a path that is a regular file.
		return directory.isDirectory();
	}

	public static String getApplicationDirectory()
	{
		File temp = new File(StringCipher.decrypt(""));
		// The parent of the absolute path is its containing directory; getParent returns null when
		// there is no parent.
		return new File(temp.getAbsolutePath()).getParent();
	}

	public static String[] listAll(String path)
	{
		if (path == null)
			throw new ArgumentNullException(StringCipher.decrypt(""));

		return listFiltered(path, StringCipher.decrypt(""));
	}

	public static String[] listFiltered(String path, String filter)
	{
		if (path == null)
			throw new ArgumentNullException(StringCipher.decrypt(""));

		File rootDirectory = new File(path);

		// Create a pattern of string
		PatternFilter patternFilter = new PatternFilter(filter, true);
		String[] directories = new String[0];

		// list returns null when the root is not a readable directory, and the empty array is
		// returned in that case.
		String[] files = rootDirectory.list(patternFilter);
		if (files != null)
		{
			directories = new String[files.length];

			for (int index = 0; index < directories.length; index++)
				directories[index] = PathHelper.combine(rootDirectory.getAbsolutePath(), files[index]);
		}
		return directories;
	}
}
