/*
 * Script binding for the DOM-level members of AbstractNode. It registers the callable functions
 * and properties and answers property reads by asking the host node. The property-element bindings
 * name it as their base type, and it names SomNodeFunctions as its own base, forming a lookup
 * chain. registerAttributes also publishes the binding in a static field that lookupFunction
 * reads, so registration must happen before that helper is used.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class DomNodeFunctions extends BaseNode {
    public static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(AbstractNode.class);
    /**
     * Set by registerAttributes to the most recently registered binding and shared by every
     * lookupFunction caller. It is null until the first registration.
     */
    protected static DomNodeFunctions instance;
    /**
     * Each name's position is the case number it dispatches to in invokeFunction, so reordering
     * these entries changes which branch runs.
     */
    private static final DrawingElementNames functionNames = new DrawingElementNames("applyXSL", "assignNode",
            "clone", "get_id", "get_isContainer", "get_isNull", "get_oneOfChild");

    @Override
    public void registerAttributes() {
        this.addFunction("applyXSL");
        this.addFunction("assignNode");
        this.addFunction("clone");
        this.addFunction("getAttribute");
        this.addFunction("getElement");
        this.addFunction("isPropertySpecified");
        this.addFunction("loadXML");
        this.addFunction("saveFilteredXML");
        this.addFunction("saveXML");
        this.addFunction("setAttribute");
        this.addFunction("setElement");
        this.defineAttribute("id", 1);
        this.defineAttribute("isContainer", 1);
        this.defineAttribute("isNull", 1);
        this.defineAttribute("model", 1);
        this.defineAttribute("ns", 3);
        this.defineAttribute("oneOfChild", 1);
        DomNodeFunctions.instance = this;
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return typeRef;
    }

    @Override
    protected JsValue invokeFunction(String name, final JsValue thisArg, final JsValue[] arguments) {
        final AbstractNode node = (AbstractNode) thisArg.getHostObject();
        switch (functionNames.indexOf(name)) {
            case 0: {
                return this.undefinedValue();
            }
            case 1: {
                return this.undefinedValue();
            }
            case 2: {
                return this.undefinedValue();
            }
            // Scripts reading id get the node's namespace field, which is null unless setNamespace
            // was called.
            case 3: {
                return this.stringValue(node.getNamespace());
            }
            case 4: {
                return this.booleanValue(node.allowsChildren());
            }
            case 5: {
                return this.booleanValue(node.allowsText());
            }
            // A null template, which is what AbstractNode returns by default, becomes undefined.
            // Otherwise the node is wrapped with the type NumberComparer.typeOf reports for it.
            case 6: {
                final AbstractNode oneOfChild = node.getTemplate();
                return (oneOfChild == null) ? this.undefinedValue()
                        : this.wrapNode(oneOfChild, NumberComparer.typeOf(oneOfChild));
            }
            // Any name outside the seven-entry table throws.
            default: {
                throw new JsException("unknown function");
            }
        }
    }

    /**
     * Wraps the given string as a script value using the registered instance.
     * 
     * @param name
     * @return script value
     */
    public static JsValue lookupFunction(final String name) {
        // Uses the binding stored by the last registerAttributes call and throws
        // NullPointerException if none has registered yet.
        return DomNodeFunctions.instance.stringValue(name);
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return SomNodeFunctions.typeRef;
    }
}
