/*
 * Keeps an ordered, mutable list for an SVG datatype and reports changes to the list, or to its
 * SVG datatype items, as change notifications on the list itself. Every mutator first refuses when
 * the list is read-only. Insertions go through attachItem, which clears the item's OWNED flag and
 * subscribes to its events. Removals go through disposeItem, which sets the flag again and drops
 * that subscription. clear, replaceWith and setAt run their steps inside a BooleanFlagBinding on
 * the list, dispose it in a finally block and then send a Length notification.
 */
package com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections;

import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.events.EventSender;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.DomFlags.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanFlagBinding;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.EventObservables;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.SenderEvent;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.Disposable;

import java.util.Iterator;

public abstract class SvgList<T> extends SvgDatatype implements Enumerable<T> {
    
    /**
     * Backing storage; its order is the index order used by itemAt, setAt and the enumerators.
     */
    private final List<T> items = new List<T>();
    /**
     * Maps each SvgDatatype item to the event subscription made in attachItem, so disposeItem can
     * end exactly that subscription; items of other types never get an entry, and a second add of
     * an instance already held is stored as a clone, because its OWNED flag is clear.
     */
    private final Dictionary<T, Disposable> disposables = new Dictionary<T, Disposable>();
    
    protected SvgList() {
    }
    
    /**
     * Copies every element of source through add, so the ownership and cloning rules apply to each
     * one. The loop runs inside a BooleanFlagBinding on this list, which is disposed in finally
     * even if an add throws.
     */
    protected SvgList(Enumerable<T> source) {
        Disposable binding = new BooleanFlagBinding(this);
        try {
            Enumerator<T> enumerator = source.getEnumerator();
            while (enumerator.hasNext()) {
                add(enumerator.next());
            }
        } finally {
            if (binding != null) {
                binding.dispose();
            }
        }
    }
    
    /**
     * Alias of itemAt, with the same bounds check.
     */
    public T item(long index) {
        return itemAt(index);
    }
    
    /**
     * Item count widened to long through ValueConverter; getCount returns the same figure.
     */
    public long getLength() {
        return ValueConverter.convert(items.size(), 9);
    }
    
    public long getCount() {
        return ValueConverter.convert(items.size(), 9);
    }
    
    /**
     * Releases every item, restoring its OWNED flag and ending its subscription, before emptying
     * the storage, so a removed item can later join a list without being cloned.
     */
    public void clear() {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        Disposable binding = new BooleanFlagBinding(this);
        try {
            Iterator<T> iterator = items.getIterator();
            try {
                while (iterator.hasNext()) {
                    disposeItem(iterator.next());
                }
            } finally {
                // The iterator is disposed only if it implements Disposable; the same guard
                // follows each loop in this class.
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            
            items.clear();
        } finally {
            if (binding != null) {
                binding.dispose();
            }
        }
        
        // Sent once, after the binding has been disposed, rather than relying on the per-item
        // notifications.
        notifyChange(this, "Length");
    }
    
    /**
     * Releases all current items as clear does, then stores value, or its clone, as the only item;
     * a list of three items ends with length 1.
     */
    public T replaceWith(T value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        Disposable binding = new BooleanFlagBinding(this);
        try {
            Iterator<T> iterator = items.getIterator();
            try {
                while (iterator.hasNext()) {
                    disposeItem(iterator.next());
                }
            } finally {
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            
            items.clear();
            
            // The copy rule is checked only after the old items are released, so passing an item
            // already in this list stores that instance itself, because disposeItem has just set
            // its OWNED flag again.
            SvgDatatype datatype = ValueConverter.tryCast(value, SvgDatatype.class);
            if (datatype != null && !datatype.isOwned()) {
                value = (T) datatype.deepClone();
            }
            
            items.addItem(value);
            attachItem(value);
        } finally {
            if (binding != null) {
                binding.dispose();
            }
        }
        
        notifyChange(this, "Length");
        return value;
    }
    
    /**
     * Rejects any index at or past the length with IndexSizeError; with three items, index 2
     * returns the last one and index 3 throws. The long is narrowed to int for the storage lookup.
     */
    public T itemAt(long index) {
        if (index >= getLength()) {
            throw DomExceptions.createIndexSizeError();
        }
        
        return items.get_Item((int) index);
    }
    
    /**
     * Runs without a BooleanFlagBinding, so the notification it sends is the Length one from
     * attachItem. Like add, it returns the instance actually stored, which may be a clone.
     */
    public T insertAt(T value, long index) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        SvgDatatype datatype = ValueConverter.tryCast(value, SvgDatatype.class);
        if (datatype != null && !datatype.isOwned()) {
            value = (T) datatype.deepClone();
        }
        
        // An index past the end is clamped so the value is appended: with two items, index 5
        // inserts at position 2.
        if (index > getLength()) {
            index = getLength();
        }
        
        items.insertItem((int) index, value);
        attachItem(value);
        return value;
    }
    
    /**
     * Checks bounds before cloning, releases the old item, then removes it and inserts value at
     * the same position, so the length is unchanged. A Length notification follows once the
     * binding is disposed.
     */
    public T setAt(T value, long index) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        if (index >= getLength()) {
            throw DomExceptions.createIndexSizeError();
        }
        
        SvgDatatype datatype = ValueConverter.tryCast(value, SvgDatatype.class);
        if (datatype != null && !datatype.isOwned()) {
            value = (T) datatype.deepClone();
        }
        
        Disposable binding = new BooleanFlagBinding(this);
        try {
            disposeItem(items.get_Item((int) index));
            
            items.removeAt((int) index);
            items.insertItem((int) index, value);
            attachItem(value);
        } finally {
            if (binding != null) {
                binding.dispose();
            }
        }
        
        notifyChange(this, "Length");
        return value;
    }
    
