/*
 * Maps the Attr DOM type, reported with the base type Node, onto a MemberBinder by registering one
 * named property for each attribute member. Each registration pairs a Func1 getter with either an
 * Action2 setter or null. The anonymous wrappers cast the untyped target to Attr and forward to
 * private methods of the outer class. Getters turn plain values into PropertyValue through
 * createValue, boxing booleans and the node type first, while the owner element and schema type
 * info go through ElementWrapper with the binding's context. The two setters, value and nodeValue,
 * convert the incoming value to a String before writing it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class AttrBinding extends Binding<Attr> {

    /**
     * The document is handed to Binding; createValue and getContext, used by the getters below,
     * are not declared here and so come from the superclass chain.
     */
    public AttrBinding(HtmlDocument document)

    {
        super(document);
    }

    @Override
    public String getTypeName()

    {
        return "Attr";
    }

    @Override
    public String getBaseTypeName()

    {
        return "Node";
    }

    // Exposes the attribute's members to scripts under their DOM names.
    @Override
    protected void registerProperties(MemberBinder binder)

    {
        // The second argument is 3 in exactly the two registrations that pass a setter (value and
        // nodeValue) and 1 in every registration whose setter is null.
        binder.addIndexedProperty("name", 1, new Func1() {

            // The helper has the same name as the outer private method, so the call must be
            // qualified with AttrBinding.this; unqualified, the name would resolve to this helper
            // itself and recurse without end.
            public PropertyValue getName(Attr attr) {
                return AttrBinding.this.getName(attr);
            }

            @Override
            public Object invoke(Object target) {
                // The cast throws ClassCastException if the binder invokes the getter with a
                // target that is not an Attr; every other wrapper in this method casts the same
                // way.
                return getName((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("specified", 1, new Func1() {

            public PropertyValue getSpecified(Attr attr) {
                return AttrBinding.this.getSpecified(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getSpecified((Attr) target);
            }
        }, null);
        // Readable and writable: the Func1 reads through getValue and the Action2 writes through
        // setValue, so script-side assignment changes the attribute's value.
        binder.addIndexedProperty("value", 3, new Func1() {

            public PropertyValue getValue(Attr attr) {
                return AttrBinding.this.getValue(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getValue((Attr) target);
            }
        }, new Action2() {

            public void setValue(Attr attr, PropertyValue value) {
                AttrBinding.this.setValue(attr, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                // Both casts fail with ClassCastException if the target is not an Attr or the
                // value is not a PropertyValue.
                setValue((Attr) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("ownerElement", 1, new Func1() {

            public PropertyValue getOwnerElement(Attr attr) {
                return AttrBinding.this.getOwnerElement(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getOwnerElement((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("schemaTypeInfo", 1, new Func1() {

            public PropertyValue getSchemaTypeInfo(Attr attr) {
                return AttrBinding.this.getSchemaTypeInfo(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getSchemaTypeInfo((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("isId", 1, new Func1() {

            public PropertyValue isId(Attr attr) {
                return AttrBinding.this.isId(attr);
            }

            @Override
            public Object invoke(Object target) {
                return isId((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("nodeName", 1, new Func1() {

            public PropertyValue getNodeName(Attr attr) {
                return AttrBinding.this.getNodeName(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getNodeName((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("nodeValue", 3, new Func1() {

            public PropertyValue getNodeValue(Attr attr) {
                return AttrBinding.this.getNodeValue(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getNodeValue((Attr) target);
            }
        }, new Action2() {

            public void setNodeValue(Attr attr, PropertyValue value) {
                AttrBinding.this.setNodeValue(attr, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                setNodeValue((Attr) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("localName", 1, new Func1() {

            public PropertyValue getLocalName(Attr attr) {
                return AttrBinding.this.getLocalName(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getLocalName((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("namespaceURI", 1, new Func1() {

            public PropertyValue getNamespaceURI(Attr attr) {
                return AttrBinding.this.getNamespaceURI(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getNamespaceURI((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("prefix", 1, new Func1() {

            public PropertyValue getPrefix(Attr attr) {
                return AttrBinding.this.getPrefix(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getPrefix((Attr) target);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {

            public PropertyValue getNodeType(Attr attr) {
                return AttrBinding.this.getNodeType(attr);
            }

            @Override
            public Object invoke(Object target) {
                return getNodeType((Attr) target);
            }
        }, null);
    }

    private PropertyValue getName(Attr attr) {
        return createValue(attr.getName());
    }

    private PropertyValue getSpecified(Attr attr) {
        // The primitive boolean is boxed by ValueConverter before createValue, as isId and
        // getNodeType do below; string results are passed to createValue directly.
        return createValue(ValueConverter.box(attr.getSpecified()));
    }

    private PropertyValue getValue(Attr attr) {
        return createValue(attr.getValue());
    }

    private void setValue(Attr attr, PropertyValue value) {
        // The raw value is taken out of the PropertyValue, converted by Convert.changeType to the
        // String type and then cast. A null value argument throws NullPointerException at unwrap
        // before the attribute is touched.
        attr.setValue((String) Convert.changeType(value.unwrap(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOwnerElement(Attr attr) {
        EventDispatcher dispatcher = ValueConverter.asType(attr.getOwnerElement(), EventDispatcher.class);
        // When asType gives null, the property reads as null rather than as a wrapper; otherwise
        // the owner is wrapped with this binding's context and converted to a PropertyValue.
        return (dispatcher != null) ? ElementWrapper.wrap(dispatcher, getContext()).toValue() : null;
    }

    private PropertyValue getSchemaTypeInfo(Attr attr) {
        EventDispatcher dispatcher = ValueConverter.asType(attr.getSchemaTypeInfo(), EventDispatcher.class);
        // Takes the same wrap-or-null path as the owner element, applied to the schema type info
        // object.
        return (dispatcher != null) ? ElementWrapper.wrap(dispatcher, getContext()).toValue() : null;
    }

    private PropertyValue isId(Attr attr) {
        return createValue(ValueConverter.box(attr.isId()));
    }

    private PropertyValue getNodeName(Attr attr) {
        return createValue(attr.getNodeName());
    }

    private PropertyValue getNodeValue(Attr attr) {
        return createValue(attr.getNodeValue());
    }

    private void setNodeValue(Attr attr, PropertyValue value) {
        // Performs the same unwrap and String conversion as setValue, but writes through
        // setNodeValue; a null value argument throws NullPointerException at unwrap in the same
        // way.
        attr.setNodeValue((String) Convert.changeType(value.unwrap(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getLocalName(Attr attr) {
        return createValue(attr.getLocalName());
    }

    private PropertyValue getNamespaceURI(Attr attr) {
        return createValue(attr.getNamespaceURI());
    }

    private PropertyValue getPrefix(Attr attr) {
        return createValue(attr.getPrefix());
    }

    private PropertyValue getNodeType(Attr attr) {
        return createValue(ValueConverter.box(attr.getNodeType()));
    }
}
