/*
 * Turns an event into a call to a script value through the document's script engine. The node and
 * the event are each wrapped for the given document and converted to script values before the
 * call. Equality and hashing use only the script target, so listeners built for different nodes or
 * documents with the same target compare equal.
 */
package com.belvovio.parser.internal.c.a.pd.internal.listeners;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.scripting.PropertyValue;

public class NodeEventListener implements EventCallback {
    private final PropertyValue target;
    private final EventTargetNode document;
    private final HtmlDocument context;

    public NodeEventListener(HtmlDocument context, EventTargetNode document, PropertyValue target) {
        this.target = target;
        this.document = document;
        this.context = context;
    }

    @Override
    public void invoke(Event evt) {
        // The arguments go in a fixed order: the target to call, then the wrapped node, then the
        // wrapped event. Each invocation creates fresh wrappers.
        context.getScriptEngine().invoke(target, ElementWrapper.wrap(document, context).toScriptValue(), ElementWrapper.wrap(evt, context).toScriptValue());
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return isEqualTo(ValueConverter.asType(obj, NodeEventListener.class));
    }

    /**
     * A null result from the type conversion, meaning the object is not a NodeEventListener, makes
     * the listeners unequal.
     */
    private boolean isEqualTo(NodeEventListener other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // The node and the document are not compared, which keeps this consistent with hashCode.
        return target.equals(other.target);
    }
}
