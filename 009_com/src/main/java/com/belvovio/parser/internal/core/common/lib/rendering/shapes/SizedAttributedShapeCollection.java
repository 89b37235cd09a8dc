/*
 * Wraps a list of child nodes together with one attribute slot keyed "Attributes", on top of a
 * PageSize base built from a copy of Bounds.EMPTY and the caller's n. The constructor registers a
 * callback on the slot, so each Long it reports is passed to the AttributeSink along with the key.
 * getAttributes reads the slot back as an EntryList, and writeAttribute writes into a slot chosen
 * by key. Reading a child sets its parent to this collection, while setting or adding a child
 * clears its parent first.
 */
package com.belvovio.parser.internal.core.common.lib.rendering.shapes;

import com.belvovio.parser.internal.core.common.lib.rendering.bitmap.Bounds;
import com.belvovio.parser.internal.core.common.lib.rendering.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.lib.rendering.attributes.AttributeValue;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.EntryList;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.graphics.GraphicsObjectSerializer.AttributeSink;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.lib.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.common.lib.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.common.lib.runtime.collections.Generic.GenericList;

import java.util.Iterator;

public class SizedAttributedShapeCollection extends PageSize implements ListHolder {
    private final Dictionary<String, AttributeValue> attributes3 = new Dictionary<>();
    private final GenericList<BaseNode> items;

    public SizedAttributedShapeCollection(final BinaryReader reader, GenericList<BaseNode> nodes, final AttributeSink attributeSink, final int n) {
        // The base constructor has to run first, so the base is set up before any attribute slot
        // exists.
        super(Bounds.EMPTY.copy(), n);
        // The slot has to exist before the loop below walks the dictionary, because only entries
        // present then get a sink callback.
        this.attributes3.addItem("Attributes", new AttributeValue(reader));
        // Forward every attribute's value to the sink under its key.
        final Iterator iterator = this.attributes3.getEnumerator();
        try {
            while (iterator.hasNext()) {
                final DictionaryEntry dictionaryEntry = (DictionaryEntry) iterator.next();
                ((AttributeValue) dictionaryEntry.getValue()).subscribe(new Callback<Long>() {
                    @Override
                    public void invoke(final Long value) {
                        // dictionaryEntry is a new final local on each pass, so each callback
                        // reports the key of its own entry.
                        attributeSink.accept((String) dictionaryEntry.getKey(), value);
                    }
                });
            }
        }
        finally {
            // This runs even if a subscribe call throws, and disposes the enumerator when it
            // implements Disposable.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // This is the caller's list itself, so adding or removing children here changes that list
        // too.
        this.items = nodes;
    }

    @Override
    public EntryList getAttributes() {
        return (EntryList) this.attributes3.get_Item("Attributes").getValue();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public BaseNode getItem(final int n) {
        BaseNode baseNode = this.items.get_Item(n);
        // The parent is set on every read, because setItem and addItem store nodes with their
        // parent cleared.
        baseNode.setParent(this);
        return baseNode;
    }

    @Override
    public void setItem(final int n, BaseNode baseNode) {
        if (baseNode == null) {
            // Only setItem rejects null; addItem calls setParent on its argument without a check.
            throw new ArgumentNullException2();
        }
        baseNode.setParent(null);
        this.items.set_Item(n, baseNode);
    }

    @Override
    public int addItem(BaseNode baseNode) {
        baseNode.setParent(null);
        this.items.addItem(baseNode);
        // The reported index is count minus one: with five children before the call, the count
        // becomes six and 5 is returned.
        return this.getCount() - 1;
    }

    @Override
    public void removeItem(final BaseNode baseNode) {
        this.items.removeItem(baseNode);
    }

    public final void writeAttribute(final String s, final long n, final SystemType systemType) {
        // Only "Attributes" is registered in this class, so that is the key that reaches a slot
        // here.
        this.attributes3.get_Item(s).write(n, systemType);
    }
}
