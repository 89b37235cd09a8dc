/*
 * Binds NodeIterator objects under the interface name NodeIterator and registers five read-only
 * properties plus three methods. Properties go through addAccessorProperty with Func1 getters.
 * nextNode and previousNode go through addMethod with Func2 adapters that return a PropertyValue,
 * and detach goes through addVoidMethod with an Action2 that returns nothing. Every node-valued
 * result, whether from a property or a traversal call, passes through the same tryCast, null check
 * and ElementWrapper.wrap with the inherited context. Other values are boxed and converted with
 * toPropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.DomObject;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.engine.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.external.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class NodeIteratorBinding
        extends ElementBinding<NodeIterator> {

    public NodeIteratorBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "NodeIterator";
    }

    /**
     * Method adapters differ from property adapters: apply and accept receive the call arguments
     * as a second Object, cast to PropertyValue[]. The binder must therefore supply an array of
     * that exact type, or a ClassCastException follows.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Flags: 1 for read-only properties.
        binder.addAccessorProperty("referenceNode",
                1,
                new Func1() {
                    public PropertyValue invoke(NodeIterator po) {
                        return getReferenceNode(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((NodeIterator) po);
                    }
                },
                null);
        binder.addAccessorProperty(
                "pointerBeforeReferenceNode",
                1,
                new Func1() {
                    public PropertyValue invoke(NodeIterator po) {
                        return getPointerBeforeReferenceNode(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((NodeIterator) po);
                    }
                },
                null);
        binder.addAccessorProperty("root",
                1,
                new Func1() {
                    public PropertyValue invoke(NodeIterator po) {
                        return getRoot(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((NodeIterator) po);
                    }
                },
                null);
        binder.addAccessorProperty("whatToShow",
                1,
                new Func1() {
                    public PropertyValue invoke(NodeIterator po) {
                        return getWhatToShow(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((NodeIterator) po);
                    }
                },
                null);
        binder.addAccessorProperty("filter",
                1,
                new Func1() {
                    public PropertyValue invoke(NodeIterator po) {
                        return getFilter(po);
                    }

                    @Override
                    public Object apply(Object po) {
                        return invoke((NodeIterator) po);
                    }
                },
                null);
        // addMethod takes a value-returning Func2 and is used for the two traversal calls. detach
        // below uses addVoidMethod with an Action2 because it returns nothing.
        binder.addMethod("nextNode",
                new Func2() {
                    public PropertyValue invoke(NodeIterator po,
                                                PropertyValue[] args) {
                        return nextNode(po, args);
                    }

                    @Override
                    public Object apply(Object po, Object args) {
                        return invoke((NodeIterator) po, (PropertyValue[]) args);
                    }
                });
        binder.addMethod("previousNode",
                new Func2() {
                    public PropertyValue invoke(NodeIterator po,
                                                PropertyValue[] args) {
                        return previousNode(po, args);
                    }

                    @Override
                    public Object apply(Object po, Object args) {
                        return invoke((NodeIterator) po, (PropertyValue[]) args);
                    }
                });
        binder.addVoidMethod("detach",
                new Action2() {
                    public void invoke(NodeIterator po, PropertyValue[] args) {
                        detach(po, args);
                    }

                    @Override
                    public void accept(Object po, Object args) {
                        invoke((NodeIterator) po, (PropertyValue[]) args);
                    }
                });
    }

    /**
     * Returns null rather than a wrapper when tryCast yields null. getRoot, getFilter, nextNode
     * and previousNode follow the same pattern.
     */
    private PropertyValue getReferenceNode(NodeIterator po) {
        DomObject thisObject = ValueConverter.tryCast(po.getReferenceNode(),
                DomObject.class);
        return thisObject != null
                ? ElementWrapper.wrap(thisObject, getContext()).asPropertyValue()
                : null;
    }

    /**
     * The value is boxed through ValueConverter.box before toPropertyValue, as whatToShow is
     * below.
     */
    private PropertyValue getPointerBeforeReferenceNode(NodeIterator po) {
        return toPropertyValue(ValueConverter.box(po.getPointerBeforeReferenceNode()));
    }

    private PropertyValue getRoot(NodeIterator po) {
        DomObject thisObject = ValueConverter.tryCast(po.getRoot(),
                DomObject.class);
        return thisObject != null
                ? ElementWrapper.wrap(thisObject, getContext()).asPropertyValue()
                : null;
    }

    private PropertyValue getWhatToShow(NodeIterator po) {
        return toPropertyValue(ValueConverter.box(po.getWhatToShow()));
    }

    /**
     * When tryCast yields null the filter property reads as null; otherwise the filter is wrapped
     * with getContext() like the node-valued properties.
     */
    private PropertyValue getFilter(NodeIterator po) {
        DomObject thisObject = ValueConverter.tryCast(po.getFilter(),
                DomObject.class);
        return thisObject != null
                ? ElementWrapper.wrap(thisObject, getContext()).asPropertyValue()
                : null;
    }

    /**
     * Each call invokes iterator.nextNode once and wraps what it returns. The binding has no
     * fields, so the traversal position lives entirely in the NodeIterator passed in.
     */
    private PropertyValue nextNode(NodeIterator iterator,
                                   PropertyValue[] args) {
        DomObject returnValue = ValueConverter.tryCast(iterator.nextNode(),
                DomObject.class);
        return returnValue != null
                ? ElementWrapper.wrap(returnValue, getContext()).asPropertyValue()
                : null;
    }

    /**
     * Mirrors nextNode, stepping through iterator.previousNode with the same wrap-or-null
     * handling.
     */
    private PropertyValue previousNode(NodeIterator iterator,
                                       PropertyValue[] args) {
        DomObject returnValue = ValueConverter.tryCast(iterator.previousNode(),
                DomObject.class);
        return returnValue != null
                ? ElementWrapper.wrap(returnValue, getContext()).asPropertyValue()
                : null;
    }

    /**
     * Forwards to iterator.detach and returns nothing to the binder, which matches its
     * registration through addVoidMethod rather than addMethod.
     */
    private void detach(NodeIterator iterator, PropertyValue[] args) {
        iterator.detach();
    }
}
