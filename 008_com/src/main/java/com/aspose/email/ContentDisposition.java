package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

/**
 * Represents a content-disposition header used to describe presentation information.
 */
public class ContentDisposition {
    // Creates a copy of this instance with its member variables.
    final ContentDisposition copy() {
        ContentDisposition returnObj = new ContentDisposition();
        returnObj.dispositionType = this.dispositionType;
        returnObj.cachedHeader = this.cachedHeader;
        returnObj.changed = this.changed;
        returnObj.headerChanged = this.headerChanged;

        TrackingStringDictionary tsd = this.parameters;

        for (String name : tsd.getKeyList()) {
            returnObj.parameters.set_Item(name, tsd.get_Item(name));
        }

        return returnObj;
    }

    private String dispositionType;
    private TrackingStringDictionary parameters;
    private boolean changed;
    private boolean headerChanged;
    private String cachedHeader;

    /**
     * Initializes a new instance of the ContentDisposition class.
     */
    public ContentDisposition() {
        this.changed = true;
        this.cachedHeader = StringDecoder.decode(new byte[] {});
        parseHeader();
    }

    /**
     * Initializes a new instance of the ContentDisposition class using the specified Internet standards
     * content-disposition.
     *
     * @param disposition A String that contains a MIME content-disposition.
     */
    public ContentDisposition(String disposition) {
        if (disposition == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.changed = true;
        this.cachedHeader = disposition;

        // parse the header
        parseHeader();
    }

    /**
     * Gets or sets the disposition type for an email attachment.
     */
    public final String getDispositionType() {
        return dispositionType;
    }

    public final void setDispositionType(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.areEqual(value, StringHelper.Empty)) {
            throw new ArgumentException("This property cannot be set to an empty string.",
                    StringDecoder.decode(new byte[] {}));
        }

        this.changed = true;
        this.dispositionType = value;
    }

    /**
     * Gets a collection of name-value pairs that represent parameters included in the content-disposition header.
     */
    public final TrackingStringDictionary getParameters() {
        if (this.parameters == null) {
            this.parameters = new TrackingStringDictionary();
        }
        return this.parameters;
    }

    /**
     * Gets or sets the value of the Filename parameter of the Content-Disposition header included with an email
     * attachment.
     */
    public final String getFileName() {
        String value =
                getParameters()
                        .get_Item(StringDecoder.decode(new byte[] {}));
        if (value == null) {
            value = ParameterCollector.collectValuesByPrefix(
                    StringDecoder.decode(new byte[] {}),
                    getParameters());
        }

        String result = value;
        if (MimeHeaderBase.containsEncodedWord(value)) {
            result = MimeHeaderBase.decodeEncodedWords(result);
        } else if (MimeHeaderBase.hasEncodedWordMarker(value)) {
            result = MimeHeaderBase.decodeExtendedValue(result);
        }

        return result;
    }

