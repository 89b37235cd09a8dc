package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents the Content-Disposition header parameter.
 * 
 */
public  class ContentDisposition
{
    /** 
     Create a new ContentDisposition as a copy of this one. 
    */
    final ContentDisposition copy()
    {
        ContentDisposition cd = new ContentDisposition();
        cd.dispositionType = this.dispositionType;
        cd.rawDisposition = this.rawDisposition;
        cd.dirty = this.dirty;
        cd.parametersDirty = this.parametersDirty;
        for (String k : parameters.getKeyList())
        {
            cd.parameters.set_Item(k, this.parameters.get_Item(k));
        }
        return cd;
    }
    /** 
     Create a new empty ContentDisposition.
    */
    public ContentDisposition()
    {
        this.dirty = true;
        this.rawDisposition = ByteStringHelper.decode(new byte[] {  });
        this.parseDisposition();
    }
    
    /** 
     Initializes a new instance of the class. 
     
     @param disposition A Content-Disposition header.
    */
    public ContentDisposition(String disposition)
    {
        if (disposition == null)
        {
        	throw new ArgumentNullException(ByteStringHelper.decode(new byte[] { }));
        }
        this.dirty = true;
        this.rawDisposition = disposition;
        this.parseDisposition();
    }
    
    /** 
     Gets the content-disposition type.

     @return String
    */
    public final String getDispositionType()
    {
        return this.dispositionType;
    }

