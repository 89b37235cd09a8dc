/*
 * Turns a set of key/value pairs into the text of an IMAP identification command and parses the
 * server's reply back into identification info. When parsing succeeds, the result is stored both
 * on the session's identification and as the command result. The parsed info object is shared
 * across all matching response items, so each one adds its pairs to it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdentificationCommand extends ImapCommand
{
    /**
     * When this is null or has no items, only a fixed short text is sent and no pairs are
     * formatted.
     */
    private volatile ImapIdentificationInfo identificationInfo;
    
    public ImapIdentificationCommand(final ImapSession imapSession, final ImapIdentificationInfo identificationInfo) {
        super(StringDecoder.decode(new byte[] {}), imapSession);
        this.identificationInfo = identificationInfo;
    }
    
    @Override
    public String getCommandText() {
        final TextBuilder textBuilder = new TextBuilder();
        if (this.identificationInfo == null || this.identificationInfo.getItems().size() == 0) {
            return StringDecoder.decode(new byte[] {});
        }
        textBuilder.appendString(StringDecoder.decode(new byte[] {}));
        int n = 0;
        for (final KeyValuePair keyValuePair : this.identificationInfo.getItems()) {
            // The first pair uses one format and every later pair another; n counts the pairs
            // already written.
            final String s = (n++ > 0) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
            textBuilder.appendFormat(s, new Object[] { keyValuePair.getKey(), keyValuePair.getValue() });
        }
        textBuilder.appendString(StringDecoder.decode(new byte[] {}));
        return textBuilder.toString();
    }
    
    @Override
    public void parseIdentificationResponse() {
        if (this.getResponseItems() == null || this.getResponseItems().length < 1) {
            throw new ImapException(StringDecoder.decode(new byte[] {}));
        }
        // Success is judged by the last response item, but the thrown exception takes the status
        // code and text of the first item.
        if (this.getResponseItems()[this.getResponseItems().length - 1].getStatusCode() != 0) {
            throw new ImapException(this.getResponseItems()[0].getStatusCode(), this.getResponseItems()[0].getText());
        }
        final ImapIdentificationInfo imapIdentificationInfo = new ImapIdentificationInfo();
        for (final ImapResponseItem imapResponseItem : this.getResponseItems()) {
            // Only items of kind 1 are parsed; all others are skipped.
            if (imapResponseItem.getKind() != 1) {
                continue;
            }
            final String trim = StringUtil.trim(imapResponseItem.getText());
            if (StringUtil.isNullOrEmpty(trim) || !StringUtil.equalsDefault(trim, StringDecoder.decode(new byte[] {}))) {
                throw new ImapException(ExtendedPropertiesComparisonField$Appointment.decode(""));
            }
            // Removes the first five characters of the trimmed text, so indexing starts after
            // them.
            final String removeRange = StringUtil.removeRange(trim, 0, 5);
            // A matching remainder clears the session's identification, sets a null result and
            // stops parsing at once.
            if (StringUtil.equalsDefault(removeRange, StringDecoder.decode(new byte[] {}))) {
                this.getSession().getIdentification().setIdentificationInfo((ImapIdentificationInfo)null);
                this.setResult((Object)null);
                return;
            }
            final String[] splitLimit = StringUtil.splitLimit(StringUtil.replaceString(StringUtil.replaceString(removeRange, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0])), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0])), new String[] { StringDecoder.decode(new byte[] {}) }, 0);
            // tokens alternate between keys and values
            int n = 0;
            // Tokens are consumed two at a time, so an odd trailing token is ignored; for example,
            // five tokens yield pairs (0,1) and (2,3), and token 4 is dropped.
            while (n + 1 < splitLimit.length) {
                final String trimChars = StringUtil.trimChars(splitLimit[n], new char[] {});
                final String trimChars2 = StringUtil.trimChars(splitLimit[n + 1], new char[] {});
                imapIdentificationInfo.getItems().addItem(trimChars, trimChars2);
                n += 2;
            }
            // This runs for every kind-1 item, so the stored info grows with each one.
            this.getSession().getIdentification().setIdentificationInfo(imapIdentificationInfo);
            this.setResult(imapIdentificationInfo);
        }
    }
}
