/*
 * Holds a detached snapshot of a shape's drawing-namespace attributes together with the style
 * elements its style names point to. loadFrom copies identity, layering, transform and style-name
 * attributes off an element. It then resolves each non-empty style name by scanning the owner
 * document's style elements for the first with that name. saveTo writes back only the three style
 * names, so edits to the other fields stay in this object. The setters taking an OdfStyle also
 * copy the style's name into the matching name field.
 */
package com.aspose.slides;

import java.util.Iterator;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ShapeStyleInfo {
    /**
     * The namespaces are fixed per instance, so loadFrom always reads the drawing namespace,
     * whatever namespace the passed element itself has.
     */
    protected String drawingNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    protected String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    protected String presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    protected String textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    protected String styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

    protected String captionId;
    protected String classNames;
    protected String id;
    protected String layer;
    protected String name;
    protected String styleName;
    protected String textStyleName;
    protected String presentationStyleName;
    protected String presentationClassNames;
    protected int zIndex;
    protected Transform transform;
    /**
     * Resolved style elements. A field is only ever assigned when a matching style is found during
     * loadFrom or by its setter.
     */
    protected OdfStyle presentationStyle;
    protected OdfStyle shapeStyle;
    protected OdfStyle textStyle;

    /**
     * Leaves every field unset: the strings and styles are null and zIndex is 0.
     */
    public ShapeStyleInfo() {
    }

    public ShapeStyleInfo(OdfElement shapeElement) {
        // A null element gives the same empty state as the no-argument constructor.
        if (shapeElement != null) {
            this.loadFrom(shapeElement);
        }
    }

    void loadFrom(OdfElement shapeElement) {
        if (shapeElement != null) {
            this.captionId = shapeElement.getString("caption-id", this.drawingNamespace);
            this.classNames = shapeElement.getString("class-names", this.drawingNamespace);
            this.id = shapeElement.getString("id", this.drawingNamespace);
            this.layer = shapeElement.getString("layer", this.drawingNamespace);
            this.name = shapeElement.getString("name", this.drawingNamespace);
            this.styleName = shapeElement.getString("style-name", this.drawingNamespace);
            this.textStyleName = shapeElement.getString("text-style-name", this.drawingNamespace);
            // Builds a new Transform from the element's drawing-namespace transform attribute.
            this.transform = new Transform(shapeElement, "transform", this.drawingNamespace);
            this.zIndex = shapeElement.getInt("z-index", this.drawingNamespace, 0);

            // The presentation namespace's class-names and style-name are read separately and kept
            // apart from the drawing-namespace values above.
            this.presentationClassNames = shapeElement.getString("class-names", this.presentationNamespace);
            this.presentationStyleName = shapeElement.getString("style-name", this.presentationNamespace);

            // Resolve each named style to the first matching style element of the document
            if (!"".equals(this.presentationStyleName)) {
                Iterator iter = shapeElement.getOwnerDocument().getElementsByTagName("style", this.styleNamespace).iterator();
                while (iter.hasNext()) {
                    OdfStyle style = (OdfStyle)iter.next();
                    // The break keeps the first match in document order when several styles share
                    // a name.
                    if (StringHelper.isEqual(style.getName(), this.presentationStyleName)) {
                        this.presentationStyle = style;
                        break;
                    }
                }
            }

            // Each lookup rescans the full list of style elements, so resolving all three names
            // costs up to three passes.
            if (!"".equals(this.styleName)) {
                Iterator iter = shapeElement.getOwnerDocument().getElementsByTagName("style", this.styleNamespace).iterator();
                while (iter.hasNext()) {
                    OdfStyle style = (OdfStyle)iter.next();
                    if (StringHelper.isEqual(style.getName(), this.styleName)) {
                        // Because the field changes only on a match, calling loadFrom again
                        // without a match leaves the style from the earlier load in place.
                        this.shapeStyle = style;
                        break;
                    }
                }
            }

            if (!"".equals(this.textStyleName)) {
                Iterator iter = shapeElement.getOwnerDocument().getElementsByTagName("style", this.styleNamespace).iterator();
                while (iter.hasNext()) {
                    OdfStyle style = (OdfStyle)iter.next();
                    if (StringHelper.isEqual(style.getName(), this.textStyleName)) {
                        this.textStyle = style;
                        break;
                    }
                }
            }
        }
    }

    void saveTo(OdfElement shapeElement) {
        // Only the three style names are written, and only when non-null and non-empty, so
        // clearing a name here never removes an attribute already on the element.
        if (this.styleName != null && !"".equals(this.styleName)) {
            shapeElement.setString("style-name", this.drawingNamespace, this.styleName);
        }

        if (this.textStyleName != null && !"".equals(this.textStyleName)) {
            shapeElement.setString("text-style-name", this.drawingNamespace, this.textStyleName);
        }

        if (this.presentationStyleName != null && !"".equals(this.presentationStyleName)) {
            // Written under the same local name as the drawing style-name, but in the presentation
            // namespace.
            shapeElement.setString("style-name", this.presentationNamespace, this.presentationStyleName);
        }
    }

    public String getCaptionId() {
        return this.captionId;
    }

    public void setCaptionId(String value) {
        this.captionId = value;
    }

    public String getClassNames() {
        return this.classNames;
    }

    public void setClassNames(String value) {
        this.classNames = value;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getLayer() {
        return this.layer;
    }

    public void setLayer(String value) {
        this.layer = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getStyleName() {
        return this.styleName;
    }

    public void setStyleName(String value) {
        this.styleName = value;
    }

    public String getTextStyleName() {
        return this.textStyleName;
    }

    public void setTextStyleName(String value) {
        this.textStyleName = value;
    }

    public Transform getTransform() {
        return this.transform;
    }

    public void setTransform(Transform value) {
        this.transform = value;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public void setZIndex(int value) {
        this.zIndex = value;
    }

    public String getPresentationClassNames() {
        return this.presentationClassNames;
    }

    public void setPresentationClassNames(String value) {
        this.presentationClassNames = value;
    }

    public String getPresentationStyleName() {
        return this.presentationStyleName;
    }

    public void setPresentationStyleName(String value) {
        this.presentationStyleName = value;
    }

    public OdfStyle getPresentationStyle() {
        return this.presentationStyle;
    }

    public void setPresentationStyle(OdfStyle value) {
        this.presentationStyle = value;
        // value must be non-null, since its name is read at once. Keeping the name in step means
        // saveTo writes the new reference.
        this.presentationStyleName = this.presentationStyle.getName();
    }

    public OdfStyle getShapeStyle() {
        return this.shapeStyle;
    }

    public void setShapeStyle(OdfStyle value) {
        this.shapeStyle = value;
        // Same pairing as setPresentationStyle: the drawing-namespace style-name that saveTo
        // writes becomes this style's name.
        this.styleName = this.shapeStyle.getName();
    }

    public OdfStyle getTextStyle() {
        return this.textStyle;
    }

    public void setTextStyle(OdfStyle value) {
        this.textStyle = value;
        // Updates textStyleName, the value saveTo writes as text-style-name.
        this.textStyleName = this.textStyle.getName();
    }
}
