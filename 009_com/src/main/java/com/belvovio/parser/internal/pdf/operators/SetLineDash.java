/*
 * Holds a dash pattern as an int array plus an int phase. parseOperands casts the first operand to
 * a PdfArray and converts each element through NumberObject.intValue, and the second operand
 * becomes the phase. toString renders '[a b c] phase d', and buildOperands widens the entries to
 * doubles and passes them with the phase and the operator source to DashArrayValue.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.graphicsstate.DashArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

public class SetLineDash extends ContentOperator {
    // FIELDS //

    private int[] dashArray;
    private int phase;
    
    
    
    /**
     * Gets the dash array.
     *
     * @return The dash array.
     */
    public int[] getDashArray() {
        return this.dashArray;
    }
    
    
    

    // CONSTRUCTORS //

    public SetLineDash(int position, ElementCollection operands) {
        super(position, operands);
        // If the superclass constructor left the array unset, an empty one is used, so toString
        // then prints '[] 0 d' for a zero phase.
        if (this.dashArray == null) {
            this.dashArray = new int[0];
        }
    }

    /**
     * Stores the given array reference as is, with position -1 and no operands.
     */
    public SetLineDash(int[] dashArray, int phase) {
        super(-1, null);
        this.dashArray = dashArray;
        this.phase = phase;
    }

    // METHODS //

    /** {@inheritDoc} */
    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        // A space is added only once the builder holds text, so [3, 2] with phase 1 gives '[3 2] 1
        // d'.
        for(int length : this.dashArray) {
            if (builder.getLength() > 0) {
                builder.append(" ");
            }
            builder.append(length);
        }
        return StringUtils.format("[{0}] {1} d", new Object[]{builder.toString(), Integer.valueOf(this.phase)});
    }

    /** {@inheritDoc} */
    @Override
    public void parseOperands(ElementCollection operands) {
        if (operands.getCount() > 0) {
            PdfArray array = ValueConverter.cast(operands.getItem(0).getValue(), PdfArray.class);
            this.dashArray = new int[array.size()];
            for (int i = 0; i < array.size(); i++) {
                this.dashArray[i] = ValueConverter.cast(array.getElement(i), NumberObject.class).intValue();
            }
        }
        if (operands.getCount() > 1) {
            this.phase = ValueConverter.cast(operands.getItem(1).getValue(), NumberObject.class).intValue();
        }
    }

    /** {@inheritDoc} */
    @Override
    public ElementCollection buildOperands() {
    	double[] dashes;
        // The wrapped count serves as both the new array size and the loop bound; a null array or
        // a count of zero yields an empty dash array, and [3, 2] becomes {3.0, 2.0}.
        if (this.getDashArray() != null && ArrayHelper.wrap(this
                .getDashArray()).asInt() > 0) {
            dashes = new double[ArrayHelper.wrap(this.getDashArray()).asInt()];
            for (int i = 0; i < ArrayHelper.wrap(this.getDashArray()).asInt(); i++) {
                dashes[i] = this.getDashArray()[i];
            }
        }
        else {
            dashes = new double[0];
        }
        return new DashArrayValue(dashes, this.phase, this.getSource());
    }

}
