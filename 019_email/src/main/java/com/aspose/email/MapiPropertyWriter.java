/*
 * Contract for a writer that reports its size and writes properties into a container.
 */
package com.aspose.email;

interface MapiPropertyWriter
    {
        long getSize();

        void writeProperties(MapiPropertyContainer stream, PropertyEntry writer, PropertyBag count);
    }
