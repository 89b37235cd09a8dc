/*
 * Models the line-width operator as one double. The parsing constructor takes the first operand as
 * a number object, readOperands reloads it and falls back to 1.0 when there are no operands,
 * toString builds its text from the stored value, and createOperands emits a LineWidthElement.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.convert.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.pdf.internal.state.LineWidthElement;

public class SetLineWidth extends ContentOperator
{
    private double lineWidth;

    // оператор „w“
    public SetLineWidth( int id, ElementCollection arguments )
    {
        super( id, arguments );
        // This constructor reads item 0 without checking the count, so parsed operands must
        // include at least one item.
        this.lineWidth = ValueConverter.tryCast( arguments.getItem( 0 )
            .getObject(), NumberObject.class ).doubleValue();
    }

    public SetLineWidth( double lineWidth )
    {
        super( -1, null );
        this.lineWidth = lineWidth;
    }

    // [METHODS]
    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    public String toString()
    {
        // Source text is never reused here; the output always reflects the current width as
        // formatted by formatNumber, followed by " w".
        return StringUtils.concat( formatNumber( this.lineWidth ), " w" );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        if ( arguments.getCount() > 0 )
        {
            this.lineWidth = arguments.getItem( 0 ).toDouble();
        }
        else
        {
            // An empty operand list resets the width to 1.0 instead of keeping the previous value.
            this.lineWidth = 1.0D;
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new LineWidthElement( this.lineWidth );
    }
}
