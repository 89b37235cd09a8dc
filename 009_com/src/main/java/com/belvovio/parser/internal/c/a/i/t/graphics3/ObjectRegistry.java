/*
 * Finds the serializer for a node or a type name by scanning a list of ElementSerializer
 * instances. The list is built on first use from one static SerializerRegistry shared by all
 * instances. The registry also owns a ResourceTable created with itself, and a fixed en-US
 * culture.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.runtime.collections.Generic.GenericList;

import java.util.Iterator;

public class ObjectRegistry {
    private static final SerializerRegistry collectionFactory = SerializerRegistry.create();

    private GenericList<ElementSerializer> handlers;
    private ResourceTable writer;
    public final CultureInfo culture = new CultureInfo("en-US");

    protected ObjectRegistry() {
        this.writer = new ResourceTable(this);
    }

    /**
     * The list is built only on the first lookup and reused afterwards.
     */
    private GenericList<ElementSerializer> getHandlers() {
        if (this.handlers == null) {
            this.handlers = collectionFactory.buildSerializers();
        }

        return this.handlers;
    }

    public ResourceTable getWriter() {
        return this.writer;
    }

    /**
     * Returns the first serializer in list order whose canHandle accepts the node, or null when
     * none does; findHandlerByName works the same way with matchesType.
     */
    public ElementSerializer findHandler(BaseNode node) {
        Iterator iterator = this.getHandlers().getEnumerator();

        while (iterator.hasNext()) {
            ElementSerializer element = (ElementSerializer) iterator.next();

            if (element.canHandle(node)) {
                return element;
            }
        }

        return null;
    }

    public ElementSerializer findHandlerByName(String name) {
        Iterator iterator = this.getHandlers().getEnumerator();

        while (iterator.hasNext()) {
            ElementSerializer node = (ElementSerializer) iterator.next();

            if (node.matchesType(name)) {
                return node;
            }
        }

        return null;
    }
}
