/*
 * Describes a node that reports a length and writes itself using a property container, a chunk
 * descriptor and a section list.
 */
package com.aspose.email;

interface MapiNode {
    long getLength();

    void writeTo(MapiPropertyContainer properties, ChunkDescriptor descriptor, SectionList sections);
}
