/*
 * Abstract base for laid-out elements that holds alignment, margin, inline-paragraph and hyperlink
 * settings. Subclasses inherit plain getters and setters, the margin is created lazily, and
 * applyHyperlink takes the hyperlink stored through setHyperlink and passes it with a page and
 * rectangle to HyperlinkHelper.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.pd.internal.ms.System.DeepCloneable;
import com.belvovio.parser.internal.vendor.pdf.pd.internal.util.ContentOperatorSet;

public abstract class Element2 implements DeepCloneable {
    /**
     * New elements start left-aligned horizontally and top-aligned vertically.
     */
    private TextAlignment horizontalAlignment = TextAlignment.Left;
    private TextState margin;
    private StructureElementHolder hyperlink;
    private VerticalAlignment verticalAlignment = VerticalAlignment.Top;
    private boolean inLineParagraph;
    /**
     * Static, so one value is shared by every instance and set only through the package-level
     * setDefaultFlag.
     */
    private static boolean defaultFlag;
    private LinkAnnotation zIndex;

    private static final ContentOperatorSet propertyNames = new ContentOperatorSet(
            "Id", "id", "IsInLineParagraph", "IsInNewPage", "IsKeptWithNext", "IsFirstParagraphInColumn",
            "ZIndex", "HorizontalAlignment", "VerticalAlignment", "Margin", "Hyperlink"
    );

    public VerticalAlignment getVerticalAlignment() {
        return this.verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment value) {
        this.verticalAlignment = value;
    }

    public TextAlignment getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    public void setHorizontalAlignment(TextAlignment value) {
        this.horizontalAlignment = value;
    }

    /**
     * Creates an empty TextState on first access, so callers never receive null; after
     * setMargin(null) the next call creates a new one.
     */
    public TextState getMargin() {
        if (this.margin == null) {
            this.margin = new TextState();
        }
        return this.margin;
    }

    public void setMargin(TextState value) {
        this.margin = value;
    }

    public boolean isInLineParagraph() {
        return this.inLineParagraph;
    }

    public void setInLineParagraph(boolean _isTrue) {
        this.inLineParagraph = _isTrue;
    }

    public StructureElementHolder getHyperlink() {
        return this.hyperlink;
    }

    public void setHyperlink(StructureElementHolder value) {
        this.hyperlink = value;
    }

    static void setDefaultFlag(boolean _isTrue) {
        defaultFlag = _isTrue;
    }

    LinkAnnotation getZIndex() {
        return this.zIndex;
    }

    void setZIndex(LinkAnnotation value) {
        this.zIndex = value;
    }

    @Override
    public Object deepClone() {
        return null;
    }

    /**
     * Returns without effect when no hyperlink is set; otherwise the page, the rectangle in
     * hotRect and the hyperlink go to HyperlinkHelper.
     */
    void applyHyperlink(PdfPage page, PdfRectangle hotRect) {
        if (this.getHyperlink() == null) {
            return;
        }

        HyperlinkHelper.apply(page, hotRect, this.getHyperlink());
    }
}
