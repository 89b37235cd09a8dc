/*
 * Holds the per-author values that CommentAuthorListSerializer copies from and to author records:
 * the id, the last comment index, the color and an extension list, each with a plain getter and
 * setter.
 */
package com.aspose.slides;

import com.aspose.slides.chart.ExtensionList;

class CommentAuthorData extends RecordAtomBase
{
	private long authorId;
	/**
	 * Starts at -1; the writer treats any negative value as unset and assigns one in its place.
	 */
	private int lastCommentIndex = -1;
	private long color;
	private ExtensionList extensionList;

	public long getAuthorId()
	{
		return authorId;
	}

	public void setAuthorId(long value)
	{
		authorId = value;
	}

	public int getLastCommentIndex()
	{
		return lastCommentIndex;
	}

	public void setLastCommentIndex(int value)
	{
		lastCommentIndex = value;
	}

	public long getColor()
	{
		return color;
	}

	public void setColor(long value)
	{
		color = value;
	}

	public ExtensionList getExtensionList()
	{
		return extensionList;
	}

	public void setExtensionList(ExtensionList value)
	{
		extensionList = value;
	}
}
