package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

/** 
 Represents the information needed to determine how to display an attached MailMessage.
*/
public class ContentDisposition
{
    final ContentDisposition copy()
    {
        ContentDisposition d = new ContentDisposition();
        d.dispositionType = this.dispositionType;
        d.header = this.header;
        d.dirty = this.dirty;
        d.stale = this.stale;
        for (String key : (Iterable<String>) this.parameters.getKeyList())
        {
            d.parameters.set_Item(key, this.parameters.get_Item(key));
        }
        return d;
    }

    /** 
     Indicates how to present the attachment in the mail message.
     
     @see DispositionTypeNames
    */
    private String dispositionType;
    /** 
     Contains extra information about the attachment.
    */
    private TrackingStringDictionary parameters;
    private boolean dirty = true;
    private boolean stale;
    private String header;

    /** 
     Initializes a new instance of the ContentDisposition class.
    */
    public ContentDisposition()
    {
        this.header = zbfa.a(new byte[]{});
        parseHeader();
    }

    /** 
     Initializes a new instance of the ContentDisposition class by using the parsed content-line.
     
     @param str
     The parsed content-line.
    */
    public ContentDisposition(String str)
    {
        if (str == null)
        {
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        }
        this.header = str;
        parseHeader();
    }

    /** 
     Gets MIME standard content dispositions. Can be set to a string, but setting to an empty string is not allowed.
     
     @see DispositionTypeNames
     
     @return MIME standard content dispositions.
    */
    public final String getDispositionType()
    {
        return dispositionType;
    }

