/*
 * Binds an EventCallback to script as the EventListener interface, with the single void method
 * handleEvent registered in defineMembers. The Action2 adapter casts the receiver and the argument
 * array and passes them to the private handleEvent. That method invokes the callback with the
 * value of the first argument.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class EventListenerBinding extends ElementBinding<EventCallback> {

    public EventListenerBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "EventListener";
    }
    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addVoidMethod("handleEvent", new Action2() {
            public void call(EventCallback element, PropertyValue[] args) {
                EventListenerBinding.this.handleEvent(element, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((EventCallback) o, (PropertyValue[]) o1);
            }
        });
    }

    private void handleEvent(EventCallback listener, PropertyValue[] args) {
        // Only args[0] is read, and its value must be an Event or the cast throws
        // ClassCastException; an empty array fails on the index.
        listener.invoke((Event) args[0].getValue());
    }

}
