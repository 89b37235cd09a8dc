/*
 * Exposes the shared tag table as three fixed record groups, numbered 0, 1 and 2, through getter
 * and setter pairs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.exif;

import com.belvovio.parser.internal.c.a.pd.internal.tiff.IfdEntry;

public class ImageDirectory extends DirectoryBase
{
	private boolean modified;

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	public IfdEntry[] getPrimaryRecords()
	{
		return this.getRecords(0);
	}

	/**
	 * Tags in the given array are forced into group 0, and group-0 tags that are not in the array
	 * stay stored.
	 */
	public void setPrimaryRecords(IfdEntry[] value)
	{
		this.setRecords(0, value);
	}

	public IfdEntry[] getSecondaryRecords()
	{
		return this.getRecords(1);
	}

	public void setSecondaryRecords(IfdEntry[] value)
	{
		this.setRecords(1, value);
	}

	public IfdEntry[] getTertiaryRecords()
	{
		return this.getRecords(2);
	}

	public void setTertiaryRecords(IfdEntry[] value)
	{
		this.setRecords(2, value);
	}
}
