/*
 * Builds the name properties of a MAPI attachment that wraps a nested Outlook message, and reads
 * attachment headers into such attachments. handleProperty creates a MapiAttachment with the
 * parent's code page and lets a node handler write each header into it. It then calls
 * setAttachmentNames and adds the attachment to the parent message only if the attachment gained
 * any properties. setAttachmentNames takes a name from tag 3604510 or 3604511 of the nested
 * message, decoded with that message's code page, or else from a property already on the
 * attachment, and buildUniqueName turns that name into an upper-case short form.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.types.TypeCast;

class AttachmentNameWriter extends PropertyValueProcessor
{
    /**
     * Returns without writing anything when the attachment has no object data or that data is not
     * an Outlook message. storeUnicode is passed on to every setPropertyString call, and
     * storeUnicodeOffset makes each presence check use tag + 1 when storeUnicode is true; e.g.
     * 923009054 is then checked as 923009055.
     */
    static void setAttachmentNames(final MapiAttachment attachment, final boolean storeUnicode) {
        final int storeUnicodeOffset = storeUnicode ? 1 : 0;
        final MapiObjectProperty nestedMsg;
        if ((nestedMsg = attachment.getObjectData()) == null || !nestedMsg.isOutlookMessage()) {
            return;
        }
        final String ext = StringDecoder.decode(new byte[] {});
        MapiProperty mapiExtractProperty;
        // Tag 3604511 is tried only when 3604510 is absent.
        if ((mapiExtractProperty = nestedMsg.getProperties().get_Item(3604510L)) == null) {
            mapiExtractProperty = nestedMsg.getProperties().get_Item(3604511L);
        }
        final MapiProperty displayNameProperty = mapiExtractProperty;
        // The emptiness test uses getString() with no code page, while the kept value is read
        // again with the nested message's code page and trimmed.
        if (displayNameProperty != null && !StringUtils.isNullOrEmpty(displayNameProperty.getString())) {
            String displayName = StringUtils.trim(displayNameProperty.getString(AttachmentNameWriter.getMessageCodePage(nestedMsg)));
            // Colons are removed outright, while / * ? " < > | each become a space; e.g. "Re:
            // a/b?" becomes "Re a/b?" and then "Re a b ".
            displayName = StringUtils.replaceChar(StringUtils.replaceChar(StringUtils.replaceChar(StringUtils.replace(displayName, ":", StringUtils.EMPTY), '/', ' '), '*', ' '), '?', ' ');
            displayName = StringUtils.replaceChar(StringUtils.replaceChar(StringUtils.replaceChar(displayName, '\"', ' '), '<', ' '), '>', ' ');
            displayName = StringUtils.replaceChar(displayName, '|', ' ');
            final String shrinkedName = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { displayName, ext });
            final String uniqueName = buildUniqueName(displayName, ext);
            // An existing value under the checked tag is kept, while the two calls after this
            // check overwrite their properties unconditionally.
            if (!attachment.getProperties().containsKey(923009054L + storeUnicodeOffset)) {
                attachment.setPropertyString(923009054L, uniqueName, storeUnicode);
            }
            attachment.setPropertyString(923205662L, shrinkedName, storeUnicode);
            attachment.setPropertyString(922943518L, ext, storeUnicode);
            return;
        }
        // This path runs when the nested message gives no usable name: the 922943518 value is
        // still written, and names are built only if the attachment itself holds tag 805371934
        // (805371935 for Unicode).
        attachment.setPropertyString(922943518L, ext, storeUnicode);
        if (!attachment.getProperties().containsKey(805371934L + storeUnicodeOffset)) {
            return;
        }
        final String subject = attachment.getProperties().get_Item(805371934L + storeUnicodeOffset).getString();
        final String subjectName = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { subject, ext });
        // A present property whose getString() is null leaves both name properties untouched.
        if (subject != null) {
            final String uniqueName2 = buildUniqueName(subject, ext);
            attachment.setPropertyString(923205662L, subjectName, storeUnicode);
            if (!attachment.getProperties().containsKey(923009054L + storeUnicodeOffset)) {
                attachment.setPropertyString(923009054L, uniqueName2, storeUnicode);
            }
        }
    }
    
    /**
     * Tries tags 1071513603, 1073545219 and 1072758787 in that order; tryGetValue fills cpProp[0],
     * and the short-circuit || stops at the first hit, whose Int32 becomes the code page. If none
     * of them is present, the code page of EncodingHelper's default encoding is used.
     */
    private static int getMessageCodePage(final MapiObjectProperty nestedMsg) {
        final MapiProperty[] cpProp = { null };
        int cpId1252;
        int codePage;
        if ((cpId1252 = (nestedMsg.getProperties().tryGetValue(1071513603L, cpProp) ? 1 : 0)) != 0 || (cpId1252 = (nestedMsg.getProperties().tryGetValue(1073545219L, cpProp) ? 1 : 0)) != 0 || (cpId1252 = (nestedMsg.getProperties().tryGetValue(1072758787L, cpProp) ? 1 : 0)) != 0) {
            codePage = cpProp[0].getInt32();
        }
        else {
            codePage = EncodingHelper.getDefault().getCodePage();
        }
        return codePage;
    }
    
    @Override
    protected void handleProperty(final MapiPropertyContainer parent, final MapiNodeEntry entry, final MapiNodeEntryList headers, final MapiNodeContext parser) {
        // A null or empty header list produces no attachment at all.
        if (headers == null || headers.size() <= 0) {
            return;
        }
        final MapiAttachment attachment = new MapiAttachment();
        attachment.codePage = parent.getCodePage();
        for (final MapiNodeEntry header : (Iterable<MapiNodeEntry>) headers) {
            final MapiNodeHandler handler;
            // A handler that is a PropertyValueProcessor gets this processor's values object, so
            // both work on the same value set.
            if (TypeCast.isInstance(handler = attachment.createMapiNode(header.getName()), PropertyValueProcessor.class)) {
                ((PropertyValueProcessor)TypeCast.asType(handler, PropertyValueProcessor.class)).values = this.values;
            }
            // A true result from dispatch skips writeProperties for this header.
            if (dispatch(handler, attachment, header, parser)) {
                continue;
            }
            handler.writeProperties(attachment, header, parser);
        }
        // Naming runs only after every header is written, because it reads the object data and
        // properties that those handlers set.
        setAttachmentNames(attachment, parent.isStoreUnicodeOk());
        // An attachment left with no properties is dropped. The cast requires parent to be a
        // MapiMessage, or it throws ClassCastException.
        if (attachment.getProperties().size() > 0) {
            ((MapiMessage)parent).setProperty(attachment, 6L, this.getLength2());
        }
    }
    
    @Override
    public long getLength2() {
        return 9223372036854774805L;
    }
    
    // Builds an 8.3 style short name: non-ASCII characters become 'X' and the extension is cut to four characters.
    private static String buildUniqueName(final String name, final String extension) {
        final MessageBuilder sb = new MessageBuilder();
        // Each UTF-16 unit above U+007F becomes one 'X', so a surrogate pair yields "XX".
        for (int i = 0; i < name.length(); ++i) {
            if (name.charAt(i) > '\u007f') {
                sb.appendChar('X');
            }
            else {
                sb.appendChar(name.charAt(i));
            }
        }
        final String upperExtension = StringUtils.toUpper(extension);
        final String upperName = StringUtils.toUpper(sb.toString());
        final String extSubstring = StringUtils.substring(upperExtension, 0, (upperExtension.length() > 4) ? 4 : upperExtension.length());
        // After upper-casing, ; . = space \ [ ] + are removed and - becomes _; e.g. name
        // "my-file.v2" gives "MY_FILEV2".
        final String pureName = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(upperName, ";", StringUtils.EMPTY), ".", StringUtils.EMPTY), "=", StringUtils.EMPTY), " ", StringUtils.EMPTY), "\\", StringUtils.EMPTY), "[", StringUtils.EMPTY), "]", StringUtils.EMPTY), "+", StringUtils.EMPTY), "-", "_");
        String uniqueName;
        // An empty pureName gives an empty result, so the extension is dropped as well. Names of
        // up to 8 characters are kept whole, and longer ones keep 6 characters plus "~1"; e.g.
        // "MY_FILEV2" with extension "txt" gives "MY_FIL~1TXT".
        if (StringUtils.areEqual(pureName, StringUtils.EMPTY)) {
            uniqueName = StringUtils.EMPTY;
        }
        else if (pureName.length() <= 8) {
            uniqueName = StringUtils.concat(new String[] { pureName, extSubstring });
        }
        else {
            uniqueName = StringUtils.concat(new String[] { StringUtils.substring(pureName, 0, 6), "~1", extSubstring });
        }
        return uniqueName;
    }
}
