/*
 * Ties a node attribute to an observable and, when an event type is given, turns each notification
 * into a document-level event. The node, the attribute name and the true flag go to ObservableBase
 * unchanged.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ObservableBase;

public class EventHandlerBinding<T> extends ObservableBase<T, Node2> {

    public EventHandlerBinding(Node2 node, String attrName, String eventType) {
        super(node, attrName, true);
        // With a null or empty event type, no observer is subscribed, so changes fire no event.
        if (!StringUtils.isNullOrEmpty(eventType)) {
            // Each change fires a plain event of the given type on the owner document.
            this.subscribe(ActionObserver.create(new Callback<T>() {
                @Override
                public void invoke(T c) {
                    Event event = node.ownerDocument.createEvent("EVENT");
                    // Following the DOM initEvent signature, the event neither bubbles nor can be
                    // cancelled; the changed value c is not attached to it.
                    event.initEvent(eventType, false, false);
                    node.ownerDocument.dispatchEvent(event);
                }
            }));
        }
    }
}
