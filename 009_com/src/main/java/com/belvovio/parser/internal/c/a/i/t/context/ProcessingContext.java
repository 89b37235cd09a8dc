/*
 * Holds the state of one interpreter run: the interpreter, a dictionary stack, an operand stack, a
 * stack of pending items, a resource store, a cursor dictionary and a content writer, along with
 * completed and cancelled flags. The constructor creates all the stacks and stores empty, and only
 * currentItem and the two flags can be replaced later. ContextSnapshot reads the operand and
 * dictionary stacks to capture and restore object contents. ContextByteReader runs procedures
 * through the interpreter and pops their results from the operand stack.
 */
package com.belvovio.parser.internal.c.a.i.t.context;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.content2.ContentWriter;
import com.belvovio.parser.internal.c.a.i.t.execution.PendingItem;
import com.belvovio.parser.internal.postscript.PostScriptInterpreter;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsReaderPair;
import com.belvovio.parser.internal.resource.ResourceStore;
import com.belvovio.parser.internal.core.postscript.stacks.DictionaryStack;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;

public class ProcessingContext
{
    /**
     * Both arguments must be non-null; all the stacks, the resource store and the cursor
     * dictionary are created fresh and empty for each context.
     */
    public ProcessingContext( PostScriptInterpreter interpreter, ContentWriter apsContext )
    {
        if ( interpreter == null )
            throw new ArgumentNullException2( "interpreter" );
        if ( apsContext == null )
            throw new ArgumentNullException2( "apsContext" );

        this.interpreter = interpreter;
        this.symbols = new DictionaryStack(  ) ;
        this.valueStack = new OperandStack(  );
        this.pending = new Stack<PendingItem>(  );
        this.results = new ResourceStore(  );
        // The cursor dictionary has no setter, so callers change its contents but always share
        // this one instance for the life of the context.
        this.currentCursor = new PsDictionary(  );
        this.apsContext = apsContext;
    }

    private final PostScriptInterpreter interpreter;

    public final PostScriptInterpreter getInterpreter(  )
    {
        return interpreter;
    }

    private final DictionaryStack symbols;

    public final DictionaryStack getSymbols(  )
    {
        return symbols;
    }

    private final OperandStack valueStack;

    public final OperandStack getValueStack(  )
    {
        return valueStack;
    }

    private final Stack<PendingItem> pending;

    public final Stack<PendingItem> getPending(  )
    {
        return pending;
    }

    private final ResourceStore results;

    public final ResourceStore getResults(  )
    {
        return results;
    }

    /**
     * Stays null until setCurrentItem is called; the constructor does not set it.
     */
    private PsReaderPair currentItem;

    public final PsReaderPair getCurrentItem(  )
    {
        return currentItem;
    }

    public final void setCurrentItem( PsReaderPair value )
    {
        currentItem = value;
    }

    private PsDictionary currentCursor;

    public final PsDictionary getCurrentCursor(  )
    {
        return currentCursor;
    }

    private final ContentWriter apsContext;

    public final ContentWriter getApsContext(  )
    {
        return apsContext;
    }

    /**
     * Defaults to false and changes only through setCompleted.
     */
    private boolean completed;

    public final boolean isCompleted(  )
    {
        return completed;
    }

    public final void setCompleted( boolean value )
    {
        completed =value;
    }

    /**
     * Defaults to false and changes only through setCancelled; nothing in this class reads it.
     */
    private boolean cancelled;

    public final boolean isCancelled(  )
    {
        return cancelled;
    }

    public final void setCancelled( boolean value )
    {
        cancelled = value;
    }
}
