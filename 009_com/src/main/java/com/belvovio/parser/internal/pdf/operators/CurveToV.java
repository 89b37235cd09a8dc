/*
 * Models the v curve operator as two x/y points: the second control point and the end point. The
 * points come either from the four-double constructor or from readOperands. createOperands
 * flattens them back into a CurveToVOperator in the same order, x2 y2 x3 y3.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.annotations.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.CurveToVOperator;

/// <summary>
/// The v operator
/// </summary>
public class CurveToV extends ContentOperator {
    public Point2[] getPoints() {
        return points;
    }

    /**
     * Stays null until ensurePoints runs; the operand-source constructor does not call it.
     */
    private Point2[] points;

    /**
     * Allocates two (0,0) points on first use, so that later writes and reads of points[0] and
     * points[1] have targets. An existing array is left untouched.
     */
    private void ensurePoints() {
        if (points == null) {
            points = new Point2[2];
            for (int i = 0; i < 2; i++)
                points[i] = new Point2(0, 0);
        }
    }

    /// <summary>
/// Initializes a new instance of the <see cref="CurveToV"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    public CurveToV(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    public CurveToV(double x2, double y2, double x3, double y3) {
        super(-1, null);
        ensurePoints();
        points[0] = new Point2(x2, y2);
        points[1] = new Point2(x3, y3);
    }

    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    protected void readOperands(final ElementCollection operands)
    {
        // Runs first, so that with fewer than four operands both points stay (0,0) or keep their
        // earlier values. For example, operands 10 20 30 40 give the points (10,20) and (30,40);
        // any operands beyond four are ignored.
        ensurePoints();
        if (operands.getCount() >= 4)
        {
            for (int i = 0; i < 2; i++)
            {
                points[i] = new Point2(operands.getItem(i * 2).getDouble(), operands.getItem(i * 2 + 1).getDouble());
            }
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        // The argument order matches the order in which readOperands filled the pairs.
        return new CurveToVOperator(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
    }
}
