/*
 * Base for providers that turn one email connection into container items. It stores the connection
 * and the memory tracker, builds the item list through the subclass's createItems on the first
 * getItems call, and returns the cached list after that. The public dispose suppresses
 * finalization and calls dispose(true), while the finalizer calls dispose(false), so subclasses
 * should release other objects only when disposing is true.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.ContainerItem;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.options.EmailConnection;

abstract class EmailContainerBase<T extends EmailConnection> implements ContainerItemSource, ContainerItemProvider
{
    private T connection;
    private MemoryUsageTracker context;
    private IGenericList<ContainerItem> items;

    protected EmailContainerBase(T connection, MemoryUsageTracker context)
    {
        if (connection == null)
            throw new IllegalArgumentException("connection");

        setConnection(connection);
        setContext(context);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            dispose(false);
        }
        finally
        {
            super.finalize();
        }
    }

    public final T getConnection()
    {
        return connection;
    }

    private void setConnection(T value)
    {
        connection = value;
    }

    @Override
    public final MemoryUsageTracker getContext()
    {
        return context;
    }

    private void setContext(MemoryUsageTracker value)
    {
        context = value;
    }

    @Override
    public final IGenericEnumerable<ContainerItem> getItems()
    {
        // If createItems returns null, the next call builds the list again.
        if (items == null)
            items = createItems();

        return items;
    }

    @Override
    public final void dispose()
    {
        // Suppressing finalization first keeps the finalizer from running dispose a second time.
        GC.suppressFinalize(this);
        dispose(true);
    }

    protected abstract void dispose(boolean disposing);
    protected abstract IGenericList<ContainerItem> createItems();
}
