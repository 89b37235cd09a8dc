package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Defines an inline subwindow.
 */
public class IFrameElement extends HtmlElement {

    public IFrameElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This specifies how the inlined frame should be aligned with respect to the
     surrounding text.
     @return The alignment of the inlined frame.
     */
    public String getAlign() {
        // Every IFRAME attribute reads as the empty string when absent. None of them is parsed or
        // validated.
        return this.getAttributeValue("align", StringUtils.EMPTY);
    }


    public void setAlign(String value) {
        this.setAttribute("align", value);
    }

    /**
     This specifies whether a border should be drawn for the inlined frame.
     @return A string specifying the border type.
     */
    public String getFrameBorder() {
        return this.getAttributeValue("frameborder", StringUtils.EMPTY);
    }


    public void setFrameBorder(String value) {
        this.setAttribute("frameborder", value);
    }

    /**
     This is the requested height of the frame.
     @return The requested height of the frame.
     */
    public String getHeight() {
        // Height stays a string so pixel and percentage forms are kept as written.
        return this.getAttributeValue("height", StringUtils.EMPTY);
    }


    public void setHeight(String value) {
        this.setAttribute("height", value);
    }

    /**
     Check the frame description for further information.
     @return A link to further information.
     */
    public String getLongDesc() {
        return this.getAttributeValue("longdesc", StringUtils.EMPTY);
    }


    public void setLongDesc(String value) {
        this.setAttribute("longdesc", value);
    }

    /**
     This is the requested margin between the top and bottom of the frame and
     its content.
     @return The requested margin.
     */
    public String getMarginHeight() {
        return this.getAttributeValue("marginheight", StringUtils.EMPTY);
    }


    public void setMarginHeight(String value) {
        this.setAttribute("marginheight", value);
    }

    /**
     This is the requested margin between the sides of the frame and its content.
     @return The requested margin.
     */
    public String getMarginWidth() {
        return this.getAttributeValue("marginwidth", StringUtils.EMPTY);
    }


    public void setMarginWidth(String value) {
        this.setAttribute("marginwidth", value);
    }

    /**
     This is the name of the inlined frame.
     @return The name of the inlined frame.
     */
    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }


    public void setName(String value) {
        this.setAttribute("name", value);
    }

    /**
     Specifies what kind of scrollbar to display for the frame.
     @return One of the predefined values: &quot;yes&quot;, &quot;no&quot; or
     &quot;auto&quot;.
     */
    public String getScrolling() {
        // The value is not restricted to "yes", "no" or "auto". Any string is stored and returned
        // unchanged.
        return this.getAttributeValue("scrolling", StringUtils.EMPTY);
    }


    public void setScrolling(String value) {
        this.setAttribute("scrolling", value);
    }

    /**
     This is the url of the source document for the inlined frame.
     @return Source document for the inlined frame.
     */
    public String getSrc() {
        // Only the src text is exposed here. No document is loaded from it, unlike the FRAME
        // element.
        return this.getAttributeValue("src", StringUtils.EMPTY);
    }


    public void setSrc(String value) {
        this.setAttribute("src", value);
    }

    /**
     This is the requested width of the frame.
     @return The requested width.
     */
    public String getWidth() {
        // Width stays a string so that "100%" and "300" are both returned as written.
        return this.getAttributeValue("width", StringUtils.EMPTY);
    }


    public void setWidth(String value) {
        this.setAttribute("width", value);
    }
}
