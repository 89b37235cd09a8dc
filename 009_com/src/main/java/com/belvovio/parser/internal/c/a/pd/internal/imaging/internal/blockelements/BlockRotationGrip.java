/*
 * Grip with type code 15; like BlockPointGrip, it adds no members.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

public class BlockRotationGrip extends BlockGripBase {
    public BlockRotationGrip() {
        setTypeCode(15);
    }

}
