/*
 * Exposes an Event to the script member table and builds new Event instances for scripts.
 * defineMembers registers four phase constants, nine properties and four void methods. Each is
 * registered through an anonymous adapter whose untyped invoke casts the receiver to Event and
 * then calls a private helper in this class. The getters box primitive results and pass them to
 * wrapValue, while the two target properties are wrapped through ElementWrapper with the browsing
 * context. construct creates an event either from a type string or through the document, and wraps
 * it the same way.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * The type Event binding
 */
public class EventBinding extends ElementBinding<Event> {
    /**
     * Instantiates a new Event binding
     *
     * @param document the document
     */
    public EventBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets the class name
     *
     * @return the class name
     */
    @Override
    public String getClassName() {
        return "Event";
    }

    /**
     * Define members
     *
     * @param members the members
     */
    @Override
    protected void defineMembers(MemberBinder members) {
        // The four phase constants take the values 0 to 3 in declaration order, each built with
        // ValueConverter.ofBits at width 8 and then wrapped, so a script reading AT_TARGET
        // receives the wrapped form of 2 rather than a raw Integer.
        members.addConstant("NONE", wrapConstant(ValueConverter.ofBits(Integer.valueOf(0), 8)));
        members.addConstant("CAPTURING_PHASE", wrapConstant(ValueConverter.ofBits(Integer.valueOf(1), 8)));
        members.addConstant("AT_TARGET", wrapConstant(ValueConverter.ofBits(Integer.valueOf(2), 8)));
        members.addConstant("BUBBLING_PHASE", wrapConstant(ValueConverter.ofBits(Integer.valueOf(3), 8)));
        // Each property adapter has a typed read method and an untyped invoke that casts its
        // argument to Event, so a receiver of another type throws ClassCastException; passing null
        // as the last argument registers no writer, which leaves all nine properties here
        // read-only.
        members.addIndexedProperty("bubbles", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getBubbles(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("cancelable", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getCancelable(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("currentTarget", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getCurrentTarget(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("eventPhase", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getEventPhase(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("target", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getTarget(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("timeStamp", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getTimeStamp(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return getType(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("defaultPrevented", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return isDefaultPrevented(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        members.addIndexedProperty("isTrusted", 1, new Func1() {
            public PropertyValue read(Event arg1) {
                return isTrusted(arg1);
            }

            @Override
            public Object invoke(Object o) {
                return read((Event) o);
            }
        }, null);
        // Method adapters take the receiver and the raw argument array; invoke casts them to Event
        // and PropertyValue[], so a different argument container makes the cast fail before the
        // helper runs.
        members.addVoidMethod("initEvent", new Action2() {
            public void accept(Event arg1, PropertyValue[] arg2) {
                initEventImpl(arg1, arg2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((Event) o, (PropertyValue[]) o1);
            }
        });
        members.addVoidMethod("preventDefault", new Action2() {
            public void accept(Event arg1, PropertyValue[] arg2) {
                preventDefaultImpl(arg1, arg2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((Event) o, (PropertyValue[]) o1);
            }
        });
        members.addVoidMethod("stopPropagation", new Action2() {
            public void accept(Event arg1, PropertyValue[] arg2) {
                stopPropagationImpl(arg1, arg2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((Event) o, (PropertyValue[]) o1);
            }
        });
        members.addVoidMethod("stopImmediatePropagation", new Action2() {
            public void accept(Event arg1, PropertyValue[] arg2) {
                stopImmediatePropagationImpl(arg1, arg2);
            }

            @Override
            public void invoke(Object o, Object o1) {
                accept((Event) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue getBubbles(Event self) {
        // The primitive is boxed so that wrapValue receives an object; cancelable, eventPhase,
        // timeStamp, defaultPrevented and isTrusted follow the same pattern.
        return wrapValue(ValueConverter.boxValue(self.getBubbles()));
    }

    private PropertyValue getCancelable(Event self) {
        return wrapValue(ValueConverter.boxValue(self.getCancelable()));
    }

    private PropertyValue getCurrentTarget(Event self) {
        // asType yields a value only when the current target is an EventDispatcher; otherwise the
        // property reads as null rather than as a wrapped object. The wrapper is bound to this
        // binding's browsing context.
        EventDispatcher value = ValueConverter.asType(self.getCurrentTarget(), EventDispatcher.class);
        return (value != null) ? ElementWrapper.wrap(value, getBrowsingContext()).getValue() : null;
    }

    private PropertyValue getEventPhase(Event self) {
        return wrapValue(ValueConverter.boxValue(self.getEventPhase()));
    }

    private PropertyValue getTarget(Event self) {
        EventDispatcher value = ValueConverter.asType(self.getTarget(), EventDispatcher.class);
        return (value != null) ? ElementWrapper.wrap(value, getBrowsingContext()).getValue() : null;
    }

    private PropertyValue getTimeStamp(Event self) {
        return wrapValue(ValueConverter.boxValue(self.getTimeStamp()));
    }

    private PropertyValue getType(Event self) {
        // The type is already a String, so it is wrapped without boxing.
        return wrapValue(self.getType());
    }

    private PropertyValue isDefaultPrevented(Event self) {
        return wrapValue(ValueConverter.boxValue(self.getDefaultPrevented()));
    }

    private PropertyValue isTrusted(Event self) {
        return wrapValue(ValueConverter.boxValue(self.getIsTrusted()));
    }


    /**
     * Construct
     *
     * @param args the args
     * @return the property value
     */
    @Override
    protected PropertyValue construct(PropertyValue[] args) {
        Event value = null;
        // Although default is listed before case 0, Java still matches case 0 for an empty array.
        // Any other length, including extra arguments, uses only args[0], which must hold a String
        // or the cast throws ClassCastException; for example, a single argument "click" reaches
        // the default branch with length 1.
        switch (args.length) {
            default:
                String arg1 = (String) args[0].getValue();
                value = new Event(arg1);
                break;
            case 0:
                // Without a type argument the document creates the event
                value = getBrowsingContext().getDocument().createSimpleEvent("EVENT");
                break;
        }

        // Both branches end here, so the constructor returns null whenever the created event is
        // not an EventDispatcher.
        EventDispatcher wrapped = ValueConverter.asType(value, EventDispatcher.class);
        return (wrapped != null) ? ElementWrapper.wrap(wrapped, getBrowsingContext()).getValue() : null;
    }


    private void initEventImpl(Event self, PropertyValue[] args) {
        // Needs at least three arguments, and fewer throw ArrayIndexOutOfBoundsException. The
        // first is cast to String, and the second and third are each passed through
        // Convert.changeType and then convertTo with boolean before unboxing, so they reach
        // initEvent as its second and third parameters in that order.
        self.initEvent((String) args[0].getValue(), ValueConverter.convertTo(Convert.changeType(args[1].getValue(), ValueConverter.classOf(boolean.class)), boolean.class).booleanValue(), ValueConverter.convertTo(Convert.changeType(args[2].getValue(), ValueConverter.classOf(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * This helper and the two propagation helpers below ignore the argument array, so any
     * arguments passed from a script have no effect on the call.
     */
    private void preventDefaultImpl(Event self, PropertyValue[] args) {
        self.preventDefault();
    }

    private void stopPropagationImpl(Event self, PropertyValue[] args) {
        self.stopPropagation();
    }

    private void stopImmediatePropagationImpl(Event self, PropertyValue[] args) {
        self.stopImmediatePropagation();
    }
}
