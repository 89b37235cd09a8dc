/*
 * Models the stroke-color RGB operator as three components on a 0–1 scale. The parsing constructor
 * checks the operand count, readOperands assigns the components by position, and the Color
 * constructor derives them by dividing each channel by 255. getColor rounds them back to 0–255,
 * toString reuses the base text until the operator is marked modified, and createOperands emits a
 * StrokeRgbColor element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.StrokeRgbColor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.internal.ms.System.InvalidArgumentException;
import com.belvovio.parser.internal.pdf.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;

import java.awt.Color;

// оператор „RG“
public class SetStrokeRgb extends ColorOperator
{
    private double red;
    private double green;
    private double blue;

    public SetStrokeRgb( int id, ElementCollection arguments )
    {
        super( id, arguments );
        // This constructor only validates that there are three operands; the components themselves
        // are assigned in readOperands.
        if ( arguments.getCount() != 3 )
        {
            throw new InvalidArgumentException( "Inmvalid paramters count for rg operator" );
        }
    }

    public SetStrokeRgb( Color color )
    {
        super( -1, null );
        // A channel of 204 becomes 0.8 after masking and division.
        this.red = (color.getRed() & 255) / 255.0;
        this.green = (color.getGreen() & 255) / 255.0;
        this.blue = (color.getBlue() & 255) / 255.0;
    }

    @Override
    public Color getColor()
    {
        return new Color(
            ( int )MathUtils.round( 255.0D * this.red ),
            ( int )MathUtils.round( 255.0D * this.green ),
            ( int )MathUtils.round( 255.0D * this.blue ) );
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
        // The test is on isModified rather than on a source, so an unmodified instance always
        // returns the base class's text.
        if ( !this.isModified() )
            return super.toString();
        
        return StringUtils.formatWithProvider( CultureInfo.getInvariantCulture()
            .getFormatProvider(), "{0:0.000} {1:0.000} {2:0.000} RG", this.red, this.green, this.blue );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        // Items 0 to 2 are read with no count check, so the collection must hold at least three
        // items.
        this.red = arguments.getItem( 0 ).toDouble();
        this.green = arguments.getItem( 1 ).toDouble();
        this.blue = arguments.getItem( 2 ).toDouble();
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new StrokeRgbColor( this.red, this.green, this.blue );
    }
}
