/*
 * Base for per-node serializers that map a node to a named element and back. write opens the
 * element named by getTypeName, adds an Id attribute from the node name, lets the subclass write
 * its content through writeContent, then writes the node's attribute collection. read asks
 * readElement for a node and, when one comes back, fills in Id and Attributes from the reader.
 * Subclasses supply canHandle, getTypeName, writeContent and readElement.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.DictionaryEntry;

import java.util.Iterator;

/**
 * Стратегия сериализации для конкретного класса документа.
 */
public abstract class ElementSerializer {

    /**
     * Returns whether this serializer accepts the given node; the subclasses shown test the node's
     * runtime type.
     */
    public abstract boolean canHandle(BaseNode node);

    public void write(BaseNode node, PageWriter dataWriter) {
        dataWriter.getWriter2().beginElement(this.getTypeName());

        // A null or empty name writes no Id attribute at all, so read leaves the id unset for such
        // nodes.
        if (!StringHelper.isNullOrEmpty(node.getName())) {
            dataWriter.getWriter2().writeAttribute("Id", node.getName());
        }

        writeContent(node, dataWriter);

        dataWriter.getWriter2().writeAttributes(node.getAttributes());
    }

    protected abstract void writeContent(BaseNode node, PageWriter dataWriter);

    /**
     * Compares through equalsSafe, so a null typeName gives a result instead of an exception.
     */
    public boolean matchesType(String typeName) {
        return StringHelper.equalsSafe(typeName, this.getTypeName());
    }

    protected abstract BaseNode readElement(ParameterReader pageReader);

    public BaseNode read(ParameterReader pageReader) {
        // A null result from readElement means a required value was missing; Id and Attributes are
        // then not read and null is returned.
        BaseNode result = this.readElement(pageReader);
        if (result != null) {
            // One-element arrays act as out parameters for the reader's try-style calls.
            String[] id = {null};
            if (pageReader.tryGetString("Id", id) && !StringHelper.isNullOrEmpty(id[0])) {
                result.setId(id[0]);
            }

            Dictionary[] attributes = {null};
            if (pageReader.readDictionary("Attributes", attributes)) {
                Iterator iterator = attributes[0].enumerateEntries();
                try {
                    while (iterator.hasNext()) {
                        DictionaryEntry entry = (DictionaryEntry) iterator.next();
                        result.getAttributes().add((String) entry.getKey(), (String) entry.getValue());
                    }
                } finally {
                    // The iterator is disposed only when it implements Disposable, and the finally
                    // block runs even if a cast of a key or value fails.
                    if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
        }
        return result;
    }

    protected abstract String getTypeName();
}
