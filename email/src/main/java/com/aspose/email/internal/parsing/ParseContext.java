package com.aspose.email.internal.parsing;

import java.util.ArrayList;

import com.aspose.email.system.exceptions.XmlSchemaException;

/**
 * Receives the errors found while a schema is read, in the order they are found. With no handler
 * added, the first error is thrown instead (see {@link Node3#reportError}).
 */
public class ParseContext
{
    /** Gets one error: the object that raised it (may be null) and the error. */
    public interface Handler
    {
        void invoke(Object sender, XmlSchemaException error);
    }

    private final ArrayList<Handler> handlers = new ArrayList<Handler>();

    public void add(Handler handler)
    {
        if (handler != null)
        {
            handlers.add(handler);
        }
    }

    public void remove(Handler handler)
    {
        handlers.remove(handler);
    }

    public boolean hasHandlers()
    {
        return !handlers.isEmpty();
    }

    /** Passes the error to each handler. */
    public void raise(Object sender, XmlSchemaException error)
    {
        for (Handler handler : new ArrayList<Handler>(handlers))
        {
            handler.invoke(sender, error);
        }
    }
}
