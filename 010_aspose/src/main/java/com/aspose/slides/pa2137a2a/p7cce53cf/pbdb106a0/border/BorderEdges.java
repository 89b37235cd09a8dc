package com.aspose.slides.pa2137a2a.p7cce53cf.pbdb106a0.border;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.core.Element2;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

/// <summary>
/// Provides access to the borders representing the four edges of an element.
/// </summary>
public class BorderEdges
{
	/**
	 * Slot 0 is the left edge, 1 the top, 2 the right and 3 the bottom, matching the corners
	 * buildEdges passes to each one; buildEdges skips a null slot.
	 */
	private BorderEdge[] edges = new BorderEdge[4];
	/**
	 * Gets the color of the pen used to draw all four edges.
	 * @return The color of the pen used to draw all four borders.
	*/
	private Color2 color;
	public Color2 getColor()
	{
		return color;
	}

	/**
	 * Gets the width of the pen used to draw all four edges.
	 * @return The width of the pen used to draw all four borders.
	*/
	private float width;
	public float getWidth()
	{
		return width;
	}

    /**
     * Create new instance of BorderEdges.
     */
    public BorderEdges() {
        color = Color2.ARGB_FF000000 ;
        width = 1 ;
        for (int i = 0; i < 4; ++i) {
            // Every edge starts with the shared pen (black, width 1 here), so an edge never passed
            // to setEdge draws with it.
            edges[i] = new BorderEdge(getColor(), getWidth());
        }
    }

    /**
     * Create new instance of BorderEdges.
     * @param color The pen color of all four edges.
     * @param width The pen width of all four edges.
     */
    public BorderEdges(Color2 color, float width) {
        this.color = color;
        this.width = width;
        for (int i = 0; i < 4; ++i) {
            edges[i] = new BorderEdge(getColor(), getWidth());
        }
    }

	/// <summary>
	/// Sets the <see cref="BorderEdge"/> at the specified index.
	/// </summary>
	/// <param name="index">The index.</param>
	/// <param name="color">The edge color.</param>
	/// <param name="width">The edge width.</param>
	public void setEdge(int index, Color2 color, float width)
	{
		// Index must be 0 to 3, or the array store throws. This replaces one edge only, so
		// getColor and getWidth stop describing it.
		BorderEdge edge = new BorderEdge(color, width);
		edges[index] = edge;
	}

	/// <summary>
	/// Returns an array of shapes that represent the edges.
	/// </summary>
	/// <param name="element">The element whose bounds the edges follow.</param>
	public Drawable[] buildEdges(Element2 element)
	{
		List list = new List();
		// Uses the element's location with the size of its bounds, so any offset inside getBounds
		// is not used.
		RectangleF bounds = new RectangleF(element.getLocation().copy(), element.getBounds().getSize());
		if (edges[0] != null)
		{
			// Each edge ends at the corner where the next begins: left-bottom to left-top, then
			// top, right and bottom in turn.
			list.addRange(edges[0].createShapes(new PointF(bounds.getLeft(), bounds.getBottom()), new PointF(bounds.getLeft(), bounds.getTop())));
		}
		if (edges[1] != null)
		{
			list.addRange(edges[1].createShapes(new PointF(bounds.getLeft(), bounds.getTop()), new PointF(bounds.getRight(), bounds.getTop())));
		}
		if (edges[2] != null)
		{
			list.addRange(edges[2].createShapes(new PointF(bounds.getRight(), bounds.getTop()), new PointF(bounds.getRight(), bounds.getBottom())));
		}
		if (edges[3] != null)
		{
			list.addRange(edges[3].createShapes(new PointF(bounds.getRight(), bounds.getBottom()), new PointF(bounds.getLeft(), bounds.getBottom())));
		}
		// The shapes keep the order left, top, right, bottom; with no shapes the result is an
		// empty array, never null.
		Drawable result[] = new Drawable[list.size()];
		list.toArray(result);
		return result;
	}
}
