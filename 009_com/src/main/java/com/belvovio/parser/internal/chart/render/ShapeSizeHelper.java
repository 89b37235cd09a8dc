package com.belvovio.parser.internal.chart.render;

/** 
 Helper methods that copy the shape size (width, height and bevel type) between a shape
 and a size holder.
*/
class ShapeSizeHelper
{
	/** 
	 Apply new shape size to the dest shape from the holder.
	 
	 @param dest The destination shape.
	 @param size The size holder.
	*/
	public static void applySize(IShapeBevel dest, com.belvovio.parser.internal.chart.render.internal.shapes.ShapeSize size)
	{
		// A null size leaves dest unchanged.
		if (size == null)
		{
			return;
		}

		dest.setWidth(size.getWidth());
		dest.setHeight(size.getHeight());
		dest.setBevelType(size.getBevelType());
	}

	/** 
	 Save shape size from the source shape to the shape size holder. Nothing is saved when
	 the bevel type of the source shape is -1.
	 
	 @param src The source shape.
	 @param getSize The size holder getter.
	*/
	public static void captureSize(IShapeBevel src, com.belvovio.parser.internal.chart.render.internal.functions.INoArgFunction<com.belvovio.parser.internal.chart.render.internal.shapes.ShapeSize> getSize)
	{
		// Checked before getSize is invoked, so with a bevel type of -1 the getter is never called
		// and the holder keeps its old values.
		if (src.getBevelType() == -1)
		{
			return;
		}

		com.belvovio.parser.internal.chart.render.internal.shapes.ShapeSize size = getSize.invoke();
		size.setWidth(src.getWidth());
		size.setHeight(src.getHeight());
		size.setBevelType(src.getBevelType());
	}
}
