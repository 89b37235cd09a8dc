/*
 * Parses and rebuilds a MIME-style content-type value. The constructor cleans the input and hands
 * it to parse, which splits it into type, subtype and a TrackingStringDictionary of parameters.
 * Accessors read and change parameters by fixed keys, and setMediaType replaces type and subtype.
 * toString caches the rendered text and rebuilds it only when the dirty flag is set or the
 * dictionary reports a change, then clears both flags. equals and hashCode both work from that
 * rendered text, so either can trigger a rebuild.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

public class ContentType {
    /**
     * parse creates a fresh dictionary first thing, so it is non-null after any constructor;
     * otherwise only getParameters creates one.
     */
    TrackingStringDictionary parameters;
    private static final String defaultValue = StringDecoder.decode(new byte[]{});
    private String type;
    private String subType;
    /**
     * Set when type or subtype change outside the parameter dictionary; toString rebuilds text
     * while it is true and then clears it.
     */
    private boolean dirty;
    /**
     * Cached rendering; while it is non-null, getParameters will not create a missing dictionary.
     */
    private String text;
    /**
     * Cleared by setMediaType and toString and copied by deepCopy.
     */
    private boolean checked;
    /**
     * Only the package constructor sets it, after the full parse has run.
     */
    private boolean lenient;
    /**
     * Two-entry lookup the constructor uses to supply a subtype when the input has none; index 0
     * and index 1 select different fixed subtypes.
     */
    private static final ValueMapper knownTypes =
            new ValueMapper(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

    public ContentType() {
        this(defaultValue);
    }

    /**
     * Null is rejected before any field is set.
     */
    public ContentType(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String s = value;

        // line breaks and tabs are dropped before parsing
        s = StringUtils.trim(StringUtils.replace(StringUtils.replace(StringUtils.replace(s,
                "\r", StringUtils.EMPTY), "\n", StringUtils.EMPTY), "\t",
                StringUtils.EMPTY));

        // Input that starts with ';' carries parameters but no media type, so it is wrapped
        // through a fixed format string before parsing.
        if (StringUtils.startsWith(s, ";")) {
            s = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    s
            });
        }

        // Marked dirty before parsing, so the first toString rebuilds the text from the parsed
        // parts instead of returning the input that parse stored.
        dirty = true;
        parse(s);

        // Drops one parameter only when type, subtype and that parameter's value all match fixed
        // strings.
        if (StringDecoder.decode(new byte[]{}).equals(this.type) &&
                StringDecoder.decode(new byte[]{}).equals(subType) &&
                parameters != null
                && StringDecoder.decode(new byte[]{}).equals(parameters.get_Item(StringDecoder.decode(new byte[]{})))) {
            parameters.remove(StringDecoder.decode(new byte[]{}));
        }

        // When no subtype was parsed, the lower-cased type is looked up in knownTypes; a hit at
        // index 0 or 1 fills in a fixed subtype, and any other type keeps the empty subtype.
        if (StringUtils.isNullOrEmpty(subType)) {
            String ss = this.type;
            // type is still null if parse stopped on a FormatException before the first token was
            // read.
            if (ss == null) {
                ss = "";
            }

            switch (knownTypes.indexOf(StringUtils.toLowerInvariant(ss))) {
                case 0:
                    subType = StringDecoder.decode(new byte[]{});
                    return;
                case 1:
                    subType = StringDecoder.decode(new byte[]{});
                    break;
            }
        }
    }

    /**
     * Runs the full public parse first, then records the flag that isLenient reports.
     */
    ContentType(String value, boolean flazy) {
        this(value);
        this.lenient = flazy;
    }

    public final String getBoundary() {
        return getParameters().get_Item(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Null or empty removes the parameter instead of storing an empty value; setCharSet and
     * setName follow the same rule.
     */
    public final void setBoundary(String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            getParameters().remove(StringDecoder.decode(new byte[]{}));
        } else {
            getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
        }
    }

    public final String getCharSet() {
        return getParameters().get_Item(StringDecoder.decode(new byte[]{}));
    }

    public final void setCharSet(String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            getParameters().remove(StringDecoder.decode(new byte[]{}));
        } else {
            getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
        }

    }

    /**
     * Joins type and subtype with '/'; a value parsed without a subtype and not filled in from
     * knownTypes yields a trailing slash.
     */
    public final String getMediaType() {
        return StringUtils.concat(new String[]{
                type, "/", subType
        });
    }

    /**
     * Accepts exactly token '/' token with nothing after the second token: "text/plain" passes and
     * marks the text stale, while "text", "/plain" or "text/plain; x" all reach the
     * FormatException.
     */
    public final void setMediaType(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.areEqual(value, StringUtils.EMPTY)) {
            throw new ArgumentException("This property cannot be set to an empty string.",
                    StringDecoder.decode(new byte[]{}));
        }

        // A one-element array lets readToken hand back the offset where it stopped.
        int[] ofs = new int[1];
        type = HeaderTokenizer.readToken(value, ofs, null);
        int count = ofs[0];
        if (type.length() != 0 && count < value.length() && value.charAt(
                count++) == '/') {
            ofs[0] = count;
            subType = HeaderTokenizer.readToken(value, ofs, null);
            count = ofs[0];

            if (subType.length() != 0 && count >= value.length()) {

                // Only a fully valid value marks the text for rebuilding.
                dirty = true;
                checked = false;

                return;
            }
        }

        throw new FormatException(
                "The specified media type is invalid.");
    }

    /**
     * Reads the parameter directly, falls back to FilterFactory.decodeParameter over the whole
     * dictionary when it is absent, and decodes the result when it is an encoded word.
     */
    public final String getName() {
        String s = getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        if (s == null) {
            s = FilterFactory.decodeParameter(StringDecoder.decode(new byte[]{}), getParameters());
        }
        return MimeEntity.isEncodedWord(s) ? MimeEntity.decodeWord(s) : s;
    }

    /**
     * ASCII names are stored as given; other names become an encoded word built with the encoding
     * for MimeEntity.headerCharset and that encoding's transfer encoding.
     */
    public final void setName(String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            getParameters().remove(StringDecoder.decode(new byte[]{}));
        } else if (MimeEntity.isAscii(value, true)) {
            getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);

        } else {
            EncodingHelper encoder =
                    EncodingUtils.getEncoding(MimeEntity.headerCharset);

            getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                    MimeEntity.encodeWord(value, encoder, MimeEntity.getTransferEncoding(encoder)));
        }
    }

    /**
     * Creates an empty dictionary only when there is neither a dictionary nor cached text.
     */
    public final TrackingStringDictionary getParameters() {
        if (parameters == null && text == null) {
            parameters = new TrackingStringDictionary();
        }

        return parameters;
    }

    /**
     * True when the cached text is out of date: either a setter marked the object dirty or the
     * dictionary records a change since the last rebuild.
     */
    final boolean isValid() {
        return (dirty || (parameters != null && parameters.
                isChanged()));
    }

    final boolean isLenient() {
        return lenient;
    }

    @Override
    public String toString() {
        // Rebuilds as type/subType followed by "; key=value" for each parameter; ASCII values go
        // through HeaderTokenizer.appendQuoted and other values are appended unchanged.
        if (text == null || isValid()) {
            MessageBuilder s = new MessageBuilder();

            s.append(type);
            s.append('/');
            s.append(subType);

            for (String key : (Iterable<String>) getParameters().keys()) {
                s.append("; ");
                s.append(key);
                s.append('=');

                try {
                    // Reads through the field, which the getParameters call in the loop header has
                    // already ensured is set.
                    String value = parameters.get_Item(key);

                    if (MimeEntity.isAscii(value, true)) {
                        HeaderTokenizer.appendQuoted(value, s);
                    } else {
                        s.append(value);
                    }

                } catch (FormatException exc) {
                }
            }

            // Caching the text and clearing both change flags makes later calls return it until a
            // setter or a parameter edit marks it stale.
            text = s.toString();

            this.dirty = false;
            parameters.setChanged(false);

            checked = false;
        }

        return text;
    }

    @Override
    public boolean equals(Object value) {
        if (value == null) {
            return false;
        }

        // Compares the rendered text with the other object's own toString, so any object whose
        // string form matches compares equal.
        int cmp = StringUtils.compare(toString(), value.toString(), (short) 5);

        if (cmp == 0) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Folds each character through upper and then lower case before the usual 31-based
        // accumulation, so texts differing only in letter case hash alike; for "A" the fold gives
        // 'a' and h = 97.
        String s = toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /**
     * Starts from a default-constructed instance, overwrites its parsed fields, then copies each
     * parameter key by key into the dictionary that the default constructor's parse already
     * created.
     */
    final ContentType deepCopy() {
        ContentType dst = new ContentType();

        dst.type = type;
        dst.subType = subType;
        dst.text = text;
        dst.dirty = dirty;
        dst.checked = checked;

        for (String key : (Iterable<String>) parameters.keys()) {
            dst.parameters.set_Item(key, parameters.get_Item(key));
        }

        return dst;
    }

    /**
     * Fills type, subType and parameters from value and stores value as text.
     */
    private void parse(String value) {
        boolean emptySubType = false;

        // A fresh dictionary replaces any earlier one before anything can fail.
        parameters = new TrackingStringDictionary();

        try {
            this.text = value;
            int[] ofs = {0};
            type = HeaderTokenizer.readToken(value, ofs, null);

            int count = ofs[0];

            subType = null;

            // Sets an empty subtype when there is no type, the string ends, or the next character
            // is ';' or anything but '/'. count moves past that character only in the final test,
            // so on "text; a=b" it stays on the ';' and parameters are still parsed from there
            // with an empty subtype.
            if (StringUtils.isNullOrEmpty(type) || count >= value.length() || value.
                    charAt(count) == ';' || value.charAt(
                    count++) != '/') {
                subType = StringUtils.EMPTY;
            }

            if (subType == null) {
                ofs[0] = count;
                subType = HeaderTokenizer.readToken(value, ofs, null);

                count = ofs[0];

                // An empty token after the '/' marks emptySubType, which skips parameter parsing.
                if (StringUtils.isNullOrEmpty(subType)) {
                    emptySubType = true;
                }
            }

            if (!emptySubType) {
                parameters.parse(value, count);
            }

            // Clearing the change flag keeps parsed parameters from counting as edits in isValid.
            parameters.setChanged(false);
        } catch (FormatException exc) {
        }
    }
}
