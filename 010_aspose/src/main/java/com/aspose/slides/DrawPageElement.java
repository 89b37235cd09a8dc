/*
 * Exposes a drawing-page element's slide-transition, visibility, background and header/footer
 * display attributes as typed properties. Enumerated attributes are checked against the EnumValues
 * tables declared here and passed around as byte codes. Flags are booleans and other values are
 * strings, and all of them go through the OdfElement get/set helpers under a fixed namespace. The
 * transition field holds an ExtraProperties object that starts empty, is rebuilt from the element
 * in normalizeChildren and is written back in refreshChildren, so edits to it reach the element
 * only on the next refresh.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class DrawPageElement extends OdfElement {
    /**
     * Allowed values of the background-size attribute. The byte codes used by getBackgroundSize
     * and setBackgroundSize are matched against this list through getEnum and setEnum.
     */
    static final EnumValues backgroundSizes = new EnumValues(new String[] {
        "full", "border"
    });

    static final EnumValues visibilityValues = new EnumValues(new String[] {
        "visible", "hidden"
    });

    static final EnumValues directionValues = new EnumValues(new String[] {
        "forward", "reverse"
    });

    static final EnumValues speedValues = new EnumValues(new String[] {
        "slow", "medium", "fast"
    });

    /**
     * Allowed values of the transition-style attribute. Its 65 entries all fit in the byte range
     * that getTransitionStyle casts getEnum's int result to.
     */
    static final EnumValues transitionStyles = new EnumValues(new String[] {
        "none",
        "fade-from-left",
        "fade-from-top",
        "fade-from-right",
        "fade-from-bottom",
        "fade-from-upperleft",
        "fade-from-upperright",
        "fade-from-lowerleft",
        "fade-from-lowerright",
        "move-from-left",
        "move-from-top",
        "move-from-right",
        "move-from-bottom",
        "move-from-upperleft",
        "move-from-upperright",
        "move-from-lowerleft",
        "move-from-lowerright",
        "uncover-to-left",
        "uncover-to-top",
        "uncover-to-right",
        "uncover-to-bottom",
        "uncover-to-upperleft",
        "uncover-to-upperright",
        "uncover-to-lowerleft",
        "uncover-to-lowerright",
        "fade-to-center",
        "fade-from-center",
        "vertical-stripes",
        "horizontal-stripes",
        "clockwise",
        "counterclockwise",
        "open-vertical",
        "open-horizontal",
        "close-vertical",
        "close-horizontal",
        "wavyline-from-left",
        "wavyline-from-top",
        "wavyline-from-right",
        "wavyline-from-bottom",
        "spiralin-left",
        "spiralin-right",
        "spiralout-left",
        "spiralout-right",
        "roll-from-top",
        "roll-from-left",
        "roll-from-right",
        "roll-from-bottom",
        "stretch-from-left",
        "stretch-from-top",
        "stretch-from-right",
        "stretch-from-bottom",
        "vertical-lines",
        "horizontal-lines",
        "dissolve",
        "random",
        "vertical-checkerboard",
        "horizontal-checkerboard",
        "interlocking-horizontal-left",
        "interlocking-horizontal-right",
        "interlocking-vertical-top",
        "interlocking-vertical-bottom",
        "fly-away",
        "open",
        "close",
        "melt"
    });

    /**
     * Three accepted transition-type values; getTransitionType falls back to code 0, which pairs
     * with "manual", the first entry.
     */
    static final EnumValues transitionTypes = new EnumValues(new String[] {
        "manual", "automatic", "semi-automatic"
    });

    static final String drawingPagePropertiesName = "drawing-page-properties";

    /**
     * Transition and display flags live in the presentation namespace, background-size in the
     * drawing namespace, and type, subtype, direction and symbol-color in the SMIL-compatible
     * namespace.
     */
    static final String presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    static final String drawingNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String smilNamespace = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";

    /**
     * refreshChildren calls saveTo on this field, so it must be non-null whenever the element is
     * refreshed.
     */
    protected ExtraProperties transition;
    
    public DrawPageElement(String namespaceURI, String localName, String qualifiedName, XmlDocument ownerDocument) {
        super(namespaceURI, localName, qualifiedName, ownerDocument);
        // Starts as an empty object so that refreshChildren has something to save even if
        // normalizeChildren never ran.
        this.transition = new ExtraProperties();
    }

    @Override
    void normalizeChildren() {
        super.normalizeChildren();

        // Replaces the field with an object built from this element after the base class has
        // normalized its children, which discards any object given earlier to setTransition.
        this.transition = new ExtraProperties(this);
    }

    @Override
    void refreshChildren() {
        // Writes the transition back onto the element before the base refresh, so the base class
        // works on content that already includes it.
        this.transition.saveTo(this);

        super.refreshChildren();
    }

    public ExtraProperties getTransition() {
        return this.transition;
    }

    /**
     * Stores the reference as given; this is the object saved on the next refreshChildren, and a
     * later normalizeChildren overwrites it.
     */
    public void setTransition(ExtraProperties value) {
        this.transition = value;
    }

    public byte getTransitionType() {
        return (byte)this.getEnum(transitionTypes, "transition-type", presentationNamespace, 0);
    }

    public void setTransitionType(byte value) {
        this.setEnum(transitionTypes, "transition-type", presentationNamespace, value);
    }

    public byte getTransitionStyle() {
        return (byte)this.getEnum(transitionStyles, "transition-style", presentationNamespace, 0);
    }

    public void setTransitionStyle(byte value) {
        this.setEnum(transitionStyles, "transition-style", presentationNamespace, value);
    }

    public byte getTransitionSpeed() {
        // Falls back to 1 where the other enum getters here fall back to 0; in speedValues the
        // second entry is "medium".
        return (byte)this.getEnum(speedValues, "transition-speed", presentationNamespace, 1);
    }

    public void setTransitionSpeed(byte value) {
        this.setEnum(speedValues, "transition-speed", presentationNamespace, value);
    }

    public String getType() {
        // Uses the getString overload without a default argument, so a missing attribute yields
        // whatever that overload returns.
        return this.getString("type", smilNamespace);
    }

    public void setType(String value) {
        this.setString("type", smilNamespace, value);
    }

    public String getSubtype() {
        return this.getString("subtype", smilNamespace);
    }

    public void setSubtype(String value) {
        this.setString("subtype", smilNamespace, value);
    }

    public byte getDirection() {
        // Direction comes from the SMIL-compatible namespace and falls back to code 0, the
        // position of "forward".
        return (byte)this.getEnum(directionValues, "direction", smilNamespace, 0);
    }

    public void setDirection(byte value) {
        this.setEnum(directionValues, "direction", smilNamespace, value);
    }

    public ColorValue getSymbolColor() {
        // When the attribute is absent, falls back to the ARGB int of NamedColors.fromRgb(0).
        // Colors cross the helper boundary as ARGB ints rather than ColorValue objects.
        return this.getColor5("symbol-color", smilNamespace, NamedColors.fromRgb(0).toArgb());
    }

    public void setSymbolColor(ColorValue value) {
        // value must be non-null, since toArgb is called on it directly.
        this.setColor("symbol-color", smilNamespace, value.toArgb());
    }

    public byte getVisibility() {
        return (byte)this.getEnum(visibilityValues, "visibility", presentationNamespace, 0);
    }

    public void setVisibility(byte value) {
        this.setEnum(visibilityValues, "visibility", presentationNamespace, value);
    }

    public byte getBackgroundSize() {
        // background-size is the only attribute here read from the drawing namespace.
        return (byte)this.getEnum(backgroundSizes, "background-size", drawingNamespace, 0);
    }

    public void setBackgroundSize(byte value) {
        this.setEnum(backgroundSizes, "background-size", drawingNamespace, value);
    }

    public boolean isBackgroundObjectsVisible() {
        // Background objects count as visible when the attribute is missing, while
        // background-visible and the four display flags below default to false.
        return this.getBoolean("background-objects-visible", presentationNamespace, true);
    }

    public void setBackgroundObjectsVisible(boolean value) {
        this.setBoolean("background-objects-visible", presentationNamespace, value);
    }

    public boolean isBackgroundVisible() {
        return this.getBoolean("background-visible", presentationNamespace, false);
    }

    public void setBackgroundVisible(boolean value) {
        this.setBoolean("background-visible", presentationNamespace, value);
    }

    public boolean isDisplayHeader() {
        return this.getBoolean("display-header", presentationNamespace, false);
    }

    public void setDisplayHeader(boolean value) {
        this.setBoolean("display-header", presentationNamespace, value);
    }

    public boolean isDisplayFooter() {
        return this.getBoolean("display-footer", presentationNamespace, false);
    }

    public void setDisplayFooter(boolean value) {
        this.setBoolean("display-footer", presentationNamespace, value);
    }

    public boolean isDisplayPageNumber() {
        return this.getBoolean("display-page-number", presentationNamespace, false);
    }

    public void setDisplayPageNumber(boolean value) {
        this.setBoolean("display-page-number", presentationNamespace, value);
    }

    public boolean isDisplayDateTime() {
        return this.getBoolean("display-date-time", presentationNamespace, false);
    }

    public void setDisplayDateTime(boolean value) {
        this.setBoolean("display-date-time", presentationNamespace, value);
    }
}
