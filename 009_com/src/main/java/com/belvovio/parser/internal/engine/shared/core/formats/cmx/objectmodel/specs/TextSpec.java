/*
 * Describes a text item: the string, its font and paragraph style, a transform matrix, an array of
 * points and a placement value. Every field is null until its setter is called. No toString
 * override exists here, so the Object default applies.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.runtime.model.Placement;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;

public class TextSpec implements Spec
{
	private ParagraphStyle paragraphStyle;
	private Font2 font;
	private Matrix matrix;
	/**
	 * The text and the points array are set independently, so nothing here makes their lengths
	 * match.
	 */
	private String text;
	/**
	 * Stored and returned by reference, so changes to the caller's array show here.
	 */
	private PointF[] points;
	private Placement placement;

	public final ParagraphStyle getParagraphStyle()
	{
		return paragraphStyle;
	}

	public final void setParagraphStyle(ParagraphStyle value)
	{
		paragraphStyle = value;
	}

	public final Font2 getFont()
	{
		return font;
	}

	public final void setFont(Font2 value)
	{
		font = value;
	}

	public final Matrix getMatrix()
	{
		return matrix;
	}

	public final void setMatrix(Matrix value)
	{
		matrix = value;
	}

	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	public final PointF[] getPoints()
	{
		return points;
	}

	public final void setPoints(PointF[] value)
	{
		points = value;
	}

	public final Placement getPlacement()
	{
		return placement;
	}

	public final void setPlacement(Placement value)
	{
		placement = value;
	}
}
