/*
 * Defines the fixed three-step sequence that every importer follows for one element. The steps are
 * applyShape for the node's own data, applyStyle for the child import, and applyFinish for
 * cleanup. Subclasses must supply applyShape and may override the other two steps.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;

public abstract class ShapeImporter {

    /**
     * The order matters because children are imported between the node's own setup and its finish
     * step. Subclasses that save state in applyShape restore it in applyFinish.
     */
    public void importShape(SignatureChecker signatureChecker, OdfNode odffoundationOdfNode, ElementInfo docContext) {
        applyShape(signatureChecker, odffoundationOdfNode, docContext);
        applyStyle(signatureChecker, odffoundationOdfNode, docContext);
        applyFinish(signatureChecker, odffoundationOdfNode, docContext);
    }


    /**
     * This step imports the element's children into this node through the checker, and docContext
     * must be non-null here. Despite its name, it resolves no style.
     */
    protected void applyStyle(SignatureChecker signatureChecker, OdfNode odffoundationOdfNode, ElementInfo docContext) {
        signatureChecker.importChildren(docContext.getElement(), odffoundationOdfNode.getChildren(), odffoundationOdfNode);
    }

    protected abstract void applyShape(SignatureChecker signatureChecker, OdfNode odfnode, ElementInfo groupInfo);


   
    /**
     * Does nothing by default and is the hook for work that must follow the child import.
     */
    protected void applyFinish(SignatureChecker signatureChecker, OdfNode odfnode, ElementInfo groupInfo) {

    }
}
