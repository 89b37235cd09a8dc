package com.aspose.email;

import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.collections.generic.l;
import com.belvovio.parser.internal.system.io.d;

class PropertyBag extends l<String, Object> {

    private W context = new W();

    /**
     * Initializes a new class of the <sc>PropertyBag</sc> class.
     */
    public PropertyBag() {
        this(W.a.c());
    }

    /**
     * Initializes a new instance of the <sc>PropertyBag</sc> class with default
     * compare method.
     * 
     * @param context Context.
     */
    public PropertyBag(W context) {
    	super(NameComparator.create());
        context.n(this.context);
    }

    /**
     * Adds stream into <sc>PropertyBag</sc> dictionary.
     * 
     * @param key Stream key.
     * @param value Stream.
     */
    public final void addStream(String key, d value) {
        super.addItem(key, value);
    }

    /**
     * Adds sub storage to <sc>PropertyBag</sc> dictionary.
     * 
     * @param key Sub storage key.
     * @param value Sub storage.
     */
    public final void addSubStorage(String key, PropertyBag value) {
        super.addItem(key, value);
    }

    /**
     * Gets an object by specified key.
     * 
     * @param key Key of object to get.
     * @return Object with specified key.
     */
    public final Object getObject(String key) {
        Object[] value = new Object[] { null };
        tryGetValue(key, value);
        return value[0];
    }

    /**
     * Gets a stream by specified key.
     * 
     * @param key Stream key.
     * @return Stream with specified key.
     */
    public final d getStream(String key) {
        if (!containsKey(key)) {
            return null;
        }
        Object obj = super.get_Item(key);
        return com.belvovio.parser.internal.c.a.e.i.ht.b.a(obj, d.class);
    }

    /**
     * Gets a sub storage by specified key.
     * 
     * @param key Sub storage key.
     * @return Sub storage with specified key.
     */
    public final PropertyBag getSubStorage(String key) {
        if (!containsKey(key)) {
            return null;
        }
        return (PropertyBag) super.get_Item(key);
    }

    public final W getContext() {
        return this.context;
    }

}
