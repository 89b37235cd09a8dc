/*
 * Holds a list of child nodes plus three attribute slots, keyed "Attributes", "Clip" and
 * "Hyperlink", each built from the same BinaryReader. The constructor hooks every slot to the
 * AttributeSink, so each Long a slot reports is passed on with that slot's key. The Canvas
 * accessors map onto the slots: the clip lives under "Clip", the attribute list under
 * "Attributes", and the render transform under "Hyperlink". Reading a child sets its parent to
 * this collection, while setting or adding a child clears its parent first.
 */
package com.belvovio.parser.internal.core.common.lib.rendering.shapes;

import com.belvovio.parser.internal.core.common.lib.rendering.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.lib.rendering.attributes.AttributeValue;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EntryList;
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

public class LinkedShapeCollection extends Canvas implements ListHolder {
    private final Dictionary<String, AttributeValue> attributes = new Dictionary<>();
    private final GenericList<BaseNode> items;

    public LinkedShapeCollection(final BinaryReader reader, GenericList<BaseNode> nodes, final AttributeSink attributeSink) {
        // All three slots must be added before the enumeration below, because only entries present
        // at that point get a sink callback.
        this.attributes.addItem("Attributes", new AttributeValue(reader));
        this.attributes.addItem("Clip", new AttributeValue(reader));
        this.attributes.addItem("Hyperlink", new AttributeValue(reader));
        // Forward every attribute's value to the sink under its key.
        final Iterator iterator = this.attributes.getEnumerator();
        try {
            while (iterator.hasNext()) {
                final DictionaryEntry dictionaryEntry = (DictionaryEntry) iterator.next();
                ((AttributeValue) dictionaryEntry.getValue()).subscribe(new Callback<Long>() {
                    @Override
                    public void invoke(final Long value) {
                        // The key comes from the entry captured on that pass, so a value reported
                        // by the "Clip" slot reaches the sink as "Clip".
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
        this.items = nodes;
    }

    @Override
    public CacheKey getRenderTransform() {
        // The render transform has no slot of its own; it is read from the "Hyperlink" entry, the
        // same one setRenderTransform writes.
        return (CacheKey) this.attributes.get_Item("Hyperlink").getValue();
    }

    @Override
    public void setRenderTransform(CacheKey value) {
        this.attributes.get_Item("Hyperlink").setValue(value);
    }

    @Override
    public CompositePath getClip() {
        // The cast throws ClassCastException if the "Clip" slot holds some other type.
        return (CompositePath) this.attributes.get_Item("Clip").getValue();
    }

    @Override
    public void setClip(CompositePath value) {
        this.attributes.get_Item("Clip").setValue(value);
    }

    @Override
    public EntryList getAttributes() {
        // The cast throws ClassCastException if the "Attributes" slot holds anything other than an
        // EntryList.
        return (EntryList) this.attributes.get_Item("Attributes").getValue();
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
        // The reported index is count minus one: with two children before the call, the count
        // becomes three and 2 is returned.
        return this.getCount() - 1;
    }

    @Override
    public void removeItem(final BaseNode baseNode) {
        // The removed node's parent is left as it was.
        this.items.removeItem(baseNode);
    }

    public final void writeAttribute(final String s, final long n, final SystemType systemType) {
        // The key s selects one of the three slots added in the constructor, for example "Clip",
        // and passes the value and its SystemType to that slot's write.
        this.attributes.get_Item(s).write(n, systemType);
    }
}
