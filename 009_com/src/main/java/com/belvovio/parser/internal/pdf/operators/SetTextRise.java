/*
 * Holds an integer text rise and emits it as a TextRiseElement from createOperands. The value is
 * set only by the int constructor; the no-argument constructor leaves it at 0, and this class
 * reads nothing from the operand collection itself.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.state.TextRiseElement;

public class SetTextRise extends ContentOperator
{
    private int rise;

    /**
     * Initializes a new instance of the {@link SetTextRise} class.
     */
    public SetTextRise()
    {
        super(-1, null);
    }
    
    public SetTextRise( int rise )
    {
        super(-1, null);
        this.rise = rise;
    }

    public SetTextRise( int id, ElementCollection operands )
    {
        super(id, operands);
    }
    
    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new TextRiseElement( this.rise );
    }
}
