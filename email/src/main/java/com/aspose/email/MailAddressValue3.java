/*
 * Content line whose value is a mail address, kept as a parsed EncodingInfo when parsing succeeds
 * and as plain text when it fails. setValue cleans the input and tries to parse it, and getValue
 * returns the parsed form or, when there is none, the text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.regex.RegexMatch;

class MailAddressValue3 extends ContentLine
{
    private String text;
    private EncodingInfo parsedAddress;
    
    public MailAddressValue3() {
        super(ContentLine.stringConstQ);
        this.text = null;
    }
    
    public MailAddressValue3(final String value) {
        super(ContentLine.stringConstQ);
        this.text = null;
        this.setValue(value);
    }
    
    public MailAddressValue3(final HeaderCollection2 attributes, final String value) {
        super(ContentLine.stringConstQ, attributes);
        this.text = null;
        this.setValue(value);
    }
    
    @Override
    protected void setValue(final String lineValue) {
        String Mailbox = lineValue;
        // Only a line that is not well formed is matched against the pattern with options 66; the
        // matched part is kept when the match succeeds, and the whole line is kept otherwise.
        if (!EncodingInfo.isWellFormed(lineValue, 0)) {
            final RegexMatch Addr;
            if ((Addr = PatternMatcher.match(lineValue, StringDecoder.decode(new byte[] {}), 66)).isSuccess()) {
                Mailbox = Addr.getValue();
            }
        }
        Mailbox = StringUtils.replace(StringUtils.replace(Mailbox, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        try {
            // Single quotes are removed before parsing. On a RuntimeException, the same quote-free
            // string goes to text and parsedAddress keeps any earlier value.
            this.parsedAddress = new EncodingInfo(StringUtils.replace(Mailbox, "'", StringUtils.EMPTY), 0);
        }
        catch (final RuntimeException ex) {
            this.text = StringUtils.replace(Mailbox, "'", StringUtils.EMPTY);
        }
    }
    
    @Override
    protected String getValue() {
        // With parsedAddress null, the NullPointerException from toString lands in the catch,
        // which returns text or an empty string. When a parsed value exists but toString throws,
        // its original string is returned instead.
        try {
            return this.parsedAddress.toString();
        }
        catch (final RuntimeException ex) {
            String Value = this.text;
            if (Value == null) {
                Value = StringUtils.EMPTY;
            }
            if (this.parsedAddress != null) {
                Value = this.parsedAddress.getOriginalString();
            }
            return Value;
        }
    }
}
