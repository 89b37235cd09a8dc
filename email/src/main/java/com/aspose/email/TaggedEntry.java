/*
 * Parses one entry element from XML into name, title, description, tags and four flags. parse
 * reads nodes until the entry's closing position, looks up each element's local name in tagLookup
 * and stores its content in the field for that index. Fields whose element never appears stay null
 * or false.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class TaggedEntry {
    private String name;

    private void setName(String value) {
        name = value;
    }

    private String title;

    private void setTitle(String value) {
        title = value;
    }

    private String description;

    private void setDescription(String value) {
        description = value;
    }

    private IGenericEnumerable<String> tags;

    private void setTags(IGenericEnumerable<String> value) {
        tags = value;
    }

    private boolean enabled;

    private void setEnabled(boolean value) {
        enabled = value;
    }

    private boolean visible;

    private void setVisible(boolean value) {
        visible = value;
    }

    private boolean readOnly;

    private void setReadOnly(boolean value) {
        readOnly = value;
    }

    private boolean hidden;

    private void setHidden(boolean value) {
        hidden = value;
    }

    private TaggedEntry() {
    }

    /**
     * Only nodes of type 1 are examined; an index outside 0 to 7 matches no case, so that element
     * is ignored. The do-while reads first, so the node current on entry is skipped, and the loop
     * ends when xr.isAt(10, ENTRY_ELEMENT) holds.
     */
    static TaggedEntry parse(XmlReader xr) {
        ArgumentGuard.checkNotNull(xr, StringDecoder.decode(new byte[]{}));

        TaggedEntry entry = new TaggedEntry();
        do {
            xr.read();
            if (xr.getNodeType() == 1) {
                switch (tagLookup.indexOf(xr.getLocalName())) {
                    case 0:
                        entry.setName(xr.readContentAs(String.class));
                        break;
                    case 1:
                        entry.setTitle(xr.readContentAs(String.class));
                        break;
                    case 2:
                        entry.setDescription(xr.readContentAs(String.class));
                        break;
                    // Reads past the tags element, then takes each node's content until
                    // isNotAt(10, TAGS_ELEMENT) turns false; if the first read already lands
                    // there, the list stays empty rather than null.
                    case 3: {
                        List<String> tagList = new List<String>();
                        xr.read();
                        while (xr.isNotAt(10, ProtocolConstants.TAGS_ELEMENT)) {
                            tagList.addItem(xr.readContentAs(String.class));
                            xr.read();
                        }
                        entry.setTags(tagList);
                        break;
                    }
                    // The four flags read content as Boolean and unbox it.
                    case 4:
                        entry.setEnabled(xr.readContentAs(Boolean.class).booleanValue());
                        break;
                    case 5:
                        entry.setVisible(xr.readContentAs(Boolean.class).booleanValue());
                        break;
                    case 6:
                        entry.setReadOnly(xr.readContentAs(Boolean.class).booleanValue());
                        break;
                    case 7:
                        entry.setHidden(xr.readContentAs(Boolean.class).booleanValue());
                        break;
                }
            }
        } while (!xr.isAt(10, ProtocolConstants.ENTRY_ELEMENT));
        return entry;
    }

    /**
     * Each string's position fixes its switch case, in order name, title, description, tags,
     * enabled, visible, read-only, hidden, so reordering the strings reassigns fields. Static
     * fields initialise when the class loads, before parse can run.
     */
    private static final CategoryMapping tagLookup = new CategoryMapping(
            StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{}));
}
