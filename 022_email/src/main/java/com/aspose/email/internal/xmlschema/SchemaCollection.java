package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.XmlResolver;
import com.aspose.email.system.Array;
import com.aspose.email.system.Event;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a cached set of XML schema definition language (XSD) schemas.
 */
@Deprecated
public final class SchemaCollection implements ICollection {

    /**
     * Gets the number of logical XML schemas in this collection.
     *
     * @return The number of schemas.
     */
    @Override
    public int size() {
        return entries.size();
    }
    /**
     * Keyed by target namespace, with no namespace stored under the empty string. Wrapped with
     * Hashtable.sync.
     */
    private Hashtable entries;

    private com.aspose.email.internal.xml.NameTable nameTable;
    private NamespaceManager namespaceManager;
    /**
     * Held only around replacing an entry in putEntry. Reads go straight to the synchronized
     * table.
     */
    private ReentrantLock lock;
    private int lockTimeout = com.aspose.email.internal.threading.TimeoutDefaults.DEFAULT_TIMEOUT;
    private boolean useLock = true;

    /**
     * Initializes a new instance of the <c>SchemaCollection</c> class.
     *
     */
    public SchemaCollection() {
        // Each default instance gets its own fresh StringTable.
        this(new com.aspose.email.internal.xml.StringTable());
    }

    /**
     * Initializes a new instance of the <c>SchemaCollection</c> class with the specified <c>NameTable</c>.
     *
     * @param nametable <c>NameTable</c> to use.
     */
    public SchemaCollection(com.aspose.email.internal.xml.NameTable nametable) {
        if (nametable == null)
            throw new ArgumentNullException("nametable");

        nameTable = nametable;
        entries = Hashtable.sync(new Hashtable());
        resolver = com.aspose.email.internal.resolvers.ResolverFactory.defaultResolver();
        // Forced to true, so the lock always exists before putEntry uses it.
        useLock = true;
        if (useLock)
            lock = new ReentrantLock();
    }

    /**
     * Gets the <c>NameTable</c> associated with this collection.
     *
     * @return <c>NameTable</c> in use.
     */
    public com.aspose.email.internal.xml.NameTable getNameTable() {
        return nameTable;
    }

    private XmlResolver resolver = null;

    /**
     * Sets the <c>XmlResolver</c> used to resolve external schemas.
     *
     * @param value Resolver
     */
    public void setResolver(XmlResolver value) {
        resolver = value;
    }

    /**
     * <para>Searches for a compiled XML Schema Definition Language (XSD) schema based on the target namespace.</para>
     *
     * @param targetNamespace The target namespace of the schema to search for.
     * @return The schema for the specified namespace, or null if the namespace is not found in the collection.
     */
    public XsdTypeInfo lookup(String targetNamespace) {
        // A null namespace is looked up as the empty string, matching the key used for schemas
        // with no target namespace.
        SchemaEntry entry = (SchemaEntry) entries.get_Item(targetNamespace != null ? targetNamespace : StringUtil.EMPTY);
        return entry != null ? entry.getElement() : null;
    }

    /**
     * <para>Enumerates the schemas in the collection.</para>
     *
     * @return A <c>SchemaEnumerator</c> over the collection.
     */
    @Override
    public SchemaEnumerator iterator() {
        return new SchemaEnumerator(entries);
    }

    /**
     * Copies the XML schemas in an <c>SchemaCollection</c> to the specified <c>Array</c>, starting at the specified index.
     *
     * @param array <c>Array</c> that serves as the destination for the values.
     * @param index Value to indicate the position in <paramref name="array"/> to start copying to.
     */
    @Override
    public void copyTo(Array array, int index) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index");

        SchemaEnumerator iter = iterator();

