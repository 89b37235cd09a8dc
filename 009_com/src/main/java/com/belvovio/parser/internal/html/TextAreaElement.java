package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.html.dom.events.EventDefinitions;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Represents the TEXTAREA element.
 */
public class TextAreaElement extends HtmlElement {

    public TextAreaElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
        // The textarea event set is registered at construction, so every instance carries it from
        // the start.
        listeners.add(EventDefinitions.TEXT_AREA_EVENTS);
    }


    /**
     This is the width in character columns.
     @return The width of the element.
     */
    public String getCols() {
        // Cols is returned as the raw attribute string, with no numeric parsing.
        return this.getAttributeValue("cols", StringUtils.EMPTY);
    }


    public void setCols(String value) {
        this.setAttribute("cols", value);
    }

    /**
     This is the height in rows.
     @return The height of the element.
     */
    public String getRows() {
        // Rows is likewise unparsed, and an absent attribute reads as the empty string.
        return this.getAttributeValue("rows", StringUtils.EMPTY);
    }


    public void setRows(String value) {
        this.setAttribute("rows", value);
    }
}
