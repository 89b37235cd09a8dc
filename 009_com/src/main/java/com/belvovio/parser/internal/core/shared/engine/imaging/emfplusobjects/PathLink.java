/*
 * Links to a TiffFrameBase target under an int id.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class PathLink extends BaseObject {
    private TiffFrameBase target;
    private int linkId;

    public final TiffFrameBase getTarget() {
        return target;
    }

    public final void setTarget(TiffFrameBase value) {
        target = value;
    }

    public final int getLinkId() {
        return linkId;
    }

    public final void setLinkId(int value) {
        linkId = value;
    }

    /**
     * Returns four bytes plus the target's size, so a target size of 12 gives 16. A null target
     * throws NullPointerException here.
     */
    public int getByteLength() {
        return 4 + target.getSize();
    }
}
