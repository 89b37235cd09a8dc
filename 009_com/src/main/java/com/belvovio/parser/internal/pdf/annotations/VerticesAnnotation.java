/*
 * Reads an annotation's "Vertices" array as points and turns them into its appearance.
 * createOperators emits one stroked path through the points inside a saved and restored graphics
 * state. createAppearance sets the stream's bounding box and the annotation rectangle to the
 * points' extent. getAppearanceOperators hands drawing to createOperators, and each drawing method
 * calls getVertices again instead of caching the points.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class VerticesAnnotation extends AnnotationBase2
{
	private static final Logger logger = LoggerFactory.getLogger(VerticesAnnotation.class.getName());

	protected Appearance appearance = null;

	VerticesAnnotation(PdfReference reference, PdfDocument3 document)
	{
		super(reference, document);
	}

	/**
	 * Pairs the flat numbers as x,y: [10 20 30 40 50] gives (10,20) and (30,40), and integer
	 * division drops the trailing 50. If reading raises SystemException2, it logs the error and
	 * returns null.
	 */
	public Point2[] getVertices()
	{
		try
		{
			PdfArray vertices = getEngineDictionary().getObject("Vertices").toArray();
			int count = vertices.size() / 2;
			Point2[] points = new Point2[count];

			for (int i = 0; i < count; i++)
			{
				points[i] = new Point2(
						vertices.get(2 * i).toNumber().doubleValue(),
						vertices.get(2 * i + 1).toNumber().doubleValue());
			}

			return points;

		} catch (SystemException2 ex)
		{
			logger.log(Level.INFO, "Exception occur", ex);
		}
		return null;
	}

	@Override
	boolean shouldUseCustomDraw()
	{
		return hidden;
	}

	Future2<ContentOperator> createOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annot)
	{
		Future2<ContentOperator> result = new Future2<ContentOperator>();

		// Saving and restoring the state keeps the colour changes from carrying over into content
		// drawn afterward.
		result.addItem(new SaveState());
		result.addItem(new SetFillRgb(getColor().getRed()));
		result.addItem(new SetStrokeRgb(getColor().getRed()));

		int index = 0;
		Point2[] points = this.getVertices();

		for (Point2 vertex : points)
		{
			// The first vertex starts the subpath and each later one adds a straight segment;
			// ClosePathStroke then joins the last point back to the first before stroking.
			if (index == 0)
			{
				result.addItem(new MoveTo(vertex.getX(), vertex.getY()));
			}
			else
			{
				result.addItem(new LineTo(vertex.getX(), vertex.getY()));
			}
			index++;
		}

		result.addItem(new ClosePathStroke());
		result.addItem(new RestoreState());

		return result;
	}

	@Override
	AppearanceStream createAppearance(String name, AnnotationBase3 annot)
	{
		AppearanceStream ap = super.createAppearance(name, annot);

		PdfRectangle bBox = null;

		// The box starts at the first point and grows by min and max: (5,8), (2,10) and (7,3) give
		// lower-left (2,3) and upper-right (7,10).
		for (Point2 vector : this.getVertices())
		{
			if (bBox == null)
			{
				bBox = new PdfRectangle(vector.getX(), vector.getY(),
						vector.getX(), vector.getY());
			}
			else
			{
				double left = MathUtils.min(bBox.getLlx(), vector.getX());
				double bottom = MathUtils.min(bBox.getLly(), vector.getY());
				double right = MathUtils.max(bBox.getUrx(), vector.getX());
				double top = MathUtils.max(bBox.getUry(), vector.getY());

				bBox.setLlx(left);
				bBox.setLly(bottom);
				bBox.setUrx(right);
				bBox.setUry(top);
			}
		}

		ap.setBoundingBox(bBox);
		this.setRect(bBox);
		// The matrix translates by the negated lower-left corner, so in the example above the
		// offset is (-2,-3).
		ap.setMatrix(new Matrix(1d, 0d, 0d, 1d, -bBox.getLlx(), -bBox.getLly()));

		return ap;
	}

	@Override
	List getAppearanceOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annot)
	{
		return this.createOperators(key, annot);
	}
}
