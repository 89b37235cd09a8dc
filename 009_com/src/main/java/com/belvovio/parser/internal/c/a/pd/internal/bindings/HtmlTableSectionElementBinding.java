/*
 * Binds the table-section element into the MemberBinder-based property layer under the type name
 * HTMLTableSectionElement, parented to HTMLElement. registerProperties registers four read-write
 * string properties (align, ch, chOff, vAlign), a read-only rows property, and the methods
 * insertRow and deleteRow. Each registration uses an anonymous adapter whose untyped apply or
 * accept casts its Object arguments and forwards to a private helper below. Helpers that return
 * elements pass the result through tryCast to EventDispatcher and wrap it with ElementWrapper in
 * this binding's context, giving null when tryCast gives null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlTableSectionElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class HtmlTableSectionElementBinding extends ElementBinding<HtmlTableSectionElement> {
    public HtmlTableSectionElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTagName() {
        return "HTMLTableSectionElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // align, ch, chOff and vAlign are registered the same way with the same 3 argument. The
        // pairs differ only in which element getter and setter they forward to.
        memberBinder.addIndexedProperty("align", 3, new Func1() {
            public PropertyValue read(HtmlTableSectionElement htmlTableSectionElement) {
                return HtmlTableSectionElementBinding.this.getAlign(htmlTableSectionElement);
            }

            @Override
            public Object apply(Object htmlTableSectionElement) {
                // The binder hands over a plain Object, so a receiver of the wrong type fails with
                // ClassCastException at this cast.
                return read((HtmlTableSectionElement) htmlTableSectionElement);
            }
        }, new Action2() {
            public void write(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
                HtmlTableSectionElementBinding.this.setAlign(htmlTableSectionElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableSectionElement, Object propertyValue) {
                write((HtmlTableSectionElement) htmlTableSectionElement, (PropertyValue) propertyValue);
            }
        });
        memberBinder.addIndexedProperty("ch", 3, new Func1() {
            public PropertyValue read(HtmlTableSectionElement htmlTableSectionElement) {
                return HtmlTableSectionElementBinding.this.getCh(htmlTableSectionElement);
            }

            @Override
            public Object apply(Object htmlTableSectionElement) {
                return read((HtmlTableSectionElement) htmlTableSectionElement);
            }
        }, new Action2() {
            public void write(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
                HtmlTableSectionElementBinding.this.setCh(htmlTableSectionElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableSectionElement, Object propertyValue) {
                write((HtmlTableSectionElement) htmlTableSectionElement, (PropertyValue) propertyValue);
            }
        });
        memberBinder.addIndexedProperty("chOff", 3, new Func1() {
            public PropertyValue read(HtmlTableSectionElement htmlTableSectionElement) {
                return HtmlTableSectionElementBinding.this.getChOff(htmlTableSectionElement);
            }

            @Override
            public Object apply(Object htmlTableSectionElement) {
                return read((HtmlTableSectionElement) htmlTableSectionElement);
            }
        }, new Action2() {
            public void write(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
                HtmlTableSectionElementBinding.this.setChOff(htmlTableSectionElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableSectionElement, Object propertyValue) {
                write((HtmlTableSectionElement) htmlTableSectionElement, (PropertyValue) propertyValue);
            }
        });
        memberBinder.addIndexedProperty("vAlign", 3, new Func1() {
            public PropertyValue read(HtmlTableSectionElement htmlTableSectionElement) {
                return HtmlTableSectionElementBinding.this.getVAlign(htmlTableSectionElement);
            }

            @Override
            public Object apply(Object htmlTableSectionElement) {
                return read((HtmlTableSectionElement) htmlTableSectionElement);
            }
        }, new Action2() {
            public void write(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
                HtmlTableSectionElementBinding.this.setVAlign(htmlTableSectionElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableSectionElement, Object propertyValue) {
                write((HtmlTableSectionElement) htmlTableSectionElement, (PropertyValue) propertyValue);
            }
        });
        // rows has no setter
        memberBinder.addIndexedProperty("rows", 1, new Func1() {
            // This is the only accessor given for rows, and its registration passes 1 where the
            // string properties pass 3.
            public PropertyValue read(HtmlTableSectionElement htmlTableSectionElement) {
                return HtmlTableSectionElementBinding.this.getRows(htmlTableSectionElement);
            }

            @Override
            public Object apply(Object htmlTableSectionElement) {
                return read((HtmlTableSectionElement) htmlTableSectionElement);
            }
        }, null);
        // insertRow is registered with addMethod and a Func2, so its PropertyValue result goes
        // back to the caller. deleteRow below uses addVoidMethod with an Action2 because it
        // returns nothing.
        memberBinder.addMethod("insertRow", new Func2() {
            public PropertyValue insertRow(HtmlTableSectionElement htmlTableSectionElement, PropertyValue[] propertyValueArr) {
                return HtmlTableSectionElementBinding.this.insertRow(htmlTableSectionElement, propertyValueArr);
            }

            @Override
            public Object apply(Object htmlTableSectionElement, Object propertyValueArr) {
                // The second argument must be a PropertyValue[]. The whole argument list is passed
                // through, and the helper reads only its first entry.
                return insertRow((HtmlTableSectionElement) htmlTableSectionElement, (PropertyValue[]) propertyValueArr);
            }
        });
        memberBinder.addVoidMethod("deleteRow", new Action2() {
            public void deleteRow(HtmlTableSectionElement htmlTableSectionElement, PropertyValue[] propertyValueArr) {
                HtmlTableSectionElementBinding.this.deleteRow(htmlTableSectionElement, propertyValueArr);
            }

            @Override
            public void accept(Object htmlTableSectionElement, Object propertyValueArr) {
                deleteRow((HtmlTableSectionElement) htmlTableSectionElement, (PropertyValue[]) propertyValueArr);
            }
        });
    }

    private PropertyValue getAlign(HtmlTableSectionElement htmlTableSectionElement) {
        // Each string getter hands the element's value to the inherited wrapString, so all four
        // string properties are read back through one wrapping path.
        return wrapString(htmlTableSectionElement.getAlign());
    }

    private void setAlign(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
        // All four setters share this conversion: the payload goes through Convert.changeType to
        // the String type and is then cast before reaching the element.
        htmlTableSectionElement.setAlign((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCh(HtmlTableSectionElement htmlTableSectionElement) {
        return wrapString(htmlTableSectionElement.getCh());
    }

    private void setCh(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
        htmlTableSectionElement.setCh((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getChOff(HtmlTableSectionElement htmlTableSectionElement) {
        return wrapString(htmlTableSectionElement.getChOff());
    }

    private void setChOff(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
        htmlTableSectionElement.setChOff((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getVAlign(HtmlTableSectionElement htmlTableSectionElement) {
        return wrapString(htmlTableSectionElement.getVAlign());
    }

    private void setVAlign(HtmlTableSectionElement htmlTableSectionElement, PropertyValue propertyValue) {
        htmlTableSectionElement.setVAlign((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getRows(HtmlTableSectionElement htmlTableSectionElement) {
        // A null from tryCast skips the wrapping step, and the getter returns null to the binder.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(htmlTableSectionElement.getRows(), EventDispatcher.class);
        if (eventDispatcher != null) {
            // wrap takes getContext(), so the wrapper is built for this binding's context before
            // it is turned into a PropertyValue.
            return ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue();
        }
        // This is reached when no dispatcher was obtained, so the binder gets null and not an
        // empty wrapper.
        return null;
    }

    private PropertyValue insertRow(HtmlTableSectionElement htmlTableSectionElement, PropertyValue[] propertyValueArr) {
        // The index comes from the first argument's getNumber(). It is converted to the int type,
        // unboxed and passed to the element's insertRow, so a number argument of 2 becomes
        // insertRow(2). Any further arguments are ignored. An empty argument array throws
        // ArrayIndexOutOfBoundsException at propertyValueArr[0].
        EventDispatcher eventDispatcher = ValueConverter.tryCast(htmlTableSectionElement.insertRow(ValueConverter.unbox(Convert.changeType(propertyValueArr[0].getNumber(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue()), EventDispatcher.class);
        // The inserted row is wrapped exactly as getRows wraps its result, and null is returned
        // when tryCast gives null.
        if (eventDispatcher != null) {
            return ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private void deleteRow(HtmlTableSectionElement htmlTableSectionElement, PropertyValue[] propertyValueArr) {
        // Uses the same first-argument-to-int conversion as insertRow, so an argument of 0 calls
        // the element's deleteRow(0). Extra arguments are ignored, an empty array throws at
        // propertyValueArr[0], and nothing is returned to the binder.
        htmlTableSectionElement.deleteRow(ValueConverter.unbox(Convert.changeType(propertyValueArr[0].getNumber(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }
}
