/*
 * Holds a single miter-limit value behind a getter and setter. readOperands sets it from the first
 * operand when one exists and keeps the old value otherwise, and createOperands passes the stored
 * value to a SetHorizontalScale element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetHorizontalScale;

public class SetMiterLimit extends TextStateOperator
{
    private double miterLimit;

    public SetMiterLimit ( int id, ElementCollection arguments )
    {
        super( id, arguments );
    }

    public double getMiterLimit()
    {
        return miterLimit;
    }

    public void setMiterLimit( double miterLimit )
    {
        this.miterLimit = miterLimit;
    }

    // [METHODS]
    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        if ( arguments.getCount() > 0 )
        {
            setMiterLimit( arguments.getItem(0).toDouble() );
        }
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new SetHorizontalScale( this.getMiterLimit() );
    }
}
