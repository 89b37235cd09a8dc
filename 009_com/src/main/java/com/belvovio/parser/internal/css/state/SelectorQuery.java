/*
 * Holds a query's owner, state and context taken from a QueryContext, plus a lazily created
 * selector and a disposed flag. getSelector creates the selector on first use. dispose marks the
 * query disposed, signals any existing selector and then notifies the owner.
 */
package com.belvovio.parser.internal.css.state;

import com.belvovio.parser.internal.c.a.s.ms.System.ISelectorQuery;
import com.belvovio.parser.internal.c.a.s.ms.System.QueryOwner;
import com.belvovio.parser.internal.c.a.s.internal.query.QueryContext;
import com.belvovio.parser.internal.c.a.s.internal.sync.ISelector;
import com.belvovio.parser.internal.c.a.s.internal.sync.SelectorImpl;

public class SelectorQuery implements ISelectorQuery
{
    private QueryOwner owner;
    private Object state;
    private SelectorImpl selector;
    private boolean disposed;
    private Object context;

    public SelectorQuery(QueryContext context)
    {
        this.owner = context.getOwner();
        this.state = context.getState();
        this.context = context.getContext();
    }

    // Lazily creates the selector, already signalled when the query is disposed.
    private void ensureSelector()
    {
        synchronized (this)
        {
            if (selector == null)
            {
                selector = new SelectorImpl(disposed);
            }
        }
    }

    public void dispose()
    {
        // The flag is set and the selector checked under the same lock as ensureSelector, so a
        // selector made before dispose is signalled here and one made after receives disposed as
        // true.
        synchronized (this)
        {
            this.disposed = true;
            if (this.selector != null)
            {
                this.selector.signal();
            }
        }
        // The owner is called outside the lock, and every dispose call notifies it again, even
        // when the query is already disposed.
        if (owner != null)
        {
            owner.invoke(this);
        }
    }

    @Override
    public Object getState()
    {
        return state;
    }

    @Override
    public ISelector getSelector()
    {
        ensureSelector();
        return selector;
    }

    @Override
    public boolean isDisposed()
    {
        return disposed;
    }
}
