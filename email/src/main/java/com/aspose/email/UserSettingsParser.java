/*
 * Base for parsers that read a settings XML document through XmlElementReader. readEntries checks
 * the root and entries start elements, passes each child start element to tryReadEntry, and keeps
 * a parsed entry as a ProviderInfo. Subclasses supply the namespace, version, kind, settings
 * fetching and writing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.system.collections.generic.List;

abstract class UserSettingsParser
{
    static final String ROOT_ELEMENT = StringDecoder.decode(new byte[]{});
    static final String ENTRIES_ELEMENT = StringDecoder.decode(new byte[]{});
    static final String ENTRY_ELEMENT = StringDecoder.decode(new byte[]{});
    /**
     * Null until an entry is read; each matching entry overwrites it, so after readEntries only
     * the last entry remains.
     */
    private ProviderInfo parsedItem;

    final ProviderInfo getParsedItem()
    {
        return this.parsedItem;
    }

    boolean tryReadEntry(XmlElementReader reader)
    {
        if (ENTRY_ELEMENT.equals(reader.getLocalName()))
        {
            this.parsedItem = ProviderInfo.read(reader);
            return true;
        }
        return false;
    }

    final void readEntries(XmlElementReader reader)
    {
        reader.expectStartElementOfType(0, ROOT_ELEMENT);
        reader.expectStartElementOfType(0, ENTRIES_ELEMENT);
        while (true)
        {
            reader.advance();
            // A child start element that is not an entry is skipped by reading to its end element,
            // so unknown children do not stop the loop.
            if (reader.isStartElement() && !(tryReadEntry(reader)))
            {
                reader.readEndElement();
            }
            // The loop ends only at the entries end element, after which the root end element must
            // follow.
            if (reader.isEndElementOfType(0, ENTRIES_ELEMENT)) break;
        }
        reader.expectEndElement(0, ROOT_ELEMENT);
    }

    abstract String getNamespace();

    abstract int getVersion();

    abstract String getKind();

    abstract GetUserSettingsResponse fetchSettings(String email, List<Integer> list);

    abstract void writeTo(ContactItem item);
}
