package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// Class to represent a MIME Content-Type.
/// </summary>
public class ContentType 
{
    TrackingStringDictionary parameters;
    // To be used in case of empty ContentType.
    private final static String defaultValue = StringDecoder.decode(new byte[] {});
       
    private String type;
    private String subtype;
    private boolean dirty;
    private String cachedValue;
    private boolean canonicalDirty;
    // True if the object is created manually.
    private boolean createdManually;
    
    /// <summary>
    /// Initializes a new instance of <see cref="ContentType"/> with the default value.
    /// </summary>
    public ContentType()
    {
        this(defaultValue);
    }
    
    /// <summary>
    /// Initializes a new instance of <see cref="contenttype"/>  with the specified string.
    /// </summary>
    /// <param name="contenttype">A String that contains the Content-Type: header information.</param>
    public ContentType(String contentType)
    {
        if (contentType  == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        
        contentType = StringUtil.trim(StringUtil.replace(StringUtil.replace(StringUtil.replace(contentType, "\r", StringUtil.EMPTY), "\n", StringUtil.EMPTY), "\t", StringUtil.EMPTY));
        
        if ((StringUtil.startsWith(contentType, ";")))
            contentType = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { contentType });
        
        this.dirty = true;
        parse(contentType);
        
        if (StringDecoder.decode(new byte[] {}).equals(this.type) && StringDecoder.decode(new byte[] {}).equals(this.subtype) && parameters  != null && StringDecoder.decode(new byte[] {}).equals(parameters.get_Item(StringDecoder.decode(new byte[] {}))))
        {
            parameters.remove(StringDecoder.decode(new byte[] {}));
        }
        if (StringUtil.isNullOrEmpty(this.subtype))
        {
            String ctype = this.type;
            if (ctype == null)
                ctype = "";
            
            switch (lookup.indexOf(StringUtil.toLowerInvariant(ctype)))
            {
                case 0:
                    subtype = StringDecoder.decode(new byte[] {});
                    break;
                case 1:
                    subtype = StringDecoder.decode(new byte[] {});
                    break;
                default:
                    break;
            }
        }
    }
    
    ContentType(String contentType, boolean createdManually)
    {
        this(contentType);
        this.createdManually = createdManually;
    }
    
    /// <summary>
    /// Gets or sets the Boundary attribute.
    /// <p> If <b>null</b> or empty is assigned, the MIME attribute is removed.</p>
    /// </summary>
    public final String getBoundary()
    {
        return getParameters().get_Item(StringDecoder.decode(new byte[] {}));
    }
    
    public final void setBoundary(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
            getParameters().remove(StringDecoder.decode(new byte[] {}));
        else
            getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
    }
    
    /// <summary>
    /// Gets or sets the Charset attribute.
    /// </summary>
    /// <remarks>If <b>null</b> is assigned, the MIME attribute is removed.</remarks>
    public final String getCharSet()
    {
        return getParameters().get_Item(StringDecoder.decode(new byte[] {}));
    }
    