    /**
     * Takes the item out of storage before releasing it, so the returned item has OWNED set and no
     * subscription and can be added elsewhere as is; the Length notification comes from
     * disposeItem.
     */
    public T removeItemAt(long index) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        if (index >= getLength()) {
            throw DomExceptions.createIndexSizeError();
        }
        
        T value = items.get_Item((int) index);
        items.removeAt((int) index);
        disposeItem(value);
        return value;
    }
    
    /**
     * Appends at the end and returns the instance actually stored, so callers should keep the
     * returned reference rather than the argument.
     */
    public T add(T value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        // An item that already belongs to another list is added as a copy.
        SvgDatatype datatype = ValueConverter.tryCast(value, SvgDatatype.class);
        if (datatype != null && !datatype.isOwned()) {
            value = (T) datatype.deepClone();
        }
        
        items.addItem(value);
        attachItem(value);
        return value;
    }
    
    /**
     * Walks the backing storage directly; asEnumerable and iterator hand out this same enumerator.
     */
    @Override
    public Enumerator<T> getEnumerator() {
        return items.getIterator();
    }
    
    /**
     * For SvgDatatype values it sets OWNED again, disposes the subscription recorded for the item
     * and removes its entry. The Length notification is sent for every item type.
     */
    private void disposeItem(T value) {
        if (ValueConverter.isInstance(value, SvgDatatype.class)) {
            ValueConverter.tryCast(value, SvgDatatype.class).setOwned(true);
            disposables.get_Item(value).dispose();
            disposables.removeItemByKey(value);
        }
        
        notifyChange(this, "Length");
    }
    
    /**
     * Clearing OWNED marks the item as held here, and that is what makes a later add of it, to
     * this list or another, store a clone.
     */
    private void attachItem(T value) {
        if (ValueConverter.isInstance(value, SvgDatatype.class)) {
            SvgDatatype datatype = ValueConverter.tryCast(value, SvgDatatype.class);
            datatype.setOwned(false);
            // Changes of the item are reported as a change of the list.
            Disposable subscription = EventObservables.fromDomElement(datatype).subscribe(
                ActionObserver.create(new Callback() {
                    
                    public void handle(SenderEvent<EventSender> data) {
                        // Uses the property name List, kept apart from the Length notifications
                        // sent for size changes.
                        SvgList.this.notifyChange(SvgList.this, "List");
                    }
                    
                    @Override
                    public void invoke(Object data) {
                        handle((SenderEvent) data);
                    }
                }));
            
            // Keyed by the item itself, the key that disposeItem later looks up.
            disposables.addItem(value, subscription);
        }
        
        notifyChange(this, "Length");
    }
    
    @Override
    protected void dispose(boolean disposing) {
        Iterator iterator = disposables.values().getValueIterator();
        try {
            while (iterator.hasNext()) {
                ((Disposable) iterator.next()).dispose();
            }
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
    
    @Override
    public SvgDatatype cloneReadOnly() {
        SvgList copy = (SvgList) super.cloneReadOnly();
        Iterator iterator = copy.getEnumerator();
        try {
            while (iterator.hasNext()) {
                SvgDatatype svgDatatype = ValueConverter.tryCast(iterator.next(), SvgDatatype.class);
                if (svgDatatype != null) {
                    svgDatatype.flags.setFlag(ElementFlags.READ_ONLY, true);
                }
            }
        } finally {
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        
        return copy;
    }
    
    @Override
    public FieldEnumerator asEnumerable() {
        return getEnumerator();
    }
    
    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
