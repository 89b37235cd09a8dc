/*
 * Exposes an SvgNumberList to script under the type name "SVGNumberList". defineMembers registers
 * two numeric properties and seven methods with the MemberBinder, each through an anonymous
 * delegate. The delegate's untyped call casts its arguments and hands them to a typed invoke,
 * which forwards to a private helper. Each helper reads its arguments by position from the
 * PropertyValue array, converts any index to long, calls the list, and wraps a non-null returned
 * item with ElementWrapper using this binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SVGNumberListPrototype extends ElementBinding<SvgNumberList> {

    public SVGNumberListPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGNumberList";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // "length" and "numberOfItems" are both registered with 1 and a null last argument, but
        // they read different list calls: getLength and getCount.
        binder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue invoke(SvgNumberList svgNumberList) {
                return readLength(svgNumberList);
            }

            // The binder calls this untyped entry point, and the cast means a receiver that is not
            // an SvgNumberList fails here with ClassCastException.
            @Override
            public Object call(Object o) {
                return invoke((SvgNumberList) o);
            }
        }, null);
        binder.addIndexedProperty("numberOfItems", 1, new Func1() {
            public PropertyValue invoke(SvgNumberList svgNumberList) {
                return readNumberOfItems(svgNumberList);
            }

            @Override
            public Object call(Object o) {
                return invoke((SvgNumberList) o);
            }
        }, null);
        // clear is the only method registered with addVoidMethod, so script gets no return value
        // from it.
        binder.addVoidMethod("clear", new Action2() {
            public void invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                clearItems(svgNumberList, propertyValues);
            }

            @Override
            public void call(Object o, Object o1) {
                // The second argument must be the PropertyValue array of script arguments, or this
                // cast fails before clearItems runs.
                invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("initialize", new Func2() {
            public PropertyValue invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                return initializeItem(svgNumberList, propertyValues);
            }

            @Override
            public Object call(Object o, Object o1) {
                return invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("getItem", new Func2() {
            public PropertyValue invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                return readItem(svgNumberList, propertyValues);
            }

            @Override
            public Object call(Object o, Object o1) {
                return invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("insertItemBefore", new Func2() {
            public PropertyValue invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                return insertItem(svgNumberList, propertyValues);
            }

            @Override
            public Object call(Object o, Object o1) {
                return invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("replaceItem", new Func2() {
            public PropertyValue invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                return replaceItemAt(svgNumberList, propertyValues);
            }

            @Override
            public Object call(Object o, Object o1) {
                return invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("removeItem", new Func2() {
            public PropertyValue invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                return removeItemAt(svgNumberList, propertyValues);
            }

            @Override
            public Object call(Object o, Object o1) {
                return invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("appendItem", new Func2() {
            public PropertyValue invoke(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
                return appendItemAt(svgNumberList, propertyValues);
            }

            @Override
            public Object call(Object o, Object o1) {
                return invoke((SvgNumberList) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue readLength(SvgNumberList svgNumberList) {
        // getLength goes through ValueConverter.convert and then toValue, so the list's number
        // reaches script as a PropertyValue.
        return toValue(ValueConverter.convert(svgNumberList.getLength()));
    }

    private PropertyValue readNumberOfItems(SvgNumberList svgNumberList) {
        return toValue(ValueConverter.convert(svgNumberList.getCount()));
    }

    private void clearItems(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // The argument array is ignored, so any arguments passed to clear have no effect.
        svgNumberList.clear();
    }

    private PropertyValue initializeItem(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // The first argument's raw value must already be an SvgNumber; an empty argument array
        // throws ArrayIndexOutOfBoundsException. The returned item is cast to EventDispatcher so
        // ElementWrapper can wrap it, and a null result is returned as null.
        EventDispatcher result = ValueConverter.cast((SvgNumber) svgNumberList.initialize((SvgNumber) propertyValues[0].getValue()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue readItem(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // The index passes through three steps: getValue, then Convert.changeType to the long
        // type, then castTo long. A script index of 2 therefore reaches itemAt as the long 2.
        EventDispatcher result = ValueConverter.cast((SvgNumber) svgNumberList.itemAt(ValueConverter.castTo(Convert.changeType(propertyValues[0].getValue(), ValueConverter.typeOf(long.class)), long.class)), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue insertItem(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // Arguments follow script order, with the item at position 0 and the index at position 1.
        // The item is cast straight to SvgNumber, while the index goes through the long conversion
        // chain.
        EventDispatcher result = ValueConverter.cast((SvgNumber) svgNumberList.insertAt((SvgNumber) propertyValues[0].getValue(), ValueConverter.castTo(Convert.changeType(propertyValues[1].getValue(), ValueConverter.typeOf(long.class)), long.class)), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue replaceItemAt(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // setAt takes the same argument layout as insertItemBefore: the new SvgNumber first and
        // the long index second.
        EventDispatcher result = ValueConverter.cast((SvgNumber) svgNumberList.setAt((SvgNumber) propertyValues[0].getValue(), ValueConverter.castTo(Convert.changeType(propertyValues[1].getValue(), ValueConverter.typeOf(long.class)), long.class)), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue removeItemAt(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // Only the index argument is used here, and it is converted with the same long chain as
        // getItem.
        EventDispatcher result = ValueConverter.cast((SvgNumber) svgNumberList.removeItemAt(ValueConverter.castTo(Convert.changeType(propertyValues[0].getValue(), ValueConverter.typeOf(long.class)), long.class)), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }

    private PropertyValue appendItemAt(SvgNumberList svgNumberList, PropertyValue[] propertyValues) {
        // add receives only the first argument, and any extra arguments are ignored. Its result is
        // wrapped like every other item-returning method, and a null result is returned as null.
        EventDispatcher result = ValueConverter.cast((SvgNumber) svgNumberList.add((SvgNumber) propertyValues[0].getValue()), EventDispatcher.class);
        return result != null ? ElementWrapper.wrap(result, getContext()).toPropertyValue() : null;
    }
}
