/*
 * Abstract base that gives graphic-frame shapes a common view of their non-visual part, transform
 * and graphic; the extension list defaults to none.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

public abstract class ShapeBase extends XmlParserBase {
    public abstract NonVisualElement getNonVisualGraphicFrame();

    public abstract Transform2D getTransform();

    public abstract GraphicData2 getGraphic();

    public IExtensionList getExtensionList() {
        return null;
    }

    public void setExtensionList(IExtensionList extensionList) {
    }
}
