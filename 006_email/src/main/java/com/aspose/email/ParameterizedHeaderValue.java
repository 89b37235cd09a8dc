/*
 * Parses a header value made of key=value pairs separated by semicolons. The pairs fill a main
 * value, a timestamp entry, a size, a limit, a comment, ten address-style lists and a dictionary
 * for unknown keys. toString writes the known parts back in key=value form joined by semicolons,
 * skipping parts that are unset or empty. The list getters create empty lists on first use, so
 * callers always get an object they can add to.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ParameterizedHeaderValue {

    private final static String NAME_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String DISPOSITION_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String SIZE_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String LIMIT_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String FROM_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String TO_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String CC_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String BCC_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String REPLY_TO_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String SENDER_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String PRIMARY_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String ATTACH_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String BODY_KEY = XorStringDecoder.decode(new byte[]{});
    private final static String COMMENT_KEY = XorStringDecoder.decode(new byte[]{});
    static final String KEY_ONE = XorStringDecoder.decode(new byte[]{});
    static final String KEY_TWO = XorStringDecoder.decode(new byte[]{});
    static final String KEY_THREE = XorStringDecoder.decode(new byte[]{});
    static final String KEY_FOUR = XorStringDecoder.decode(new byte[]{});
    static final String KEY_FIVE = XorStringDecoder.decode(new byte[]{});
    static final String KEY_SIX = XorStringDecoder.decode(new byte[]{});
    static final String KEY_SEVEN = XorStringDecoder.decode(new byte[]{});

    /**
     * Main value, always written first by toString; null unless parsed or set.
     */
    private String value;
    private TimestampedEntry disposition;
    /**
     * -1 means no size. toString writes the size only when it is above zero, so both 0 and -1 are
     * left out.
     */
    private int size = -1;
    /**
     * Same convention as size: only values above zero are written out.
     */
    private int limit = -1;
    private HeaderValueList fromList;
    private HeaderValueList toList;
    private HeaderValueList ccList;
    /**
     * Held as a HeaderValueSet, unlike the other address fields, which are HeaderValueList.
     */
    private HeaderValueSet bccList;
    private HeaderValueList replyToList;
    private HeaderValueList senderList;
    private HeaderValueList primaryList;
    private HeaderValueList attachList;
    private HeaderValueList bodyList;
    private String comment;
    /**
     * Holds pairs whose key matches none of the known keywords. toString does not write these
     * pairs.
     */
    private final Dictionary extraParameters = new Dictionary();

    /**
     * Creates an empty set on the first call and keeps it, so later calls return the same object
     * and additions persist. toString relies on this to test sizes without null checks.
     */
    public HeaderValueSet getBccList() {
        if (bccList == null) {
            bccList = new HeaderValueSet();
        }
        return bccList;
    }

    /**
     * Same lazy creation as getBccList; the getters below follow the same pattern for their own
     * fields.
     */
    public HeaderValueList getCcList() {
        if (ccList == null) {
            ccList = new HeaderValueList();
        }
        return ccList;
    }

    public HeaderValueList getToList() {
        if (toList == null) {
            toList = new HeaderValueList();
        }
        return toList;
    }

    public HeaderValueList getReplyToList() {
        if (replyToList == null) {
            replyToList = new HeaderValueList();
        }
        return replyToList;
    }

    public HeaderValueList getAttachList() {
        if (attachList == null) {
            attachList = new HeaderValueList();
        }
        return attachList;
    }

    public HeaderValueList getFromList() {
        if (fromList == null) {
            fromList = new HeaderValueList();
        }
        return fromList;
    }

    public HeaderValueList getBodyList() {
        if (bodyList == null) {
            bodyList = new HeaderValueList();
        }
        return bodyList;
    }

    public HeaderValueList getPrimaryList() {
        if (primaryList == null) {
            primaryList = new HeaderValueList();
        }
        return primaryList;
    }

    public HeaderValueList getSenderList() {
        if (senderList == null) {
            senderList = new HeaderValueList();
        }
        return senderList;
    }

    /**
     * -1 until a size is parsed or passed to the two-argument constructor; setDisposition puts it
     * back to -1.
     */
    public int getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public TimestampedEntry getDisposition() {
        return disposition;
    }

    public void setDisposition(TimestampedEntry value) {
        // Replacing the disposition also clears the size to -1, so a later toString omits the size
        // pair.
        this.disposition = value;
        this.size = -1;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    /**
     * The constructor's switch gives lookup results 0 to 13 these meanings, in order: main value,
     * disposition, size, limit, from, to, cc, bcc, reply-to, sender, primary, attach, body and
     * comment. Any other result goes to extraParameters, so changing the order of entries changes
     * which field a key fills.
     */
    private static final com.aspose.email.internal.collections.ValueMapper KEYWORDS = new com.aspose.email.internal.collections.ValueMapper(
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));

    public ParameterizedHeaderValue(String headerValue)
    {
        // Both ';' and '=' are delimiters. Each pass reads one key token, then exactly one value
        // token, so "k1=v1;k2=v2" is handled as k1 with v1, then k2 with v2.
        ValueTokenizer tok = new ValueTokenizer(headerValue, ";=");
        while (tok.hasMoreTokens()) {
            String key = tok.nextToken();
            switch (KEYWORDS.lookup(key)) {
                case 0:
                    value = tok.nextToken();
                    continue;
                case 1:
                    // A null timestamp fails the first test and takes the parse branch below.
                    String dateTime = tok.nextToken();
                    if (dateTime != null && com.aspose.email.internal.util.StringUtils.indexOf(dateTime, "") >= 0) {
                        // This branch keeps the text as an EmailDateTime and marks it as UTC.
                        disposition = new EmailDateTime(dateTime);
                        ((EmailDateTime)disposition).setUtc(true);
                    }
                    else {
                        // The parsed date is copied with Clone() before being wrapped in a
                        // TimestampedEntry.
                        disposition = new TimestampedEntry(EmailDateTime.parse(dateTime).Clone());
                    }
                    continue;
                case 2:
                    // The parsed size replaces the -1 default, so toString will write it if it is
                    // positive.
                    size = com.aspose.email.internal.core.IntFormatter.parse(tok.nextToken());
                    continue;
                case 3:
                    limit = com.aspose.email.internal.core.IntFormatter.parse(tok.nextToken());
                    continue;
                case 4:
                    // Each list key builds a new list. If a key repeats, only its last value is
                    // kept, and so on for every list case below.
                    fromList = new HeaderValueList(tok.nextToken());
                    continue;
                case 5:
                    toList = new HeaderValueList(tok.nextToken());
                    continue;
                case 6:
                    ccList = new HeaderValueList(tok.nextToken());
                    continue;
                case 7:
                    bccList = new HeaderValueSet(tok.nextToken());
                    continue;
                case 8:
                    replyToList = new HeaderValueList(tok.nextToken());
                    continue;
                case 9:
                    senderList = new HeaderValueList(tok.nextToken());
                    continue;
                case 10:
                    primaryList = new HeaderValueList(tok.nextToken());
                    continue;
                case 11:
                    attachList = new HeaderValueList(tok.nextToken());
                    continue;
                case 12:
                    bodyList = new HeaderValueList(tok.nextToken());
                    continue;
                case 13:
                    comment = tok.nextToken();
                    continue;
                default:
                    // Unknown keys still consume their value token, so the next pass starts on a
                    // key again.
                    extraParameters.set_Item(key, tok.nextToken());
                    continue;
            }
        }
    }

    /**
     * Sets the main value and size without parsing; every list stays null until its getter is
     * called.
     */
    public ParameterizedHeaderValue(String value, int size) {
        this.value = value;
        this.size = size;
    }

    @Override
    public String toString() {
        // Output order is: main value, comment, limit, disposition, size, then the primary,
        // sender, reply-to, bcc, attach, cc, to, from and body lists. The char 0x3d is '=', the
        // same separator the constructor splits on. For example, value x with limit 5 and nothing
        // else set gives the name key, '=', x, ';', the limit key, '=', 5.
        com.aspose.email.internal.text.MessageBuilder buf = new com.aspose.email.internal.text.MessageBuilder();
        buf.append(NAME_KEY);
        buf.append((char)0x3d);
        buf.append(value);

        if (comment != null) {
            buf.append(';');
            buf.append(COMMENT_KEY);
            buf.append((char)0x3d);
            buf.append(comment);
        }

        if (limit > 0) {
            buf.append(';');
            buf.append(LIMIT_KEY);
            buf.append((char)0x3d);
            buf.appendNumber(limit);
        }

        if (disposition != null) {
            buf.append(';');
            buf.append(DISPOSITION_KEY);
            buf.append((char)0x3d);
            // Appends the entry object itself, so its own string form decides the timestamp text.
            buf.append(disposition);
        }

        if (size > 0) {
            buf.append(';');
            buf.append(SIZE_KEY);
            buf.append((char)0x3d);
            buf.appendNumber(size);
        }

        // Each getter used for a size test creates an empty list if needed, so after toString
        // every list field is non-null. Only non-empty lists are appended, through the field.
        if (getPrimaryList().size() != 0) {
            buf.append(';');
            buf.append(PRIMARY_KEY);
            buf.append((char)0x3d);
            buf.append(primaryList);
        }

        if (getSenderList().size() != 0) {
            buf.append(';');
            buf.append(SENDER_KEY);
            buf.append((char)0x3d);
            buf.append(senderList);
        }

        if (getReplyToList().size() != 0) {
            buf.append(';');
            buf.append(REPLY_TO_KEY);
            buf.append((char)0x3d);
            buf.append(replyToList);
        }

        if (getBccList().size() != 0) {
            buf.append(';');
            buf.append(BCC_KEY);
            buf.append((char)0x3d);
            buf.append(bccList);
        }

        if (getAttachList().size() != 0) {
            buf.append(';');
            buf.append(ATTACH_KEY);
            buf.append((char)0x3d);
            buf.append(attachList);
        }

        if (getCcList().size() != 0) {
            buf.append(';');
            buf.append(CC_KEY);
            buf.append((char)0x3d);
            buf.append(ccList);
        }

        if (getToList().size() != 0) {
            buf.append(';');
            buf.append(TO_KEY);
            buf.append((char)0x3d);
            buf.append(toList);
        }

        if (getFromList().size() != 0) {
            buf.append(';');
            buf.append(FROM_KEY);
            buf.append((char)0x3d);
            buf.append(fromList);
        }

        if (getBodyList().size() != 0) {
            buf.append(';');
            buf.append(BODY_KEY);
            buf.append((char)0x3d);
            buf.append(bodyList);
        }

        return buf.toString();
    }
}
