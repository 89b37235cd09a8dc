/*
 * Binds a node list to the scripting layer as an object whose class name is "NodeList".
 * defineProperties registers a "length" property and an "item" method. Each registration uses an
 * anonymous delegate whose untyped invoke casts its arguments and passes them to a private helper.
 * initPrototype links each bound value to the prototype supplied by the context's DomServiceType
 * service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.collections.NodeListBase;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

public class NodeListPrototype extends ElementBinding<NodeListBase> {
    /**
     * Initializes a new instance of the {@link NodeListPrototype} class.
     *
     * @param document The document.
     */
    public NodeListPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "NodeList";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The getter delegate's invoke casts its argument to NodeListBase, so a different object
        // type throws ClassCastException; null is passed in the setter position.
        binder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue apply(NodeListBase nodes) {
                return getLengthValue(nodes);
            }

            @Override
            public Object invoke(Object o) {
                return apply((NodeListBase) o);
            }
        }, null);

        // Script calls reach invoke with the target and an argument array, which are cast back to
        // NodeListBase and PropertyValue[].
        binder.addMethod("item", new Func2() {
            public PropertyValue apply(NodeListBase element, PropertyValue[] args) {
                return itemAt(element, args);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                return apply((NodeListBase) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue getLengthValue(NodeListBase nodes) {
        // The int length is boxed before conversion, so a list of 3 nodes yields a property value
        // holding 3.
        return toPropertyValue(ValueConverter.box(nodes.getLength()));
    }

    private PropertyValue itemAt(NodeListBase nodes, PropertyValue[] args) {
        // The first argument is converted to an int index; the node found there is wrapped for scripting.
        int index = ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class).intValue();
        EventDispatcher element = ValueConverter.safeCast(nodes.itemAt(index), EventDispatcher.class);
        // When the cast gives null, the script receives null instead of a wrapper.
        return (element != null) ? ElementWrapper.create(element, getContext()).getPropertyValue() : null;
    }

    @Override
    protected void initPrototype(PropertyValue value) {
        // The base setup runs first, and then the prototype is set from the service.
        super.initPrototype(value);
        value.setPrototype(getContext().getService(DomServiceType.class).getPrototype());
    }
}
