/*
 * Builds six colour constants once from ColorValue presets. applyStyle adds to a node a rectangle
 * whose content is a Pen in the given colour.
 */
package com.aspose.layout;

import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.format.nodes.RectangleNode;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.RectangleF;

///Constants and helper methods for drawing with a 
///predefined set of styles.
public class TextStyleConstants
{
	public final static ColorValue defaultStyle;

	public final static ColorValue headerStyle;

	public final static ColorValue outlineStyle;

	public final static ColorValue nativeStyle;

	public final static ColorValue fillStyle;

	public final static ColorValue underlineStyle;


	///Adds a rectangle with the specified bounds and color
	///to the node.
	public static void applyStyle(AnnotationNode wb, RectangleF wr, ColorValue pb)
	{
		// The node is built from a copy, so it does not share the caller's rectangle.
		RectangleNode fe = RectangleNode.fromBounds(wr.copy());
		Pen p = new Pen(com.aspose.slides.format.util.ColorUtil.toColor(pb.build()));
		fe.setContent(p);
		wb.addNode(fe);
	}

	static
	{
		// Runs once when the class loads, before any constant can be read.
		defaultStyle = ColorValue.getDefault().build();
		headerStyle = ColorValue.getHeader().build();
		outlineStyle = ColorValue.getOutline().build();
		nativeStyle = ColorValue.getNative().build();
		fillStyle = ColorValue.getFill().build();
		underlineStyle = ColorValue.getUnderline().build();
	}
}
