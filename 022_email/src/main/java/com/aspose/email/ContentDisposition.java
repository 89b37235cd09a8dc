package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 *
 * This API supports the product infrastructure and is not intended to be used
 * directly from your code.
 *
 */
public class ContentDisposition {
    private String dispositionType;
    private TrackingStringDictionary parameters;
    private boolean stringDirty;
    private boolean parametersDirty;
    private String cachedString;

    final ContentDisposition copy() {
        ContentDisposition result = new ContentDisposition();
        result.dispositionType = this.dispositionType;
        result.cachedString = this.cachedString;
        result.stringDirty = this.stringDirty;
        result.parametersDirty = this.parametersDirty;
        for (String key : parameters.keyList())
            result.parameters.set_Item(key, parameters.get_Item(key));
        return result;
    }

    /**
     * Creates a new empty content disposition object
     * 
     */
    public ContentDisposition() {
        this.stringDirty = true;
        this.cachedString = StringDecoder.decode(new byte[]{});
        parseDisposition();
    }

    /**
     * Creates a content disposition object from a string
     * 
     * @param disposition
     *            Content disposition string
     */
    public ContentDisposition(String disposition) {
        if(disposition == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.stringDirty = true;
        this.cachedString = disposition;
        parseDisposition();
    }

    /**
     * @return Type of disposition.
     * 
     */
    public final String getDispositionType() {
        return this.dispositionType;
    }

    /**
     * Type of disposition
     * 
     * @param value
     *            Type of disposition.
     */
    public final void setDispositionType(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtil.isEqual(value, StringUtil.EMPTY)) {
            throw new ArgumentException(
                    "This property cannot be set to an empty string.",
                    StringDecoder.decode(new byte[]{}));
        }

        this.stringDirty = true;
        this.dispositionType = value;
    }

    /**
     * @return Parameters.
     */
    public final TrackingStringDictionary getParameters() {
        if (this.parameters == null) {
            this.parameters = new TrackingStringDictionary();
        }

        return this.parameters;
    }

