/*
 * Loads the property entries of one attachment into a fresh MapiAttachment and, when that
 * attachment holds an embedded Outlook message, derives display-name, extension and
 * short-file-name properties for it. loadEntries creates a subnode for each entry and gives loader
 * subnodes this loader's properties. It lets dispatch claim an entry, otherwise calls the node's
 * own load, then runs applyDisplayNames. The attachment is stored on the container only if it
 * ended up with properties. resolveCodePage supplies the code page used to read the embedded
 * subject, and toShortName builds the compact upper-case file name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

class EmbeddedMessageLoader extends PropertyLoader {
    /**
     * Does nothing unless the object data is an Outlook message. A non-empty string in either of
     * the two looked-up properties becomes the base name; otherwise the base name comes from
     * property 805371934 plus IdOffset.
     */
    private static void applyDisplayNames(MapiAttachment attachment, boolean isUnicode) {
        // in the unicode version property IDs are greater by 1 than in the non-unicode version,
        // for example: PR_DISPLAY_NAME_A has ID 0x3001001e, and PR_DISPLAY_NAME_W has ID 0x3001001f.
        int IdOffset = 0;
        if (isUnicode)
            IdOffset++;

        MapiObjectProperty objectProperty = attachment.getObjectData();

        if (objectProperty != null && objectProperty.isOutlookMessage()) {
            // compute a display name and alternative short file name for embedded message.
            String extension = StringDecoder.decode(new byte[]{});

            String embeddedMessageName = null;

            // The two tags differ by one, so either string form of the value is accepted, the
            // first tag being tried first.
            MapiProperty property = objectProperty.getProperties().get_Item(3604510L);
            if (property == null)
                property = objectProperty.getProperties().get_Item(3604511L);

            if (property != null && !StringUtil.isNullOrEmpty(property.getString())) {
                // embedded message provides a subject, use it to generate display name.
                embeddedMessageName = property.getString(resolveCodePage(objectProperty));
                // The colon is removed and path and wildcard characters become spaces. Example:
                // "Re: a/b?" becomes "Re a b ".
                embeddedMessageName = StringUtil.sanitize(embeddedMessageName);
                embeddedMessageName = StringUtil.replace(embeddedMessageName, ":", StringUtil.EMPTY);
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '/', ' ');
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '*', ' ');
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '?', ' ');
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '"', ' ');
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '<', ' ');
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '>', ' ');
                embeddedMessageName = StringUtil.replace(embeddedMessageName, '|', ' ');

                String displayName = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{embeddedMessageName, extension});
                String fileName = toShortName(embeddedMessageName, extension);

                // An existing short name in the matching string form is kept, while the display
                // name and extension are always overwritten.
                if (!attachment.getProperties().containsKey(923009054L + IdOffset))
                    attachment.setStringValue(923009054L, fileName, isUnicode);

                attachment.setStringValue(923205662L, displayName, isUnicode);
                attachment.setStringValue(922943518L, extension, isUnicode);
            } else {
                // The extension is set even when no other name can be derived; without property
                // 805371934 plus IdOffset the method stops here.
                attachment.setStringValue(922943518L, extension, isUnicode);

                if (!attachment.getProperties().containsKey(805371934L + IdOffset))
                    return;

                String fileName = attachment.getProperties().get_Item(805371934L + IdOffset).getString();
                embeddedMessageName = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{fileName, extension});

                // A null string in that property leaves only the extension set.
                if (fileName != null) {
                    String shortFileName = toShortName(fileName, extension);
                    attachment.setStringValue(923205662L, embeddedMessageName, isUnicode);

                    if (!attachment.getProperties().containsKey(923009054L + IdOffset))
                        attachment.setStringValue(923009054L, shortFileName, isUnicode);
                }
            }

            return;
        }
    }

    /**
     * The one-element array is the out parameter for tryGetValue. The three tags are tried in
     * order, and the first one found supplies the code page through getInt32. If none is present,
     * the platform default encoding's code page is used.
     */
    private static int resolveCodePage(MapiObjectProperty objectProperty) {
        int codePage = 0;
        MapiProperty[] message_codePage = new MapiProperty[] { null };

        if (objectProperty.getProperties().tryGetValue(1071513603L, message_codePage) ||
                objectProperty.getProperties().tryGetValue(1073545219L, message_codePage) ||
                objectProperty.getProperties().tryGetValue(1072758787L, message_codePage)) {
            codePage = message_codePage[0].getInt32();
        } else
            codePage = TextEncoding.getDefault().getCodePage();
        return codePage;
    }

    @Override
    protected void loadEntries(MapiPropertyContainer container, PropertyEntry propertyStreamEntry, PropertyEntryCollection propertyEntries, LoadContext container2) {
        // A null or empty entry collection creates no attachment and leaves the container
        // unchanged.
        if (propertyEntries == null || propertyEntries.size() <= 0)
            return;

        MapiAttachment attachment = new MapiAttachment();
        // The container's code page is copied before any entry loads, so subnodes read strings
        // with it.
        attachment.cachedCodePage = container.getCodePage();

        for (PropertyEntry propertyEntry : propertyEntries) {
            // setup appropriate subnode for loading
            MapiNode propertyNode = attachment.createMapiNode(propertyEntry.getName());

            // Loader subnodes write into this loader's own properties reference rather than a
            // separate one.
            if (TypeCaster.isInstance(propertyNode, PropertyLoader.class))
                TypeCaster.<PropertyLoader>cast(propertyNode, PropertyLoader.class).properties = this.properties;

            // A true result from dispatch means the entry was already handled, so the default load
            // is skipped.
            if (dispatch(propertyNode, attachment, propertyEntry, container2))
                continue;

            propertyNode.load(attachment, propertyEntry, container2);
        }

        // isStoreUnicodeOk picks whether the derived names are written in the unicode or the
        // non-unicode string form.
        applyDisplayNames(attachment, container.isStoreUnicodeOk());

        // if there are some properties, add this attachment to the message, otherwise skip
        if (attachment.getProperties().size() > 0) {
            ((MapiMessage)container).setProperty(attachment, (long)6, this.getTag());
        }
    }

    @Override
    public long getTag() {
        return 9223372036854774805L;
    }

    /**
     * Characters above 0x7f become 'X', the result is upper-cased and the extension is cut to 4
     * characters. The listed characters are then removed and '-' becomes '_'. An empty result
     * returns empty without the extension; up to 8 characters keeps the whole name; anything
     * longer keeps the first 6 plus "~1". Example: "Quarterly report-final" becomes
     * "QUARTERLYREPORT_FINAL" (21 characters), so the result is "QUARTE~1" plus the extension,
     * while "Memo 2" gives "MEMO2" plus the extension.
     */
    private static String toShortName(String name, String extension) {
        TextBuilder shortName = new TextBuilder();

        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) > 0x7f) {
                shortName.append('X');
            } else {
                shortName.append(name.charAt(i));
            }
        }

        extension = StringUtil.toUpper(extension);
        name = StringUtil.toUpper(shortName.toString());

        if (extension.length() > 4)
            extension = StringUtil.substring(extension, 0, 4);

        // change short name according to the rules for short names.
        name = StringUtil.replace(name, ";", StringUtil.EMPTY);
        name = StringUtil.replace(name, ".", StringUtil.EMPTY);
        name = StringUtil.replace(name, "=", StringUtil.EMPTY);
        name = StringUtil.replace(name, " ", StringUtil.EMPTY);
        name = StringUtil.replace(name, "\\", StringUtil.EMPTY);
        name = StringUtil.replace(name, "[", StringUtil.EMPTY);
        name = StringUtil.replace(name, "]", StringUtil.EMPTY);
        name = StringUtil.replace(name, "+", StringUtil.EMPTY);
        name = StringUtil.replace(name, "-", "_");

        if (StringUtil.equalsText(name, StringUtil.EMPTY))
            return StringUtil.EMPTY;
        else if (name.length() <= 8)
            return StringUtil.concat(new String[]{name, extension});
        else
            return StringUtil.concat(new String[]{StringUtil.substring(name, 0, 6), "~1", extension});
    }
}
