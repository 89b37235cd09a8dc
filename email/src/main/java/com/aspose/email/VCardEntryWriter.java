/*
 * Writes vCard properties to a stream, keeping only those whose names pass a filter built from
 * allowedNames and the extension setting in VCardSaveOptions. The constructor fills allowedNames
 * once. writeTo walks the property list in order, tests each name, and writes each accepted
 * property's text in that property's own encoding. No separator is added between properties beyond
 * what each toString produces.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class VCardEntryWriter implements StreamWriter2
{
    private VCardSaveOptions options;
    /**
     * Names are compared against StringHelper.normalizeCase of each property name, so entries
     * match only if they are in that normalized form.
     */
    private List<String> allowedNames;

    private VCardEntryWriter()
    {

    }

    public VCardEntryWriter(VCardSaveOptions options)
    {
        this.options = options;

        allowedNames = new List<String>();

        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));

        allowedNames.addItem("");
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));

        allowedNames.addItem("");
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));

        allowedNames.addItem("");
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
        allowedNames.addItem(ByteStringHelper.decode(new byte[] {}));
    }

    @Override
    public final void writeTo(Stream stream, VCardPropertyList headerList)
    {
        for (VCardProperty field : headerList)
        {
            // Null entries and entries with a null name are skipped without error.
            if (field != null)
            {
                if (field.getName() != null)
                {
                    // A property is written only if two tests pass. First, its name must start
                    // with the prefix, ignoring case, or be in allowedNames. Second, extensions
                    // must be enabled or the name must not start with that prefix. So when
                    // getUseExtensions() is false, prefixed names are dropped even if they are
                    // listed.
                    if ((StringHelper.startsWith((field.getName()), (""), StringComparison.OrdinalIgnoreCase) || allowedNames.containsItem(StringHelper.normalizeCase(field.getName()))) &&
                        (options.getUseExtensions() ||
                            !StringHelper.startsWith((field.getName()), (""), StringComparison.OrdinalIgnoreCase)))
                    {
                        // field.toString() supplies the full line text and getEncoding() supplies
                        // the charset, so the bytes follow each property's own encoding.
                        byte[] buffer = field.getEncoding().getBytes(field.toString());
                        stream.write(buffer, 0, buffer.length);
                    }
                }
            }
        }
    }
}