        while (iter.hasNext()) {
            // Checked only for fixed-size arrays. For example, with length 3, index 1 and three
            // schemas, slots 1 and 2 are filled and the third throws.
            if (index == array.getLength() && array.isFixedSize())
                throw new ArgumentOutOfRangeException("index");
            array.setValue(iter.next(), index++);
        }
    }

    /**
     * <para>Gets a value indicating whether access to the <c>SchemaCollection</c> is synchronized (thread safe).</para>
     *
     * @return Always true.
     */
    @Override
    public boolean isSynchronized() {
        return true;
    }

    /**
     * <para>Gets an object that can be used to synchronize access to the <c>SchemaCollection</c>.</para>
     *
     * @return An object that can be used to synchronize access to the <c>SchemaCollection</c>.
     */
    @Override
    public Object getSyncRoot() {
        // The collection itself is the sync root.
        return this;
    }

    /**
     * <para>Searches for the schema information stored under the specified URI.</para>
     *
     * @param ns The URI that identifies the schema.
     * @return The stored schema information, or null if the namespace is not found in the collection.
     */
    public SchemaType lookupType(String ns) {
        SchemaEntry entry = (SchemaEntry) entries.get_Item(ns != null ? ns : StringUtil.EMPTY);
        return entry != null ? entry.getSchemaType() : null;
    }

    /**
     * <para>Gets a <c>NamespaceManager</c> for the specified name table.</para>
     *
     * @param nameTable <c>NameTable</c> to use.
     * @return <c>NamespaceManager</c> for this collection.
     */
    public NamespaceManager getNamespaceManager(com.aspose.email.internal.xml.NameTable nameTable) {
        // A foreign name table gets a new, uncached manager on every call. Only this collection's
        // own table gets the cached one.
        if (this.nameTable != nameTable)
            return new NamespaceManager(nameTable);

        if (namespaceManager == null)
            namespaceManager = new NamespaceManager(this.nameTable);

        return namespaceManager;
    }


    /**
     * <para>Adds schema data to the collection using the specified URI as the key.</para>
     *
     * @param ns URI associated with schema.
     * @return Schema being inserted, or null if it has errors.
     */
    public XsdTypeInfo add(String ns, SchemaType schema, XsdTypeInfo el, boolean compile) {
        // Uses whichever resolver is current at call time.
        return addInternal(ns, schema, el, compile, resolver);
    }


    /**
     * Key rules: if el compiles, the key becomes el's target namespace (empty if none), replacing
     * ns. Otherwise ns is kept as passed. When el is null, schema must be non-null and ns is
     * interned.
     */
    private XsdTypeInfo addInternal(String ns, SchemaType schema, XsdTypeInfo el, boolean compile, XmlResolver resolver) {
        int schemaErrorCount = 0;

        if (el != null) {
            // A failed compile adds one error on top of el's own count, so the schema is not
            // stored even if el then reports none.
            if (el.getErrorCount() == 0 && compile == true) {
                if (!el.compile(this, resolver, schema, ns, changeHandler, nameTable, true))
                    schemaErrorCount++;

                ns = el.getTargetNamespace() == null ? StringUtil.EMPTY : el.getTargetNamespace();
            }
            schemaErrorCount += el.getErrorCount();
        } else {
            schemaErrorCount += schema.getErrorCount();
            ns = getNameTable().intern(ns);
        }

        // Only error-free data is stored. The return value is el, which is null when only schema
        // data was added.
        if (schemaErrorCount == 0) {
            SchemaEntry entry = new SchemaEntry();
            entry.setKey(ns);
            entry.setSchemaType(schema);
            entry.setElement(el);
            putEntry(ns, entry);
            return el;
        }
        return null;
    }

    private void putEntry(String ns, SchemaEntry entry) {
        boolean locked = false;
        try {
            if (useLock) {
                locked = lock.tryLock(lockTimeout, TimeUnit.MILLISECONDS);
                if (!locked)
                    return;
            }

            // Any entry under the same key is removed first, so the last add for a namespace wins.
            if (entries.get_Item(ns) != null)
                entries.removeItem(ns);

            entries.addItem(ns, entry);
        }
        catch (InterruptedException e) {
            e.printStackTrace();

        }
        finally {
            if (locked)
                lock.unlock();
        }
    }

    /**
     * Null until a handler is added through changed or set through setChangeHandler.
     */
    ValidationDelegate changeHandler = null;

    /**
     * <para>Gets the handler used for XML Schema Definition Language (XSD) schema validation.</para>
     *
     * @return Schema validation callback delegate.
     */
    public ValidationDelegate getChangeHandler() {
        return changeHandler;
    }

    public void setChangeHandler(ValidationDelegate value) {
        changeHandler = value;
    }

    ValidationDelegate defaultHandler;

    /**
     * Event that handles notifications during schema validation.
     */
    public final Event<ValidationDelegate> changed = new Event<ValidationDelegate>() {
        {
            // Runs when the event object is created, so the dispatcher exists before any handler
            // is added.
            defaultHandler = new DispatchingHandler(this);
        }

        public void addHandler(ValidationDelegate handler) {
            if (handler != null) {
                // The first add installs the dispatcher. If setChangeHandler already set a
                // delegate, handlers are added to that one instead.
                if (changeHandler == null)
                    changeHandler = defaultHandler;
                changeHandler.addDelegate(handler);
            }
        }

        // Expects a handler to have been added or set first; changeHandler is null otherwise.
        public void removeHandler(ValidationDelegate handler) {
            changeHandler.removeDelegate(handler);
        }

        @Override
        public void remove(MulticastDelegate delegate) {
            removeHandler((ValidationDelegate) (delegate));
        }

        @Override
        public void add(MulticastDelegate delegate) {
            addHandler((ValidationDelegate) (delegate));
        }
    };
}
