/*
 * Models the text-array operator that shows strings with individual position adjustments.
 * readOperands keeps every array item in operands, pairs each string with the number that follows
 * it into kerningParts, and joins the strings into text. createOperands goes the other way,
 * rebuilding operands from the segments inside a new array, and toString prints whatever operands
 * holds at that moment as "[...] TJ".
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.builder.TextBuilder;
import com.belvovio.parser.internal.pdf.internal.convert.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.pdf.internal.text.TextArrayOperands;

import java.util.Iterator;

//
//      Оператор для вывода одной или нескольких строк текста, 
//      позволяет индивидуально управлять кернингом.
//
public class ShowTextsWithPositioning extends TextOperator
{
    /**
     * Flat list of array items in order, filled by readOperands and replaced by createOperands.
     */
    private GenericList<PdfObject> operands;
    private String text;
    /**
     * Segments pairing a string with its optional following adjustment; null until readOperands
     * runs.
     */
    private GenericCollection<TextSegment> kerningParts;

    // [CONSTRUCTORS]
    
    public ShowTextsWithPositioning()
    {
        super(-1, null);
    }

    public ShowTextsWithPositioning( int id, ElementCollection operands )
    {
        super(id, operands);
    }
    
    @Override
    public void accept( OperatorVisitor visitor )
    {
        visitor.visit( this );
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        String part = StringUtils.EMPTY;
        // operands must already be filled by readOperands or createOperands before this runs.
        Iterator it = this.operands.getItemIterator();

        while( it.hasNext() )
        {
            PdfObject o = ( PdfObject )it.next();
            // A space goes before every item after the first, so a string, a number and a string
            // come out as "(…) n (…)" inside the brackets, each string passed through
            // escapeString.
            if( sb.getLength() > 0 ) // если строка не пустая.
                sb.append( " " );

            if( o.isString() )
            {
                sb.append( StringUtils.concat( "(", escapeString( o.toString() ), ")" ) );
            }
            else if( o.isNumeric() )
            {
                sb.append( o.toString() );
            }
        }
        return StringUtils.format( "[{0}] TJ", new Object[] { sb.toString() } );
    }

    @Override
    protected ElementCollection createOperands()
    {
        // Without segments, as after the no-argument constructor, an empty TextArrayOperands is
        // returned and operands is left untouched.
        if ( kerningParts == null )
            return new TextArrayOperands();

        // operands is replaced here, so a number that followed no string, and so has no segment,
        // is missing from the rebuilt list.
        this.operands = new GenericList<>();
        Iterator it = kerningParts.getEnumerator();

        while( it.hasNext() )
        {
            TextSegment part = ( TextSegment )it.next();
            PdfString s = new PdfString( this.getOwner(), part.getText() );
            this.operands.addItem( s );

            // Если позиция пустая то не выводим вовсе
            if( part.hasPosition() )
            {
                PdfNumber number = new PdfNumber( part.getPosition() );
                this.operands.addItem( number );
            }
        }
        PdfArray array = new PdfNewArray(getOwner());
        Iterator it2 = this.operands.getItemIterator();

        while( it2.hasNext() )
        {
            PdfObject o = ( PdfObject )it2.next();
            array.add( o );
        }
        return new TextArrayOperands( array );
    }

    @Override
    protected void readOperands( ElementCollection arguments )
    {
        // Both lists are reset on every call, so an empty argument collection leaves no segments
        // and an empty text.
        this.operands = new GenericList<>();
        GenericList parts = new GenericList<>();
        kerningParts = parts;

        if( arguments.getCount() > 0 )
        {
            PdfNewArray array = ValueConverter.tryCast( arguments
                .getItem( 0 ).getObject(), PdfNewArray.class );

            if( array == null )
                throw new PathException( "Argument of TJ operator must be array" );

            // A number closes the pending string into a segment. A number with no pending string
            // stays in operands but makes no segment. A second string before any number closes
            // the pending one into a segment without a position.
            String part = null;
            double position = 0.0D;

            // For [(A) -120 (B) (C) 50 -30] the segments are A with -120, B without a position and
            // C with 50; the trailing -30 finds no pending string and makes no segment, though it
            // stays in operands.
            Iterator it = array.iterator();
            while( it.hasNext() )
            {
                PdfObject o = ( PdfObject )it.next();
                this.operands.addItem( o );

                // textsegment
                if( o.asString() != null )
                {
                    if ( part != null )
                        parts.addItem( new TextSegment( part ) );
                    part = o.asString().getString();
                }

                // kerning
                if( o.asNumber() != null )
                {
                    double kerning = o.asNumber().doubleValue();
                    if ( part != null )
                    {
                        parts.addItem( new TextSegment( part, kerning ) );
                        part = null;
                    }
                }
            }

            // A string still pending at the end, as in [(A) -120 (B)], becomes a segment without a
            // position.
            if ( part != null)
                parts.addItem( new TextSegment( part ) );
        }

        // text joins the string items in order and skips the numbers.
        TextBuilder sb = new TextBuilder();
        Iterator it2 = this.operands.getItemIterator();

        while( it2.hasNext() )
        {
            PdfObject o = ( PdfObject )it2.next();
            if( o.isString() )
                sb.append( o.asString().toString() );
        }
        this.text = sb.toString();
        // The base class gets the collection only after operands, kerningParts and text are set.
        super.readOperands( arguments );
    }
}
