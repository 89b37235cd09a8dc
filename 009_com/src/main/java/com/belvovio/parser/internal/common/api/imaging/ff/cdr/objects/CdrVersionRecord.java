/*
 * A Container2 record that stores a version number set through setVersion.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrVersionRecord extends Container2 {
    private int version;

    public final void setVersion(int value) {
        version = value;
    }
}
