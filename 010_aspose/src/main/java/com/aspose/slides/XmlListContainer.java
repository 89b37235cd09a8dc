/*
 * Wraps a drawing element that can hold an image or a text-box child, and exposes its attributes
 * plus two helper objects built from it. normalizeChildren rebuilds paramElements and
 * groupElements from the element and caches the image and text-box children it finds.
 * refreshChildren saves both helper objects back into the element before the base refresh. Between
 * those calls, edits go to the helper objects. An object swapped in through a setter is what the
 * next refreshChildren saves, until normalizeChildren replaces it again.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class XmlListContainer extends StyledXmlElement {
    /**
     * Sixteen names, from "title" at position 0 to "page-number" at position 15.
     * getPresentationClass passes 16, one past the last position, to getEnum. It then narrows the
     * int result to byte, which holds 0 to 16 without loss.
     */
    static final ValueList placeholderTypes = new ValueList(
        new String[] { "title", "outline", "subtitle", "text",
            "graphic", "object", "chart", "table", "orgchart",
            "page", "notes", "handout", "header", "footer",
            "date-time", "page-number" });
    static final String frameName = "frame";
    /**
     * Each namespace URI here is also spelled out as a literal in the accessors. Changing a
     * constant does not change what they read or write.
     */
    static final String styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    static final String presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    static final String svgCompatibleNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    static final String textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    static final String drawingNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    /**
     * Null until normalizeChildren runs, since the field has no initializer; textBoxChild below is
     * the same.
     */
    protected DrawImageElement imageChild;
    protected TextBoxElement textBoxChild;
    /**
     * Both helper objects start as no-argument instances, so the getters and refreshChildren have
     * an object before normalizeChildren runs.
     */
    protected ShapeStyleInfo paramElements = new ShapeStyleInfo();
    protected ControlLayoutInfo groupElements = new ControlLayoutInfo();

    public XmlListContainer(String paramString1, String paramString2, String paramString3, XmlDocument paramXmlDocument) {
        super(paramString1, paramString2, paramString3, paramXmlDocument);
    }

    @Override
    void normalizeChildren() {
        // The base normalization runs first. Both helper objects are then rebuilt from this
        // element, which discards any object set through setParamElements or setGroupElements.
        super.normalizeChildren();
        this.paramElements = new ShapeStyleInfo(this);
        this.groupElements = new ControlLayoutInfo(this);
        // Both lookups use the drawing namespace, not the element's own namespace, and the cast
        // result is stored as given.
        this.imageChild = ValueConverter.cast(findChildElement("image",
            "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"), DrawImageElement.class);
        this.textBoxChild = ValueConverter.cast(findChildElement("text-box",
            "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0"), TextBoxElement.class);
    }

    @Override
    void refreshChildren() {
        // Both helpers are saved into the element before the base refresh, so the base step works
        // on content that already carries their values. A null set through either setter throws
        // NullPointerException here.
        this.paramElements.saveTo(this);
        this.groupElements.saveTo(this);
        super.refreshChildren();
    }

    public String getCopyOf() {
        return getString("copy-of", this.getNamespaceURI(), "");
    }

    public void setCopyOf(String paramString) {
        setString("copy-of", this.getNamespaceURI(), paramString);
    }

    public byte getPresentationClass() {
        return (byte)getEnum(placeholderTypes, "class",
            "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", 16);
    }

    public void setPresentationClass(byte paramByte) {
        // Writes through the same placeholderTypes list that getPresentationClass reads, so a byte
        // maps to the same name both ways.
        setEnum(placeholderTypes, "class",
                "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", paramByte);
    }

    public boolean isPlaceholder() {
        return getBoolean("placeholder", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", false);
    }

    public void setPlaceholder(boolean paramBoolean) {
        setBoolean("placeholder", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", paramBoolean);
    }

    public boolean isUserTransformed() {
        // Unlike the other boolean getters in these classes, this one passes true as the default
        // argument.
        return getBoolean("user-transformed", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", true);
    }

    public void setUserTransformed(boolean paramBoolean) {
        setBoolean("user-transformed", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", paramBoolean);
    }

    public ShapeStyleInfo getParamElements() {
        return this.paramElements;
    }

    public void setParamElements(ShapeStyleInfo paramStyleInfo) {
        this.paramElements = paramStyleInfo;
    }

    public ControlLayoutInfo getGroupElements() {
        return this.groupElements;
    }

    public void setGroupElements(ControlLayoutInfo paramLayoutInfo) {
        this.groupElements = paramLayoutInfo;
    }

    public DrawImageElement getImageChild() {
        return this.imageChild;
    }

    public TextBoxElement getTextBoxChild() {
        return this.textBoxChild;
    }

    /**
     * A package-private pair over the name attribute in the element's own namespace, with "" as
     * the default argument.
     */
    String getElementName() {
        return getString("name", this.getNamespaceURI(), "");
    }

    void setElementName(String paramString) {
        setString("name", this.getNamespaceURI(), paramString);
    }
}
