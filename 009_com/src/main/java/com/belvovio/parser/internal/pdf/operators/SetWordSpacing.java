/*
 * Holds the word-spacing value behind a getter and setter. It is set directly by the double
 * constructor or, for parsed instances, from the first operand in readOperands, and createOperands
 * reads it back through getWordSpacing into a WordSpacingElement.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.state.WordSpacingElement;

public class SetWordSpacing extends ContentOperator
{
    private double wordSpacing;

    public SetWordSpacing( int id, ElementCollection operands )
    {
        super( id, operands );
    }
    
    public SetWordSpacing( double wordSpacing )
    {
        super( -1, null );
        this.wordSpacing = wordSpacing;
    }

    public double getWordSpacing()
    {
        return wordSpacing;
    }

    public void setWordSpacing( double wordSpacing )
    {
        this.wordSpacing = wordSpacing;
    }

    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        // No operand leaves the current spacing in place; the value goes through setWordSpacing
        // rather than a direct field write.
        if( arguments.getCount() > 0 )
            setWordSpacing( arguments.getItem( 0 ).toDouble() );
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new WordSpacingElement( getWordSpacing() );
    }
    
}
