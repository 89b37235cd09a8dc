/*
 * Locates the packaged zone data and lists its entries for TimeZoneProvider.loadZoneFiles.
 * openResource asks ResourceManager for the named stream relative to this class. readEntries
 * parses that stream as a package and returns its entries for the caller to iterate.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ZoneResourceLoader
    {
        static final String resourceName;

        static
        {
            // The resource name is built once, when the class is initialized.
            resourceName = com.aspose.email.internal.util.StringUtils.concat(new String[] { "", StringDecoder.decode(new byte[] {}) });
        }

        static Stream openResource(String name)
        {
            // The lookup is made relative to this class's type, and the caller owns and disposes
            // the returned stream.
            return com.aspose.email.internal.resources.ResourceManager.getInstance().getStream(com.aspose.email.internal.hu.TypeCast.getType(ZoneResourceLoader.class), name);
        }

        static IGenericEnumerable readEntries(Stream stream)
        {
            PackageData packageData = PackageReader.readPackage(stream, "");
            return packageData.getEntries();
        }

    }
