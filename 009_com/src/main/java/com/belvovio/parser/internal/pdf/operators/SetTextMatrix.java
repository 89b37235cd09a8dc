/*
 * Models the text-matrix operator as a six-value Matrix. Parsed instances take the matrix from the
 * first six operands in readOperands, while the other constructors build it from six doubles or
 * from an existing Matrix. toString reuses the source text when present and otherwise prints a
 * through f followed by " Tm", and createOperands passes the same six values in the same order to
 * a SetTextMatrixOperator.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.Matrix;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.textoperators.SetTextMatrixOperator;

public class SetTextMatrix extends TextPositionOperator
{
    private Matrix matrix;

    // оператор „Tm“
    public SetTextMatrix( int id, ElementCollection arguments )
    {
        super( id, arguments );
    }

    public SetTextMatrix(
        double a, double b, double c,
        double d, double e, double f )
    {
        this( new Matrix( a, b, c, d, e, f ) );
    }

    public SetTextMatrix( Matrix matrix )
    {
        super( -1, null );
        // A new Matrix is built from the argument instead of storing the caller's reference.
        this.matrix = new Matrix( matrix );
    }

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
        
        return StringUtils.format( "{0} {1} {2} {3} {4} {5} Tm",
            formatNumber( this.matrix.getA() ),
            formatNumber( this.matrix.getB() ),
            formatNumber( this.matrix.getC() ),
            formatNumber( this.matrix.getD() ),
            formatNumber( this.matrix.getE() ),
            formatNumber( this.matrix.getF() ) );
    }

    @Override
    protected void readOperands( ElementCollection operands )
    {
        // With fewer than six operands the previous matrix is kept; with more, only the first six
        // are used, so operands 1 0 0 1 72 720 give a=1, b=0, c=0, d=1, e=72 and f=720.
        if ( operands.getCount() >= 6 )
        {
            double[] items = new double[6];
            for ( int i = 0; i < items.length; i++ )
            {
                items[i] = operands.getItem( i ).toDouble();
            }
            this.matrix = new Matrix( items );
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        // The matrix is read with no null check, so it must have been set by a constructor or by
        // readOperands first.
        return new SetTextMatrixOperator(
            matrix.getA(), matrix.getB(), matrix.getC(), 
            matrix.getD(), matrix.getE(), matrix.getF() );
    }
}
