/*
 * Supplies data to ChunkedByteReader by running a PostScript procedure each time the buffer runs
 * dry. The string that the procedure leaves on the operand stack becomes the next chunk, and an
 * empty string marks the end of the data.
 */
package com.belvovio.parser.internal.c.a.i.t.readers2;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext;
import com.belvovio.parser.internal.postscript.PostScriptInterpreter;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsString;

public class ContextByteReader extends ChunkedByteReader
{
    private final ProcessingContext context;
    private final PsArray procedure;

    public ContextByteReader( ProcessingContext context, PsArray procedure )
    {
        if( context == null )
            throw new ArgumentNullException2( "context" );
        if( procedure == null )
            throw new ArgumentNullException2( "procedure" );

        this.context = context;
        this.procedure = procedure;
    }

    @Override
    protected boolean fillBuffer( byte[][] buffer )
    {
        buffer[ 0 ] = null;

        // Runs the procedure and takes the string it leaves on the value stack.
        PostScriptInterpreter interpreter = context.getInterpreter();
        interpreter.executeAll( procedure );

        // The procedure must leave a PsString on top of the operand stack, and that string is
        // popped off.
        PsString result = context.getValueStack().pop( PsString.class );

        // On an empty string, buffer[0] stays null and false tells the base reader that no more
        // data is available.
        if( result.length() == 0 )
            return false;

        buffer[ 0 ] = new byte[ result.length() ];
        // A new array of exactly the string's length receives its bytes, so each refill yields a
        // separate chunk.
        result.copyFrom( buffer[ 0 ], 0, result.length() );
        return true;
    }
}
