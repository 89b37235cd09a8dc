/*
 * Maps a for-each element. With a nonempty ref, the first node carrying that name in the owner's
 * root tree is cloned under this node once and used as a delegate for all processing. Without a
 * ref, the model point is expanded through the axis filters, and each resulting point is passed to
 * every child in turn.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ForEachElement;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.system.StringExtensions;

/// <summary>
/// Mapping for a for-each element. A reference to another named element is handled
/// by a copy of that element.
/// </summary>
class ReferenceNode extends TreeNode {

    @Override
    public String getName() {
        return source.getName();
    }

    public SmartArtAxisFilters getModel() {
        return model;
    }

    public ReferenceNode(LayoutTree owner, ForEachElement source) {
        this.source = source;
        model = new SmartArtAxisFilters(source);
    }

    @Override
    public void process(LayoutNode layoutNode, ModelPoint shapes) {
        if (source.getRef() != null && !StringExtensions.areEqual(source.getRef(), StringExtensions.EMPTY)) {
            if (delegate == null) {
                // The lookup runs only while no delegate exists. If nothing named matches, or the
                // match is not a ReferenceNode, the call does nothing and the lookup is retried on
                // the next call.
                ReferenceNode node = ValueConverter.<ReferenceNode>cast(findByName(getOwner().getRoot(), source.getRef()), ReferenceNode.class);
                if (node != null)
                    delegate = (ReferenceNode) node.cloneWithParent(this);
            }
            if (delegate != null)
                delegate.process(layoutNode, shapes);
        } else {
            // The child loop is inside the point loop, so all children finish one expanded point
            // before the next point begins.
            for (ModelPoint shape : shapes.expand(getModel(), true)) {
                for (TreeNode layout : getChildren()) {
                    layout.process(layoutNode, shape);
                }
            }
        }
    }

    private ForEachElement source;
    private SmartArtAxisFilters model;
    private ReferenceNode delegate;
}
