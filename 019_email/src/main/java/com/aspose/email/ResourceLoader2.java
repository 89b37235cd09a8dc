/*
 * Loads a named resource stored with this class, either as a stream or as a whole byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceProvider;
import com.aspose.email.system.io.Stream;

class ResourceLoader2 {
    public static final String resourceName = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String resourceName) {
        // The resource is looked up relative to the ResourceLoader2 type through the shared
        // ResourceProvider instance.
        return ResourceProvider.getInstance().getResourceStream(
                TypeHelper.typeOf(ResourceLoader2.class), resourceName);
    }

    public static byte[] readResource(String resourceName) {
        Stream s = openResource(resourceName);
        BinaryReader br = new BinaryReader(s);
        try {
            // The stream's reported length, cast to int, sizes a single read. The finally block
            // disposes the reader whether or not the read succeeds.
            return br.readBytes((int) s.getLength());
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }
}
