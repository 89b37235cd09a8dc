/*
 * Exposes an SVG length list to scripts as two count-style properties and seven methods, each
 * routed through an anonymous delegate to a private method here. The property getters box list
 * values into PropertyValues. The methods receive the raw PropertyValue argument array, read
 * arguments by position, cast items to SvgLength and convert indices to long. Every method except
 * clear converts the list's result to an EventDispatcher and wraps it with the document, giving
 * null when that conversion yields null; clear is registered as void and returns nothing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.shaded.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLengthList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.shaded.core.pd.internal.utils.ValueConverter;

public class SvgLengthListAttributes extends ElementBinding<SvgLengthList> {
    public SvgLengthListAttributes(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getName() {
        return "SVGLengthList";
    }

    @Override
    protected void registerAttributes(MemberBinder binder) {
        // length reads getLength while numberOfItems reads getCount, so the two script properties
        // agree only as far as those two list members do.
        binder.addIndexedProperty("length", 1,
                new Func1() {
                    public PropertyValue apply(SvgLengthList list) {
                        return SvgLengthListAttributes.this.getLength(list);
                    }

                    // The cast to SvgLengthList both rejects other receivers with
                    // ClassCastException and selects the typed apply above, so this overload does
                    // not call itself.
                    @Override
                    public Object apply(Object o) {
                        return apply((SvgLengthList) o);
                    }
                }, null);

        binder.addIndexedProperty("numberOfItems", 1,
                new Func1() {
                    public PropertyValue apply(SvgLengthList list) {
                        return SvgLengthListAttributes.this.getNumberOfItems(list);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((SvgLengthList) o);
                    }
                }, null);

        // clear is the only member added with addVoidMethod and an Action2, so it produces no
        // value for the script; the argument array is still passed along.
        binder.addVoidMethod("clear", new Action2() {
            public void accept(SvgLengthList list, PropertyValue[] pv) {
                SvgLengthListAttributes.this.clear(list, pv);
            }

            @Override
            public void accept(Object o1, Object o2) {
                // The second object is cast to PropertyValue[], so the binder must hand over the
                // call arguments as that array type.
                accept((SvgLengthList) o1, (PropertyValue[]) o2);
            }
        });

        // The remaining six methods use addMethod with a Func2, whose untyped apply casts both the
        // list and the argument array before delegating to the private method of the same name.
        binder.addMethod("initialize",
                new Func2() {
                    public PropertyValue apply(SvgLengthList list, PropertyValue[] pv) {
                        return SvgLengthListAttributes.this.initialize(list, pv);
                    }

                    @Override
                    public Object apply(Object o1, Object o2) {
                        return apply((SvgLengthList) o1, (PropertyValue[]) o2);
                    }
                });

        binder.addMethod("getItem",
                new Func2() {
                    public PropertyValue apply(SvgLengthList list, PropertyValue[] pv) {
                        return SvgLengthListAttributes.this.getItem(list, pv);
                    }

                    @Override
                    public Object apply(Object o1, Object o2) {
                        return apply((SvgLengthList) o1, (PropertyValue[]) o2);
                    }
                });

        binder.addMethod("insertItemBefore",
                new Func2() {
                    public PropertyValue apply(SvgLengthList list, PropertyValue[] pv) {
                        return SvgLengthListAttributes.this.insertItemBefore(list, pv);
                    }

                    @Override
                    public Object apply(Object o1, Object o2) {
                        return apply((SvgLengthList) o1, (PropertyValue[]) o2);
                    }
                });

        binder.addMethod("replaceItem",
                new Func2() {
                    public PropertyValue apply(SvgLengthList list, PropertyValue[] pv) {
                        return SvgLengthListAttributes.this.replaceItem(list, pv);
                    }

                    @Override
                    public Object apply(Object o1, Object o2) {
                        return apply((SvgLengthList) o1, (PropertyValue[]) o2);
                    }
                });

        binder.addMethod("removeItem",
                new Func2() {
                    public PropertyValue apply(SvgLengthList list, PropertyValue[] pv) {
                        return SvgLengthListAttributes.this.removeItem(list, pv);
                    }

                    @Override
                    public Object apply(Object o1, Object o2) {
                        return apply((SvgLengthList) o1, (PropertyValue[]) o2);
                    }
                });

        binder.addMethod("appendItem",
                new Func2() {
                    public PropertyValue apply(SvgLengthList list, PropertyValue[] pv) {
                        return SvgLengthListAttributes.this.appendItem(list, pv);
                    }

                    @Override
                    public Object apply(Object o1, Object o2) {
                        return apply((SvgLengthList) o1, (PropertyValue[]) o2);
                    }
                });
    }

    /**
     * Boxes getLength's value with ValueConverter.box and turns it into a PropertyValue through
     * the inherited createValue; getNumberOfItems does the same with getCount.
     */
    private PropertyValue getLength(final SvgLengthList svgLengthList) {
        return createValue(ValueConverter.box(svgLengthList.getLength()));
    }

    private PropertyValue getNumberOfItems(final SvgLengthList svgLengthList) {
        return createValue(ValueConverter.box(svgLengthList.getCount()));
    }

    /**
     * The arguments are ignored, so a call with extra arguments still only empties the list.
     */
    private void clear(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        svgLengthList.clear();
    }

    /**
     * Reads only args[0], which must hold an SvgLength: an empty array throws
     * ArrayIndexOutOfBoundsException and any other value type throws ClassCastException. The
     * result of replaceWith, not the argument itself, is what gets wrapped and returned.
     */
    private PropertyValue initialize(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgLengthList.replaceWith((SvgLength) args[0].getValue()), EventDispatcher.class);
        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    /**
     * The index in args[0] is converted in two steps: Convert.changeType turns the value into
     * long's type, then castTo yields a Long that is unboxed, so a script value of 3 reaches
     * itemAt as the long 3. The item found is wrapped as in initialize, or null when it does not
     * convert to an EventDispatcher.
     */
    private PropertyValue getItem(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgLengthList.itemAt(
                ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()),
                EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    /**
     * Argument order follows the script call: args[0] is the new SvgLength and args[1] the index,
     * matching insertAt(item, index). For insertItemBefore(len, 0), the value 0 goes through the
     * same long conversion as in getItem and reaches insertAt as the long 0.
     */
    private PropertyValue insertItemBefore(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgLengthList.insertAt(
                (SvgLength) args[0].getValue(),
                ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()),
                EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    /**
     * Same layout as insertItemBefore, with the item first and the index second, passed to setAt
     * in that order. Arguments given the other way round fail at the SvgLength cast of args[0].
     */
    private PropertyValue replaceItem(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgLengthList.setAt(
                (SvgLength) args[0].getValue(),
                ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()),
                EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    /**
     * Reads only an index from args[0], converted to long as in getItem; whatever removeItemAt
     * returns is wrapped and handed back.
     */
    private PropertyValue removeItem(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgLengthList.removeItemAt(
                ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(long.class)), long.class).longValue()),
                EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    /**
     * Appends the SvgLength in args[0] through add and returns add's result wrapped with the
     * document, or null when that result does not convert to an EventDispatcher.
     */
    private PropertyValue appendItem(final SvgLengthList svgLengthList, final PropertyValue[] args) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgLengthList.add((SvgLength) args[0].getValue()), EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }
}