    /** 
     Sets the content-disposition type.

    */
    public final void setDispositionType(String value)
    {
        if (value == null)
        {
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] { }));
        }
        if (StringHelper.areEqual(value, StringHelper.EMPTY))
        {
			throw new ArgumentException("This property cannot be set to an empty string." , ByteStringHelper.decode(new byte[] { }));
        }
        this.dirty = true;
        this.dispositionType = value;
    }
    
    /** 
     Gets the list of parameters.

     @return TrackingStringDictionary
    */
    public final TrackingStringDictionary getParameters()
    {
        if (this.parameters == null)
        {
            this.parameters = new TrackingStringDictionary();
        }
        return this.parameters;
    }
    
    /** 
     Gets the name of the attachment file.

     @return String
    */
    public final String getFileName()
    {
        String filename = this.getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (filename == null)
        {
            filename = ParameterValueCollector.collectByPrefix(ByteStringHelper.decode(new byte[] { }), this.getParameters());
        }
        String result = filename;
        if (HeaderValueCodec.containsEncodedWord(result))
        {
            return HeaderValueCodec.decodeEncodedWords(result);
        }
        else if (HeaderValueCodec.isEncodedWord(result))
        {
            return HeaderValueCodec.decodeHeaderValue(result);
        }
        else
        {
            return result;
        }
    }
    /** 
     Sets the name of the attachment file.

     @param value 
    */
    public final void setFileName(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            this.getParameters().remove(ByteStringHelper.decode(new byte[] { }));
        }
        else
        {
            boolean isAsciiText = HeaderValueCodec.isAsciiText(value, true);
            if (!isAsciiText)
            {
                Encodings ascii = EncodingHelper.getEncodingByName(HeaderValueCodec.emptyValue);
                boolean shouldUseBase64 = HeaderValueCodec.isSpecialCharset(ascii);
                String encoded = HeaderValueCodec.encodeEncodedWords(value,
                    ascii, shouldUseBase64);
                this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), encoded);
            }
            else
            {
                this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), value);
            }
        }
    }

    
    /** 
     Gets the creation date of a file.

     @return Date
    */
    public final Date getCreationDate()
    {
        return DateTimeConverter.toJavaDate(this.getCreationDateTime());
    }
    
    /** 
     * Gets the creation DateTime of a file.
     * @return DateTime.
     */
    DateTime getCreationDateTime() {
        String date = getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        DateTime result = new DateTime();
        DateTime[] temp = new DateTime[1];
        temp[0] = result;
        boolean b = DateTime.tryParse(StringHelper.trim(date, new char[] {}), temp);
        temp[0].CloneTo(result);
        if (b)
        {
            return result.toUniversalTime();
        }
        else
        {
            try
            {
                return DateTimeStringifier.parseDate(date, (new int[] { 0 }));
            }
            catch (RuntimeException e)
            {
                return DateTime.MinValue.Clone();
            }
        }

    }
    
    /** 
     Sets the creation date of a file.

     @param value 
    */
    public final void setCreationDate(Date value)
    {
        this.setCreationDateTime(DateTime.fromJava(value));
    }
    
    void setCreationDateTime(DateTime value)
    {
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), DateTimeStringifier.formatDate(
            value.Clone(), null));
    }

    
    /** 
     Gets the modification date of a file.

     @return Date
    */
    public final Date getModificationDate()
    {
        return DateTimeConverter.toJavaDate(this.getModificationDateTime());
    }
    
    /** 
     * Gets the modification DateTime of a file.
     * @return DateTime.
     */
    DateTime getModificationDateTime() {
        String date = getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        DateTime result = new DateTime();
        DateTime[] temp = new DateTime[1];
        temp[0] = result;
        boolean b = DateTime.tryParse(StringHelper.trim(date, new char[] {}), temp);
        temp[0].CloneTo(result);
        if (b)
        {
            return result.toUniversalTime();
        }
        else
        {
            try
            {
                return DateTimeStringifier.parseDate(date, (new int[] { 0 }));
            }
            catch (RuntimeException e)
            {
                return DateTime.MinValue.Clone();
            }
        }

    }

    /** 
     Sets the modification date of a file.

     @param value 
    */
    public final void setModificationDate(Date value)
    {
        this.setModificationDateTime(DateTime.fromJava(value));
    }
    
    /** 
     Sets the modification DateTime of a file.
     @param value
    */
    void setModificationDateTime(DateTime value)
    {
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), DateTimeStringifier.formatDate(
            value.Clone(), null));
    }

    /** 
     Gets a value indicating whether the message or attachment should be treated inline.

     @return boolean
    */
    public final boolean getInline()
    {
        return DispositionTypeNames.INLINE.equals(this.dispositionType);
    }
    /** 
     Sets a value indicating whether the message or attachment should be treated inline.

     @param value 
    */
    public final void setInline(boolean value)
    {
        this.dirty = true;
        this.dispositionType = (value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT);
    }

    
    /** 
     Gets the last file read date.

     @return Date
    */
    public final Date getReadDate()
    {
        return DateTimeConverter.toJavaDate(this.getReadDateTime());
    }
    /**
     * Gets the last file read DateTime.
     * @return DateTime
     */
    DateTime getReadDateTime() {
        String date = getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        if (date == null)
        {
            return DateTime.MinValue.Clone();
        }
        DateTime result = new DateTime();
        DateTime[] temp = new DateTime[1];
        temp[0] = result;
        boolean b = DateTime.tryParse(StringHelper.trim(date, new char[] {}), temp);
        temp[0].CloneTo(result);
        if (b)
        {
            return result.toUniversalTime();
        }
        else
        {
            try
            {
                return DateTimeStringifier.parseDate(date, (new int[] { 0 }));
            }
            catch (RuntimeException e)
            {
                return DateTime.MinValue.Clone();
            }
        }

    }
    /** 
     Sets the last file read date.

     @param value 
    */
    public final void setReadDate(Date value)
    {
        setReadDateTime(DateTime.fromJava(value));
    }
    /**
     * Sets the last file read DateTime.
     * @param value
     */
    void setReadDateTime(DateTime value) {
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }), DateTimeStringifier.formatDate(
                value.Clone(), null));
    }
    
    /** 
     Gets the size of the file used to generate the attachment.

     @return long
    */
    public final long getSize()
    {
        String sizeString = this.getParameters().get_Item(ByteStringHelper.decode(new byte[] { }));
        return sizeString == null ? -1 : LongParser.parse(sizeString,
            CultureInfoProvider.getFormatProvider());
    }
    /** 
     Sets the size of the file used to generate the attachment.

     @param value 
    */
    public final void setSize(long value)
    {
        this.getParameters().set_Item(ByteStringHelper.decode(new byte[] { }),
                LongParser.format(value, CultureInfoProvider.getFormatProvider()));
     }

    
    /** 
     Returns a string that represents the current Object.

     @return the Content-Disposition header value
    */
    @Override
    public String toString()
    {
        if ((this.rawDisposition == null) || this.dirty || ((this.parameters != null) && this.parameters.isModified()))
        {
            TextBuffer buffer = new TextBuffer();
            buffer.append(this.dispositionType);
            for (String name : this.getParameters().getKeyList())
            {
                buffer.append("; ");
                buffer.append(name);
                buffer.appendChar('=');
                String value = this.parameters.get_Item(name);
                boolean isAscii = HeaderValueCodec.isAsciiText(value, true);
                if (isAscii)
                {
                    DateTimeStringifier.appendQuoted(value, buffer);
                }
                else
                {
                    buffer.append(value);
                }
            }
            this.rawDisposition = buffer.toString();
            this.dirty = false;
            this.parameters.setModified(false);
            this.parametersDirty = false;
        }
        return this.rawDisposition;
    }
    
    /** 
     Compares the specified object to the current object for equality.

     @param obj 
     @return true if the string forms compare equal
    */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        int comparisonResult = StringHelper.compare(this.toString(), obj.toString(), (short) 5);
        return comparisonResult == 0;
    }

    /** 
     Hashcode for caching/etc.

     @return the hash code of the string form
    */
    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }
    
    private String dispositionType;
    private TrackingStringDictionary parameters;
    private boolean dirty;
    private boolean parametersDirty;
    private String rawDisposition;
    private void parseDisposition()
    {
        this.parameters = new TrackingStringDictionary();
        int pos = 0;
        int[] pos1 = new int[1];
        pos1[0] = pos;
        this.dispositionType = DateTimeStringifier.readToken(this.rawDisposition, pos1, null);
        pos = pos1[0];
        this.parameters.parseParameters(this.rawDisposition, pos);
        this.parameters.setModified(false);
    }

}
