/*
 * Opens a resource stream located relative to this class and splits it into named entry streams
 * through ArchiveReader. openResource supplies the stream that parseResources then reads.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceLoader {
    final static String basePath = StringHelper.concat(new String[] {"", StringDecoder.decode(new byte[]{})});


    static Stream openResource(String basePath) {
        return com.aspose.email.internal.resources.ResourceLocator.getInstance().openStream(TypeConverter.toType(ResourceLoader.class), basePath);
    }

    static IGenericEnumerable<ArchiveReader.NamedStream> parseResources(Stream stream) {
        // The archive is opened with an empty second argument, and its entries come back as the
        // reader lists them.
        ArchiveReader bundle = ArchiveReader.open(stream, "");

        return bundle.getEntries();
    }
}
