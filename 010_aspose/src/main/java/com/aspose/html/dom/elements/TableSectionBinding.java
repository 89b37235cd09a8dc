/*
 * Binds a TableSection element for script access. It offers four read-write string properties, a
 * read-only rows collection, and insertRow and deleteRow methods that take exactly one index.
 * invokeMember unwraps the TableSection and dispatches on the name's position in memberNames. Rows
 * created by insertRow return to script wrapped with TableRow type info.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ElementCollection;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableRow;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableSection;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TableSectionBinding extends DomBinding {

    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(TableSection.class);
    /**
     * Eight paired accessor names come first, then the single get_rows entry, then the two methods
     * at indexes 9 and 10.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_align",
            "set_align",
            "get_ch",
            "set_ch",
            "get_chOff",
            "set_chOff",
            "get_vAlign",
            "set_vAlign",
            "get_rows",
            "insertRow",
            "deleteRow");

    public TableSectionBinding() {
    }

    @Override
    public void registerMembers() {
        registerMethod("insertRow");
        registerMethod("deleteRow");

        // rows is the one property registered with 1, and it is also the one with no set_ entry.
        registerProperty("align", 3);
        registerProperty("ch", 3);
        registerProperty("chOff", 3);
        registerProperty("vAlign", 3);
        registerProperty("rows", 1);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        TableSection __elementToCall__ = (TableSection) self.unwrap();
        switch (memberNames.indexOf(name)) {
            case 0:
                return wrapString(__elementToCall__.getAlign());
            case 1:
                __elementToCall__.setAlign(args[0].toString());
                break;
            case 2:
                // ch and chOff map to the element's getChar/setChar and getCharoff/setCharoff
                // pairs.
                return wrapString(__elementToCall__.getChar());
            case 3:
                __elementToCall__.setChar(args[0].toString());
                break;
            case 4:
                return wrapString(__elementToCall__.getCharoff());
            case 5:
                __elementToCall__.setCharoff(args[0].toString());
                break;
            case 6:
                return wrapString(__elementToCall__.getValign());
            case 7:
                __elementToCall__.setValign(args[0].toString());
                break;
            case 8:
                // The rows collection is wrapped with ElementCollection type info.
                return wrapObject(__elementToCall__.getRows(), ValueConverter.getTypeInfo(ElementCollection.class));
            case 9: {
                // Anything other than exactly one argument, counted by ArrayUtil2.argumentsOf,
                // raises JsException before args[0] is touched.
                if (ArrayUtil2.argumentsOf(args).size() != 1)
                    throw new JsException("invalid arguments count.");
                // For example, insertRow(0) converts 0 through asInt and returns the row created
                // by insertRow, wrapped as a TableRow object.
                return wrapObject(__elementToCall__.insertRow(args[0].asInt()), ValueConverter.getTypeInfo(TableRow.class));
            }
            case 10: {
                if (ArrayUtil2.argumentsOf(args).size() != 1)
                    throw new JsException("invalid arguments count.");
                // The index is converted with asInt, and the call returns undefined to script.
                __elementToCall__.deleteRow(args[0].asInt());
                break;
            }
            default:
                // Unlisted names, and set_ calls for rows, reach this JsException.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}
