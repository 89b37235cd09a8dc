/*
 * Derives the temp folder for one service instance from two parts. The root is either the platform
 * temp path or a caller-given directory that must exist. The folder name joins the prefix slides_
 * with a per-instance name from PathToElement. BlobTempFileService uses the prefix to find stale
 * folders and the temp path to create its own.
 */
package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.office.slides.internal.io.DirectoryHelper;
import com.belvovio.parser.internal.core.office.slides.internal.io.PathHelper;
import com.belvovio.parser.internal.core.office.slides.ms.System.PathToElement;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringHelper;

public class DefaultTempFileInfo implements TempFileInfo
{
	private final String tempPath;
	
	private final String rootPath;
	
	/**
	 * Computed once per instance, so getTempPath returns the same folder on every call.
	 */
	private final String uniqueId;
	
	public DefaultTempFileInfo()
	{
		this.uniqueId = PathToElement.getInstance().formatFolderName("N");
		this.rootPath = PathHelper.getTempPath();
		// For example, a root of /tmp and a unique id abc give /tmp/slides_abc.
		this.tempPath = PathHelper.combinePath(this.getRootPath(), formatFolderName(uniqueId));
	}

	public DefaultTempFileInfo(String outputDir)
	{
		this.uniqueId = PathToElement.getInstance().formatFolderName("N");

		// Both failures name the argument rootPath rather than outputDir.
		if (outputDir == null)
		{
			throw new ArgumentNullException("rootPath");
		}

		if (!DirectoryHelper.exists(outputDir))
		{
			throw new ArgumentException(StringHelper.format("Directory \"{0}\" does not exist", new Object[] { outputDir }), "rootPath");
		}

		this.rootPath = outputDir;
		this.tempPath = PathHelper.combinePath(this.getRootPath(), formatFolderName(uniqueId));
	}

	/**
		* Gets the temp path.
		*
		* @return String
		* Path.
		*/
	@Override
	public final String getTempPath()
	{
		return this.tempPath;
	}

	/**
		* Gets the root path.
		*
		* @return String
		* Path.
		*/
	@Override
	public final String getRootPath()
	{
		return this.rootPath;
	}

	/**
		* Gets the file prefix.
		*
		* @return The file prefix.
		*/
	@Override
	public final String getFilePrefix()
	{
		// Folder names here and the stale-folder search both use this prefix, so changing it
		// changes which folders cleanup can find.
		return "slides_";
	}

	private String formatFolderName(String uniqueId)
	{
		return StringHelper.format(StringHelper.concatAll(this.getFilePrefix(), "{0}"), new Object[] { uniqueId });
	}
}
