/*
 * Fills in the short name, long name and extension properties of an attachment that embeds an
 * Outlook message, and turns a list of property descriptors into an attachment on a message.
 * populate builds a MapiAttachment, lets each descriptor's handler fill it, then calls
 * applyFileName before attaching the result to the message. applyFileName takes the display name
 * from the embedded message's own properties, decoded with the code page from
 * getAttachmentCodePage. If that name is missing or empty, it falls back to the attachment's
 * display name. buildShortFileName derives the 8.3-style name from whichever display name was
 * chosen.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.util.TypeCaster;

class AttachmentFilenameProcessor extends AbstractMapiPropertyWriter {

    /**
     * Does nothing unless the attachment carries object data that is an Outlook message.
     * isUnicodeOk picks which tag variant containsKey checks and how setStringProperty stores the
     * strings.
     */
    static void applyFileName(MapiAttachment attachment, boolean isUnicodeOk) {
        // Unicode string property tags are one above their 8-bit counterparts
        int propertyTypeAdd = 0;
        if (isUnicodeOk) {
            propertyTypeAdd = 1;
        }
        MapiObjectProperty objectProp = attachment.getObjectData();

        if (objectProp != null && objectProp.isOutlookMessage()) {
            String fileName = zblm.a(new byte[]{});

            // The second tag is consulted only when the first is absent; a present but empty value
            // still sends control to the fallback branch.
            MapiProperty prop = objectProp.getProperties().get_Item(3604510L);
            if (prop == null) {
                prop = objectProp.getProperties().get_Item(3604511L);
            }
            if (prop != null && !StringExtensions.isNullOrEmpty(prop.getString())) {
                // The string is decoded with the embedded message's own code page, not the outer
                // one, then normalized.
                String disName = StringExtensions.normalize(prop.getString(AttachmentFilenameProcessor.getAttachmentCodePage(objectProp)));
                // Colons are dropped while the other reserved characters become spaces. For
                // example, "a:b/c" becomes "ab c", so only colons shorten the name.
                disName = StringExtensions.replace(disName, ":", StringExtensions.EMPTY);
                disName = StringExtensions.replace(disName, (char) '/', (char) ' ');
                disName = StringExtensions.replace(disName, (char) '*', (char) ' ');
                disName = StringExtensions.replace(disName, (char) '?', (char) ' ');
                disName = StringExtensions.replace(disName, (char) '"', (char) ' ');
                disName = StringExtensions.replace(disName, (char) '<', (char) ' ');
                disName = StringExtensions.replace(disName, (char) '>', (char) ' ');
                disName = StringExtensions.replace(disName, (char) '|', (char) ' ');
                String realLongName = StringExtensions.format(zblm.a(new byte[]{}), new Object[]{disName, fileName});
                String realShortName = buildShortFileName(disName, fileName);
                // An existing short name is kept, but the long name and extension are always
                // overwritten.
                if (!attachment.getProperties().containsKey(923009054L + propertyTypeAdd)) {
                    attachment.setStringProperty(923009054L, realShortName, isUnicodeOk);
                }
                attachment.setStringProperty(923205662L, realLongName, isUnicodeOk);
                attachment.setStringProperty(922943518L, fileName, isUnicodeOk);
            } else {
                // The extension is written before the early return, so it is set even when no
                // display name can be found.
                attachment.setStringProperty(922943518L, fileName, isUnicodeOk);
                if (!attachment.getProperties().containsKey(805371934L + propertyTypeAdd)) {
                    return; //Cannot get the original display name.
                }
                String displayName = attachment.getProperties().get_Item(805371934L + propertyTypeAdd).getString();
                String realLongName = StringExtensions.format(zblm.a(new byte[]{}), new Object[]{displayName, fileName});
                // The long name is already formatted above, but it and the short name are stored
                // only for a non-null display name.
                if (displayName != null) {
                    String realShortName = AttachmentFilenameProcessor.buildShortFileName(displayName, fileName);
                    attachment.setStringProperty(923205662L, realLongName, isUnicodeOk);
                    if (!attachment.getProperties().containsKey(923009054L + propertyTypeAdd)) {
                        attachment.setStringProperty(923009054L, realShortName, isUnicodeOk);
                    }
                }
            }
        }
    }

    @Override
    protected void populate(MapiPropertyContainer context, MapiPropertyDescriptor root, MapiPropertyList properties, MapiNodeContext toplevel) {
        // A null or empty descriptor list adds nothing to the message.
        if (properties != null && properties.size() > 0) {
            MapiAttachment attachment = new MapiAttachment();
            // The code page is set before any handler runs so that handlers decoding strings see
            // the message's page.
            attachment.cachedCodePage = context.getCodePage();

            for (MapiPropertyDescriptor desc : properties) {
                MapiPropertyHandler handler = attachment.createMapiNode(desc.getPropertyTag());
                if (TypeCaster.is(handler, AbstractMapiPropertyWriter.class)) {
                    // A handler that is itself a writer shares this writer's property list rather
                    // than starting empty.
                    TypeCaster.as(handler, AbstractMapiPropertyWriter.class).properties = this.properties;
                }
                // dispatch gets the first chance; the handler processes the descriptor itself only
                // when dispatch reports it was not handled.
                if (!dispatch(handler, attachment, desc, toplevel)) {
                    handler.process(attachment, desc, toplevel);
                }
            }
            applyFileName(attachment, context.isStoreUnicodeOk());
            // An attachment that ended up with no properties is not added to the message.
            if (attachment.getProperties().size() > 0) {
                ((MapiMessage) context).setProperty(attachment, 6L, getTagValue());
            }
        }
    }

    /**
     * Non-ASCII characters become 'X', which keeps positions for the later cut. The extension is
     * trimmed and cut to 4 characters, so ".html" becomes ".htm". Example: "Quarterly-Report" with
     * ".msg" becomes "Quarterly_Report", which is 16 characters, so the result is "Quarte~1.msg".
     */
    private static String buildShortFileName(String longName, String extension) {
        StringBuilderWrapper name = new StringBuilderWrapper();
        for (int i = 0; i < longName.length(); i++) {
            if (longName.charAt(i) > 127) {
                name.append('X');
            } else {
                name.append(longName.charAt(i));
            }
        }

        String result = StringExtensions.trim(extension);
        String ascii = StringExtensions.trim(name.toString());

        if (result.length() > 4) {
            result = StringExtensions.substring(result, 0, 4);
        }

        ascii = StringExtensions.replace(ascii, ";", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, ".", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, "=", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, " ", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, "\\", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, "[", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, "]", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, "+", StringExtensions.EMPTY);
        ascii = StringExtensions.replace(ascii, "-", "_");

        // If nothing is left after stripping, the result is empty even when an extension was
        // given.
        if (StringExtensions.areEqual(ascii, StringExtensions.EMPTY)) {
            return StringExtensions.EMPTY;
        }

        // Names up to 8 characters are kept whole; longer ones keep 6 characters plus "~1".
        if (ascii.length() <= 8) {
            return StringExtensions.concat(new String[]{ascii, result});
        } else {
            String shortName = StringExtensions.substring(ascii, 0, 6);
            return StringExtensions.concat(new String[]{shortName, "~1", result});
        }
    }

    /**
     * tryGetValue fills the one-element holder. Short-circuiting stops at the first of the three
     * tags found, and the holder is read only when one was found; otherwise the platform default
     * code page is used.
     */
    private static int getAttachmentCodePage(MapiObjectProperty property) {
        MapiProperty[] propertyHolder = new MapiProperty[1];
        boolean result = property.getProperties().tryGetValue(1071513603L, propertyHolder)
                || property.getProperties().tryGetValue(1073545219L, propertyHolder)
                || property.getProperties().tryGetValue(1072758787L, propertyHolder);
        MapiProperty prop = propertyHolder[0];
        return result ? prop.getInt32() : EncodingProvider.getDefault().getCodePage();

    }


    @Override
    public long getTagValue() {
        return 9223372036854774805L;
    }

}
