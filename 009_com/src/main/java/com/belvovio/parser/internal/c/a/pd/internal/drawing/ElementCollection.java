/*
 * Abstract base for named, renderable collections of Element2 that are both read-only collections
 * and barcode symbols; subclasses supply storage, rendering, serialisation and views. It also owns
 * a change event whose instance initializer installs changeListener, a forwarder that passes each
 * notification to every handler registered on that event. setChangedEvent swaps the event but
 * leaves changeListener pointing at the forwarder built for the first event.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BarcodeSymbol;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ReadOnlyCollection;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Event;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;

public abstract class ElementCollection implements ReadOnlyCollection<Element2>, BarcodeSymbol
{
    public abstract String getName();
    public abstract Element2 getItem(int itemNum);
    public abstract int getCount();
    public abstract void execute(ProcessingContext context);
    public abstract void clear();
    public abstract void addItems(Future2<PdfObject> vals);
    public abstract void addValues(Future2<Object> vals, boolean b);
    public abstract void writeTo(ByteWriter writer);
    public abstract boolean isReadOnly();
    public abstract boolean isFixedSize();
    public abstract ContentOperator createView(int offset);

    /**
     * Assigned once, while changedEvent is initialised during construction.
     */
    ChangeListener changeListener;
    private Event<ChangeListener> changedEvent = new Event<ChangeListener>()
    {
        {
            // Forwards change notifications to every registered listener.
            ElementCollection.this.changeListener = new ChangeListener()
            {
                @Override
                public void onChanged(Object innerSender, ChangeEventArgs innerArgs)
                {
                    for (ChangeListener listener : handlers)
                        listener.onChanged(innerSender, innerArgs);
                }
            };
        }
    };

    /**
     * Replacing the event does not reassign changeListener; whatever the new event's own
     * initializer sets up is what it wires.
     */
    public void setChangedEvent(Event<ChangeListener> changedEvent)
    {
        this.changedEvent = changedEvent;
    }
}
