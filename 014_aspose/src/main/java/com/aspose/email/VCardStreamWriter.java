/*
 * Writes vCard properties to a stream, filtering them by name against a fixed list and by the
 * extension option in VCardSaveOptions. The constructor fills the list, and writeTo checks each
 * property against it before encoding and writing the property. The private no-argument
 * constructor means every usable instance carries options.
 */
package com.aspose.email;

class VCardStreamWriter implements StreamSerializer {
    private VCardStreamWriter() {
    }

    /**
     * Read on each writeTo call for getUseExtensions, so it must not be null once a property
     * passes the prefix test.
     */
    private VCardSaveOptions options;
    /**
     * Names in this list are compared with property names converted to upper case by
     * toUpperInvariant. An entry only matches if it is stored in upper case.
     */
    private com.aspose.email.system.collections.generic.List<String> supportedNames;

    
    public VCardStreamWriter(VCardSaveOptions options) {
        this.options = options;

        this.supportedNames = new com.aspose.email.system.collections.generic.List<String>();
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem("");
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem("");
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem("");
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        this.supportedNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
    }

    
    /**
     * Properties are written in collection order, and null properties or properties with null
     * names are skipped.
     */
    @Override
    public final void writeTo(com.aspose.email.system.io.Stream stream, VCardPropertyCollection properties) {
        for (VCardProperty property : properties) {
            if (property == null || property.getName() == null) {
                continue;
            }
            // A property is dropped here when its name fails the prefix test and is not in
            // supportedNames. So names that pass the prefix test skip the list lookup, and all
            // other names need a list match.
            if (!com.aspose.ms.System.StringHelper.startsWith(property.getName(), "", (short) 5) &&
                    !this.supportedNames.containsItem(com.aspose.ms.System.StringHelper.toUpperInvariant(property.getName()))) {
                continue;
            }

            // extension properties are written only when the options allow them
            if (!com.aspose.ms.System.StringHelper.startsWith(property.getName(), "", (short) 5) || this.options.getUseExtensions()) {
                // The property's own encoding turns its plain text form into bytes, and all of
                // those bytes are written in a single write call.
                byte[] data = property.getEncoding().getBytes(property.copyToPlain().toString());
                stream.write(data, 0, data.length);
            }
        }
    }
}
