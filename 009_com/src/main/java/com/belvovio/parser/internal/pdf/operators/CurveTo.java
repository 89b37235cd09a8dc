package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.annotations.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.operators.path.CurveToOperator;

/// 
/// <summary>
/// The c operator
/// </summary>
/// 
public class CurveTo extends ContentOperator {
    public Point2[] getPoints() {
        return points;
    }

    /**
     * Three slots hold the two control points and the end point, in operand order.
     */
    private Point2[] points = new Point2[3];

    private void ensurePoints() {
        if (points == null) {
            points = new Point2[3];
            for (int i = 0; i < 3; i++)
                points[i] = new Point2(0, 0);
        }
    }

    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="CurveTo"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    /// 
    public CurveTo(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
        // Pairs are read only when the source holds at least six operands; otherwise each point is (0,0).
        ensurePoints();
        for (int i = 0; i < 3; i++)
        {
            // Items 0,1 become point 0, items 2,3 point 1 and items 4,5 point 2; for example, 1 2
            // 3 4 5 6 gives (1,2), (3,4), (5,6).
            points[i] = operandSource.getCount() >= 6
                    ? new Point2(operandSource.getItem(i * 2).getDouble(), operandSource.getItem((i * 2) + 1).getDouble())
                    : new Point2(0, 0);
        }
    }

    /**
     * Initializes new CurveTo operator with control points coordinates.
     * @param x1 X coordinate of point 1.
     * @param y1 Y coordinate of point 1.
     * @param x2 X coordinate of point 2.
     * @param y2 Y coordinate of point 2.
     * @param x3 X coordinate of point 3.
     * @param y3 Y coordinate of point 3.
     */
    public CurveTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        super(-1, null);
        ensurePoints();
        // Points are stored in the same order in which they are printed and emitted.
        points[0] = new Point2(x1, y1);
        points[1] = new Point2(x2, y2);
        points[2] = new Point2(x3, y3);
    }

    /// 
    /// <summary>
/// Accepts the specified visitor.
/// </summary>
    /// <param name="visitor">The visitor.</param>
/// <remarks>
/// The curve to operators adds a curved path to the current path by using three control points.
/// </remarks>
    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        for (Point2 point : points)
        {
            // Each point prints as "x y ", so three points give six numbers before the c suffix.
            builder.append(StringUtils.format("{0} {1} ", new Object[]{formatNumber(point.getX()), formatNumber(point.getY())}));
        }
        // The suffix completes the operator text, as in "1 2 3 4 5 6 c".
        return StringUtils.addSuffix(builder.toString(), " c");
    }

    @Override
    public void readOperands(final ElementCollection operands)
    {
        ensurePoints();
        // With fewer than six operands, the existing points stay as they are; extra operands are
        // ignored.
        if (operands.getCount() >= 6)
        {
            for (int i = 0; i < 3; i++)
            {
                points[i] = new Point2(operands.getItem(i * 2).getDouble(), operands.getItem(i * 2 + 1).getDouble());
            }
        }
    }

    @Override
    public ElementCollection createOperands()
    {
        // All three points must be set, as done by either constructor or by a full readOperands.
        return new CurveToOperator(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY(), points[2].getX(), points[2].getY());
    }
}
