/*
 * Exposes a CDataSection DOM node to script under the class name CDATASection, reported as a
 * subclass of Text. defineMembers registers two indexed properties, nodeName and nodeType. Each
 * uses an anonymous Func1 whose untyped invoke casts the incoming object to CDataSection and
 * forwards to a private getter, which wraps the node's value with toPropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.CDataSection;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Represents a CDATA section binding.
 */
public class CDataSectionBinding extends ElementBinding<CDataSection> {
    /**
     * Initializes a new instance of the CDataSectionBinding class.
     *
     * @param document The document.
     */

    public CDataSectionBinding(HtmlDocument document) {
        // The document is handed to ElementBinding unchanged; this class declares no fields of its
        // own.
        super(document);
    }

    /**
     * Gets the name of the class.
     */
    @Override
    public String getClassName() {
        return "CDATASection";
    }

    /**
     * Gets the name of the super class.
     */
    @Override
    public String getSuperClassName() {
        return "Text";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("nodeName", 1, new Func1() {
            public PropertyValue apply(CDataSection instance) {
                return getNodeName(instance);
            }

            @Override
            public Object invoke(Object o) {
                // The cast throws ClassCastException if the binder ever invokes this delegate with
                // an object that is not a CDataSection.
                return apply((CDataSection) o);
            }
        }, null);
        binder.addIndexedProperty("nodeType", 1, new Func1() {
            public PropertyValue apply(CDataSection instance) {
                return getNodeType(instance);
            }

            @Override
            public Object invoke(Object o) {
                return apply((CDataSection) o);
            }
        }, null);
    }

    /**
     * nodeName
     */
    private PropertyValue getNodeName(CDataSection instance) {
        return toPropertyValue(instance.getNodeName());
    }

    /**
     * nodeType
     */

    private PropertyValue getNodeType(CDataSection instance) {
        // The node type goes through ValueConverter.box before toPropertyValue, while nodeName is
        // passed to toPropertyValue as returned.
        return toPropertyValue(ValueConverter.box(instance.getNodeType()));
    }
}
