/*
 * Models the fill-color RGB operator as three components on a 0–1 scale. The parsing constructor
 * insists on exactly three operands and readOperands reloads them by position, while the other
 * constructors take doubles or a java.awt.Color divided down by 255. getColor scales the
 * components back to 0–255, toString reuses the source text when there is one or prints three
 * three-decimal components, and createOperands hands them to a SetFillRgbColor element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetFillRgbColor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.internal.ms.System.InvalidArgumentException;
import com.belvovio.parser.internal.pdf.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;

import java.awt.Color;

// оператор „rg“
public class SetFillRgb extends ColorOperator
{
    private double red;
    private double green;
    private double blue;

    public SetFillRgb( int id, ElementCollection arguments )
    {
        super( id, arguments );
        // Any count other than three is rejected before items 0 to 2 are read, so the reads below
        // stay inside the collection.
        if ( arguments.getCount() != 3 )
        {
            throw new InvalidArgumentException( "Inmvalid paramters count for rg operator" );
        }

        this.red = arguments.getItem( 0 ).toDouble();
        this.green = arguments.getItem( 1 ).toDouble();
        this.blue = arguments.getItem( 2 ).toDouble();
    }

    public SetFillRgb( double red, double green, double blue )
    {
        super( -1, null );
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public SetFillRgb( Color color )
    {
        super( -1, null );
        // Each channel is masked to 0–255 and divided by 255, so a channel of 51 becomes 0.2.
        this.red = (color.getRed() & 255) / 255.0;
        this.green = (color.getGreen() & 255) / 255.0;
        this.blue = (color.getBlue() & 255) / 255.0;
    }

    @Override
    public Color getColor()
    {
        // Each component is multiplied by 255 and rounded, so 0.2 gives 51; a component above 1.0,
        // such as 1.2 giving 306, is outside 0–255 and makes the Color constructor throw
        // IllegalArgumentException.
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
        if ( this.getSource() != null )
            return super.toString();

        // The invariant culture keeps the decimal separator a dot whatever the default locale, so
        // red 0.2, green 0.5 and blue 1 print as "0.200 0.500 1.000 rg".
        return StringUtils.formatWithProvider( CultureInfo.getInvariantCulture()
            .getFormatProvider(), "{0:0.000} {1:0.000} {2:0.000} rg", this.red, this.green, this.blue );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        this.red = arguments.getItem( 0 ).toDouble();
        this.green = arguments.getItem( 1 ).toDouble();
        this.blue = arguments.getItem( 2 ).toDouble();
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new SetFillRgbColor( this.red, this.green, this.blue );
    }
}
