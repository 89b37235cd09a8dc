/*
 * Binds an EventTargetNode to script as the EventTarget interface, registering addEventListener,
 * removeEventListener and dispatchEvent in defineMembers. Each anonymous delegate casts the
 * receiver and the PropertyValue argument array and forwards to a private method here. Adding and
 * removing share one shape. The event name comes from args[0] and the callback from args[1]. The
 * callback is used directly when it casts to EventCallback and is otherwise built by the
 * document's EventHandlerFactory. An optional third argument becomes a boolean flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.html.services.EventHandlerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class EventTargetBinding extends ElementBinding<EventTargetNode> {

    public EventTargetBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "EventTarget";
    }
    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addVoidMethod("addEventListener", new Action2() {
            public void call(EventTargetNode eventTarget, PropertyValue[] args) {
                EventTargetBinding.this.addListener(eventTarget, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((EventTargetNode) o, (PropertyValue[]) o1);
            }
        });
        binder.addVoidMethod("removeEventListener", new Action2() {
            public void call(EventTargetNode eventTarget, PropertyValue[] args) {
                EventTargetBinding.this.removeListener(eventTarget, args);
            }

            @Override
            public void accept(Object o, Object o1) {
                call((EventTargetNode) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("dispatchEvent", new Func2() {
            public PropertyValue call(EventTargetNode eventTarget, PropertyValue[] args) {
                return EventTargetBinding.this.dispatchEvent(eventTarget, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((EventTargetNode) o, (PropertyValue[]) o1);
            }
        });
    }

    private void addListener(EventTargetNode eventTarget, PropertyValue[] args) {

        String eventName = (String) args[0].getValue();
        EventCallback handler = ValueConverter.cast(args[1], EventCallback.class);
        // When args[1] does not cast to an EventCallback, the document's handler factory builds
        // one from the script value for this target; the cast assumes getHandlerFactory returns an
        // EventHandlerFactory.
        if (handler == null)
            handler = ((EventHandlerFactory) getContext().getDocument().getHandlerFactory()).createHandler(eventTarget, args[1]);
        // The flag is read only when exactly three arguments were passed, so with two, or with
        // four or more, it is false. A third argument is coerced to the boolean type through
        // Convert.changeType and then unboxed.
        eventTarget.addListener(eventName, handler,
                args.length == 3
                ? ValueConverter.convert(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue() : false);
    }

    private void removeListener(EventTargetNode eventTarget, PropertyValue[] args) {

        EventCallback handler = ValueConverter.cast(args[1].getValue(), EventCallback.class);
        if (handler == null)
            handler = ((EventHandlerFactory) getContext().getDocument().getHandlerFactory()).createHandler(eventTarget, args[1]);
        // The event name and flag follow the same rules as in addListener, including the
        // exactly-three-arguments check.
        eventTarget.removeListener((String) args[0].getValue(), handler,
                args.length == 3
                ? ValueConverter.convert(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue() : false);
    }

    private PropertyValue dispatchEvent(EventTargetNode eventTarget, PropertyValue[] args) {
        // The boolean from dispatchEvent is boxed before wrapping, and args[0] must hold an Event
        // or the cast throws ClassCastException.
        return toPropertyValue(ValueConverter.box(eventTarget.dispatchEvent((Event) args[0].getValue())));
    }

}
