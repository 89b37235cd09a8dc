/*
 * Models the rectangle path operator with its four numbers x, y, width and height. The fields are
 * filled in one of two ways: from the four-number constructor, or from readOperands when the base
 * class hands it a parsed operand collection. createOperands goes the other way and builds a
 * rectangle operand element from the current fields. toString uses the base rendering when
 * operands exist and otherwise formats the fields itself.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;

/**
 * Append a rectangle to the current path as a complete subpath
 */
public class AppendRectangle extends ContentOperator {

    public double getX() {
        return this.x;
    }
    private double x;

    public double getY() {
        return this.y;
    }
    private double y;

    public double getWidth() {
        return this.width;
    }
    private double width;

    public double getHeight() {
        return this.height;
    }
    private double height;

    /**
     * Constructor.
     * @param id Operator id in stream.
     * @param operands PDF operands.
     */
    public AppendRectangle(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    public AppendRectangle() {
        // Passes -1 and null operands, so all four fields stay 0 until they are set, and toString
        // takes the formatted branch.
        super(-1, null);
    }

    public AppendRectangle(double x, double y, double width, double height) {
        // The -1 id and null operands make toString format these four values instead of using the
        // base rendering.
        super(-1, null);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Parsed operators print through the base class; built ones format with the invariant
        // number format, which gives four decimals and a dot separator whatever the locale. For
        // example, 10, 20.5, 100 and 50 give "10.0000 20.5000 100.0000 50.0000 re".
        if (getOperands() != null) {
            return super.toString();
        }
        return com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils.formatWithProvider(com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo.getInvariantCulture().getNumberFormat(), "{0:0.0000} {1:0.0000} {2:0.0000} {3:0.0000} re", this.x, this.y, this.width, this.height);
    }

    @Override
    protected void readOperands(com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        // Each operand is read only if the collection is long enough, so a short collection leaves
        // the trailing fields at their earlier values, which is 0 for a new instance.
        if (operands.getCount() > 0) {
            this.x = ValueConverter.as(operands.getItem(0).getObject(), NumberObject.class).getValue();
        }
        if (operands.getCount() > 1) {
            this.y = ValueConverter.as(operands.getItem(1).getObject(), NumberObject.class).getValue();
        }
        if(operands.getCount() >2) {
            this.width = ValueConverter.as(operands.getItem(2).getObject(), NumberObject.class).getValue();
        }
        if(operands.getCount()> 3) {
            this.height = ValueConverter.as(operands.getItem(3).getObject(), NumberObject.class).getValue();
        }
        // The fields are set before the base class processes the same collection.
        super.readOperands(operands);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        // Rebuilt from the current fields, so values set through the numeric constructor reach the
        // output.
        return new com.belvovio.parser.internal.c.a.pd.internal.operators.path.RectangleOperator(x, y, width, height);
    }
}
