/*
 * Holds an ordered list of Element2 items and runs a render step supplied by a subclass, with
 * error handling that can log, mark failure or rethrow. Values are wrapped in ValueElement
 * objects, optionally taken from a shared hashed cache, and appended through addElement. writeTo
 * serialises the items followed by the container name. An integer state is kept, and each setState
 * call notifies the listener that initHandlers installs during construction. clear empties the
 * list only when the state is not 1, under a private lock, and deepClone builds a copy that starts
 * empty with state 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.OwnerProvider;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.iteration.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Event;
import com.belvovio.parser.internal.c.a.pd.internal.errors.ExceptionUtils;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.cache.CacheRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.RenderSettings;
import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for Draw Object.
 */
public abstract class DrawingContainer extends ElementList implements Cloneable
{
    private static final Logger logger = LoggerFactory.getLogger(DrawingContainer.class.getName());

    private OwnerProvider ownerProvider;
    /**
     * Guards clear; deepClone gives each copy its own lock so a copy and its source do not block
     * each other.
     */
    private Object syncLock = new Object();
    /**
     * Never null after construction, because the constructor rejects null.
     */
    private String name = StringUtils.EMPTY;
    private Future2<Element2> elements;
    /**
     * When true, addElement subscribes this container's handlers to each added element; it starts
     * false.
     */
    private boolean handlersAttached = false;
    /**
     * State values used in this class: 0 after clear or deepClone, 3 after a failed render, and 1
     * stops clear from emptying the list.
     */
    private int state;
    /**
     * Makes runSafely rethrow a render error that no earlier rule in its catch block rethrows.
     */
    private boolean throwOnError;

    /**
     * Initializes Draw Container class with specified name.
     *
     * @param name Container name.
     */
    protected DrawingContainer(String name, boolean throwOnError)
    {
        // Null is rejected, but an empty name is accepted here.
        if (name == null)
            throw new ArgumentNullException("name");

        this.name = name;
        this.throwOnError = throwOnError;
        this.ownerProvider = new ObjectReference(this);
        elements = new Future2<>();

        // Replaces the inherited change event, which sets changeListener2 before any later
        // setState call can use it.
        initHandlers();
    }

    @Override
    public void addValues(Future2<Object> values, boolean useCache)
    {
        // The key is computed once from the count before the loop, so every value added in one
        // call shares it; with 3 elements already present, two new values both get the key
        // formatted from 3.
        String id = CharClassifier.formatKey(getCount());

        for (int i = 0; i < values.size(); ++i)
        {
            Object value = values.get_Item(i);

            Element2 item;
            // With caching, an element already cached for this key and value is reused; a cache
            // miss falls back to a new ValueElement, as does useCache false.
            if (true == useCache)
            {
                item = CacheRegistry.getInstance().getHashedCache().find(id, value);
                if (item == null)
                {
                    item = new ValueElement(id, value);
                }
            }
            else
                item = new ValueElement(id, value);

            addElement(item);
        }
    }

    @Override
    public void addItems(Future2<PdfObject> values)
    {
        // Adds without any cache lookup.
        addItemsWithLookup(values, false);
    }

    public void addItemsWithLookup(Future2<PdfObject> values, boolean useCache)
    {
        Element2 item;

        // Same shared-key rule as addValues, but the key is the count formatted as an integer with
        // the invariant culture, so the default locale does not affect it.
        String id = IntParser.formatInt(getCount(), CultureInfo.getInvariant());

        for (int i = 0, size = values.size(); i < size; ++i)
        {
            PdfObject value = values.get_Item(i);

            if (true == useCache)
            {
                item = CacheRegistry.getInstance().getHashedCache().find(id, value);
                if (item == null)
                {
                    item = new ValueElement(id, value);
                }
            }
            else
                item = new ValueElement(id, value);

            addElement(item);
        }
    }
 
    /**
     * Writes drawing object to stream.
     * 
     * @param writer
     *            The writer.
     */
    @Override
    public void writeTo(ByteWriter writer)
    {
        // Output is a newline, then each non-null element in list order, then the container name;
        // null slots are skipped rather than failing.
        writer.writeChar('\n');

        for (int i = 0, size = elements.size(); i < size; ++i)
        {
            Element2 item = elements.get_Item(i);
            if (item != null)
                item.writeTo(writer);
        }

        writer.writeString(getName());
    }

    /**
     * Executes all Page graphic objects in specified RenderContext.
     * 
     * @param context The rendering context.
     */
    protected abstract void render(ProcessingContext context);

    private ActionHandler actionHandler;
    private ItemHandler itemHandler;

    /**
     * Initializes default event handlers
     */
    private void initHandlers()
    {
        // Both handlers are empty anonymous subclasses; they reach elements only through
        // addElement.
        actionHandler = new ActionHandler()
        {
        };

        itemHandler = new ItemHandler()
        {
        };

        // The replacement event's instance initializer runs as the event is built and sets
        // changeListener2, which forwards each notification to every handler registered on that
        // event; setState uses changeListener2, not the inherited changeListener.
        setChangedEvent(
                new Event<ChangeListener>()
                {
                    {
                        // Forwards change notifications to every registered listener.
                        DrawingContainer.this.changeListener2 = new ChangeListener()
                        {
                            @Override
                            public void onChanged(Object innerSender, ChangeEventArgs innerArgs)
                            {
                                for (ChangeListener listener : handlers)
                                    listener.onChanged(innerSender, innerArgs);
                            }
                        };
                    }
                });
    }

