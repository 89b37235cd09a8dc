/*
 * Grip with type code 14: BlockGripBase first registers keys 91, 92, 280 and 93, then this
 * constructor creates three double properties keyed 140, 141 and 142 under "AcDbBlockLinearGrip"
 * and keeps them for the X, Y and Z getters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;

public class BlockLinearGrip extends BlockGripBase {
    private DoubleProperty gripX;
    private DoubleProperty gripY;
    private DoubleProperty gripZ;

    public BlockLinearGrip() {
        setTypeCode(14);
        // A ClassCastException here means the factory gave a non-double property for the key.
        this.gripX = (DoubleProperty) ObjectFactory.create(140, this, "AcDbBlockLinearGrip");
        this.gripY = (DoubleProperty) ObjectFactory.create(141, this, "AcDbBlockLinearGrip");
        this.gripZ = (DoubleProperty) ObjectFactory.create(142, this, "AcDbBlockLinearGrip");
    }

    public final DoubleProperty getGripX() {
        return this.gripX;
    }

    public final DoubleProperty getGripY() {
        return this.gripY;
    }

    public final DoubleProperty getGripZ() {
        return this.gripZ;
    }
}
