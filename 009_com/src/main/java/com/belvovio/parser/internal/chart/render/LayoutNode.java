/*
 * Lays out a content part in one of two modes chosen by the constructor. One mode builds a
 * ContentContext for a presentation renderer. The other builds a ShapeContentContext for a single
 * shape and copies relationships from that shape's properties into the part. So an instance has
 * only one of blockBox and lineBox set, and the other stays null. layoutContent loads the part's
 * theme, and layoutChildren walks a shape tree into a ShapeContentContext.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ThemePart;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;

class LayoutNode extends PartBase {
    private ContentContext blockBox;
    private ShapeContentContext lineBox;

    public final ContentContext getBlockBox() {

        return blockBox;
    }


    public final ShapeContentContext getLineBox() {
        return lineBox;
    }

    public LayoutNode(ContentPart part, PresentationContext renderer) {
        super(part, renderer);


        this.blockBox = new ContentContext(renderer, this.getOwnerPart());
    }

    public LayoutNode(ContentPart part, PptxImageContext pgl, Shape3 shape) {
        super(part, pgl);
        this.lineBox = new ShapeContentContext(shape, pgl, this.getOwnerPart());

        SeriesFormatBase spPr = ((ShapeElement) shape).getShapeProperties();

        // The relationships referenced by the children of the shape properties are added to the
        // part, taken from the presentation settings.
        RelationshipBuilder.addRelationships(part, ((Presentation) pgl.getDocument()).getSettings2().getRelationships(), spPr.getChildren());
    }

    protected final void layoutContent(LayoutOptions sof) {
        sof.setEnabled(false);
        PackageEntry[] themes = this.getPart().getRelationships().findByType(ThemePart.relationshipType);

        // Only the first theme relationship is loaded
        if (themes.length > 0) {
            new ThemeLoader(themes[0].getTarget(), this.getPart()).load(sof);
        }
    }

    final void layoutChildren(ElementList c, ShapeContentContext cc) {
        Iterator iterator = c.getItems();

        try {
            while (iterator.hasNext()) {
                ShapeContext node = (ShapeContext) (CellFormat) iterator.next();

                if (!node.isHidden()) {
                    cc.addShape(node, node.getFrame().getBounds());
                }

                // Hidden shapes are not added, but a hidden group is still descended into, so its
                // visible children are added. The recursion goes as deep as the groups nest.
                if (TypeHelper.isInstance(node, GroupShapeContext.class)) {
                    this.layoutChildren(((GroupShapeContext) node).getChildren(), cc);
                }
            }
        } finally {
            if (TypeHelper.implementsType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
