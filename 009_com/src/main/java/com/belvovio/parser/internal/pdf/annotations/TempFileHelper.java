package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/// <summary>
/// Helper class for creating and deleting temp files.
/// </summary>
public class TempFileHelper
{
	/**
	 * Shared by every instance; only failed temp-file deletes are logged through it.
	 */
	private final static Logger logger = LoggerFactory.getLogger(TempFileHelper.class.getName());

	private static boolean debugMode = false;

	/// Returns the value indicating whether the debug mode is set.
	/// <returns>True if the debug mode is set.</returns>
	public static boolean isDebugMode()
	{
		return debugMode;
	}

	private static boolean verbose = false;

	/// Returns whether the verbose mode is set.
	public static boolean isVerbose()
	{
		return verbose;
	}

	/**
	 * Created lazily on first use. It is read and written only while holding tempFilesLock.
	 */
	private static List<String> tempFiles;
	private static final Object tempFilesLock = new Object();

	/// <summary>
	/// Creates a unique temporary file name.
	/// </summary>
	/// <param name="ext">A filename extension.</param>
	/// <returns>A unique temporary file name.</returns>
	static String createTempFileName(String ext)
	{
		// The lock covers both the lazy creation of the list and the add, so concurrent callers
		// cannot create two lists or lose a name.
		synchronized (tempFilesLock)
		{
			if (tempFiles == null)
			{
				tempFiles = new ArrayList<>();
			}

			// Built as temp directory, a fixed prefix, a unique part, then ext appended verbatim,
			// so any separator before the extension must be part of ext.
			String tempFileFullName = com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants.getTempPath()
					+ "aspose_temp_"
					+ com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants.getUniqueName()
					+ ext;

			// Registering the name is what later allows deleteTempFile to remove this file.
			tempFiles.add(tempFileFullName);

			return tempFileFullName;
		}
	}

	/// <summary>
	/// Deletes a temporary file with the given name.
	/// </summary>
	/// <param name="fileName">A given file name.</param>
	static void deleteTempFile(String fileName)
	{
		synchronized (tempFilesLock)
		{
			// Names that createTempFileName never produced are ignored and nothing is deleted from
			// disk.
			if (tempFiles == null || !tempFiles.contains(fileName))
			{
				return;
			}

			File file = new File(fileName);
			
			// A failed delete is only logged. The name is still dropped from the list below, so it
			// is never retried.
			if (file.exists() && file.isFile() && !file.delete())
			{
				logger.log(Level.INFO, "Temp file can't be deleted.");
			}

			tempFiles.remove(fileName);
		}
	}

	private static boolean ignoreErrors = false;

	/// Returns whether all errors will be ignored.
	/// The default value is false.
	public static boolean isIgnoreErrors()
	{
		return ignoreErrors;
	}

	private static int timeout = 10000;

	/// Returns the timeout.
	/// The default value is 10000.
	public static int getTimeout()
	{
		return timeout;
	}

	/// Defines a function which decides whether an image is accepted.
	public interface ImageFilter
	{
		/// <summary>
		/// Returns true if the specified image is accepted.
		/// </summary>
		/// <param name="image">The current image.</param>
		/// <returns>True if the specified image is accepted.</returns>
		boolean accept(BufferedImage image);
	}

	/**
	 * Each thread sees its own filter. It reads as null on a thread that never set one.
	 */
	private static ThreadLocal<ImageFilter> currentFilter = new ThreadLocal<ImageFilter>();

	public static ImageFilter getCurrentFilter()
	{
		return currentFilter.get();
	}

	private static ThreadLocal<Boolean> inCallback = new ThreadLocal<Boolean>();

	public static boolean isInCallback()
	{
		// An unset value on this thread reads as false.
		return inCallback.get() == null ? false : inCallback.get().booleanValue();
	}
}
