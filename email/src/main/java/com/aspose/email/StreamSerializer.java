/*
 * Contract for writing a PropertyList to a Stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface StreamSerializer {
    void serialize(Stream stream, PropertyList propertyList);
}
