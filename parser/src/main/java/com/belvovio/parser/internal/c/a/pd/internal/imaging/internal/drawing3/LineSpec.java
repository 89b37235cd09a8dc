/*
 * Holds two raw bytes, a spec and a cap-and-join value, stored without interpretation and shown in
 * a bracketed text form.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

public class LineSpec {
    private byte spec;
    private byte capAndJoin;

    public final byte getSpec() {
        return spec;
    }

    public final void setSpec(byte value) {
        spec = value;
    }

    public final byte getCapAndJoin() {
        return capAndJoin;
    }

    public final void setCapAndJoin(byte value) {
        capAndJoin = value;
    }

    @Override
    public String toString() {
        // Java bytes are signed, so a stored byte such as 0xFF prints as -1 in this text.
        return Strings.format("[Spec: {0}, CapAndJoin: {1}]", spec, capAndJoin);
    }
}
