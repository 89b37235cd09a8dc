/*
 * Abstract base for file-system entries that holds a path and name, while subclasses supply
 * existence, name and refresh logic. It rejects null or blank paths, keeps a refreshed flag, and
 * reads the last-write time from disk.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.io.File;
import java.util.Date;

@ApiExperimental
public abstract class FileSystemInfo
{
	private static DateValue minDate = new DateValue(1601, 1, 1);
	protected String path;
	protected String name;
	boolean refreshed = false;

	public abstract boolean exists2();

	public abstract String getName();

	public String getPath()
	{
		return path;
	}

	public String getDirectoryName()
	{
		return PathUtils.getDirectoryName(getName());
	}

	public abstract void refresh();

	public void forceRefresh()
	{
		markRefreshed(true);
	}

	protected FileSystemInfo()
	{
		path = null;
	}

	void markRefreshed(boolean pathChanged)
	{
		if (!refreshed || pathChanged)
			refreshed = true;
	}

	/**
	 * Rejects null and whitespace-only values but does not store the value.
	 */
	protected void validatePath(String value)
	{
		if (value == null)
			throw new ArgumentNullException3("path");
		if (StringHelper.trim(value).length() == 0)
			throw new ArgumentException("An empty file name is not valid.");
	}

	/**
	 * Falls back to minDate.defaultValue() when path is null or does not name a regular file, such
	 * as a directory or a missing path; otherwise it converts File.lastModified milliseconds into
	 * a DateValue.
	 */
	public DateValue getLastWriteTime()
	{
		DateValue result = minDate.defaultValue();
		if(path != null)
		{
			File file = new File(path);
			if (file.isFile())
			{
				long lastModified = file.lastModified();
				result = DateValue.fromDate(new Date(lastModified));
			}
		}
		return result;
	}
}
