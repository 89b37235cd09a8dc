package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * <p>Represents the Content-Disposition header.</p> <p>Content-Disposition
 * indicates whether an attachment should be displayed within the body of the
 * e-mail, or as a standalone attachment.</p>
 * */
public class ContentDisposition {

    private String dispositionType;

    private TrackingStringDictionary parameters;

    private boolean stale;

    private boolean dirty;

    private String headerValue;

    ContentDisposition copy() {
        ContentDisposition instance = new ContentDisposition();

        instance.dispositionType = dispositionType;
        instance.headerValue = headerValue;
        instance.stale = stale;
        instance.dirty = dirty;

        for (String name : (Iterable<String>) parameters.getKeys()) {
            instance.parameters.set_Item(name, parameters.get_Item(name));
        }

        return instance;
    }

    public ContentDisposition() {
        stale = true;
        headerValue = StringDecoder.decode(new byte[]{});
        parseHeader();
    }

    /**
     * <p>Creates an instance of the ContentDisposition class. Parses the
     * provided value.</p>
     *
     * @param value The header value of Content-Disposition header.
     *
     */
    public ContentDisposition(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        stale = true;
        headerValue = value;
        parseHeader();
    }

    /**
     * Gets the disposition type for an email attachment.
     *
     */
    public String getDispositionType() {
        return this.dispositionType;
    }

