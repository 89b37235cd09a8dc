/*
 * Exposes an XPathResult to script as the class "XPathResult", with ten numeric type constants,
 * seven indexed properties and the methods iterateNext and snapshotItem. Each member is an
 * anonymous Func1 or Func2 adapter that casts the untyped target, and for methods the argument
 * array, then forwards to a private helper. Scalar results are boxed with ValueConverter.box where
 * needed and wrapped with wrapValue. Node results share one path: convert to EventDispatcher with
 * asType, return null if that yields null, and otherwise wrap the node with ElementWrapper in the
 * current context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathResult;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;

public class XPathResultBinding extends ElementBinding<XPathResult> {
    public XPathResultBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "XPathResult";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // There are ten consecutive codes, 0 through 9, each stored as a double through
        // wrapNumber. Nothing in this class checks that resultType returns one of them.
        binder.addConstant("ANY_TYPE", wrapNumber(0.0D));
        binder.addConstant("NUMBER_TYPE", wrapNumber(1.0D));
        binder.addConstant("STRING_TYPE", wrapNumber(2.0D));
        binder.addConstant("BOOLEAN_TYPE", wrapNumber(3.0D));
        binder.addConstant("UNORDERED_NODE_ITERATOR_TYPE", wrapNumber(4.0D));
        binder.addConstant("ORDERED_NODE_ITERATOR_TYPE", wrapNumber(5.0D));
        binder.addConstant("UNORDERED_NODE_SNAPSHOT_TYPE", wrapNumber(6.0D));
        binder.addConstant("ORDERED_NODE_SNAPSHOT_TYPE", wrapNumber(7.0D));
        binder.addConstant("ANY_UNORDERED_NODE_TYPE", wrapNumber(8.0D));
        binder.addConstant("FIRST_ORDERED_NODE_TYPE", wrapNumber(9.0D));
        // Every property adapter casts its target to XPathResult, so any other object throws
        // ClassCastException before the helper runs.
        binder.addIndexedProperty("resultType", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getResultTypeValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        binder.addIndexedProperty("numberValue", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getNumberResultValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        binder.addIndexedProperty("stringValue", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getStringResultValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        binder.addIndexedProperty("booleanValue", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getBooleanResultValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        binder.addIndexedProperty("singleNodeValue", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getSingleNodeValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        binder.addIndexedProperty("invalidIteratorState", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getInvalidIteratorStateValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        binder.addIndexedProperty("snapshotLength", 1, new Func1() {
            public PropertyValue get(XPathResult result) {
                return XPathResultBinding.this.getSnapshotLengthValue(result);
            }

            @Override
            public Object invoke(Object target) {
                return get((XPathResult) target);
            }
        }, null);
        // Method adapters receive the script arguments as a PropertyValue[] through the untyped
        // invoke. invokeIterateNext never reads them, so arguments passed to iterateNext have no
        // effect.
        binder.addMethod("iterateNext", new Func2() {
            public PropertyValue call(XPathResult result, PropertyValue[] args) {
                return XPathResultBinding.this.invokeIterateNext(result, args);
            }

            @Override
            public Object invoke(Object target, Object arguments) {
                return call((XPathResult) target, (PropertyValue[]) arguments);
            }
        });
        binder.addMethod("snapshotItem", new Func2() {
            public PropertyValue call(XPathResult result, PropertyValue[] args) {
                return XPathResultBinding.this.invokeSnapshotItem(result, args);
            }

            @Override
            public Object invoke(Object target, Object arguments) {
                return call((XPathResult) target, (PropertyValue[]) arguments);
            }
        });
    }

    /**
     * The int, double and boolean getters box their result through ValueConverter.box before
     * wrapValue, while stringValue is passed through unchanged.
     */
    private PropertyValue getResultTypeValue(XPathResult result) {
        return wrapValue(ValueConverter.box(result.getResultType()));
    }

    private PropertyValue getNumberResultValue(XPathResult result) {
        return wrapValue(ValueConverter.box(result.getNumberValue()));
    }

    private PropertyValue getStringResultValue(XPathResult result) {
        return wrapValue(result.getStringValue());
    }

    private PropertyValue getBooleanResultValue(XPathResult result) {
        return wrapValue(ValueConverter.box(result.getBooleanValue()));
    }

    /**
     * A single node that is null, or that asType does not turn into an EventDispatcher, comes back
     * as Java null rather than a wrapped value.
     */
    private PropertyValue getSingleNodeValue(XPathResult result) {
        EventDispatcher node = ValueConverter.asType(result.getSingleNodeValue(), EventDispatcher.class);
        return node != null ? ElementWrapper.wrap(node, getContext()).toValue() : null;
    }

    private PropertyValue getInvalidIteratorStateValue(XPathResult result) {
        return wrapValue(ValueConverter.box(result.getInvalidIteratorState()));
    }

    private PropertyValue getSnapshotLengthValue(XPathResult result) {
        return wrapValue(ValueConverter.box(result.getSnapshotLength()));
    }

    /**
     * This method delegates to iterateNextNode and applies the same null-or-wrap rule as
     * singleNodeValue, so a null from the result reaches script as null.
     */
    private PropertyValue invokeIterateNext(XPathResult result, PropertyValue[] args) {
        EventDispatcher node = ValueConverter.asType(result.iterateNextNode(), EventDispatcher.class);
        return node != null ? ElementWrapper.wrap(node, getContext()).toValue() : null;
    }

    /**
     * The index comes from args[0]. Convert.changeType moves its value to the int type, unbox
     * yields an Integer, and intValue gives the primitive, so a script index of 2 calls
     * getSnapshotItem(2). An empty argument array throws ArrayIndexOutOfBoundsException, and the
     * returned node follows the same null-or-wrap rule as the other node getters.
     */
    private PropertyValue invokeSnapshotItem(XPathResult result, PropertyValue[] args) {
        EventDispatcher node = ValueConverter.asType(result.getSnapshotItem(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue()), EventDispatcher.class);
        return node != null ? ElementWrapper.wrap(node, getContext()).toValue() : null;
    }
}
