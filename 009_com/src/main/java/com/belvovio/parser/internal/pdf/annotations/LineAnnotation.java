/*
 * Handles a line annotation whose geometry comes from its PDF dictionary: the L array supplies
 * start and end coordinates, and the LE array supplies the two line-ending codes. createAppearance
 * sizes the appearance box around both points and makes the annotation rectangle match it.
 * buildContent strokes the line, shortened at any end with a nonzero ending, appends the drawn
 * endings, and wraps everything in save and restore state.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

public final class LineAnnotation extends AnnotationBase2
{
	private static final Logger logger = LoggerFactory.getLogger(LineAnnotation.class.getName());
	private AnnotationAppearance appearance = null;

	public Point2 getStartPoint()
	{
		// Reads L items 0 and 1. Any exception while reading is logged and gives the origin.
		try
		{
			PdfArray pointsArr = getDictionary().get("L").toArray();
			return new Point2(pointsArr.getItem(0).toNumber().toDouble(), pointsArr.getItem(1).toNumber().toDouble());
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Exception occur", e);
			return Point2.origin();
		}
	}

	public int getStartLineEnding()
	{
		// Returns 0 when LE is absent or not an array. Otherwise LineEndingCodec decodes item 0.
		if (getDictionary().containsKey("LE") && getDictionary().getRaw("LE").toArray() != null)
		{
			return LineEndingCodec.parse(getDictionary().get("LE").toArray().getItem(0).toName().toString());
		}
		return 0;
	}

	public Point2 getEndPoint()
	{
		// Reads L items 2 and 3 only when L is present as an array, otherwise returns the origin.
		// Read errors here are not caught.
		if (getDictionary().containsKey("L") && getDictionary().getRaw("L").toArray() != null)
		{
			PdfArray pointsArr = getDictionary().get("L").toArray();
			return new Point2(pointsArr.getItem(2).toNumber().toDouble(), pointsArr.getItem(3).toNumber().toDouble());
		}
		return Point2.origin();
	}

	public int getEndLineEnding()
	{
		if (getDictionary().containsKey("LE") && getDictionary().getRaw("LE").toArray() != null)
		{
			return LineEndingCodec.parse(getDictionary().get("LE").toArray().getItem(1).toName().toString());
		}
		return 0;
	}

	LineAnnotation(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);
	}

	@Override
	boolean isAppearanceRequired()
	{
		return needsAppearance();
	}

	@Override
	AppearanceStream createAppearance(String appearanceKey, AnnotationBase3 annotation)
	{
		AppearanceStream stream = super.createAppearance(appearanceKey, annotation);

		// Pads the box by five stroke widths on every side. Points (10,20) and (50,80) with width
		// 1 give the box (5,15)-(55,85).
		double doubleValue = getStrokeWidth() * 5.0;
		stream.setBBox(new PdfRectangle(MathUtils.min(getStartPoint().getX(), getEndPoint().getX()) - doubleValue, MathUtils.min(getStartPoint().getY(), getEndPoint().getY()) - doubleValue, MathUtils.max(getStartPoint().getX(), getEndPoint().getX()) + doubleValue, MathUtils.max(getStartPoint().getY(), getEndPoint().getY()) + doubleValue));

		// Translates by the negated lower-left corner, (-5,-15) in that example, so the box starts
		// at the stream origin. The annotation rectangle is then set to the same box.
		stream.setMatrix(new Matrix(1.0, 0.0, 0.0, 1.0, -stream.getBBox().getLlx(), -stream.getBBox().getLly()));
		annotation.setRect(stream.getBBox());

		return stream;
	}

	@Override
	List buildContent(AnnotationBase3.AppearanceKey key, AnnotationBase3 annotation)
	{
		return buildLineContent(key, annotation);
	}

	Future2<ContentOperator> buildLineContent(AnnotationBase3.AppearanceKey key, AnnotationBase3 annotation)
	{
		Future2<ContentOperator> result = new Future2<ContentOperator>();
		result.addItem(new SaveState());
		result.addItem(new SetFillRgb(getColor().toJavaColor()));
		result.addItem(new SetStrokeRgb(getColor().toJavaColor()));

		// Computes the start-to-end direction as a unit vector, scaled to the border width when a
		// border exists. From (0,0) to (30,40) this gives (0.6,0.8), and width 2 makes it
		// (1.2,1.6).
		double lineVecX = getEndPoint().getX() - getStartPoint().getX();
		double lineVecY = getEndPoint().getY() - getStartPoint().getY();

		double lineVecLength = MathUtils.sqrt(lineVecX * lineVecX + lineVecY * lineVecY);

		lineVecX /= lineVecLength;
		lineVecY /= lineVecLength;

		if (getBorder() != null)
		{
			lineVecX *= getBorder().getWidth();
			lineVecY *= getBorder().getWidth();
		}

		Point2 line1Start = getStartPoint();

		// With a nonzero start ending, the stroke begins one step inside the start point. The end
		// point is handled the same way from the other side.
		if (getStartLineEnding() != 0)
		{
			line1Start = new Point2(getStartPoint().getX() + lineVecX, getStartPoint().getY() + lineVecY);
		}

		Point2 line2Start = getEndPoint();
		if (getEndLineEnding() != 0)
		{
			line2Start = new Point2(getEndPoint().getX() - lineVecX, getEndPoint().getY() - lineVecY);
		}

		// These points sit one further step inward and are passed to buildLineEnding together with
		// the opposite point.
		Point2 line1End = new Point2(line1Start.getX() + lineVecX, line1Start.getY() + lineVecY);
		Point2 line2End = new Point2(line2Start.getX() - lineVecX, line2Start.getY() - lineVecY);

		if (getBorder() != null)
		{
			result.addItem(new SetLineWidth2(getBorder().getWidth()));

			if (getBorder().getDash() != null)
			{
				result.addItem(new SetLineDash(new int[]{getBorder().getDash().getOn(), getBorder().getDash().getOff()}, 0));
			}

			result.addItem(new SetLineWidth2(getBorder().getWidth()));
		}

		// Strokes from line1Start to line2Start, after any width and dash settings above.
		result.addItem(new MoveTo(line1Start.getX(), line1Start.getY()));
		result.addItem(new LineTo(line2Start.getX(), line2Start.getY()));
		result.addItem(new StrokePath());

		// Builds the end-side ending first and then the start-side one, each from the inward point
		// near its own end.
		result.addRange(Future2.fromJava(buildLineEnding(line2End, line1End, getEndLineEnding())));
		result.addRange(Future2.fromJava(buildLineEnding(line1End, line2End, getStartLineEnding())));

		result.addItem(new RestoreState());

		return result;
	}
}
