/*
 * Gives scripts read-write string access to six presentational attributes of a Body element:
 * aLink, background, bgColor, link, text and vLink. Each property has a get_ entry and a set_
 * entry in the names list. invokeMember maps the accessor name to its index and calls the
 * element's matching method. A getter returns the value through fromString. A setter stores
 * args[0] converted with toString and then returns undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Body;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BodyElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(Body.class);
    /**
     * Getters sit at even indexes and setters at the following odd index; for example, set_bgColor
     * is index 5, which the switch sends to setBgcolor.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_aLink", "set_aLink", "get_background", "set_background", "get_bgColor", "set_bgColor", "get_link", "set_link", "get_text", "set_text", "get_vLink", "set_vLink");

    @Override
    public void declareAttributes() {
        this.declareProperty("aLink", 3);
        this.declareProperty("background", 3);
        this.declareProperty("bgColor", 3);
        this.declareProperty("link", 3);
        this.declareProperty("text", 3);
        this.declareProperty("vLink", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        // The cast assumes the wrapped object is a Body, the same class whose type info is held in
        // elementType.
        Body element = (Body) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                return fromString(element.getALink());
            case 1:
                element.setALink(args[0].toString());
                break;
            case 2:
                return fromString(element.getBackground());
            case 3:
                element.setBackground(args[0].toString());
                break;
            case 4:
                // The script name bgColor and the element's getBgcolor/setBgcolor differ in case,
                // and this switch is where the two spellings are joined.
                return fromString(element.getBgcolor());
            case 5:
                element.setBgcolor(args[0].toString());
                break;
            case 6:
                return fromString(element.getLink());
            case 7:
                element.setLink(args[0].toString());
                break;
            // The script property is text, but this reads the element's text attribute through
            // getText rather than any child content.
            case 8:
                return fromString(element.getText());
            case 9:
                element.setText(args[0].toString());
                break;
            case 10:
                return fromString(element.getVLink());
            case 11:
                element.setVLink(args[0].toString());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Only setters reach this line, because every getter returns inside the switch and unknown
        // names throw.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        // Parent type is HtmlElement, as in the other element bindings in this package.
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}
