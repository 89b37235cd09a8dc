/*
 * Builds an ExchangeAttachmentInfo from an ItemDescriptor. The descriptor's name is taken as the
 * attachment URI, and its item entries carry name/value/type triples. parseAttachments scans the
 * matching entries and uses the shared headerKeys table to choose which triples supply the
 * attachment name or size. When the triples give no name, it falls back to the file name in the
 * URI. The result comes back through a one-element array, with a boolean reporting success.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.io.PathUtils;

/**
 * Represents information about attachment.
 */
public final class ExchangeAttachmentInfo {
    String attachmentUri;

    /**
     * Gets the URI of the attachment.
     *
     * @return The URI of the attachment.
     */
    public final String getAttachmentUri() {
        return attachmentUri;
    }

    String name;

    /**
     * Gets the name of the attachment.
     *
     * @return The name of the attachment.
     */
    public final String getName() {
        return name;
    }

    int size;

    /**
     * Gets the size of the attachment.
     *
     * @return The size of the attachment.
     */
    public final int getSize() {
        return size;
    }

    /**
     * The caller passes an array of at least one element. Slot 0 receives the new object, or null
     * when false is returned.
     */
    static boolean parseAttachments(ItemDescriptor folder, ExchangeAttachmentInfo[] attachment) {
        // A null descriptor, a null item array or an empty item array yields no attachment and
        // returns false.
        if (folder == null || folder.getItems() == null || folder.getItems().length < 1) {
            attachment[0] = null;
            return false;
        }
        attachment[0] = new ExchangeAttachmentInfo();
        attachment[0].attachmentUri = folder.getName();
        for (ItemEntry e : folder.getItems()) {
            if (e != null && StringHelper.startsWith(e.getName(), ResourceStringReader.decodeString(new byte[]{}), (short) 5)) {
                if (e.getContent() != null && e.getContent().getTriples() != null && e.getContent().getTriples().length > 0) {
                    for (StringTriple2 triple : e.getContent().getTriples()) {
                        if (!StringHelper.isNullOrEmpty(triple.getName()) && !StringHelper.isNullOrEmpty(triple.getValue())) {
                            // The triple's value is upper-cased and looked up in headerKeys. Its
                            // position, 0 to 2, picks the case, and a value not in the table falls
                            // to default.
                            switch (headerKeys.indexOf(StringHelper.toUpperCase(triple.getValue()))) {
                                case 0:
                                    // This branch overwrites any name already set, so it wins over
                                    // case 1 whatever order the triples arrive in.
                                    if (StringHelper.equals(triple.getName(), "", (short) 5)) {
                                        attachment[0].name = HttpUtility.unescapeHtml(triple.getType());
                                    }
                                    break;
                                case 1:
                                    // Here the name is filled only while it is still empty, so it
                                    // never replaces a name found earlier.
                                    if (StringHelper.equals(triple.getName(), ResourceStringReader.decodeString(new byte[]{}), (short) 5) && StringHelper.isNullOrEmpty(attachment[0].name)) {
                                        attachment[0].name = HttpUtility.unescapeHtml(triple.getType());
                                    }
                                    break;
                                case 2:
                                    // Only characters 1 through 3 of the triple's name are
                                    // compared, not the whole name.
                                    if (StringHelper.equals(StringHelper.substring(triple.getName(), 1, 4), ResourceStringReader.decodeString(new byte[]{}), (short) 5)) {
                                        // The current size seeds the holder, so tryParseInt can
                                        // write its parsed result back through the array.
                                        int[] tempVar = new int[]{attachment[0].size};
                                        Formatter.tryParseInt(HttpUtility.unescapeHtml(triple.getType()), tempVar);
                                        attachment[0].size = tempVar[0];
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                }
            }
        }
        // With no name from the triples, the last path segment of the URI is URL-decoded and used.
        // For example, a URI ending in a%20b.txt gives "a b.txt".
        if (StringHelper.isNullOrEmpty(attachment[0].name) && !StringHelper.isNullOrEmpty(attachment[0].attachmentUri)) {
            attachment[0].name = HttpUtility.urlDecode(PathUtils.getFileName(attachment[0].attachmentUri));
        }
        return true;
    }

    /**
     * Lookup table whose positions 0, 1 and 2 select the switch cases in parseAttachments.
     */
    private static final DayNameTable headerKeys = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
