/*
 * Grip with type code 12 that adds nothing to BlockGripBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

public class BlockPointGrip extends BlockGripBase {
    public BlockPointGrip() {
        setTypeCode(12);
    }
}
