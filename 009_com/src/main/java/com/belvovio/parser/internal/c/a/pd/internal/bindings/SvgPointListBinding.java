/*
 * Exposes an SvgPointList to script under the interface name SVGPointList by registering two
 * read-only count properties and seven list methods with a MemberBinder. Each registration passes
 * an anonymous delegate whose untyped invoke casts its arguments and forwards to a typed helper,
 * which in turn calls the matching private method on the binding. Those private methods take their
 * arguments by position from the PropertyValue array, convert any index to long and call the list.
 * Any returned item that asType accepts as an EventDispatcher is wrapped through ElementWrapper
 * with the binding's context; otherwise script gets null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binds the generic ElementBinding to SvgPointList so the delegates below receive list targets;
 * the document is only handed to the superclass.
 */
public class SvgPointListBinding extends ElementBinding<SvgPointList> {
    public SvgPointListBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGPointList";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {

        // The setter slot is null, so length can be read but not assigned through this binding;
        // its value comes from getLength rather than getCount.
        memberBinder.addIndexedProperty("length",
                1,
                new Func1() {

                    // Inside this anonymous class an unqualified readLength would resolve to this
                    // method itself and recurse, so the call is qualified with
                    // SvgPointListBinding.this to reach the outer private method; every delegate
                    // below follows the same pattern.
                    public PropertyValue readLength(SvgPointList target) {
                        return SvgPointListBinding.this.readLength(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return readLength((SvgPointList) o);
                    }

                }, null);

        // Read-only like length, but backed by getCount, so the two properties are read from
        // separate members of the list.
        memberBinder.addIndexedProperty("numberOfItems",
                1,
                new Func1() {

                    public PropertyValue readNumberOfItems(SvgPointList target) {
                        return SvgPointListBinding.this.readNumberOfItems(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return readNumberOfItems((SvgPointList) o);
                    }

                }, null);

        // Registered with addVoidMethod, so clear gives script no return value, while the methods
        // that follow use addMethod and return a PropertyValue.
        memberBinder.addVoidMethod("clear",
                new Action2() {

                    public void clearItems(SvgPointList target, PropertyValue[] args) {
                        SvgPointListBinding.this.clearItems(target, args);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        clearItems((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

        // initialize maps to initializeItem, which passes the first argument to replaceWith on the
        // list.
        memberBinder.addMethod("initialize",
                new Func2() {

                    public PropertyValue initializeItem(SvgPointList target, PropertyValue[] args) {
                        return SvgPointListBinding.this.initializeItem(target, args);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        return initializeItem((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

        // getItem takes a single index argument and returns the wrapped item or null.
        memberBinder.addMethod("getItem",
                new Func2() {

                    public PropertyValue getItem(SvgPointList target, PropertyValue[] args) {
                        return SvgPointListBinding.this.getItem(target, args);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        return getItem((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

        // insertItemBefore forwards to insertAt with the point first and the index second.
        memberBinder.addMethod("insertItemBefore",
                new Func2() {

                    public PropertyValue insertItemBefore(SvgPointList target, PropertyValue[] args) {
                        return SvgPointListBinding.this.insertItemBefore(target, args);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        return insertItemBefore((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

        // replaceItem forwards to setAt, again with the point before the index.
        memberBinder.addMethod("replaceItem",
                new Func2() {

                    public PropertyValue replaceItem(SvgPointList target, PropertyValue[] args) {
                        return SvgPointListBinding.this.replaceItem(target, args);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        return replaceItem((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

        // removeItem takes only an index and returns whatever removeItemAt hands back, wrapped or
        // null.
        memberBinder.addMethod("removeItem",
                new Func2() {

                    public PropertyValue removeItem(SvgPointList target, PropertyValue[] args) {
                        return SvgPointListBinding.this.removeItem(target, args);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        return removeItem((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

        // appendItem forwards to add with a single point argument.
        memberBinder.addMethod("appendItem",
                new Func2() {

                    public PropertyValue appendItem(SvgPointList target, PropertyValue[] args) {
                        return SvgPointListBinding.this.appendItem(target, args);
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        return appendItem((SvgPointList) o, (PropertyValue[]) o1);
                    }

                });

    }

    /**
     * Boxes the int-valued length so wrapValue can turn it into a script value.
     */
    private PropertyValue readLength(SvgPointList target) {
        return wrapValue(ValueConverter.box(target.getLength()));
    }

    /**
     * Boxes getCount the same way; this value can differ from length if the list keeps the two
     * apart.
     */
    private PropertyValue readNumberOfItems(SvgPointList target) {
        return wrapValue(ValueConverter.box(target.getCount()));
    }

    /**
     * args is ignored entirely, so any arguments passed to clear from script are dropped.
     */
    private void clearItems(SvgPointList target, PropertyValue[] args) {
        target.clear();
    }

    /**
     * Reads args[0] without a length check, so a call with no arguments throws
     * ArrayIndexOutOfBoundsException, and a value that is not an SvgPoint throws
     * ClassCastException.
     */
    private PropertyValue initializeItem(SvgPointList target, PropertyValue[] args) {
        EventDispatcher returnValue = ValueConverter.asType(target.replaceWith((SvgPoint) args[0].getValue()), EventDispatcher.class);
        // Only a result that asType accepts as an EventDispatcher is wrapped with this binding's
        // context; when asType yields null, null is returned, and every method below ends the same
        // way.
        return (returnValue != null) ? ElementWrapper.wrap(returnValue, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue getItem(SvgPointList target, PropertyValue[] args) {

        // The index arrives as a script value, is changed to long by Convert.changeType and then
        // unboxed; for example an argument convertible to 3 reaches itemAt as 3L.
        EventDispatcher returnValue = ValueConverter
                .asType(target.itemAt(ValueConverter
                        .unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return (returnValue != null) ? ElementWrapper.wrap(returnValue, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue insertItemBefore(SvgPointList target, PropertyValue[] args) {

        // Argument order is point first, index second: args[0] must hold an SvgPoint and args[1]
        // the position, so at least two arguments are needed.
        EventDispatcher returnValue = ValueConverter
                .asType(target.insertAt((SvgPoint) args[0].getValue(),
                        ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return (returnValue != null) ? ElementWrapper.wrap(returnValue, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue replaceItem(SvgPointList target, PropertyValue[] args) {
        // setAt takes the new point from args[0] and the position from args[1], converted to long
        // as in getItem.
        EventDispatcher returnValue = ValueConverter.asType(target.setAt((SvgPoint) args[0].getValue(),
                ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return (returnValue != null) ? ElementWrapper.wrap(returnValue, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue removeItem(SvgPointList target, PropertyValue[] args) {

        // Only args[0] is read, and here it is the index, not a point; it goes through the same
        // long conversion as getItem.
        EventDispatcher returnValue = ValueConverter
                .asType(target.removeItemAt(ValueConverter
                        .unbox(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return (returnValue != null) ? ElementWrapper.wrap(returnValue, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue appendItem(SvgPointList target, PropertyValue[] args) {
        // add receives the SvgPoint from args[0]; as with initialize there is no index argument.
        EventDispatcher returnValue = ValueConverter.asType(target.add((SvgPoint) args[0].getValue()), EventDispatcher.class);
        return (returnValue != null) ? ElementWrapper.wrap(returnValue, this.getContext()).toPropertyValue() : null;
    }
}
