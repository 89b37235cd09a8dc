/*
 * Binds a TableRow element for script access, covering row position, cell access and cell editing.
 * rowIndex, sectionRowIndex and cells are read-only properties. align, bgColor, ch, chOff and
 * vAlign are read-write strings. insertCell and deleteCell are methods that each demand exactly
 * one argument. invokeMember unwraps the TableRow from self and dispatches on the name's index in
 * memberNames. Returned elements and collections are wrapped with their type info so script sees
 * them as bound objects.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ElementCollection;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableRow;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TableRowBinding extends DomBinding {

    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(TableRow.class);
    /**
     * The first three names have only a get_ entry, so no set_ case exists for them. Cases 13 and
     * 14 are methods rather than accessors, and every case number follows this order.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_rowIndex",
            "get_sectionRowIndex",
            "get_cells",
            "get_align",
            "set_align",
            "get_bgColor",
            "set_bgColor",
            "get_ch",
            "set_ch",
            "get_chOff",
            "set_chOff",
            "get_vAlign",
            "set_vAlign",
            "insertCell",
            "deleteCell");

    public TableRowBinding() {
    }

    @Override
    public void registerMembers() {
        registerMethod("insertCell");
        registerMethod("deleteCell");

        // The three properties registered with 1 are exactly those that have no set_ entry in
        // memberNames.
        registerProperty("rowIndex", 1);
        registerProperty("sectionRowIndex", 1);
        registerProperty("cells", 1);
        registerProperty("align", 3);
        registerProperty("bgColor", 3);
        registerProperty("ch", 3);
        registerProperty("chOff", 3);
        registerProperty("vAlign", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        TableRow __elementToCall__ = (TableRow) self.unwrap();
        switch (memberNames.indexOf(name)) {
            case 0:
                return wrapInt(__elementToCall__.getRowIndex());
            case 1:
                return wrapInt(__elementToCall__.getSectionRowIndex());
            case 2:
                // The cells collection is wrapped with ElementCollection type info so script can
                // use it as a bound object.
                return wrapObject(__elementToCall__.getCells(), ValueConverter.getTypeInfo(ElementCollection.class));
            case 3:
                return wrapString(__elementToCall__.getAlign());
            case 4:
                __elementToCall__.setAlign(args[0].toString());
                break;
            case 5:
                // Script names map to differently spelled element members: bgColor to Bgcolor, ch
                // to Char, chOff to Charoff and vAlign to Valign.
                return wrapString(__elementToCall__.getBgcolor());
            case 6:
                __elementToCall__.setBgcolor(args[0].toString());
                break;
            case 7:
                return wrapString(__elementToCall__.getChar());
            case 8:
                __elementToCall__.setChar(args[0].toString());
                break;
            case 9:
                return wrapString(__elementToCall__.getCharoff());
            case 10:
                __elementToCall__.setCharoff(args[0].toString());
                break;
            case 11:
                return wrapString(__elementToCall__.getValign());
            case 12:
                __elementToCall__.setValign(args[0].toString());
                break;
            case 13: {
                // The argument count is measured with ArrayUtil2.argumentsOf, not args.length, and
                // any count other than one is rejected before args[0] is read.
                if (ArrayUtil2.argumentsOf(args).size() != 1)
                    throw new JsException("invalid arguments count.");
                // For example, insertCell(2) passes 2 through asInt to insertCell, and the new
                // cell comes back wrapped as a TableCellElement object.
                return wrapObject(__elementToCall__.insertCell(args[0].asInt()), ValueConverter.getTypeInfo(TableCellElement.class));
            }
            case 14: {
                if (ArrayUtil2.argumentsOf(args).size() != 1)
                    throw new JsException("invalid arguments count.");
                // Nothing is returned, so the break leads to undefinedValue().
                __elementToCall__.deleteCell(args[0].asInt());
                break;
            }
            default:
                // Any index without a case ends here, which includes a set_ call for one of the
                // read-only properties.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}
