/*
 * Binds a path segment list to the script layer as two read-only counts and seven list-editing
 * methods. Each registration wraps a private method of this class in an anonymous Func1, Func2 or
 * Action2 adapter, whose interface method casts its Object arguments and forwards them. Script
 * arguments arrive as a PropertyValue array and are read by position: segments come from unwrap,
 * and indexes are converted to long. Every method that returns a segment passes it through tryCast
 * to EventDispatcher, then wraps it with ElementWrapper and getContext. When tryCast gives null,
 * the method returns null instead of a wrapper.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgPathSegListMapping extends ElementBinding<SegmentList> {
    public SvgPathSegListMapping(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegList";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue getLengthProperty(SegmentList pathSegList) {
                // The qualifier is needed because the adapter's own getLengthProperty hides the
                // outer one, and an unqualified call would recurse into itself.
                return SvgPathSegListMapping.this.getLengthProperty(pathSegList);
            }

            @Override
            public Object apply(Object o) {
                return getLengthProperty((SegmentList) o);
            }
        }, null);
        memberBinder.addIndexedProperty("numberOfItems", 1, new Func1() {
            public PropertyValue getNumberOfItemsProperty(SegmentList pathSegList) {
                return SvgPathSegListMapping.this.getNumberOfItemsProperty(pathSegList);
            }

            @Override
            public Object apply(Object o) {
                return getNumberOfItemsProperty((SegmentList) o);
            }
        }, null);
        // clear returns nothing, so it is registered through addVoidMethod with an Action2 adapter
        // rather than a Func2.
        memberBinder.addVoidMethod("clear", new Action2() {
            public void clearItems(SegmentList pathSegList, PropertyValue[] propertyValues) {
                SvgPathSegListMapping.this.clearItems(pathSegList, propertyValues);
            }

            @Override
            public void accept(Object o, Object o1) {
                clearItems((SegmentList) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("initialize", new Func2() {
            public PropertyValue initializeItem(SegmentList pathSegList, PropertyValue[] propertyValues) {
                return SvgPathSegListMapping.this.initializeItem(pathSegList, propertyValues);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return initializeItem((SegmentList) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("getItem", new Func2() {
            public PropertyValue getItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
                return SvgPathSegListMapping.this.getItemAt(pathSegList, propertyValues);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return getItemAt((SegmentList) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("insertItemBefore", new Func2() {
            public PropertyValue insertItemBeforeAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
                return SvgPathSegListMapping.this.insertItemBeforeAt(pathSegList, propertyValues);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return insertItemBeforeAt((SegmentList) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("replaceItem", new Func2() {
            public PropertyValue replaceItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
                return SvgPathSegListMapping.this.replaceItemAt(pathSegList, propertyValues);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return replaceItemAt((SegmentList) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("removeItem", new Func2() {
            public PropertyValue removeItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
                return SvgPathSegListMapping.this.removeItemAt(pathSegList, propertyValues);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return removeItemAt((SegmentList) o, (PropertyValue[]) o1);
            }
        });
        memberBinder.addMethod("appendItem", new Func2() {
            public PropertyValue appendItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
                return SvgPathSegListMapping.this.appendItemAt(pathSegList, propertyValues);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return appendItemAt((SegmentList) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue getLengthProperty(SegmentList pathSegList) {
        return wrapValue(ValueConverter.box(pathSegList.getLength()));
    }

    private PropertyValue getNumberOfItemsProperty(SegmentList pathSegList) {
        return wrapValue(ValueConverter.box(pathSegList.getNumberOfItems()));
    }

    /**
     * The argument array is ignored, because clear takes no script arguments.
     */
    private void clearItems(SegmentList pathSegList, PropertyValue[] propertyValues) {
        pathSegList.clear();
    }

    /**
     * The new segment is expected at position 0. An empty array throws
     * ArrayIndexOutOfBoundsException, and an unwrapped value that is not a PathSegment throws
     * ClassCastException.
     */
    private PropertyValue initializeItem(SegmentList pathSegList, PropertyValue[] propertyValues) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(pathSegList.initialize((PathSegment) propertyValues[0].unwrap()), EventDispatcher.class);
        // When tryCast yields null, null is returned as is rather than wrapped, so the script sees
        // null instead of an error.
        return eventDispatcher != null ? ElementWrapper.create(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
        // The index at position 0 goes through Convert.changeType to long and is unboxed, so
        // getItem receives a long. A missing argument throws ArrayIndexOutOfBoundsException.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(pathSegList.getItem(ValueConverter.unbox(Convert.changeType(propertyValues[0].unwrap(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.create(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue insertItemBeforeAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
        // Arguments are read segment first and index second. For insertItemBefore(seg, 2), seg is
        // unwrapped from position 0 and cast to PathSegment, and 2 is read from position 1 and
        // converted to long before the list call.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(pathSegList.insertItemBefore((PathSegment) propertyValues[0].unwrap(), ValueConverter.unbox(Convert.changeType(propertyValues[1].unwrap(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.create(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue replaceItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
        // Uses the same positions as insertItemBefore: the replacement segment at 0 and the index
        // at 1, converted to long.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(pathSegList.replaceItem((PathSegment) propertyValues[0].unwrap(), ValueConverter.unbox(Convert.changeType(propertyValues[1].unwrap(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.create(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue removeItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
        // Only an index is read, from position 0. Whatever removeItem returns is wrapped the same
        // way as the other results.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(pathSegList.removeItem(ValueConverter.unbox(Convert.changeType(propertyValues[0].unwrap(), ValueConverter.typeOf(long.class)), long.class).longValue()), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.create(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue appendItemAt(SegmentList pathSegList, PropertyValue[] propertyValues) {
        // Like initialize, it reads only the segment at position 0. The list's return value goes
        // through the same tryCast and wrapping, with null for a null cast result.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(pathSegList.appendItem((PathSegment) propertyValues[0].unwrap()), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.create(eventDispatcher, getContext()).toPropertyValue() : null;
    }
}