    /**
     * @return Specifies the suggested file name of the attachment if the attachment
     *         is to be saved to a file
     */
    public final String getFileName() {
        String value = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));

        // Incase if filename is null then probably it exist in extended file
        // name
        if (value == null)
            value = ParameterUtil.getValuesWithPrefix(StringDecoder.decode(new byte[]{}),
                    this.getParameters());

        // we need to decode value of filename
        if (MimeEncoder.containsEncodedWords(value))
            return (MimeEncoder.decodeMimeWords(value));
        else if (MimeEncoder.hasEncodedWordPattern(value))
            return (MimeEncoder.decodeQuotedValue(value));

        return value;
    }

    /**
     * Specifies the suggested file name of the attachment if the attachment is to
     * be saved to a file
     * 
     * @param value
     *            File name.
     */
    public final void setFileName(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            this.getParameters().remove(StringDecoder.decode(new byte[]{}));
        } else if (!MimeEncoder
                .isAsciiText(value, true)) {
            // Encode the filename so it is transferred appropriately
            TextEncoding encoding = CodePages.encodingByName(MimeEncoder.EMPTY);
            this.getParameters().set_Item(
                    StringDecoder.decode(new byte[]{}),
                    MimeEncoder.encodeMimeWords(value, encoding, MimeEncoder.isUnicodeEncoding(encoding)));
        } else {
            this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
        }
    }

    /**
     * @return Creates the date.
     */
    public final Date getCreationDate() {
        return JavaDateConverter.toJavaDate(getCreationDateTime());
    }

    DateTime getCreationDateTime() {
        DateTime defaultTime = DateTime.MinValue.Clone();
        String dateString = this.getParameters().get_Item(
                StringDecoder.decode(new byte[]{}));

        if (dateString == null)
            return defaultTime;

        DateTime dateTime = new DateTime();
        boolean parseResult;
        {
            DateTime [] outVar =  new DateTime[] {dateTime} ;
            parseResult = DateTime.tryParse(StringUtil.trim(dateString, new char[] {}), outVar);
            outVar[0].CloneTo(dateTime);
        }
        if (parseResult)
            return dateTime.toUniversalTime();

        try {
            int[] index = {0};
            return (DateTimeStringifier.parseDateTime(dateString, index));
        } catch (RuntimeException ex) {
        }
        return defaultTime;
    }

    /**
     * Sets the creation date of the attached file
     * 
     * @param value
     *            Creation date.
     */
    public final void setCreationDate(Date value) {
        setCreationDateTime(DateTime.fromJava(value));
    }

    void setCreationDateTime(DateTime value) {
        this.getParameters()

                .set_Item(
                        StringDecoder.decode(new byte[]{}),
                        DateTimeStringifier.formatDateTime(value.Clone(), null));
    }

    /**
     * @return Modification Date.
     */
    public final Date getModificationDate() {
        return JavaDateConverter.toJavaDate(getModificationDateTime());
    }

    DateTime getModificationDateTime() {
        DateTime defaultTime = DateTime.MinValue.Clone();
        String dateString = this.getParameters().get_Item(
                StringDecoder.decode(new byte[]{}));
        if (dateString == null)
            return defaultTime;

        DateTime dateTime = new DateTime();
        boolean parseResult;
        {
            DateTime [] outVar =  new DateTime[] {dateTime} ;
            parseResult = DateTime.tryParse(StringUtil.trim(dateString, new char[] {}), outVar);
            outVar[0].CloneTo(dateTime);
        }
        if (parseResult) {
            return dateTime.toUniversalTime();
        }

        try {
            int[] index = {0};
            return (DateTimeStringifier.parseDateTime(dateString, index));
        } catch (RuntimeException ex) {
        }
        return defaultTime;
    }

    /**
     * Sets the modification date of the attached file
     * 
     * @param value
     *            Modification Date.
     */
    public final void setModificationDate(Date value) {
        setModificationDateTime(DateTime.fromJava(value));
    }

    void setModificationDateTime(DateTime value) {
        this.getParameters()
                .set_Item(
                        StringDecoder.decode(new byte[]{}),
                        DateTimeStringifier.formatDateTime(value.Clone(), null));
    }

    /**
     * @return Whether its inline
     */
    public final boolean getInline() {
        return DispositionTypeNames.INLINE.equals(this.dispositionType);
    }

    /**
     * Sets Whether attached file should be displayed inline(automatically) or not
     * 
     * @param value
     *            Boolean value.
     */
    public final void setInline(boolean value) {
        this.stringDirty = true;
        this.dispositionType = value ? DispositionTypeNames.INLINE
                : DispositionTypeNames.ATTACHMENT;
    }

    /**
     * @return Read date.
     */
    public final Date getReadDate() {
        return JavaDateConverter.toJavaDate(getReadDateTime());
    }

    DateTime getReadDateTime() {
        DateTime defaultTime = DateTime.MinValue.Clone();
        String dateString = this.getParameters().get_Item(
                StringDecoder.decode(new byte[]{}));
        if (dateString == null)
            return defaultTime;

        DateTime dateTime = new DateTime();
        boolean parseResult;
        {
            DateTime [] outVar =  new DateTime[] {dateTime} ;
            parseResult = DateTime.tryParse(StringUtil.trim(dateString, new char[] {}), outVar);
            outVar[0].CloneTo(dateTime);
        }
        if (parseResult)
            return dateTime.toUniversalTime();

        try {
            int[] index = {0};
            return (DateTimeStringifier.parseDateTime(dateString, index));
        } catch (RuntimeException ex) {
        }
        return defaultTime;
    }

    /**
     * Sets read date.
     * 
     * @param value
     *            Read date.
     */
    public final void setReadDate(Date value) {
        setReadDateTime(DateTime.fromJava(value));
    }

    void setReadDateTime(DateTime value) {
        this.getParameters().set_Item(StringDecoder.decode(new byte[]{}),
                DateTimeStringifier.formatDateTime(value.Clone(), null));
    }

    /**
     * @return The approximate file size in bytes or -1 if unknown.
     */
    public final long getSize() {
        String sizeString = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        return (sizeString == null) ? -1L
                : Int64Parser.parse(sizeString, CultureInfo.invariant());
    }

    /**
     * Specifies the approximate size of the file as it existed on the server
     * 
     * @param value
     *            File size.
     */
    public final void setSize(long value) {
        this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), Int64Parser.format(value, CultureInfo.invariant()));
    }

    /*
     * Returns ContentDisposition in string format
     *
     */
    @Override
    public String toString() {
        if (this.cachedString == null || this.stringDirty
                || (this.parameters != null && this.parameters.isModified())) {
            TextBuilder builder = new TextBuilder();

            builder.append(this.dispositionType);
            for (String key : getParameters().keyList()) {
                builder.append("; ");
                builder.append(key);
                builder.append('=');

                String value = this.parameters.get_Item(key);

                if (MimeEncoder.isAsciiText(value, true)) {
                    DateTimeStringifier.appendQuoted(value, builder);
                } else {
                    builder.append(value);
                }
            }

            this.cachedString = builder.toString();

            // Reset modification status of dictionary
            this.stringDirty = false;
            this.parameters.setModified(false);
            this.parametersDirty = false;
        }
        return this.cachedString;
    }

    /**
     *
     * Helper method for testing equality.
     *
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        return StringUtil.compare(this.toString(), obj.toString(),
                (short) 5) == 0;
    }

    /**
     * Helper method for testing equality.
     *
     */
    @Override
    public int hashCode() {
        String s = this.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    // Private method to parse the content disposition string.
    private void parseDisposition() {
        int[] index = {0};

        this.parameters = new TrackingStringDictionary();

        // Parse the disposition type
        dispositionType = DateTimeStringifier.parseToken(this.cachedString, index, null);

        // Parse remaining parameters
        parameters.parseParameters(this.cachedString, index[0]);

        // Parameters were parsed but modified because of parsing, so reset.
        parameters.setModified(false);
    }
}
