/*
 * Models the stroke gray-level operator as one value on a 0–1 scale. A parsed instance must carry
 * exactly one operand; readOperands reloads it when one is present, getColor repeats the rounded
 * level in all three channels, toString prints the value followed by " G", and createOperands
 * wraps it in a StrokeGrayColor element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.StrokeGrayColor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.internal.ms.System.InvalidArgumentException;
import com.belvovio.parser.internal.pdf.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;

import java.awt.Color;

// оператор „G“
public class SetGrayStroke extends ColorOperator
{
    private double gray;

    public SetGrayStroke( int id, ElementCollection arguments )
    {
        super( id, arguments );
        // Exactly one operand is required before the value is taken from item 0.
        if ( arguments.getCount() != 1 )
        {
            throw new InvalidArgumentException( "Invalid parameters count for g operator" );
        }
        this.gray = arguments.getItem( 0 ).toDouble();
    }

    public SetGrayStroke( double gray )
    {
        super( -1, null );
        this.gray = gray;
    }

    @Override
    public Color getColor()
    {
        // 255 × gray is rounded once and repeated for red, green and blue, so gray 0.4 gives
        // Color(102, 102, 102); a gray outside 0–1 leaves 0–255 and the Color constructor throws
        // IllegalArgumentException.
        int level = ( int )( MathUtils.round( 255.0D * this.gray ) );
        return new Color( level, level, level );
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
        // Text from the source is reused; otherwise it is rebuilt from gray using the invariant
        // culture's format provider.
        if ( this.getSource() != null )
            return super.toString();

        return StringUtils.formatWithProvider( CultureInfo.getInvariantCulture()
            .getFormatProvider(), "{0} G", this.gray );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        // With no operands the stored gray is kept rather than reset.
        if( arguments.getCount() > 0 )
            this.gray = arguments.getItem( 0 ).toDouble();
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new StrokeGrayColor( this.gray );
    }
}
