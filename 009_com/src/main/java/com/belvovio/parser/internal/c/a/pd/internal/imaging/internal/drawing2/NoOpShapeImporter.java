/*
 * Leaves the node unchanged while still taking part in the ShapeImporter sequence.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;

/**
 * Dummy importer that does nothing.
 */
public class NoOpShapeImporter extends ShapeImporter {

    /**
     * Adds nothing, so importShape only runs the inherited child import and the empty finish step.
     */
    @Override
    protected void applyShape(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
    }
}
