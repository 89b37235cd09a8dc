/*
 * Exposes a table element to a script engine under the class name HTMLTableElement, chained to
 * HTMLElement as its parent. registerProperties hands the MemberBinder one getter per property, a
 * setter for each string attribute, and one callback per script method. Each callback is an
 * anonymous Func1, Func2 or Action2 whose untyped apply or accept casts its Object arguments and
 * forwards to a private reader, writer or operation further down. Element-valued results pass
 * through ValueConverter.asType and ElementWrapper with the binding's context, string results go
 * through stringValue, and written values go through Convert.changeType to String. The binding
 * declares no fields, so all shared state lives in the ElementBinding base set up by the
 * constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlTableElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * The generic argument fixes the element type that every callback casts to. A receiver of another
 * type that reaches an apply or accept method throws ClassCastException at the cast, before any
 * reader or writer runs.
 */
public class HtmlTableElementBinding extends ElementBinding<HtmlTableElement> {
    /**
     * The document is passed straight to ElementBinding and nothing else is initialised here, so
     * later calls such as getContext and stringValue depend only on what the base class keeps.
     */
    public HtmlTableElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * Name under which scripts see this class; together with getParentName it places the table
     * class directly under HTMLElement.
     */
    @Override
    public String getJsClassName() {
        return "HTMLTableElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    /**
     * Registers five read-only properties, nine string properties with both getter and setter, and
     * eight methods. Each read-only property is added with 1 and a null setter, and each writable
     * one with 3 and an Action2 setter, so a new property should keep that pairing of number and
     * setter.
     */
    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // The typed invoke calls readCaption on the outer binding through
        // HtmlTableElementBinding.this, because inside the anonymous class a bare this is the
        // callback itself.
        memberBinder.addIndexedProperty("caption", 1, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readCaption(htmlTableElement);
            }

            // This is the untyped entry point that Func1 declares; it only casts and forwards, so
            // a non-table receiver fails here with ClassCastException rather than inside
            // readCaption.
            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, null);
        // Same shape as caption; readTHead yields null whenever the element's header does not
        // convert to an EventDispatcher.
        memberBinder.addIndexedProperty("tHead", 1, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readTHead(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, null);
        // tFoot follows the caption pattern exactly, with no setter, so scripts can replace the
        // footer only through createTFoot and deleteTFoot.
        memberBinder.addIndexedProperty("tFoot", 1, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readTFoot(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, null);
        // rows and tBodies use the same EventDispatcher conversion as the single elements above,
        // so their collection objects must convert to EventDispatcher or scripts read null.
        memberBinder.addIndexedProperty("rows", 1, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readRows(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, null);
        memberBinder.addIndexedProperty("tBodies", 1, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readTBodies(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, null);
        // First writable property: a getter and an Action2 setter are both supplied, and the
        // setter's accept casts the incoming value to PropertyValue before writeAlign converts it
        // to a String.
        memberBinder.addIndexedProperty("align", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readAlign(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeAlign(htmlTableElement, propertyValue);
            }

            // accept casts both arguments; a value that is not a PropertyValue throws
            // ClassCastException before the element is changed.
            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        // bgColor, and each string property after it, repeats the align pattern with its own
        // reader and writer pair; only the called getter and setter differ.
        memberBinder.addIndexedProperty("bgColor", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readBgColor(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeBgColor(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        // border is kept as a string in both directions, so a numeric script assignment is
        // converted by Convert.changeType to a String before setBorder, not stored as a number.
        memberBinder.addIndexedProperty("border", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readBorder(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeBorder(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        // cellPadding and cellSpacing are strings here too, converted and read exactly like align.
        memberBinder.addIndexedProperty("cellPadding", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readCellPadding(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeCellPadding(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        memberBinder.addIndexedProperty("cellSpacing", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readCellSpacing(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeCellSpacing(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        // frame and rules are passed through as free strings; no check of the assigned value
        // happens in this binding.
        memberBinder.addIndexedProperty("frame", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readFrame(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeFrame(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        memberBinder.addIndexedProperty("rules", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readRules(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeRules(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        memberBinder.addIndexedProperty("summary", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readSummary(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeSummary(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        // width is the last property; every registration after it is a script method.
        memberBinder.addIndexedProperty("width", 3, new Func1() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement) {
                return HtmlTableElementBinding.this.readWidth(htmlTableElement);
            }

            @Override
            public Object apply(Object htmlTableElement) {
                return invoke((HtmlTableElement) htmlTableElement);
            }
        }, new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
                HtmlTableElementBinding.this.writeWidth(htmlTableElement, propertyValue);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValue) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue) propertyValue);
            }
        });
        // Methods get the receiver plus the script's argument array. addMethod is used where a
        // PropertyValue is returned through a Func2, addVoidMethod where the callback is an
        // Action2 with no result.
        memberBinder.addMethod("createTHead", new Func2() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                return HtmlTableElementBinding.this.createTHead(htmlTableElement, propertyValueArr);
            }

            @Override
            public Object apply(Object htmlTableElement, Object propertyValueArr) {
                return invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        // This Action2 takes a PropertyValue[] as its second argument, unlike the setters, which
        // take a single PropertyValue; accept casts to the array type accordingly.
        memberBinder.addVoidMethod("deleteTHead", new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                HtmlTableElementBinding.this.deleteTHead(htmlTableElement, propertyValueArr);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValueArr) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        // createTFoot and createCaption follow the createTHead pattern: the new or existing
        // element comes back to the script as a wrapped value.
        memberBinder.addMethod("createTFoot", new Func2() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                return HtmlTableElementBinding.this.createTFoot(htmlTableElement, propertyValueArr);
            }

            @Override
            public Object apply(Object htmlTableElement, Object propertyValueArr) {
                return invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        memberBinder.addVoidMethod("deleteTFoot", new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                HtmlTableElementBinding.this.deleteTFoot(htmlTableElement, propertyValueArr);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValueArr) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        memberBinder.addMethod("createCaption", new Func2() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                return HtmlTableElementBinding.this.createCaption(htmlTableElement, propertyValueArr);
            }

            @Override
            public Object apply(Object htmlTableElement, Object propertyValueArr) {
                return invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        memberBinder.addVoidMethod("deleteCaption", new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                HtmlTableElementBinding.this.deleteCaption(htmlTableElement, propertyValueArr);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValueArr) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        // insertRow reads its index from the first script argument, so a call without arguments
        // fails inside the private insertRow below.
        memberBinder.addMethod("insertRow", new Func2() {
            public PropertyValue invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                return HtmlTableElementBinding.this.insertRow(htmlTableElement, propertyValueArr);
            }

            @Override
            public Object apply(Object htmlTableElement, Object propertyValueArr) {
                return invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
        // deleteRow is registered as void; it shares insertRow's index conversion but returns
        // nothing to the script.
        memberBinder.addVoidMethod("deleteRow", new Action2() {
            public void invoke(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
                HtmlTableElementBinding.this.deleteRow(htmlTableElement, propertyValueArr);
            }

            @Override
            public void accept(Object htmlTableElement, Object propertyValueArr) {
                invoke((HtmlTableElement) htmlTableElement, (PropertyValue[]) propertyValueArr);
            }
        });
    }

    /**
     * Converts the caption with ValueConverter.asType and wraps it with this binding's context via
     * ElementWrapper. The null check turns a null from asType into a null PropertyValue instead of
     * calling wrap on null.
     */
    private PropertyValue readCaption(HtmlTableElement htmlTableElement) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.getCaption(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same conversion and wrapping as readCaption, applied to the header section.
     */
    private PropertyValue readTHead(HtmlTableElement htmlTableElement) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.getTHead(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same conversion and wrapping as readCaption, applied to the footer section.
     */
    private PropertyValue readTFoot(HtmlTableElement htmlTableElement) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.getTFoot(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * The rows collection takes the element path as well; when asType does not return an
     * EventDispatcher for it, scripts get null.
     */
    private PropertyValue readRows(HtmlTableElement htmlTableElement) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.getRows(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same path as readRows, for the body sections.
     */
    private PropertyValue readTBodies(HtmlTableElement htmlTableElement) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.getTBodies(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * The string is handed to the inherited stringValue exactly as the element returns it; any
     * null handling is left to stringValue.
     */
    private PropertyValue readAlign(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getAlign());
    }

    /**
     * Reads the raw object with toObject, converts it with Convert.changeType to the String type
     * that ValueConverter.typeOf supplies, then casts. A null propertyValue throws
     * NullPointerException at toObject before the element is changed.
     */
    private void writeAlign(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setAlign((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Same read path as readAlign, for the background colour string.
     */
    private PropertyValue readBgColor(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getBgColor());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setBgColor.
     */
    private void writeBgColor(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setBgColor((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Same read path as readAlign; border comes back as a string, not a number.
     */
    private PropertyValue readBorder(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getBorder());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setBorder.
     */
    private void writeBorder(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setBorder((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readCellPadding(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getCellPadding());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setCellPadding.
     */
    private void writeCellPadding(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setCellPadding((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readCellSpacing(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getCellSpacing());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setCellSpacing.
     */
    private void writeCellSpacing(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setCellSpacing((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readFrame(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getFrame());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setFrame.
     */
    private void writeFrame(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setFrame((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readRules(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getRules());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setRules.
     */
    private void writeRules(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setRules((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readSummary(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getSummary());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setSummary.
     */
    private void writeSummary(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setSummary((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readWidth(HtmlTableElement htmlTableElement) {
        return stringValue(htmlTableElement.getWidth());
    }

    /**
     * Same conversion as writeAlign; the converted string goes to setWidth.
     */
    private void writeWidth(HtmlTableElement htmlTableElement, PropertyValue propertyValue) {
        htmlTableElement.setWidth((String) Convert.changeType(propertyValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Returns the header that the element's createTHead yields, wrapped the same way as in
     * readTHead. The script arguments are accepted but never read, so extra arguments are ignored.
     */
    private PropertyValue createTHead(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.createTHead(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Ignores its arguments and gives the script no result; the element itself carries out the
     * removal.
     */
    private void deleteTHead(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        htmlTableElement.deleteTHead();
    }

    /**
     * Same wrapping as createTHead, for the footer the element returns.
     */
    private PropertyValue createTFoot(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.createTFoot(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private void deleteTFoot(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        htmlTableElement.deleteTFoot();
    }

    /**
     * Same wrapping as createTHead, for the caption the element returns.
     */
    private PropertyValue createCaption(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.createCaption(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Arguments are ignored here as well; only the element's deleteCaption runs.
     */
    private void deleteCaption(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        htmlTableElement.deleteCaption();
    }

    /**
     * The index is built from propertyValueArr[0].toNumber(), converted by Convert.changeType to
     * the int type, then unboxed to Integer and read with intValue. A script call insertRow(0)
     * therefore reaches the element's insertRow(0). With an empty argument array the [0] access
     * throws ArrayIndexOutOfBoundsException before the element is touched. The returned row is
     * wrapped like the other elements, or null when asType yields null.
     */
    private PropertyValue insertRow(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        EventDispatcher eventDispatcher = ValueConverter.asType(htmlTableElement.insertRow(ValueConverter.unbox(Convert.changeType(propertyValueArr[0].toNumber(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue()), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Uses the same index conversion as insertRow, so a script call deleteRow(1) passes 1 to the
     * element's deleteRow. Nothing is returned, and a call with no argument throws
     * ArrayIndexOutOfBoundsException at the [0] access.
     */
    private void deleteRow(HtmlTableElement htmlTableElement, PropertyValue[] propertyValueArr) {
        htmlTableElement.deleteRow(ValueConverter.unbox(Convert.changeType(propertyValueArr[0].toNumber(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }
}
