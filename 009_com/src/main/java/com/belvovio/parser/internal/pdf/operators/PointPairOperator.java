/*
 * Operator holding two points, read from four numeric operands or given directly, and turned back
 * into a CurveToYOperator built from their four coordinates.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.annotations.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.CurveToYOperator;

/**
 * Contains points (x1, y1) and (x2, y2).
 */
public class PointPairOperator extends ContentOperator
{
	/**
	 * Null until initPoints, readOperands or the four-value constructor runs; after that it holds
	 * exactly two entries.
	 */
	private Point2[] points;

	public Point2[] getPoints() {
		return points;
	}

	/**
	 * Creates both points at (0, 0), but only when the array is missing.
	 */
	private void initPoints() {
		if (points == null) {
			points = new Point2[2];
			for (int i = 0; i < 2; i++) {
				points[i] = new Point2(0.0, 0.0);
			}
		}
	}

	public PointPairOperator(int command, ElementCollection operands) {
		super(command, operands);
	}

	public PointPairOperator(double x1, double y1, double x2, double y2) {
		super(-1, null);
		initPoints();
		points[0] = new Point2(x1, y1);
		points[1] = new Point2(x2, y2);
	}

	@Override
	public void accept(OperatorVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	protected void readOperands(ElementCollection operands) {
		initPoints();
		// Fewer than four operands leave the points unchanged; operands 10, 20, 30, 40 give (10,
		// 20) and (30, 40), and any beyond four are ignored.
		if (operands.getCount() >= 4) {
			for (int i = 0; i < 2; i++) {
				points[i] = new Point2(operands.getItem(i * 2).asDouble(), operands.getItem(i * 2 + 1).asDouble());
			}
		}
	}

	@Override
	protected ElementCollection createOperands() {
		return new CurveToYOperator(
				points[0].getX(), points[0].getY(),
				points[1].getX(), points[1].getY()
		);
	}
}