    public final void setDispositionType(String value)
    {
        if (value == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        if (StringUtils.areEqual(value, StringUtils.EMPTY))
            throw new ArgumentException("This property cannot be set to an empty string.",
                    zbfa.a(new byte[]{}));
        this.dirty = true;
        dispositionType = value;
    }

    /** 
     Gets the dictionary of content-disposition parameters.
     
     @return the dictionary of content-disposition parameters.
    */
    public final TrackingStringDictionary getParameters()
    {
        if (parameters == null)
        {
            parameters = new TrackingStringDictionary();
        }
        return parameters;
    }

    /** 
     Gets and sets a value that indicates the value of the file-name parameter for the content-disposition header.
     
     @return the attachment name.
    */
    public final String getFileName()
    {
        String fileName = getParameters().get_Item(zbfa.a(new byte[]{}));
        if (fileName == null) {
       	 fileName = MimeParameterUtils.findMatchingValues(zbfa.a(new byte[]{}),getParameters());
        }
        if (MimeEntity.containsEncodedWord(fileName))
            return MimeEntity.decodeHeaderValue(fileName);
        else if (MimeEntity.containsEncodedWordMarker(fileName))
            return MimeEntity.decodeText(fileName);
        else
            return fileName;
    }

    public final void setFileName(String value)
    {
        if (StringUtils.isNullOrEmpty(value))
        {
            getParameters().remove(zbfa.a(new byte[]{}));
            return;
        }
        if (!StringUtils.isNullOrEmpty(value) && !MimeEntity.isValidAsciiHeader(value, true))
        {
            EncodingHelper enc = CodepageDefaults.getEncodingByName(MimeEntity.DEFAULT_CHARSET);
            getParameters().set_Item(zbfa.a(new byte[]{}),MimeEntity.encodeWord(value, enc, MimeEntity.isUnicodeEncoding(enc)));
        }
        else
        {
            getParameters().set_Item(zbfa.a(new byte[]{}),value);
        }
    }

    /** 
     Gets and sets a value that indicates the value of the creation-date parameter for the content-disposition header.
     
     @return The creation date.
    */
    public final Date getCreationDate()
    {
        return DateTimeConverter.toJavaDate(parseCreationDate());
    }

    /** 
     Parses the creation date.
     
     @return date time value;
    */
    DateTime parseCreationDate()
    {
        String creationDate = getParameters().get_Item(zbfa.a(new byte[]{}));
        if (creationDate == null)
            return DateTime.MinValue.Clone();
        DateTime time = new DateTime();
        DateTime[] times = { time };
        boolean parsed = DateTime.tryParse(StringUtils.trim(creationDate,new char[]{}), times);
        times[0].CloneTo(time);
        if (parsed)
            return time.toUniversalTime();
        else
        {
            try
            {
                int[] pos = new int[1];
                return MimeHeaderUtils.parseDate(creationDate, pos);
            }
            catch (RuntimeException ex)
            {
                return DateTime.MinValue.Clone();
            }
        }
    }

    public final void setCreationDate(Date value)
    {
        storeCreationDate(DateTime.fromJava(value));
    }

    /** 
     Stores the creation date.
    */
    void storeCreationDate(DateTime date)
    {
        getParameters().set_Item(zbfa.a(new byte[]{}),MimeHeaderUtils.formatDate(date.Clone(), null));
    }

    /** 
     Gets and sets a value that indicates the value of the modification-date parameter for the content-disposition header.
     
     @return The modification date.
    */
    public final java.util.Date getModificationDate()
    {
        return DateTimeConverter.toJavaDate(parseModificationDate());
    }

    /** 
     Parses the modification date.
     
     @return date time value;
    */
    DateTime parseModificationDate()
    {
        String modificationDate = getParameters().get_Item(zbfa.a(new byte[]{}));
        if (modificationDate == null)
            return DateTime.MinValue.Clone();
        DateTime time = new DateTime();
        DateTime[] times = { time };
        boolean parsed = DateTime.tryParse(StringUtils.trim(modificationDate,new char[]{}), times);
        times[0].CloneTo(time);
        if (parsed)
            return time.toUniversalTime();
        else
        {
            try
            {
                int[] pos = new int[1];
                return MimeHeaderUtils.parseDate(modificationDate, pos);
            }
            catch (RuntimeException ex)
            {
                return DateTime.MinValue.Clone();
            }
        }
    }

    public final void setModificationDate(Date value)
    {
        storeModificationDate(DateTime.fromJava(value));
    }

    /** 
     Stores the modification date.
    */
    void storeModificationDate(DateTime date)
    {
        getParameters().set_Item(zbfa.a(new byte[]{}),MimeHeaderUtils.formatDate(date.Clone(), null));
    }

    /** 
     Gets and sets a value that indicates if the attachment must be displayed as part of the message-body text.
     
     @return if the attachment must be displayed as part of the message-body text;Otherwise, false.
    */
    public final boolean getInline()
    {
        return DispositionTypeNames.INLINE.equals(dispositionType);
    }

    public final void setInline(boolean value)
    {
        this.dirty = true;
        this.dispositionType = value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT;
    }

    /** 
     Gets and sets a value that indicates the value of the read-date parameter for the content-disposition header.
     
     @return The read date.
    */
    public final Date getReadDate()
    {
        return DateTimeConverter.toJavaDate(parseReadDate());
    }

    /** 
     Parses the read date.
     
     @return date time value;
    */
    DateTime parseReadDate()
    {
        String readDate = getParameters().get_Item(zbfa.a(new byte[]{}));
        if (readDate == null)
            return DateTime.MinValue.Clone();
        DateTime time = new DateTime();
        DateTime[] times = { time };
        boolean parsed = DateTime.tryParse(StringUtils.trim(readDate,new char[]{}), times);
        times[0].CloneTo(time);
        if (parsed)
            return time.toUniversalTime();
        else
        {
            try
            {
                int[] pos = new int[1];
                return MimeHeaderUtils.parseDate(readDate, pos);
            }
            catch (RuntimeException ex)
            {
                return DateTime.MinValue.Clone();
            }
        }
    }

    public final void setReadDate(java.util.Date value)
    {
        storeReadDate(DateTime.fromJava(value));
    }

    /** 
     Stores the read date.
    */
    void storeReadDate(DateTime date)
    {
        getParameters().set_Item(zbfa.a(new byte[]{}),MimeHeaderUtils.formatDate(date.Clone(), null));
    }

    /** 
     Gets and sets a value that indicates the value of the size parameter for the content-disposition header.
     
     @return the size parameter for the content-disposition header.
    */
    public final long getSize()
    {
        String size = getParameters().get_Item(zbfa.a(new byte[]{}));
        if (size == null)
            return -1;
        return LongArrayLookup.parse(size, DateFormats.getInvariant());
    }

    public final void setSize(long value)
    {
        getParameters().set_Item(zbfa.a(new byte[]{}),LongArrayLookup.format(value, DateFormats.getInvariant()));
    }

    /** 
     Returns a string that represents the current object.
     
     @return A string that represents the current object.
    */
    @Override
    public String toString()
    {
        if (this.header == null || this.dirty ||
                (this.parameters != null && this.parameters.getModified()))
        {
            MessageBuilder rs = new MessageBuilder();
            rs.append(this.dispositionType);
            for(String key : (Iterable<String>) getParameters().getKeyList())
            {
                String value;
                rs.append("; ");
                rs.append(key);
                rs.append('=');
                if (MimeEntity.isValidAsciiHeader(value=this.parameters.get_Item(key), true))
                    MimeHeaderUtils.appendQuoted(value, rs);
                else
                    rs.append(value);
            }
            this.header = rs.toString();
            this.dirty = false;
            this.parameters.setModified(false);
            this.stale = false;
        }
        return this.header;
    }

    /** 
     Implements Equals
     
     @param other
     Other object for comparison
     
     @return true if Objects are equal
    */
    @Override
    public boolean equals(Object other)
    {
        if (other == null)
            return false;
        String first = toString();
        String second = other.toString();
        int result = StringUtils.compare(first, second, (short) 5);
        if (result == 0)
            return true;
        else
            return false;
    }

    /** 
     Implements GetHashCode
     
     @return Hash code
    */
    @Override
    public int hashCode()
    {
        String s = toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++)
        {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /** 
     Parses content-line.
    */
    private void parseHeader() {

        this.parameters = new TrackingStringDictionary();
        int[] pos = { 0 };
        this.dispositionType = MimeHeaderUtils.readToken(this.header, pos, null);

        // The disposition type should not be null or empty at this stage
        int length = pos[0];
        if (StringUtils.isNullOrEmpty(this.dispositionType))
            throw new FormatException("An invalid character was found in the mail header.");

        this.parameters.parseParameters(this.header, length);
        this.parameters.setModified(false);
    }
}
