/*
 * Pairs a GuidTag with an index. The public constructor fixes width and depth at 1, and nothing
 * here changes them, so getDepth and getDepthValue both return that depth. Only the tag can be
 * replaced, and dispose does nothing.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;

public final class FrameInfo implements DeepCloneable2
{
	private GuidTag tag;
	private int width;
	private int depth;
	private int index;

	private FrameInfo()
	{

	}

	public FrameInfo(GuidTag thisTag, int thisIndex)
	{
		tag = thisTag;
		width = 1;
		depth = 1;
		index = thisIndex;
	}

	public GuidTag getTag()
	{
		return tag;
	}

	public void setTag(GuidTag value)
	{
		tag = value;
	}

	public int getIndex()
	{
		return index;
	}

	public int getWidth()
	{
		return width;
	}

	public int getDepth()
	{
		return depth;
	}

	public int getDepthValue()
	{
		return depth;
	}
	
	private void releaseFrame(boolean disposing)
	{
	}

	@Override
	public void dispose()
	{
		releaseFrame(true);
	}
}
