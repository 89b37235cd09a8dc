/*
 * Exposes an Entity DOM node to a script runtime as a class named "Entity" whose base class name
 * is "Node". When the binder asks for members, defineProperties registers eight indexed
 * properties. Each one goes through an anonymous Func1 that casts the untyped target to Entity and
 * forwards to a private getter. Each getter reads one value from the Entity and turns it into a
 * PropertyValue with wrapValue. No fields are declared here; the HtmlDocument goes to the
 * ElementBinding constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Entity;

public class EntityBinding extends ElementBinding<Entity> {
    /**
     * The document is handed straight to ElementBinding, and this class adds no fields of its own.
     */
    public EntityBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "Entity";
    }

    @Override
    public String getBaseClassName() {
        return "Node";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Every registration below follows the same pattern: the property name, the value 1, a
        // Func1 adapter and null as the last argument. The typed get method does the work. The
        // invoke override exists because the binder calls through the untyped Func1 signature, so
        // a target that is not an Entity throws ClassCastException at the cast before any getter
        // runs.
        binder.addIndexedProperty("publicId", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getPublicIdValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        binder.addIndexedProperty("systemId", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getSystemIdValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        binder.addIndexedProperty("notationName", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getNotationNameValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        binder.addIndexedProperty("inputEncoding", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getInputEncodingValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        binder.addIndexedProperty("xmlEncoding", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getXmlEncodingValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        binder.addIndexedProperty("xmlVersion", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getXmlVersionValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        // This property is registered under the name "Entity", yet it reads the node name through
        // getNodeNameValue.
        binder.addIndexedProperty("Entity", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getNodeNameValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue get(Entity entity) {
                return EntityBinding.this.getNodeTypeValue(entity);
            }

            @Override
            public Object invoke(Object target) {
                return get((Entity) target);
            }
        }, null);
    }

    private PropertyValue getPublicIdValue(Entity entity) {
        return wrapValue(entity.getPublicId());
    }

    private PropertyValue getSystemIdValue(Entity entity) {
        return wrapValue(entity.getSystemId());
    }

    private PropertyValue getNotationNameValue(Entity entity) {
        return wrapValue(entity.getNotationName());
    }

    private PropertyValue getInputEncodingValue(Entity entity) {
        return wrapValue(entity.getInputEncoding());
    }

    private PropertyValue getXmlEncodingValue(Entity entity) {
        return wrapValue(entity.getXmlEncoding());
    }

    private PropertyValue getXmlVersionValue(Entity entity) {
        return wrapValue(entity.getXmlVersion());
    }

    private PropertyValue getNodeNameValue(Entity entity) {
        return wrapValue(entity.getNodeName());
    }

    /**
     * getNodeType is boxed with ValueConverter.box before wrapValue, whereas the string getters
     * above pass their result straight through.
     */
    private PropertyValue getNodeTypeValue(Entity entity) {
        return wrapValue(ValueConverter.box(entity.getNodeType()));
    }
}
