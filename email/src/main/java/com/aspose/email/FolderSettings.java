/*
 * Parses one settings element from an XmlReader into a record of name, description, category,
 * member list and four flags, each stored through a private setter. The static read method creates
 * an empty instance through the private constructor and then advances the reader node by node. It
 * maps each element's local name to an index through tagMap and stores that element's value,
 * stopping when the reader sits on the closing settings element. Fields with no matching element
 * keep their Java defaults, which are null strings and false flags.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class FolderSettings
{

    private String name;

    private void setName(String value)
    {
        this.name = value;
    }

    private String description;

    private void setDescription(String value)
    {
        this.description = value;
    }

    private String category;

    private void setCategory(String value)
    {
        this.category = value;
    }

    private IGenericEnumerable<String> members;

    private void setMembers(IGenericEnumerable<String> value)
    {
        this.members = value;
    }

    private boolean enabled;

    private void setEnabled(boolean value)
    {
        this.enabled = value;
    }

    private boolean visible;

    private void setVisible(boolean value)
    {
        this.visible = value;
    }

    private boolean readOnly;

    private void setReadOnly(boolean value)
    {
        this.readOnly = value;
    }

    private boolean hidden;

    private void setHidden(boolean value)
    {
        this.hidden = value;
    }

    private FolderSettings()
    {
    }

    /**
     * Precondition: r must not be null. The loop reads before it tests, so the node the reader
     * starts on is never examined. On return the reader is on the settings end element, and
     * FolderSettingsCollection.read continues its own loop from there.
     */
    static FolderSettings read(XmlReader r)
    {
        ArgumentGuard.requireNonNull(r, ResourceStringDecoder.decode(new byte[] {}));
        FolderSettings result = new FolderSettings();
        do
        {
            r.read();
            if (r.getNodeType() == 1)
            {
                // The case number is the index tagMap returns for the local name. An index outside
                // 0 to 7 falls through the switch, so that element is ignored.
                switch (tagMap.indexOf(r.getLocalName()))
                {
                    case 0:
                        result.setName(r.readValue(String.class));
                        break;
                    case 1:
                        result.setDescription(r.readValue(String.class));
                        break;
                    case 2:
                        result.setCategory(r.readValue(String.class));
                        break;
                    case 3:
                        // The reader steps past the list element, then reads each consecutive
                        // member start element. The loop stops at the first node that is not a
                        // member start element. A list with no members still gets an empty List
                        // rather than null.
                        List<String> items = new List<String>();
                        r.read();
                        while (r.isStartElement(10, StringConstants3.memberElement))
                        {
                            items.addItem(r.readValue(String.class));
                            r.read();
                        }
                        result.setMembers(items);
                        break;
                    case 4:
                        result.setEnabled(r.readValue(Boolean.class));
                        break;
                    case 5:
                        result.setVisible(r.readValue(Boolean.class));
                        break;
                    case 6:
                        result.setReadOnly(r.readValue(Boolean.class));
                        break;
                    case 7:
                        result.setHidden(r.readValue(Boolean.class));
                        break;
                }
            }
        }
        while (!r.isEndElement(10, StringConstants3.settingsElement));
        return result;
    }

    /**
     * The order of these eight names fixes the case numbers in read: index 0 sets name, 1
     * description, 2 category, 3 members, 4 enabled, 5 visible, 6 readOnly and 7 hidden.
     */
    private static final FieldMap tagMap = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
