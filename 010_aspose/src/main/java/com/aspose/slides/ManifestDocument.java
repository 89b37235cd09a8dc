/*
 * Builds an OpenDocument manifest as an XML document. A static factory maps the manifest and
 * file-entry element names to typed element classes, createElement asks that factory before
 * falling back to the base document, and addFileEntry appends typed entries under the root
 * manifest element.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

final class ManifestDocument extends com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument {
    /**
     * Shared by every instance and filled once in the static block below, so a new typed element
     * must be registered there before any document creates it.
     */
    static NodeFactory manifestNamespace = new NodeFactory("urn:oasis:names:tc:opendocument:xmlns:manifest:1.0");
    final static String MANIFEST_NAMESPACE_URI = "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0";

    static {
        manifestNamespace.register(MANIFEST_NAMESPACE_URI, "manifest",
                ValueConverter.getTypeInfo(ManifestElement.class));
        manifestNamespace.register(MANIFEST_NAMESPACE_URI, "file-entry",
                ValueConverter.getTypeInfo(FileEntryElement.class));
    }

    @Override
    public com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement createElement(String namespaceURI, String prefix,
            String localName) {
        // Null means the name is not registered, so a generic base element is produced instead.
        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement element = manifestNamespace.create(namespaceURI, prefix, localName, this);
        if (element != null)
            return element;
        else
            return super.createElement(namespaceURI, prefix, localName);
    }

    void addFileEntry(String mediaType, String fileName) {
        FileEntryElement fe = (FileEntryElement) getManifestElement().appendElement("file-entry",
                MANIFEST_NAMESPACE_URI);
        fe.setMediaType(mediaType);
        // Backslashes become forward slashes, so pictures\img.png is stored as pictures/img.png.
        fe.setFullPath(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(fileName, "\\", "/"));
    }

    ManifestElement getManifestElement() {
        return ValueConverter.cast(getDocumentElement(), ManifestElement.class);
    }

}
