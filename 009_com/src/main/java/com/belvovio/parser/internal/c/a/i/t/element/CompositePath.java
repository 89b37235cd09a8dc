/*
 * Holds a vector path whose children are FigurePath figures or nested CompositePath objects, all
 * drawn with one pen, brush and fill mode. Static factories build paths from a rectangle, a line
 * or a text string; fromText turns each character into a glyph outline placed by its own
 * scale-and-translate matrix. Visitors walk the tree through accept, which wraps the child walk in
 * enterCompositePath and leaveCompositePath. copy, copyOf and computeBounds recurse through the
 * children.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.opentype.FontFace;
import com.belvovio.parser.internal.c.a.i.t.opentype.GlyphMapper;
import com.belvovio.parser.internal.c.a.i.t.opentype.GlyphPathBuilder;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.rendering.shapes.ShapeBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class CompositePath extends ShapeBase
{
	private com.belvovio.parser.internal.rendering.paint.Bounds pen;
	private com.belvovio.parser.internal.c.a.i.t.paint.Brush brush;
	private int fillMode = 0;
	private CacheKey fill;

	public CompositePath()
	{
		super();
	}

	public CompositePath(com.belvovio.parser.internal.rendering.paint.Bounds pen)
	{
		this.pen = pen;
	}

	public com.belvovio.parser.internal.rendering.paint.Bounds getPen()
	{
		return pen;
	}

	public void setPen(com.belvovio.parser.internal.rendering.paint.Bounds value)
	{
		pen = value;
	}

	public com.belvovio.parser.internal.c.a.i.t.paint.Brush getBrush()
	{
		return brush;
	}

	public void setBrush(com.belvovio.parser.internal.c.a.i.t.paint.Brush value)
	{
		brush = value;
	}

	public int getFillMode()
	{
		return fillMode;
	}

	public void setFillMode(int value)
	{
		fillMode = value;
	}

	/**
	 * Reports whether the last child is closed, recursing into a nested CompositePath. An empty
	 * path, or a last child of any other type, gives false. Earlier children are never consulted.
	 */
	public boolean isClosed()
	{
		boolean result = false;

		if (getChildCount() == 0)
		{
			return false;
		}

		BaseNode tmpNode = getChild(getChildCount() - 1);
		FigurePath figure = TypeHelper.<FigurePath>CastTo(tmpNode, FigurePath.class);

		if (figure != null)
		{
			result = figure.isClosed();
		}
		else
		{
			CompositePath cp = TypeHelper.<CompositePath>CastTo(tmpNode, CompositePath.class);
			if (cp != null)
			{
				result = cp.isClosed();
			}
		}
		return result;
	}

	public CacheKey getFill()
	{
		return fill;
	}

	public void setFill(CacheKey value)
	{
		fill = value;
	}

	@Override
	public void accept(Visitor view)
	{
		// A hidden path skips its whole subtree, including both callbacks. Otherwise the visitor
		// gets enter, then the children through the base class, then leave, so visitors such as
		// ScaleTransform act on the path before its segments.
		if (!isVisible())
		{
			return;
		}
		view.enterCompositePath(this);
		super.accept(view);
		view.leaveCompositePath(this);
	}

	public static CompositePath fromBounds(com.belvovio.parser.internal.bitmap.Rectangle3 bounds)
	{
		CompositePath path = new CompositePath();
		path.addChild(FigurePath.fromRect(bounds));
		return path;
	}

	public static CompositePath fromBoundsWithPen(com.belvovio.parser.internal.bitmap.Rectangle3 bounds, com.belvovio.parser.internal.rendering.paint.Bounds pen)
	{
		// The rectangle is copied before use, but the pen reference is stored as is. Later changes
		// to that pen, such as a scaled width, show up in this path.
		CompositePath path = CompositePath.fromBounds(bounds.copy());
		path.pen = pen;
		return path;
	}

	public static CompositePath fromLine(com.belvovio.parser.internal.bitmap.FloatPoint p1, com.belvovio.parser.internal.bitmap.FloatPoint p2)
	{
		CompositePath path = new CompositePath();
		path.addChild(FigurePath.fromLine(p1, p2));
		return path;
	}

	/**
	 * Lays text out as glyph outlines along one line. The caller's pen is changed in place, and
	 * both pen and brush are shared by the result and every glyph child.
	 */
	public static CompositePath fromText(String text, com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2 font, com.belvovio.parser.internal.c.a.i.t.paint.Brush brush, com.belvovio.parser.internal.rendering.paint.Bounds pen)
	{
		// Fixed units-per-em for the glyph scale. For example, a font size of 10240 gives a scale
		// of 10240 / 20480 = 0.5.
		final float uppem = 20480;
		final float scale = font.getSize() / uppem;
		// Divides the width by the same factor each glyph matrix multiplies by, and a width of
		// exactly 1 is left alone. With scale 0.5, a width of 3 becomes 6.
		if ((pen != null) && !(pen.getWidth() == 1))
		{
			pen.setWidth(pen.getWidth() / scale);
		}

		FontFace face = font.getFont();
		GlyphMapper mapper = new GlyphMapper(face, false);
		// This first pass registers every character with the mapper, so that getGlyphMapping then
		// holds a builder for each glyph looked up below. The ids returned here are discarded.
		for (int i = 0; i < text.length(); i++)
		{
			mapper.getGlyphId((char)text.charAt(i));
		}
		final com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2 glyphMap = mapper.getGlyphMapping();

		float offset = 0;
		CompositePath result = new CompositePath();
		for (int i = 0; i < text.length(); i++)
		{
			char chr = text.charAt(i);

			// spaces and no-break spaces only advance the offset
			if (chr != ' ' && chr != '\u00a0')
			{
				GlyphPathBuilder glyph = (GlyphPathBuilder)glyphMap.get2(mapper.getGlyphId(chr));
				CompositePath path = glyph.buildPath();
				path.brush = brush;
				path.pen = pen;
				path.setTransform(new com.belvovio.parser.internal.c.a.i.t.paint.Matrix());
				path.getTransform().scale(scale, scale, 0);
				path.getTransform().translate(offset, uppem, 0);
				result.addChild(path);
			}
			// The advance applies to every character, spaces included. It is rescaled from face
			// units to a 1024-unit em and then converted from points to twips. An advance of 500
			// in a 1000-unit face gives 500 * 1024 / 1000 = 512 before conversion.
			offset += (float)UnitConverter.pointsToTwips((face.getCmap().getGlyphMetrics(chr).getAdvanceWidth() * 1024.0d) / face.getUnitsPerEm());
		}
		result.brush = brush;
		result.pen = pen;
		return result;
	}

	/**
	 * Every direct child must be a FigurePath, otherwise the cast throws ClassCastException.
	 */
	public void applyTransform(com.belvovio.parser.internal.c.a.i.t.paint.Matrix transform)
	{
		for (int i = 0, loopTo = getChildCount() - 1; i <= loopTo; i++)
		{
			FigurePath path = (FigurePath)getChild(i);
			path.applyTransform(transform);
		}
	}

	/**
	 * Pen, brush, transform and state are shared with this path by reference, while each child
	 * node is replaced by its own copy from copyOf.
	 */
	public CompositePath copy()
	{
		CompositePath need = new CompositePath();
		need.pen = pen;
		need.brush = brush;
		need.transform = transform;
		need.state = state;
		need.fillMode = fillMode;
		for (int i = 0, loopTo = getChildCount() - 1; i <= loopTo; i++)
		{
			need.addChild(CompositePath.copyOf((BaseNode)getChild(i)));
		}
		return need;

	}

	/**
	 * Any child that is not a FigurePath is cast to CompositePath and copied recursively. Other
	 * node types make the cast throw.
	 */
	private static BaseNode copyOf(BaseNode element)
	{
		FigurePath path = TypeHelper.<FigurePath>CastTo(element, FigurePath.class);
		if (path != null)
		{
			return path.copy();
		}
		return ((CompositePath)element).copy();
	}

	/**
	 * Writes the merged child bounds, computed under matrix b, into a[0] and c[0], which act as
	 * in-out parameters and must be non-null. With no children they are left untouched.
	 */
	@Override
	public void computeBounds(com.belvovio.parser.internal.bitmap.FloatPoint[] a, com.belvovio.parser.internal.bitmap.FloatPoint[] c, com.belvovio.parser.internal.c.a.i.t.paint.Matrix b)
	{

		com.belvovio.parser.internal.bitmap.FloatPoint aTmp = new com.belvovio.parser.internal.bitmap.FloatPoint(0f, 0f);

		com.belvovio.parser.internal.bitmap.FloatPoint cTmp = new com.belvovio.parser.internal.bitmap.FloatPoint(0f, 0f);

		for (int i = 0; i < getChildCount(); i++)
		{
			com.belvovio.parser.internal.bitmap.FloatPoint[] aRef = { aTmp };
			com.belvovio.parser.internal.bitmap.FloatPoint[] cRef = { cTmp };
			getChild(i).computeBounds(aRef, cRef, b);
			aRef[0].copyTo(aTmp);
			cRef[0].copyTo(cTmp);

			// The first child seeds both corners directly. Later children are merged axis by axis
			// into the values already held.
			if (i == 0)
			{
				a[0].setX(aTmp.getX());
				a[0].setY(aTmp.getY());

				c[0].setX(cTmp.getX());
				c[0].setY(cTmp.getY());
			}
			else
			{
				if (a[0].getX() < aTmp.getX())
				{
					a[0].setX(aTmp.getX());
				}
				if (a[0].getY() < aTmp.getY())
				{
					a[0].setY(aTmp.getY());
				}

				if (c[0].getX() > cTmp.getX())
				{
					c[0].setX(cTmp.getX());
				}
				if (c[0].getY() > cTmp.getY())
				{
					c[0].setY(cTmp.getY());
				}
			}
		}
	}

	@Override
	public String toString()
	{
		return StringHelper.formatWithArgs("ApsPath Pen = \"{0}\", Brush = \"{1}\", FillMode =\"{2}\"", new Object[] { getPen(), getBrush(), com.belvovio.parser.internal.rendering.geometry2.EnumFormatter.toString(com.belvovio.parser.internal.rendering.geometry2.EnumFormatter.class, fillMode) });
	}
}
