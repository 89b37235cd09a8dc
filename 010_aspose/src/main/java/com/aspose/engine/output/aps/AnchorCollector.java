/*
 * Collects, during a visit, each styled shape group met while a canvas is open, pairing it with a
 * new canvas whose brush comes from the group's style and layout bounds. begin and end track the
 * open canvas, and endRoot links each recorded group to its canvas and attaches the new canvas.
 */
package com.aspose.engine.output.aps;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.graphics.nodes.StateObject;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.internal.system.drawing.RectangleF;

import java.util.Iterator;

class AnchorCollector extends Visitor {
    private Canvas currentTarget = null;
    /**
     * Each entry holds three items in a fixed order, {open canvas, styled group, new brush
     * canvas}, and endRoot reads them by that slot order.
     */
    private List<StateObject[]> pendingLinks = new List<StateObject[]>();

    // Applies the links collected while visiting styled groups.
    @Override
    public void endRoot(AnnotationNode node) {
        // The changes are applied only here, after the visit, and the list is cleared afterwards
        // so a later traversal starts with no entries.
        Iterator iterator = this.pendingLinks.iterator();
        while (iterator.hasNext()) {
            StateObject[] entry = (StateObject[]) iterator.next();
            entry[0].link(entry[1]);
            entry[0].attach(entry[2]);
        }
        this.pendingLinks.clear();
    }

    @Override
    public void begin(Canvas target) {
        this.currentTarget = target;
    }

    @Override
    public void end(Canvas node) {
        this.currentTarget = null;
    }

    @Override
    public void processGroup(ShapeGroup group) {
        // Groups without a style, or visited while no canvas is the current target, are
        // ignored.
        if (group.getStyle() != null && this.currentTarget != null) {
            Canvas canvas = new Canvas();
            RectangleF layoutBounds = CodecConstants.layoutBounds(group).copy();
            canvas.setBrush(CodecConstants.fromPoint(group.getStyle(), layoutBounds.copy()));
            this.pendingLinks.addItem(new StateObject[] {this.currentTarget, group, canvas});
        }
    }
}
