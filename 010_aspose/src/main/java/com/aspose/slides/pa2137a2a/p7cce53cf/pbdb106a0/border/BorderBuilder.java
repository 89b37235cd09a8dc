package com.aspose.slides.pa2137a2a.p7cce53cf.pbdb106a0.border;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.layout.tree.Container2;
import com.aspose.slides.layout.tree.LayoutContext;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.drawing.ColorBrush;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.Filter;
import com.aspose.slides.drawing.shapes.ShapeGroup;
import com.aspose.slides.internal.system.drawing.RectangleF;

/// <summary>
/// Builds border and background shapes for containers.
/// </summary>
public class BorderBuilder
{
	/**
	 * Reference to layout context.
	*/
	protected LayoutContext borders;

    /**
     * Create new instance of BorderBuilder.
     * @param borders The layout context.
     */
    public BorderBuilder(LayoutContext borders) {
        this.borders = borders;
    }

	/// <summary>
	/// Creates shapes that represent the container's border.
	/// </summary>
	/// <param name="container">The container.</param>
	public Drawable[] createBorderShapes(Container2 container)
	{
		// A container without a frame, or a frame without edges, yields an empty array rather than
		// null.
		List list = new List();
		Frame frame = container.getFrame();
		if (frame != null)
		{
			if (frame.edges != null)
			{
				// The edges follow the container's own location and size.
				list.addRange(frame.edges.buildEdges(container));
			}
		}
		Drawable result[] = new Drawable[list.size()];
		list.toArray(result);
		return result;
	}

	/// <summary>
	/// Creates rectangle filter that paints background color of the specified container.
	/// </summary>
	/// <param name="container">The container.</param>
	public Drawable[] createBackgroundShapes(Container2 container)
	{
		Frame frame = container.getFrame();
		List list = new List();
		if (frame != null)
		{
			// A fully transparent color (ARGB 0) means no background, so no filter is added.
			if (Color2.isNotEqual(frame.color, Color2.ARGB_00000000) && frame.color != null)
			{
				// One filter covers the container's location and size, filled with the frame
				// color.
				ShapeGroup group = ShapeGroup.fromBounds(new RectangleF(container.getLocation().copy(), container.getBounds().getSize()));
				group.setBrush(new ColorBrush(frame.color));
				Filter filter = new Filter();
				filter.setShape(group);
				list.addItem(filter);
			}
		}
		Drawable result[] = new Drawable[list.size()];
		list.toArray(result);
		return result;
	}
}
