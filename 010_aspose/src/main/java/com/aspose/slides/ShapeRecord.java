/*
 * Abstract holder for shape data from PPT: an id, raw bytes, a timing header, fill and line styles
 * as AnimationNode values, and a list of child arrays.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.AnimationNode;

/**
 *  Shape data from PPT.
 */
abstract class ShapeRecord extends FillStateBase 
{

	private SlideTiming header;
	
	public SlideTiming getHeader()
	{
		return header;
	}
	public void setHeader(SlideTiming value)
	{
		header = value;
	}
	private long id;
	public long getId()
	{
		return id;
	}
	public void setId(long value)
	{
		id = value;
	}

	private byte[] data;
	public byte[] getData()
	{
		return data;
	}
	public void setData(byte[] value)
	{
		data = value;
	}

	private AnimationNode fillStyle;
	public AnimationNode getFillStyle()
	{
		return fillStyle;
	}
	public void setFillStyle(AnimationNode value)
	{
		fillStyle = value;
	}

	private AnimationNode lineStyle;
	public AnimationNode getLineStyle()
	{
		return lineStyle;
	}
	public void setLineStyle(AnimationNode value)
	{
		lineStyle = value;
	}

	/**
	 * No setter exists, so the list made in the constructor is the only one, and callers change it
	 * in place.
	 */
	private List<Object[]> children;
	public List<Object[]> getChildren()
	{
		return children;
	}

	/**
	 *  Initializes a new instance of the ShapeRecord class.
	 */
	public ShapeRecord()
	{
		// Both objects are created here, so getChildren and getHeader return non-null objects on a
		// new record until setHeader replaces the header.
		children = new List<Object[]>();
		header = new SlideTiming();
	} 
}
