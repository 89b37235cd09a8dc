/*
 * Builds an ExchangeAttachmentInfo from a MessageRecord. The item id becomes the URI, and the name
 * and size come from the property entries of matching items. When no name is found, the URI's file
 * name is used instead. The public getters only read the package-private fields that
 * loadAttachmentInfo fills.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.UriHelper;

/** 
 Represents attachment short information.
*/
public final class ExchangeAttachmentInfo {
    String attachmentUri;
    String name;
    int size;

    /** 
     Gets the attachment URI.
    */
    public final String getAttachmentUri() {
        return attachmentUri;
    }

    /** 
     Gets the attachment name.
    */
    public final String getName() {
        return name;
    }

    /** 
     Gets the attachment size.
    */
    public final int getSize() {
        return size;
    }

    /**
     * Returns its result in attachment[0], so the caller must pass an array of at least one
     * element; the boolean tells whether a record was read.
     */
    static boolean loadAttachmentInfo(MessageRecord itemRecord, ExchangeAttachmentInfo[] attachment) {
        if (itemRecord == null || itemRecord.getItems() == null || itemRecord.getItems().length < 1) {
            attachment[0] = null;
            return false;
        }

        attachment[0] = new ExchangeAttachmentInfo();
        attachment[0].attachmentUri = itemRecord.getItemId();

        for (ItemEntry rec : itemRecord.getItems()) {
            // Only non-null items whose type ends with the zbfb.a suffix and that have at least
            // one property entry are read.
            if (rec == null || !StringHelper.endsWith(rec.getItemType(), zbfb.a(new byte[]{}), (short) 5) || rec.getPropertySet() == null || rec.getPropertySet().getEntries() == null || rec.getPropertySet().getEntries().length <= 0) {
                continue;
            }

            for (PropertyEntry2 pe : rec.getPropertySet().getEntries()) {
                if (StringHelper.isNullOrEmpty(pe.getName()) || StringHelper.isNullOrEmpty(pe.getKind())) {
                    continue;
                }

                // The kind's position among the three headerMatcher strings picks the case; any
                // other result leaves the entry unused.
                switch (headerMatcher.indexOf(StringHelper.normalize(pe.getKind()))) {
                    case 0:
                        if (StringHelper.equalsWithComparison(pe.getName(), "", (short) 5)) {
                            attachment[0].name = WebEncoding.decodeHtml(pe.getValue());
                        }

                        break;
                    case 1:
                        // Sets the name only while it is still empty, so a name set by case 0 is
                        // kept, while case 0 overwrites a name set here.
                        if (StringHelper.equalsWithComparison(pe.getName(), zbfb.a(new byte[]{}), (short) 5) && StringHelper.isNullOrEmpty(attachment[0].name)) {
                            attachment[0].name = WebEncoding.decodeHtml(pe.getValue());
                        }

                        break;
                    case 2:
                        if (StringHelper.equalsWithComparison(StringHelper.substring(pe.getName(), 1, 4), zbfb.a(new byte[]{}), (short) 5)) {
                            // The size travels through a one-element array so tryParse can write
                            // the parsed number back.
                            int[] tempOut_size = new int[] {attachment[0].size};
                            GenderHelper.tryParse(WebEncoding.decodeHtml(pe.getValue()), tempOut_size);
attachment[0].size = tempOut_size[0];
                        }

                        break;
                }
            }
        }

        // Without a name in the properties, fall back to the name taken from the attachment URI.
        if (StringHelper.isNullOrEmpty(attachment[0].name) && !StringHelper.isNullOrEmpty(attachment[0].attachmentUri)) {
            attachment[0].name = WebEncoding.urlDecode(UriHelper.getFileName(attachment[0].attachmentUri));
        }

        // Returns true even when no property matched, leaving size at 0 and the name possibly
        // null.
        return true;
    }

    private static final com.aspose.email.internal.collections.CategoryMapping headerMatcher = new com.aspose.email.internal.collections.CategoryMapping(
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}));
}