    /**
     * Add Pdf Value element to list of elements.
     *
     * @param element specified Value Element
     */
    public void addElement(Element2 element)
    {
        if (element == null)
            throw new ArgumentNullException("parameter");

        // While handlers are attached, the element must be a ValueElement, otherwise the cast
        // throws ClassCastException.
        if (handlersAttached)
        {
            ((ValueElement) element).getActionEvent().add(actionHandler);
            ((ValueElement) element).getItemEvent().add(itemHandler);
        }

        elements.addItem(element);
    }

    /**
     * Run internal render safely
     *
     * @param context context to render
     */
    private void runSafely(ProcessingContext context)
    {
        // Any exception from render is logged, reported and recorded as state 3 before the rethrow
        // decision; the first matching rule wins.
        try 
        {
            render(context);
        }
        catch (Exception error)
        {
            logger.log(Level.INFO, "Exception occur", error);
            LoggerFactory.report(error);
            setState(3);

            // Fatal errors escape only when lenient mode is off; in lenient mode they fall through
            // to the later checks.
            if ((RenderSettings.isLenient() == false) && ExceptionUtils.isFatalError(error))
            {
                throw new RuntimeException("Error in processing graphic objects", error);
            }
            else if ((error instanceof InvalidStateException) && error.getMessage().contains("Fatal: font is not defined."))
            { 
                // The missing-font case is rethrown as a PdfException carrying the same message.
                throw new PdfException(error.getMessage());
            }
            else if (isThrowOnError())
            {
                throw new RuntimeException(error);
            }
        }
    }

    /**
     * Gets the name of this object.
     *
     * @return Container name.
     */
    @Override
    public String getName()
    {
        return name;
    }

    /*
     * Retrieves the state of the current drawing object.
     */
    public int getState()
    {
        return state;
    }

    /*
     * Set state of the current drawing object.
     */
    protected void setState(int state)
    {
        // Old and new values are captured before notifying, and a notification is sent even when
        // they are equal; setState(0) on a container in state 0 still sends ChangeEventArgs(0, 0).
        int oldValue = this.state;
        int newValue = state;
        this.state = state;

        if (changeListener2 != null)
            changeListener2.onChanged(this, new ChangeEventArgs(oldValue, newValue));
    }

    /**
     * @return the elements count in the container
     */
    @Override
    public int getCount()
    {
        return elements.size();
    }

    public boolean isThrowOnError()
    {
        return throwOnError;
    }

    /**
     * Retrieve elements
     *
     * @param itemNum Element index
     * @return Element retrieved element
     */
    @Override
    public Element2 getItem(int itemNum)
    {
        return elements.get_Item(itemNum);
    }

    /**
     * Render content to page
     *
     * @param context Context to render
     */
    @Override
    public void execute(ProcessingContext context)
    {                    
        // shouldRender is a hook that subclasses may override to skip rendering; the default
        // returns true.
        if (!shouldRender())
        {
            return;
        }

        runSafely(context);
    }

    /**
     * Reset render elements
     */
    @Override
    public void clear()
    {
        synchronized (syncLock)
        {
            // In state 1 both the elements and the state stay untouched; any other state is reset
            // to 0, which notifies listeners, and the list is emptied.
            if (getState() != 1)
            {
                setState(0);

                if (elements != null)
                    elements.clear();
            }

            // pendingHost is dropped on every call, whatever the state.
            pendingHost = null;
        }
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public boolean isFixedSize()
    {
        return false;
    }
    
    @Override
    public Enumerator<Element2> getEnumerator()
    {
        return this.elements.enumerate();
    }

    /*
  * Creates container deep clone
  *
  * @return return deep clone
  */
    @Override
    public Object deepClone()
    {
        // Object.clone makes a shallow copy, so the copy would share the list and lock; both are
        // replaced before clear runs, while name, owner provider, handlers and change listener
        // stay shared with the source.
        DrawingContainer dc = (DrawingContainer) this.cloneObject();
        dc.elements = new Future2<>();
        dc.syncLock = new Object();
        // Forcing state 0 makes clear take its reset branch, so the copy always ends at state 0
        // and the shared listener receives the notification.
        dc.state = 0;
        dc.clear();
        return dc;
    }

    @Override
    public ContentOperator createView(int offset)
    {
        return InternalBridge.createOperatorFromBytes(offset, this);
    }
    

    protected Object cloneObject()
    {
        try
        {
            // Works because this class implements Cloneable; the checked exception is rewrapped as
            // IllegalStateException so callers need not declare it.
            return this.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public FieldEnumerator asEnumerable()
    {
        // asEnumerable, iterator and getEnumerator all return elements.enumerate() over the same
        // list.
        return getEnumerator();
    }
    
    @Override
    public Iterator iterator()
    {
        return getEnumerator();        
    }
    
    protected boolean shouldRender()
    {
        return true;
    }

    private abstract static class ContainerHost extends DelegateBase
    {
    }

    private ContainerHost pendingHost ;
    private ChangeListener changeListener2;
}
