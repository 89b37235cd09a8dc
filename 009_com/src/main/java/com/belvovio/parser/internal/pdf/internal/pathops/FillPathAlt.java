package com.belvovio.parser.internal.pdf.internal.pathops;

/**
 * Fill path using nonzero winding rule
 */
public class FillPathAlt extends FillPath {

    /**
     * F reuses FillPath rendering, and only the operator name differs from f.
     */
    public FillPathAlt() {
        super("F");
    }
}
