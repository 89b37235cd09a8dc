/*
 * Describes a serializer that names its format and renders a chunk descriptor, node entries and
 * sections into bytes.
 */
package com.aspose.email;

interface OleDocumentSerializer {
    OleDocumentFormat getFormat();

    String getName();

    byte[] render(ChunkDescriptor descriptor, NodeEntryList nodes, SectionList sections);
}