    public final void setFileName(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getParameters().remove(
                    StringDecoder.decode(new byte[] {}));
        } else {
            if (StringHelper.isNullOrEmpty(value) || MimeHeaderBase.isAsciiHeaderValue(value, true)) {
                getParameters().set_Item(
                        StringDecoder.decode(new byte[] {}),
                        value);
            } else {
                EncodingProvider encoding = EncodingUtils.getEncodingByName(MimeHeaderBase.empty);
                getParameters().set_Item(
                        StringDecoder.decode(new byte[] {}),
                        MimeHeaderBase.encodeEncodedWord(value, encoding, MimeHeaderBase.isMultiByteEncoding(encoding)));
            }
        }
    }

    /**
     * Gets or sets the date that the file was created.
     */
    public final Date getCreationDate() {
        return JavaDateConverter.toJavaDate(parseCreationDate());
    }

    DateTime parseCreationDate() {
        String s =
                getParameters()
                        .get_Item(StringDecoder.decode(new byte[] {}));
        if (s == null) {
            return DateTime.MinValue.Clone();
        } else {
            DateTime localDate = new DateTime();
            DateTime[] out = new DateTime[] { localDate };
            boolean result = DateTime.tryParse(StringHelper.trimChars(s, new char[] {}), out);
            out[0].CloneTo(localDate);
            if (result) {
                return localDate.toUniversalTime();
            }

            try {
                // incorrect date, but try to decode it via another approach and set date if it succeed
                return AddressParser.parseDate(s, new int[] { 0 /* ref */ });
            } catch (RuntimeException ex) {
                return DateTime.MinValue.Clone();
            }
        }
    }

    public final void setCreationDate(Date value) {
        setCreationDateTime(DateTime.fromJava(value));
    }

    void setCreationDateTime(DateTime value) {
        getParameters()
                .set_Item(
                        StringDecoder.decode(new byte[] {}),
                        AddressParser.formatDate(value.Clone(), null));
    }

    /**
     * Gets or sets the last date and time that the file was modified.
     */
    public final Date getModificationDate() {
        return JavaDateConverter.toJavaDate(parseModificationDate());
    }

    DateTime parseModificationDate() {
        String s =
                getParameters()
                        .get_Item(StringDecoder.decode(new byte[] {}));
        if (s == null) {
            return DateTime.MinValue.Clone();
        } else {
            DateTime localDate = new DateTime();
            DateTime[] out = new DateTime[] { localDate };
            boolean result;
            result = DateTime.tryParse(StringHelper.trimChars(s, new char[] {}), out);
            out[0].CloneTo(localDate);
            if (result) {
                return localDate.toUniversalTime();
            }
            try {
                // incorrect date, but try to decode it via another approach and set date if it succeed
                return AddressParser.parseDate(s, new int[] { 0 /* ref */ });
            } catch (RuntimeException ex) {
                return DateTime.MinValue.Clone();
            }
        }
    }

    public final void setModificationDate(Date value) {
        setModificationDateTime(DateTime.fromJava(value));
    }

    void setModificationDateTime(DateTime value) {
        getParameters()
                .set_Item(
                        StringDecoder.decode(new byte[] {}),
                        AddressParser.formatDate(value.Clone(), null));
    }

    /**
     * Gets or sets a value indicating whether to display the message as an inline attachment or as separate attachment.
     */
    public final boolean getInline() {
        return DispositionTypeNames.INLINE.equals(this.dispositionType);
    }

    public final void setInline(boolean value) {
        this.changed = true;
        this.dispositionType = value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT;
    }

    /**
     * Gets or sets the last date the file was read.
     */
    public final Date getReadDate() {
        return JavaDateConverter.toJavaDate(parseReadDate());
    }

    DateTime parseReadDate() {
        String s = getParameters().get_Item(StringDecoder.decode(new byte[] {}));
        if (s == null) {
            return DateTime.MinValue.Clone();
        } else {
            DateTime localDate = new DateTime();
            DateTime[] out = new DateTime[] { localDate };
            boolean result;
            result = DateTime.tryParse(StringHelper.trimChars(s, new char[] {}), out);
            out[0].CloneTo(localDate);
            if (result) {
                return localDate.toUniversalTime();
            }
            try {
                // incorrect date, but try to decode it via another approach and set date if it succeed
                return AddressParser.parseDate(s, new int[] { 0 /* ref */ });
            } catch (RuntimeException ex) {
                return DateTime.MinValue.Clone();
            }
        }
    }

    public final void setReadDate(Date value) {
        setReadDateTime(DateTime.fromJava(value));
    }

    void setReadDateTime(DateTime value) {
        getParameters()
                .set_Item(
                        StringDecoder.decode(new byte[] {}),
                        AddressParser.formatDate(value.Clone(), null));
    }

    /**
     * Gets or sets an approximate size, in bytes, of the file.
     */
    public final long getSize() {
        String value;
        value =
                getParameters()
                        .get_Item(StringDecoder.decode(new byte[] {}));
        return (value == null ? -1 : LongParser.parse(value, com.aspose.email.internal.globalization.FormatProviders.getDefault()));
    }

    public final void setSize(long value) {
        getParameters()
                .set_Item(
                        StringDecoder.decode(new byte[] {}),
                        LongParser.format(value, com.aspose.email.internal.globalization.FormatProviders.getDefault()));
    }

    /**
     * Returns a String representation of the current ContentDisposition object.
     *
     * @return String that represents the current ContentDisposition object.
     */
    @Override
    public String toString() {
        TextBuilder sb;
        if ((this.cachedHeader == null) || this.changed
                || ((this.parameters != null) && this.parameters.getDirty())) {
            sb = new TextBuilder();
            sb.append(dispositionType);

            for (String name : getParameters().getKeyList()) {
                sb.append("; ");
                sb.append(name);
                sb.appendChar('=');

                String value = parameters.get_Item(name);
                if (MimeHeaderBase.isAsciiHeaderValue(value, true)) {
                    AddressParser.appendQuoted(value, sb);
                } else {
                    sb.append(value);
                }
            }
            this.cachedHeader = sb.toString();
            this.changed = false;
            this.parameters.setDirty(false);
            this.headerChanged = false;
        }

        return cachedHeader;
    }

    /**
     * Determines whether the specified ContentDisposition is equivalent to the current ContentDisposition.
     *
     * @param obj An ContentDisposition to compare to the current ContentDisposition.
     * @return true if the specified ContentDisposition is equivalent to the current ContentDisposition;
     * otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            return (StringHelper.compare(this.toString(), obj.toString(), (short) 5) == 0);
        }
    }

    @Override
    public int hashCode() {
        String s = this.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    private void parseHeader() {
        int offset = 0;
        this.parameters = new TrackingStringDictionary();
        int[] position = new int[] { offset /* ref */};
        this.dispositionType = AddressParser.readToken(this.cachedHeader, position,
                null);
        offset =
                position[0];
        if (StringHelper.isNullOrEmpty(this.dispositionType)) {
            throw new FormatException("An invalid character was found in the mail header.");
        }

        this.parameters.parseParameters(this.cachedHeader, offset);
        this.parameters.setDirty(false);
    }
}
