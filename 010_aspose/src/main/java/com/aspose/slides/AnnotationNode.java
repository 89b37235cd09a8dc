/*
 * Defers rule application. Each layout node passed to process is queued, and only on dispose does
 * every rule in the rule list become a ScaleInfo record on every queued node. Because
 * TreeNode.dispose disposes the children first, this runs after any child nodes have finished
 * their own dispose work.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.LayoutParam;
import com.aspose.slides.chartxml.RuleList;
import com.aspose.slides.internal.system.StringExtensions;

/// <summary>
/// Mapping for the rule list. Collects the layout nodes and adds the rules to them
/// when disposed.
/// </summary>
class AnnotationNode extends TreeNode {

    @Override
    public String getName() {
        return StringExtensions.EMPTY;
    }

    public AnnotationNode(RuleList rules) {
        source = rules;
        pending = new List<LayoutNode>();
    }

    @Override
    public void process(LayoutNode sourceLayout, ModelPoint type) {
        // The model point is ignored. A node passed twice is queued twice, so it receives every
        // record twice.
        pending.addItem(sourceLayout);
    }

    @Override
    protected void onDispose() {
        for (LayoutNode node : pending) {
            applyAll(node);
        }
    }

    private void applyAll(LayoutNode node) {
        for (LayoutParam lp : source.getRules()) {
            node.putRecord(new ScaleInfo(lp));
        }
    }

    private RuleList source;
    private List<LayoutNode> pending;
}
