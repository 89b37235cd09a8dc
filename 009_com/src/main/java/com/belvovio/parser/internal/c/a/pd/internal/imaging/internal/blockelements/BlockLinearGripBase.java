/*
 * Grip with type code 22 and only the base grip properties.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

public class BlockLinearGripBase extends BlockGripBase {
    public BlockLinearGripBase() {
        setTypeCode(22);
    }
}
