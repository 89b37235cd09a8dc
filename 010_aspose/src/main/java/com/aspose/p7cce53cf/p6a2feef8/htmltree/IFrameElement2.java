package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;
import com.aspose.markup.dom.HtmlElement;
import com.aspose.markup.dom.NodeVisitor;

// represents any nested browsing context.
public class IFrameElement2 extends HtmlElement {

    /**
     * Set only through setContentDocument and never derived from src, so it is null until
     * assigned.
     */
    private HtmlDocument document;


    public IFrameElement2(QualifiedName2 tag, DocumentImpl doc) {
        super(tag, doc);
    }

    // Retrieves or sets a value that indicates whether to display a border for the frame.
    public String getFrameBorder() {
        // An absent attribute gives an empty string, never null, here and in the string getters
        // below.
        return getAttributeValue("frameborder", "");
    }

    public void setFrameBorder(String value) {
        this.setAttribute("frameborder", value);
    }

    // Retrieves or sets a URI to a long description of the object.
    public String getLongDesc() {
        return getAttributeValue("longdesc", "");
    }

    public void setLongDesc(String value) {
        this.setAttribute("longdesc", value);
    }

    // Retrieves or sets the top and bottom margins for the object.
    public String getMarginHeight() {
        return getAttributeValue("marginheight", "");
    }

    public void setMarginHeight(String value) {
        this.setAttribute("marginheight", value);
    }

    // Retrieves or sets the right and left margins for the object.
    public String getMarginWidth() {
        return getAttributeValue("marginwidth", "");
    }

    public void setMarginWidth(String value) {
        this.setAttribute("marginwidth", value);
    }

    // Retrieves or sets the frame name.
    public String getName() {
        return getAttributeValue("name", "");
    }

    public void setName(String value) {
        this.setAttribute("name", value);
    }

    // Retrieves or sets a value indicating whether the frame can be resized.
    public boolean getNoResize() {
        // Only the presence of the attribute counts; its value is ignored.
        return hasAttribute("noresize");
    }

    public void setNoResize(boolean value) {
        this.setFlagAttribute("noresize", value);
    }

    // Retrieves or sets whether to display a scrollbar in the frame.
    public String getScrolling() {
        return getAttributeValue("scrolling", "");
    }

    public void setScrolling(String value) {
        this.setAttribute("scrolling", value);
    }

    // Retrieves or sets the address of a document to display in the frame.
    public String getSrc() {
        return getAttributeValue("src", "");
    }

    public void setSrc(String value) {
        this.setAttribute("src", value);
    }

    // Retrieves the document object of the page or frame
    public HtmlDocument getContentDocument() {
        return document;
    }

    public void setContentDocument(HtmlDocument value) {
        document = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Unlike FormElement, the children are not visited and no end call is made.
        visitor.visitIFrameElement(this);
    }
}
