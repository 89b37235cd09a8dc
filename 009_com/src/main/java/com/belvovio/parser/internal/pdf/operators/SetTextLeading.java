/*
 * Holds the text leading of a text-state operator. readOperands stores the first operand through
 * setLeading when one exists, toString reuses the source text or prints the value followed by "
 * TL", and createOperands wraps the value in a TextLeadingElement.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.internal.textstate.TextLeadingElement;

public class SetTextLeading extends TextStateOperator
{
    private double leading;

    public SetTextLeading( int id, ElementCollection arguments )
    {
        super( id, arguments );
    }

    public double getLeading()
    {
        return leading;
    }

    public void setLeading( double leading )
    {
        this.leading = leading;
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

        // The value goes through StringUtils.format with no explicit format provider, unlike the
        // color operators, which pass the invariant culture's provider.
        return StringUtils.format( "{0} TL", new Object[] { this.leading });
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        // An empty collection keeps the current leading.
        if( arguments.getCount() > 0 )
        {
            this.setLeading( arguments.getItem(0).toDouble() );
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new TextLeadingElement( this.getLeading() );
    }
}
