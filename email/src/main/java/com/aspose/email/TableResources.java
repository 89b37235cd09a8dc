/*
 * Reads the two table resources stored with this class as byte arrays. CodePageTables caches what
 * readResource returns, so later table lookups reuse the loaded bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceLocator;
import com.aspose.email.system.io.Stream;

class TableResources {
    public static final String primaryResource = StringDecoder.decode(new byte[]{});

    public static final String secondaryResource = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String resourceName) {
        // The resource is looked up through the shared ResourceLocator, relative to the
        // TableResources type.
        return ResourceLocator.getInstance().getResourceStream(
                TypeHelper.typeOf(TableResources.class), resourceName);
    }

    public static byte[] readResource(String resourceName) {
        Stream s = openResource(resourceName);
        BinaryReader br = new BinaryReader(s);
        try {
            // The stream's length, cast to int, sizes a single read. The reader is disposed in
            // finally even if the read throws.
            return br.readBytes((int) s.getLength());
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }
}
