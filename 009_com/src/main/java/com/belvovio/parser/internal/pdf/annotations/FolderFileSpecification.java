/*
 * Holds a folder path as a value whose equality and hash depend only on that path.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

import java.util.logging.Logger;

/**	Specifies a folder by its path. */
public final class FolderFileSpecification extends FontStyleBase
{
	private static final Logger log = LoggerFactory.getLogger(FolderFileSpecification.class.getName());

	private String folderPath;

	/**
	* Initializes a new instance of the <see cref="FolderFileSpecification"/> class
	*/
	public FolderFileSpecification(String folderPath)
	{
		this.folderPath = folderPath;
	}

	/**	Gets the folder path. */
	public String getFolderPath()
	{
		return folderPath;
	}

	/**
	 * Two instances with equal paths are equal; for any other kind of object, the superclass
	 * decides.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof FolderFileSpecification)
		{
			return StringUtils.equals(((FolderFileSpecification)obj).getFolderPath(),getFolderPath());
		}
		else
		{
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode()
	{
		// Uses the String hash of the path, or 0 for a null path, so equal paths give equal
		// hashes.
		return folderPath == null ? 0 : folderPath.hashCode();
	}
}
