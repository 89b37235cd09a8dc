/*
 * Wraps an XML element and exposes its attributes through typed getter and setter pairs. Both
 * methods of a pair name the same attribute and use the element's own namespace from
 * getNamespaceURI(), so a value written by a setter is read back by its getter. Flags go through
 * getBoolean and setBoolean, with false as the default argument. Position and range values go
 * through getString and setString, with "" as the default. They are kept as raw strings, with no
 * parsing or range check here.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

/**
 * Declares no instance fields, so every property lives in an attribute of the underlying element
 * itself.
 */
class DrawHandleElement extends StyledXmlElement {
    static final String handleName = "handle";

    /**
     * Passes all four arguments unchanged to the base constructor and writes no attribute.
     */
    public DrawHandleElement(String paramString1, String paramString2, String paramString3, XmlDocument paramXmlDocument) {
        super(paramString1, paramString2, paramString3, paramXmlDocument);
    }

    /**
     * The attribute name literal is repeated in setMirrorHorizontal, and every pair below follows
     * the same pattern. Both literals must change together, or a written value is no longer read
     * back.
     */
    public boolean isMirrorHorizontal() {
        return getBoolean("handle-mirror-horizontal", this.getNamespaceURI(), false);
    }

    public void setMirrorHorizontal(boolean paramBoolean) {
        setBoolean("handle-mirror-horizontal", this.getNamespaceURI(), paramBoolean);
    }

    public boolean isMirrorVertical() {
        return getBoolean("handle-mirror-vertical", this.getNamespaceURI(), false);
    }

    public void setMirrorVertical(boolean paramBoolean) {
        setBoolean("handle-mirror-vertical", this.getNamespaceURI(), paramBoolean);
    }

    public boolean isSwitched() {
        return getBoolean("handle-switched", this.getNamespaceURI(), false);
    }

    public void setSwitched(boolean paramBoolean) {
        setBoolean("handle-switched", this.getNamespaceURI(), paramBoolean);
    }

    /**
     * With "" as the default argument, an attribute written as "" and one never written can look
     * the same to a caller.
     */
    public String getPosition() {
        return getString("handle-position", this.getNamespaceURI(), "");
    }

    /**
     * Stores the caller's string unchanged, with no format check.
     */
    public void setPosition(String paramString) {
        setString("handle-position", this.getNamespaceURI(), paramString);
    }

    /**
     * Range bounds are plain strings, so a minimum and its maximum are never compared here. A
     * maximum below its minimum is stored as given.
     */
    public String getRadiusRangeMaximum() {
        return getString("handle-radius-range-maximum", this.getNamespaceURI(), "");
    }

    public void setRadiusRangeMaximum(String paramString) {
        setString("handle-radius-range-maximum", this.getNamespaceURI(), paramString);
    }

    public String getRadiusRangeMinimum() {
        return getString("handle-radius-range-minimum", this.getNamespaceURI(), "");
    }

    public void setRadiusRangeMinimum(String paramString) {
        setString("handle-radius-range-minimum", this.getNamespaceURI(), paramString);
    }

    public String getRangeXMaximum() {
        return getString("handle-range-x-maximum", this.getNamespaceURI(), "");
    }

    public void setRangeXMaximum(String paramString) {
        setString("handle-range-x-maximum", this.getNamespaceURI(), paramString);
    }

    public String getRangeXMinimum() {
        return getString("handle-range-x-minimum", this.getNamespaceURI(), "");
    }

    public void setRangeXMinimum(String paramString) {
        setString("handle-range-x-minimum", this.getNamespaceURI(), paramString);
    }

    /**
     * The Y minimum accessors come before the Y maximum ones, the reverse of the X pair. The order
     * has no effect, since each accessor touches only its own attribute.
     */
    public String getRangeYMinimum() {
        return getString("handle-range-y-minimum", this.getNamespaceURI(), "");
    }

    public void setRangeYMinimum(String paramString) {
        setString("handle-range-y-minimum", this.getNamespaceURI(), paramString);
    }

    public String getRangeYMaximum() {
        return getString("handle-range-y-maximum", this.getNamespaceURI(), "");
    }

    public void setRangeYMaximum(String paramString) {
        setString("handle-range-y-maximum", this.getNamespaceURI(), paramString);
    }
}
