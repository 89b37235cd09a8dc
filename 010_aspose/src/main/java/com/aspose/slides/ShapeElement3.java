/*
 * Maps a drawn shape element's attributes onto typed properties. Identity and styling use the
 * element's own namespace; presentation class, placeholder and presentation style use the
 * presentation namespace. Geometry comes from the SVG-compatible namespace, cell anchoring from
 * the table namespace and text anchoring from the text namespace. Lengths are read with
 * getPointLength and written with setCentimeters, and enumerations are exchanged as byte codes
 * checked against anchorTypes and presentationClasses. Only the transform is cached in a field:
 * normalizeChildren parses it and refreshChildren writes it back, so changes reach the element
 * only on refresh.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class ShapeElement3 extends OdfElement {
    /**
     * Anchor kinds accepted for the text-namespace anchor-type attribute; the getter's fallback
     * code 0 pairs with "as-char".
     */
    static final EnumValues anchorTypes = new EnumValues(new String[] {
        "as-char",
        "char",
        "frame",
        "page",
        "paragraph"
    });

    /**
     * Accepted values of the presentation-namespace class attribute. Counting its 15 entries from
     * 0, the getter's fallback 12 pairs with "footer".
     */
    static final EnumValues presentationClasses = new EnumValues(new String[] {
        "title",
        "outline",
        "subtitle",
        "text",
        "graphic",
        "object",
        "chart",
        "orgchart",
        "page",
        "notes",
        "handout",
        "header",
        "footer",
        "date-time",
        "page-number"
    });

    static final String pageThumbnailName = "page-thumbnail";

    static final String styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    static final String presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    static final String svgCompatNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    static final String textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    /**
     * The constructor leaves this null, so normalizeChildren or setTransform must run before
     * refreshChildren, or writeTo is called on null.
     */
    protected Transform transform;

    public ShapeElement3(String namespaceURI, String localName, String qualifiedName, XmlDocument ownerDocument) {
        super(namespaceURI, localName, qualifiedName, ownerDocument);
    }

    @Override
    void normalizeChildren() {
        super.normalizeChildren();

        // Parses the transform attribute of the element's own namespace after base normalization,
        // replacing any Transform set earlier.
        this.transform = new Transform(this, "transform", this.getNamespaceURI());
    }

    @Override
    void refreshChildren() {
        // Serializes the cached transform into the attribute before the base refresh runs.
        this.transform.writeTo(this, "transform", this.getNamespaceURI());

        super.refreshChildren();
    }

    public String getCaptionId() {
        return this.getString("caption-id", this.getNamespaceURI(), "");
    }

    public void setCaptionId(String value) {
        this.setString("caption-id", this.getNamespaceURI(), value);
    }

    public String getClassNames() {
        // class-names and style-name each exist twice on this element. These accessors use the
        // element's own namespace, while the presentation variants further down use the
        // presentation namespace with the same local names.
        return this.getString("class-names", this.getNamespaceURI(), "");
    }

    public void setClassNames(String value) {
        this.setString("class-names", this.getNamespaceURI(), value);
    }

    public String getId() {
        return this.getString("id", this.getNamespaceURI(), "");
    }

    public void setId(String value) {
        this.setString("id", this.getNamespaceURI(), value);
    }

    public String getLayer() {
        return this.getString("layer", this.getNamespaceURI(), "");
    }

    public void setLayer(String value) {
        this.setString("layer", this.getNamespaceURI(), value);
    }

    public String getName() {
        return this.getString("name", this.getNamespaceURI(), "");
    }

    public void setName(String value) {
        this.setString("name", this.getNamespaceURI(), value);
    }

    public String getStyleName() {
        return this.getString("style-name", this.getNamespaceURI(), "");
    }

    public void setStyleName(String value) {
        this.setString("style-name", this.getNamespaceURI(), value);
    }

    public Transform getTransform() {
        return this.transform;
    }

    public void setTransform(Transform value) {
        // Stores the reference only; the attribute text changes on the next refreshChildren.
        this.transform = value;
    }

    public int getZIndex() {
        return this.getInt("z-index", this.getNamespaceURI(), 0);
    }

    public void setZIndex(int value) {
        this.setInt("z-index", this.getNamespaceURI(), value);
    }

    public byte getPresentationClass() {
        // Falls back to 12 when the attribute is absent, whereas getAnchorType falls back to 0.
        return (byte)this.getEnum(presentationClasses, "class", presentationNamespace, 12);
    }

    public void setPresentationClass(byte value) {
        this.setEnum(presentationClasses, "class", presentationNamespace, value);
    }

    public String getPresentationClassNames() {
        return this.getString("class-names", presentationNamespace, "");
    }

    public void setPresentationClassNames(String value) {
        this.setString("class-names", presentationNamespace, value);
    }

    public boolean isPlaceholder() {
        // Placeholder and user-transformed both default to true when missing, as does
        // table-background below.
        return this.getBoolean("placeholder", presentationNamespace, true);
    }

    public void setPlaceholder(boolean value) {
        this.setBoolean("placeholder", presentationNamespace, value);
    }

    public String getPresentationStyleName() {
        return this.getString("style-name", presentationNamespace, "");
    }

    public void setPresentationStyleName(String value) {
        this.setString("style-name", presentationNamespace, value);
    }

    public boolean isUserTransformed() {
        return this.getBoolean("user-transformed", presentationNamespace, true);
    }

    public void setUserTransformed(boolean value) {
        this.setBoolean("user-transformed", presentationNamespace, value);
    }

    public double getWidth() {
        // Width, height, x and y come from the SVG-compatible namespace, and a missing value
        // yields 0.
        return this.getPointLength("width", svgCompatNamespace, 0);
    }

    public void setWidth(double value) {
        this.setCentimeters("width", svgCompatNamespace, value);
    }

    public double getHeight() {
        return this.getPointLength("height", svgCompatNamespace, 0);
    }

    public void setHeight(double value) {
        this.setCentimeters("height", svgCompatNamespace, value);
    }

    public double getX() {
        return this.getPointLength("x", svgCompatNamespace, 0);
    }

    public void setX(double value) {
        this.setCentimeters("x", svgCompatNamespace, value);
    }

    public double getY() {
        return this.getPointLength("y", svgCompatNamespace, 0);
    }

    public void setY(double value) {
        this.setCentimeters("y", svgCompatNamespace, value);
    }

    public double getEndX() {
        // The end coordinates live in the table namespace, apart from x and y, and default to 0.
        return this.getPointLength("end-x", tableNamespace, 0);
    }

    public void setEndX(double value) {
        this.setCentimeters("end-x", tableNamespace, value);
    }

    public double getEndY() {
        return this.getPointLength("end-y", tableNamespace, 0);
    }

    public void setEndY(double value) {
        this.setCentimeters("end-y", tableNamespace, value);
    }

    public boolean isTableBackground() {
        return this.getBoolean("table-background", tableNamespace, true);
    }

    public void setTableBackground(boolean value) {
        this.setBoolean("table-background", tableNamespace, value);
    }

    public int getAnchorPageNumber() {
        // anchor-page-number is a text-namespace attribute, while getPageNumber below reads
        // page-number from the element's own namespace.
        return this.getInt("anchor-page-number", textNamespace, 0);
    }

    public void setAnchorPageNumber(int value) {
        this.setInt("anchor-page-number", textNamespace, value);
    }

    public byte getAnchorType() {
        return (byte)this.getEnum(anchorTypes, "anchor-type", textNamespace, 0);
    }

    public void setAnchorType(byte value) {
        this.setEnum(anchorTypes, "anchor-type", textNamespace, value);
    }

    public int getPageNumber() {
        return this.getInt("page-number", this.getNamespaceURI(), 0);
    }

    public void setPageNumber(int value) {
        this.setInt("page-number", this.getNamespaceURI(), value);
    }
}
