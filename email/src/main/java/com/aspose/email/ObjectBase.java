/*
 * Copies the given ObjectInfo into its own instance and serves the name and size from that copy.
 */
package com.aspose.email;

abstract class ObjectBase {
    private ObjectInfo info = new ObjectInfo();

    ObjectBase(ObjectInfo info) {
        info.copyTo(this.info);
    }

    ObjectBase() {
    }

    public final String getName() {
        {
            return info.name;
        }
    }

    public final long getSize() {
        return info.size;
    }
}
