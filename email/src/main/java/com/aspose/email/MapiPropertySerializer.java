/*
 * Contract for writing a container's properties for an entry and map, and for reporting a length.
 */
package com.aspose.email;

interface MapiPropertySerializer {
    void writeProperties(MapiPropertyContainer data, PropertyEntry entry, PropertyMap propertyMap);

    long getLength2();
}