    /**
     * The disposition type for an email attachment.
     *
     * @throws ArgumentNullException if the value is null
     * @throws ArgumentException if the value is an empty string
     */
    public void setDispositionType(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
            throw new ArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
        } else {
            stale = true;
            dispositionType = value;
        }
    }

    /**
     * <p>Gets Parameters collection.</p> <p>A TrackingStringDictionary
     * containing disposition parameters. An empty TrackingStringDictionary if no
     * parameters are present.</p>
     */
    public TrackingStringDictionary getParameters() {
        if (parameters == null) {
            parameters = new TrackingStringDictionary();
        }

        return parameters;
    }

    /**
     * Gets the name of a MIME attachment file as specified in the
     * Content-Disposition header of a MIME message.
     *
     */
    public String getFileName() {
        String value = getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        if (value == null) {
            value = CodecFactory.collectMatchingValues(StringDecoder.decode(new byte[]{}), getParameters());
        }

        String fileName = value;
        if (MimeEntity.isRfc2047Encoded(fileName)) {
            fileName = MimeEntity.decodeEncodedWords(fileName);
        } else if (MimeEntity.isRfc2231Encoded(value)) {
            fileName = MimeEntity.decodeQuotedHeader(value);
        }
        return fileName;
    }


    /**
     * The name of a mail attachment file as specified in the ContentDisposition header.
     *
     */
    public void setFileName(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getParameters().remove(StringDecoder.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(value)
                || MimeEntity.isSevenBitText(value, true)) {
            getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
        } else {
            TextEncoding enc = EncodingResolver
                    .getEncoding(MimeEntity.emptyValue);

            getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                    MimeEntity.encodeEncodedWords(value, enc, MimeEntity
                            .isUnicodeEncoding(enc)));
        }
    }


    DateTime parseCreationDate() {
        String value = getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        if (value == null) {
            return DateTime.MinValue.Clone();
        }

        final DateTime date = new DateTime();
        final DateTime[] time = new DateTime[]{date};
        boolean success = DateTime.tryParse(StringHelper.trim(value, new char[]{})
                , time);

        time[0].CloneTo(date);

        if (success) {
            return date.toUniversalTime();
        }
        try {
            final int[] offsetHolder = new int[]{0};
            DateTime result = AddressCodec.parseDate(value, offsetHolder);

            return result;
        } catch (RuntimeException exc) {
            return DateTime.MinValue.Clone();
        }
    }


    /**
     * <p>Gets creation date of a file mentioned in the
     * ContentDisposition.</p> <p>The value present in the
     * ContentDisposition header field if present, otherwise MinValue.</p>
     */
    public java.util.Date getCreationDate() {
        return DateConverter.toDate(parseCreationDate());
    }

    void storeCreationDate(DateTime value) {
        getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                AddressCodec.formatDate(value.Clone(), null));
    }

    /**
     * <p>Sets creation date of a file mentioned in the
     * ContentDisposition.</p>
     *
     */
    public void setCreationDate(java.util.Date value) {
        storeCreationDate(DateTime.fromJava(value));
    }

    DateTime parseModificationDate() {
        String value = getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        if (value == null) {
            return DateTime.MinValue.Clone();
        }

        final DateTime date = new DateTime();
        final DateTime[] time = new DateTime[]{date};
        boolean success = DateTime.tryParse(StringHelper.trim(value, new char[]{})
                , time);

        time[0].CloneTo(date);

        if (success) {
            return date.toUniversalTime();
        }
        try {
            final int[] offsetHolder = new int[]{0};
            DateTime result = AddressCodec.parseDate(value, offsetHolder);

            return result;
        } catch (RuntimeException exc) {
            return DateTime.MinValue.Clone();
        }
    }


    /**
     * <p>Gets last modification date of a file mentioned in the
     * ContentDisposition.</p> <p>The last modification date specifies the
     * date at which the file was last modified.</p>
     */
    public java.util.Date getModificationDate() {
        return DateConverter.toDate(parseModificationDate());
    }

    void storeModificationDate(DateTime value) {
        getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                (AddressCodec.formatDate(value.Clone(), null)));
    }

    /**
     * <p>Sets last modification date of a file mentioned in the
     * ContentDisposition.</p>
     */
    public void setModificationDate(java.util.Date value) {
        storeModificationDate(DateTime.fromJava(value));
    }

    /**
     * <p>Specifies whether the disposition type is “INLINE” rather than
     * “ATTACHMENT”.</p>
     */
    public boolean getInline() {
        return DispositionTypeNames.INLINE.equals(this.dispositionType);
    }

    /**
     * <p>Set DispositionType to Inline if value is true and attachment if value
     * is false.</p>
     *
     */
    public void setInline(boolean value) {
        stale = true;
        this.dispositionType = value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT;
    }

    DateTime parseReadDate() {
        String value = getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        if (value == null) {
            return DateTime.MinValue.Clone();
        }

        final DateTime date = new DateTime();
        final DateTime[] time = new DateTime[]{date};
        boolean success = DateTime.tryParse(StringHelper.trim(value, new char[]{})
                , time);

        time[0].CloneTo(date);

        if (success) {
            return date.toUniversalTime();
        }
        try {
            final int[] offsetHolder = new int[]{0};
            DateTime result = AddressCodec.parseDate(value, offsetHolder);

            return result;
        } catch (RuntimeException exc) {
            return DateTime.MinValue.Clone();
        }
    }


    /**
     * <p>Gets date of read attribute of a file. This value specifies
     * the date when the file was last read</p>
     */
    public java.util.Date getReadDate() {
        return DateConverter.toDate(parseReadDate());
    }

    void storeReadDate(DateTime value) {
        getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                AddressCodec.formatDate(value.Clone(), null));
    }

    /**
     * <p>Sets date of read attribute of a file. This value specifies
     * the date when the file was last read</p>
     */
    public void setReadDate(java.util.Date value) {
        storeReadDate(DateTime.fromJava(value));
    }

    /**
     * <p>Get file data size as specified by size parameter in the
     * ContentDisposition header if present.</p> <p>The size of the file,
     * or -1 to indicate that no Size value was present in the
     * ContentDisposition header field.</p>
     */
    public long getSize() {
        String value = getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        if (value == null) {
            return -1;
        }

        return LongHelper.parse(value, CultureInfo.getInvariantCulture());
    }

    /**
     * <p>Sets the size of file in the ContentDisposition.</p>
     *
     */
    public void setSize(long value) {
        getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                LongHelper.toString(value, CultureInfo.getInvariantCulture()));
    }

    /**
     * <p>Creates an encoded string version of this object.</p>
     *
     */
    @Override
    public String toString() {
        if (headerValue == null || stale || (parameters != null && parameters.isChanged())) {
            final ItemTarget target = new ItemTarget();

            target.append(dispositionType);

            for (String key : (Iterable<String>) getParameters().getKeys()) {
                target.append("; ");
                target.append(key);
                target.append('=');

                String value = parameters.get_Item(key);
                if (MimeEntity.isSevenBitText(value, true)) {
                    AddressCodec.appendQuoted(value, target);
                } else {
                    target.append(value);
                }
            }

            headerValue = target.toString();
            stale = false;

            parameters.setChanged(false);
            dirty = false;
        }

        return headerValue;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (StringHelper.compare(toString(), obj.toString(),
                (short) 5) == 0) {
            return true;
        }
        return false;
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
        parameters = new TrackingStringDictionary();

        final int[] offsetHolder = new int[]{0};

        dispositionType = AddressCodec.readToken(headerValue,
                offsetHolder, null);

        int startOffset = offsetHolder[0];

        if (StringHelper.isNullOrEmpty(dispositionType)) {
            throw new FormatException("An invalid character was found in the mail header.");
        }

        parameters.parse(headerValue, startOffset);
        parameters.setChanged(false);
    }
}
