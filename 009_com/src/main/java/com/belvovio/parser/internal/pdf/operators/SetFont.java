/*
 * Holds the font size, leading and font name of a text operator. readOperands fills them by
 * position from the parsed operands and then passes the collection on to the base class, and
 * createOperands writes them back in that same order as a FontOperands element.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.pdf.internal.text.FontOperands;

public class SetFont extends TextOperator
{
    private double fontSize;
    private String fontName;
    private double leading;

    public SetFont( int id, ElementCollection operands )
    {
        super( id, operands );
    }

    public SetFont()
    {
        super( -1, null );
    }
    
    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }
    
    @Override
    protected ElementCollection createOperands()
    {
        return new FontOperands(
            new PdfNumber( this.fontSize ),
            new PdfNumber( this.leading ),
            new PdfString( this.getOwner(), this.fontName ) );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        // Each field is read only when its operand is present; a missing one keeps its earlier
        // value, which is 0 or null for a new instance.
        if ( arguments.getCount() > 0 )
            this.fontSize = arguments.getItem(0).toDouble();
        if ( arguments.getCount() > 1 )
            this.leading = arguments.getItem(1).toDouble();
        if ( arguments.getCount() > 2 )
            this.fontName = ((PdfString)arguments
                .getItem( 2 ).getObject()).getString();
        super.readOperands( arguments );
    }
}
