/*
 * Path node holding an optional nested BaseObject and int flags.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class PathPoint extends BaseObject {
    private BaseObject object;
    private int flags;

    public final BaseObject getObject() {
        return object;
    }

    public final void setObject(BaseObject value) {
        object = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    /**
     * Counts four bytes for the point itself plus the nested object's size, so a point with no
     * object is 4.
     */
    public int getByteLength() {
        int result = 4;
        if (object != null) {
            // PathLink and PathPair report their own lengths. A nested pair therefore makes this
            // method recurse through PathPair.getByteLength back into PathPoint; for example, a
            // pair holding two empty points gives 4 + 8 = 12.
            if (object instanceof PathLink) {
                result += ((PathLink) object).getByteLength();
            } else if (object instanceof PathPair) {
                result += ((PathPair) object).getByteLength();
            } else {
                // any other object is counted as 16 bytes
                result += 16;
            }
        }

        return result;
    }
}
