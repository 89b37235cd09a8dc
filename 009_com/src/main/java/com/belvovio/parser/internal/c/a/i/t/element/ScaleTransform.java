/*
 * Walks a node tree as a Visitor and multiplies positions, sizes, point lists, curve control
 * points, pen widths and gradient geometry by one factor. Points and sizes are replaced with new
 * objects, while matrices, pens and fonts are changed in place. applyScale stores the factor and
 * starts the walk; the field defaults to 0, which would collapse every coordinate. Font sizes
 * change only when setScaleStroke(true) was called beforehand, and the visited table lets each
 * font object be handled at most once per instance.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.rendering.paint.TransformedBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

public class ScaleTransform extends Visitor
{
	private final Hashtable2 visited = new Hashtable2();
	private float scale;
	private boolean scaleStroke;

	@Override
	public void leaveNodeGroup(NodeGroup group)
	{
	}

	@Override
	public void enterFigurePath(FigurePath figure)
	{
	}

	public void applyScale(BaseNode root, double scale)
	{
		this.scale = (float)scale;
		root.accept(this);
	}

	@Override
	public void enterCanvas(Canvas page)
	{
		if (page.getTransform() != null)
		{
			scaleMatrix(page.getTransform());
		}
		if (page.getRenderTransform() != null)
		{
			page.setRenderTransform(scaleStyle(page.getRenderTransform()));
		}
		if (page.getNextSegment() != null)
		{
			page.getNextSegment().accept(this);
		}
	}

	/**
	 * Multiplies x, y, maxX and maxY and passes them to the constructor in that order. With scale
	 * 2, (1, 2, 3, 4) becomes (2, 4, 6, 8).
	 */
	public Rectangle3 scaleRect(Rectangle3 rect)
	{
		return new Rectangle3(rect.getX() * scale, rect.getY() * scale, rect.getMaxX() * scale, rect.getMaxY() * scale);
	}

	@Override
	public void visitTextRun(TextRun node)
	{
		// The following segment is scaled before this run's own values.
		if (node.getNextSegment() != null)
		{
			node.getNextSegment().accept(this);
		}
		if (node.getPaint() != null)
		{
			scaleMatrix(node.getPaint());
		}
		if (node.getFont() != null)
		{
			scaleFont(node.getFont());
		}
		node.setPosition(scalePoint(node.getPosition()));
		node.setSize(scaleSize(node.getSize()));
	}

	@Override
	public void enterCompositePath(CompositePath path)
	{
		if (path.getTransform() != null)
		{
			scaleMatrix(path.getTransform());
		}
		if (path.getPen() != null)
		{
			scalePen(path.getPen());
		}
		if (path.getBrush() != null)
		{
			scaleBrush(path.getBrush());
		}
		// The next segment is visited from the enter callback, so it is scaled before this path's
		// own children.
		if (path.getNextSegment() != null)
		{
			path.getNextSegment().accept(this);
		}
	}

	@Override
	public void visitPolyLineSegment(PolyLineSegment poly)
	{
		ItemList<FloatPoint> points = poly.getPoints();
		for (int i = 0, loopTo = points.size() - 1; i <= loopTo; i++)
		{
			points.set_Item(i, scalePoint(points.get_Item(i)));
		}
	}

	@Override
	public void visitColorElement(ColorElement line)
	{
		// The curve object is replaced rather than edited: a new CubicPoints receives all four
		// scaled points.
		CubicPoints tmp = new CubicPoints();
		tmp.setP1(scalePoint(line.getCurve().getP1()));
		tmp.setP2(scalePoint(line.getCurve().getP2()));
		tmp.setP3(scalePoint(line.getCurve().getP3()));
		tmp.setP4(scalePoint(line.getCurve().getP4()));
		line.setCurve(tmp);
	}

	@Override
	public void visitPageItem(PageItem text)
	{
		if (text.getLink() != null)
		{
			text.setLink(scaleStyle(text.getLink()));
		}
		text.setOwner(scalePoint(text.getOwner()));
		text.setLayout(scaleSize(text.getLayout()));
	}

	@Override
	public void visitPositionedNode(PositionedNode item)
	{
		item.setOwner(scalePoint(item.getOwner()));
	}

	@Override
	public void visitTextNode(TextNode item)
	{
		item.setOwner(scalePoint(item.getOwner()));
	}

	@Override
	public void visitTextStyle(TextStyle2 style)
	{
		style.setPosition(scalePoint(style.getPosition()));
		style.applyOffset(scaleSize(style.getOffset()));
	}

	@Override
	public void visitSpacer(Spacer node)
	{
		node.setPosition(scalePoint(node.getPosition()));
		node.setSize(node.getSize() * scale);
	}

	@Override
	public void visitTextList(TextList node)
	{
		node.setPosition(scalePoint(node.getPosition()));
	}

	/**
	 * Returning true lets every ValueNode be visited.
	 */
	@Override
	public boolean shouldVisit(ValueNode node)
	{
		return true;
	}

	private CacheKey scaleStyle(CacheKey style)
	{
		// Builds a new key with the owner rectangle scaled and the text kept.
		return new CacheKey(scaleRect(style.getOwner()), style.getText());
	}

	private void scaleMatrix(com.belvovio.parser.internal.c.a.i.t.paint.Matrix matrix)
	{
		matrix.scale(scale, scale, 1);
		matrix.scale((float)(1.0 / scale), (float)(1.0 / scale), 0);
	}

	private void scaleFont(FontMetrics2 font)
	{
		// A font reached from several runs is recorded the first time it is seen, so its size is
		// not multiplied twice. It is recorded even while scaleStroke is false, so enabling
		// scaleStroke later does not scale that font on this instance.
		if (visited.containsKey2(font))
		{
			return;
		}
		visited.replace(font, font);

		if (scaleStroke)
		{
			font.setSize(font.getSize() * scale);
		}
	}

	private void scaleBrush(Brush brush)
	{
		// Only a TransformedBrush is changed; any other brush is returned from unchanged.
		TransformedBrush tb = TypeHelper.<TransformedBrush>CastTo(brush, TransformedBrush.class);
		if (tb == null)
		{
			return;
		}

		scaleMatrix(tb.getTransform());
		// Type 3 is handled as a LinearGradientBrush with scaled bounds. Type 4 is handled as a
		// ConicGradientBrush: its center is scaled and this visitor walks its gradient node. Other
		// types get only the matrix change.
		switch (brush.getType())
		{
			case 3:
				LinearGradientBrush lg = (LinearGradientBrush)brush;
				lg.setBounds(scaleRect(lg.getBounds()));
				break;
			case 4:
				ConicGradientBrush cg = (ConicGradientBrush)brush;
				cg.setCenter(scalePoint(cg.getCenter()));
				cg.getGradientNode().accept(this);
				break;
			default:
				break;
		}
	}

	private void scalePen(com.belvovio.parser.internal.rendering.paint.Bounds pen)
	{
		pen.setWidth(pen.getWidth() * scale);
	}

	private FloatPoint scalePoint(FloatPoint pointF)
	{
		// With scale 0.5, (10, 4) becomes a new point (5, 2); the argument itself is not modified.
		return new FloatPoint(pointF.getX() * scale, pointF.getY() * scale);
	}

	private com.belvovio.parser.internal.rendering.bitmap.Bounds scaleSize(com.belvovio.parser.internal.rendering.bitmap.Bounds sizeF)
	{
		return new com.belvovio.parser.internal.rendering.bitmap.Bounds(sizeF.getWidth() * scale, sizeF.getHeight() * scale);
	}

	public void setScaleStroke(boolean value)
	{
		scaleStroke = value;
	}
}
