/*
 * Applies the styled import without any shape-specific geometry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;

/**
 * Dummy importer that does nothing.
 */
public class NoOpStyledShapeImporter extends StyledShapeImporter {

    /**
     * The node keeps only the style, markers, transform and bounds that
     * StyledShapeImporter.applyShape set.
     */
    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {

    }
}
