/*
 * Holds the integer text render mode. One constructor sets it directly; for parsed instances
 * readOperands first lets the base class process the operands and then takes the mode from the
 * first operand's number value, and createOperands emits it as a TextRenderModeElement.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.convert.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.internal.state.TextRenderModeElement;

public class SetTextRenderMode extends ContentOperator
{
    private int renderMode;

    // [CONSTRUCTORS]
    public SetTextRenderMode( int renderMode )
    {
        super( -1, null );
        this.renderMode = renderMode;
    }
    
    public SetTextRenderMode( int id, ElementCollection operands )
    {
        super( id, operands );
    }

    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    protected ElementCollection createOperands()
    {
        return new TextRenderModeElement( renderMode );
    }

    @Override
    protected void readOperands( ElementCollection operands )
    {
        super.readOperands( operands );
        // With no operands the existing mode is kept.
        if ( operands.getCount() > 0 )
        {
            // The operand is cast to PdfObject, viewed as a number and converted with intValue.
            this.renderMode = ValueConverter.tryCast( operands.
                getItem( 0 ).getObject(), PdfObject.class ).asNumber().intValue();
        }
    }
}