    public final void setCharSet(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            getParameters().remove(StringDecoder.decode(new byte[] {}));
        }
        else
            getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
    }
    
    /// <summary>
    /// Gets the media type.
    /// <p>For example: "text/HTML" would yield type="text", subtype="HTML".</p>
    /// </summary>
    public final String getMediaType()
    {
        return StringUtil.concat(new String[]{this.type, "/", this.subtype});
    }
    
    /** 
     Sets the media type.
     
     @param value The media type.
     */
    public final void setMediaType(String value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        
        if (StringUtil.areEqual(value, StringUtil.EMPTY))
            throw new ArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[] {}));
        
        int[] pos = new int[] {0};
        
        this.type = DateTimeStringifier.readToken(value, pos, null);
        
        if ((this.type.length() == 0) || pos[0] >= value.length() || value.charAt(pos[0]++) != '/')
            throw new FormatException("The specified media type is invalid.");
        
        this.subtype = DateTimeStringifier.readToken(value, pos, null);
        
        if ((this.subtype.length() == 0) || pos[0] < value.length())
            throw new FormatException("The specified media type is invalid.");
        
        this.dirty = true;
        this.canonicalDirty = false;
    }
    
    /// <summary>
    /// Gets or sets the name of the content-type.
    /// </summary>
    public final String getName()
    {
        String name = getParameters().get_Item(StringDecoder.decode(new byte[] {}));
        
        if (name == null)
            name = ParameterHelper.getValuesWithPrefix(StringDecoder.decode(new byte[] {}), getParameters());
        
        String value = name;
        
        if (MimeWordHelper.containsEncodedWords(value))
            return MimeWordHelper.decodeMimeWords(value);
        else
            return value;
    }
    
    public final void setName(String value)
    {
        if (StringUtil.isNullOrEmpty(value))
        {
            getParameters().remove(StringDecoder.decode(new byte[] {}));
        }
        else
        {
            if (MimeWordHelper.isAsciiText(value, true))
            {
                getParameters().set_Item(StringDecoder.decode(new byte[] {}), value);
            }
            else
            {
                TextEncoding enc = CodePages.encodingByName(MimeWordHelper.EMPTY);
                getParameters().set_Item(StringDecoder.decode(new byte[] {}), MimeWordHelper.encodeMimeWords(value, enc, MimeWordHelper.isUnicodeEncoding(enc)));
            }
        }
    }
    
    /// <summary>
    /// Gets the dictionary of individual attribute/value pairs for the ContentType.
    /// </summary>
    public final TrackingStringDictionary getParameters()
    {
        if(parameters  == null && cachedValue == null)
            parameters = new TrackingStringDictionary();
        
        return parameters;
    }
    
    final boolean isModified()
    {
        return this.dirty || (parameters  != null && parameters.isModified());
    }
    
    final boolean isCreatedManually()
    {
        return this.createdManually;
    }
    
    /// <summary>
    /// Returns the string representation of the ContentType header value.
    /// </summary>
    /// <returns>String representation of the ContentType header value.</returns>
    @Override
    public String toString()
    {
        if (cachedValue == null || isModified())
        {
            TextBuilder r = new TextBuilder();
            r.append(type);
            r.append('/');
            r.append(subtype);
            
            for (String key : getParameters().keyList())
            {
                r.append("; ");
                r.append(key);
                r.append('=');
                
                try
                {
                    String value = parameters.get_Item(key);
                    
                    if (MimeWordHelper.isAsciiText(value, true))
                        DateTimeStringifier.appendQuoted(value, r);
                    else
                        r.append(value);
                }
                catch (FormatException ex)
                {
                    // in case of incorrect data skip this param
                }
            }
            
            cachedValue = r.toString();
            this.dirty = false;
            parameters.setModified(false);
            this.canonicalDirty = false;
        }
        return cachedValue;
    }
    
    /// <summary>
    /// Compares current ContentType object to String.
    /// </summary>
    /// <param name="obj">Other <see cref="String"/> object to compare with.</param>
    /// <returns>true if objects are equal. Otherwise, false.</returns>
    @Override
    public boolean equals(Object obj) 
    {
        if (obj == null)
            return false;
        
        return (StringUtil.compare(this.toString(), obj.toString(), (short) 5) == 0);
    }
    
    /// <summary>
    /// Returns the hash code for this instance.
    /// </summary>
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
    
    final ContentType copy()
    {
        ContentType ct = new ContentType();
        ct.type = this.type;
        ct.subtype = this.subtype;
        ct.cachedValue = this.cachedValue;
        ct.dirty = this.dirty;
        ct.canonicalDirty = this.canonicalDirty;
        
        for (String key : this.parameters.keyList())
        {
            ct.parameters.set_Item(key, this.parameters.get_Item(key));
        }
        
        return ct;
    }
    
    private void parse(String value)
    {
        boolean empty = false;
        int pos = 0;
        this.parameters = new TrackingStringDictionary();
        
        try
        {
            this.cachedValue = value;
            int[] posArr = new int[] {pos};
            
            this.type = DateTimeStringifier.readToken(value, posArr, null);
            pos = posArr[0];
            this.subtype = null;
            
            if (StringUtil.isNullOrEmpty(this.type) || (pos >= value.length()) || ((value.charAt(pos) == ';')) || (value.charAt(pos++) != '/'))
                this.subtype = StringUtil.EMPTY;
            
            if (this.subtype == null)
            {
                posArr[0] = pos;
                this.subtype = DateTimeStringifier.readToken(value, posArr, null);
                pos = posArr[0];
                
                if (StringUtil.isNullOrEmpty(this.subtype))
                    empty = true;
            }
            
            // Parameters are skipped only when a '/' is followed by an empty subtype.
            if (!empty)
            {
                this.parameters.parseParameters(value, pos);
            }
            
            this.parameters.setModified(false);
        }
        catch (FormatException ex)
        {
        }
    }
     
    // Maps lower-cased type names to the indexes used in the constructor's switch.
    private final static ColorIndex lookup = new  ColorIndex(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
