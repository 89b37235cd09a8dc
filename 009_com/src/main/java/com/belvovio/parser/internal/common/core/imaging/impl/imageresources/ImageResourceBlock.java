/*
 * Holds one image resource block as an id, a name and a data array, checked once at construction.
 * The two-argument constructor fills in StringHelper.empty as the name.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.imageresources;

import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.core.imaging.impl.util2.NumberHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ImageResourceBlock {
    private final short id;
    private final String name;
    private final byte[] data;

    public ImageResourceBlock(short id, String name, byte[] data) {
        // Both bounds are inclusive, so 1000 and 10000 pass while 999 and 10001 throw.
        if (id < 1000 || id > 10000)
            throw new ArgumentException2("Invalid id: " + NumberHelper.toString(id));

        if (data == null)
            throw new ArgumentNullException2("data");

        this.id = id;
        // The array is kept as passed, with no copy, so getData returns the caller's own array.
        this.data = data;
        // A null name is accepted here, but ImageResourceIo.writeName throws on it when the block
        // is serialized.
        this.name = name;
    }

    public ImageResourceBlock(short id, byte[] data) {
        this(id, StringHelper.empty, data);
    }

    public final short getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final byte[] getData() {
        return data;
    }
}
