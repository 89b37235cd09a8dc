/*
 * Holds a MIME content type as a main type, a subtype and a parameter dictionary, either parsed
 * from header text or built through setters. The public constructor cleans the input and hands it
 * to parse. It then drops one parameter for one specific type and fills in a default subtype.
 * Setters change fields and raise the modified flag. toString rebuilds the header text only when
 * that flag or the dictionary's own flag is set, then caches the text and clears both flags;
 * equals and hashCode work on that text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/** 
 Contains information about the media type of a MIME entity body.
*/
public class ContentType
{
    // Fields
    private static final String defaultValue = ResourceStringReader.decodeString(new byte[]{});
    /**
     * Lookup table built from two resource strings; the index that indexOf returns for a
     * lowercased main type picks the default subtype in the constructor.
     */
    private static final DayNameTable mediaTypeIndex = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}));
    /**
     * Package-visible parameter dictionary; parse always replaces it, and getParameters creates it
     * lazily only while no cached text exists.
     */
    TrackingStringDictionary parameters;
    private String mainType;

    private String subType;
    /**
     * Set by the constructor and setMediaType, cleared by toString; together with the dictionary's
     * own flag it forces toString to rebuild the text.
     */
    private boolean modified;
    /**
     * Text that toString returns while nothing is modified; parse first sets it to the cleaned
     * input.
     */
    private String cachedValue;
    private boolean valid;

    /** 
     Indicates whether this object was created manually or parsed while parsing MIME message
    */
    private boolean createdManually;

    // Constructors
    /** 
     Initializes a new instance of the class.
    */
    public ContentType()
    {
        // The default value goes through the same cleaning, parsing and default-subtype steps as
        // caller input.
        this(defaultValue);
    }

    /** 
     Initializes a new instance of the class based on the supplied media type.
     
     @param contentType A String that contains a media type and optional parameters.
    */
    public ContentType(String contentType)
    {
        if (contentType == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // strip CR,LF and HT
        contentType = StringHelper.trim(StringHelper.replace(StringHelper.replace(StringHelper.replace(contentType, "\r", StringHelper.Empty), "\n", StringHelper.Empty), "\t", StringHelper.Empty));
        // a value containing ';' is rewritten through a format pattern
        if (StringHelper.contains(contentType, ";"))
        {
            // The wrapping happens before parsing, so parse sees the formatted text rather than
            // the raw input.
            contentType = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{contentType});
        }

        // Raised before parse so that the first toString rebuilds the text, even though parse
        // clears the dictionary's flag.
        this.modified = true;
        this.parse(contentType);
        // Only the exact combination of main type, subtype and parameter value given by these
        // resource strings triggers the removal; String.equals here is case-sensitive.
        if (ResourceStringReader.decodeString(new byte[]{}).equals(this.mainType)
                && ResourceStringReader.decodeString(new byte[]{}).equals(subType)
                && parameters != null
                && ResourceStringReader.decodeString(new byte[]{}).equals(parameters.get_Item(ResourceStringReader.decodeString(new byte[]{}))))
        {
            parameters.remove(ResourceStringReader.decodeString(new byte[]{}));
        }
        // Runs when parse found no subtype, for example when no '/' follows the main type.
        // mainType can still be null if the token parser threw inside parse, hence the
        // empty-string fallback below.
        if (StringHelper.isNullOrEmpty(subType))
        {
            // supply a default subtype for known main types
            switch (mediaTypeIndex.indexOf(StringHelper.toLowerCase(mainType != null ? mainType : "")))
            {
                // Only indexes 0 and 1 set a subtype; any other result, such as for a main type
                // not in the table, leaves subType empty.
                case 0:
                    subType = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 1:
                    subType = ResourceStringReader.decodeString(new byte[]{});
                    break;
            }
        }
    }

    /**
     * Package-visible variant that records whether the instance was built in code rather than read
     * from a message; the flag is set after parsing and is not carried over by copy.
     */
    ContentType(String contentType, boolean createdManually)
    {
        this(contentType);
        this.createdManually = createdManually;
    }

    // Properties
    /** 
     Gets or sets the boundary header for a content type.
    */
    public final String getBoundary()
    {
        return getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
    }

    public final void setBoundary(String value)
    {
        // A null or empty value removes the parameter rather than storing an empty one.
        if (StringHelper.isNullOrEmpty(value))
        {
            getParameters().remove(ResourceStringReader.decodeString(new byte[]{}));
        }
        else
        {
            getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), value);
        }
    }

    /** 
     Gets or sets the character set header for a content type.
    */
    public final String getCharSet()
    {
        return getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
    }

    public final void setCharSet(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            getParameters().remove(ResourceStringReader.decodeString(new byte[]{}));
        }
        else
        {
            getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), value);
        }
    }

    /** 
     Gets or sets the media type header value for a content type.
    */
    public final String getMediaType()
    {
        // Joins the two parts with '/'; for example, main type text and subtype plain give
        // text/plain. Parameters are not included.
        return StringHelper.concat(new String[]{mainType, "/", subType});
    }

    public final void setMediaType(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (StringHelper.areEqual(value, StringHelper.Empty))
        {
            throw new ArgumentException("This property cannot be set to an empty string.", ResourceStringReader.decodeString(new byte[]{}));
        }

        // The one-element array lets TokenParser.parseToken pass the advanced read position back
        // as an out value.
        int[] index = {0};
        mainType = TokenParser.parseToken(value, index, null);
        int position = index[0];
        // Rejects an empty main type, input that ends right after it, or a next character other
        // than '/'. The post-increment steps past the slash so the subtype read starts after it.
        if (mainType.length() == 0 || position >= value.length() || value.charAt(position++) != '/')
        {
            throw new FormatException("The specified media type is invalid.");
        }

        index[0] = position;
        subType = TokenParser.parseToken(value, index, null);
        // The subtype must be non-empty and its token must end at the end of the string, so any
        // text after the subtype is rejected.
        if (subType.length() == 0 || index[0] < value.length())
        {
            throw new FormatException("The specified media type is invalid.");
        }

        // Marks the instance as changed so that toString rebuilds the text instead of returning
        // the cached value.
        this.modified = true;
        this.valid = false;
    }

    /** 
     Gets or sets the name header value for a content type.
    */
    public final String getName()
    {
        String s = getParameters().get_Item(ResourceStringReader.decodeString(new byte[]{}));
        if (s == null)
        {
            // When there is no direct entry, values are gathered by prefix through
            // ParameterValueFinder from the whole dictionary.
            s = ParameterValueFinder.getValuesByPrefix(ResourceStringReader.decodeString(new byte[]{}), getParameters());
        }

        // Encoded words are decoded on read, so callers get readable text even when the stored
        // value is encoded.
        if (EncodedWordCodec.containsEncodedWord(s))
        {
            return EncodedWordCodec.decodeEncodedWords(s);
        }
        return s;
    }

    public final void setName(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            getParameters().remove(ResourceStringReader.decodeString(new byte[]{}));
        }
        else
        {
            // ASCII text is stored as given. Other text is turned into encoded words, using the
            // encoding looked up for EncodedWordCodec.emptyString and the wide-encoding flag of
            // that encoding.
            if (EncodedWordCodec.isAsciiText(value, true))
            {
                getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), value);
            }
            else
            {
                Encoding encoding = TextEncodingUtils.getEncodingByName(EncodedWordCodec.emptyString);
                getParameters().set_Item(ResourceStringReader.decodeString(new byte[]{}), EncodedWordCodec.encodeEncodedWords(value, encoding, EncodedWordCodec.isWideEncoding(encoding)));
            }
        }
    }

    /** 
     Gets or sets the parameters of the MIME entity header.
     
     @return A TrackingStringDictionary that contains the parameters of a MIME entity. Each parameter consists of a key/value pair.
    */
    public final TrackingStringDictionary getParameters()
    {
        // A dictionary is created only when there is neither a dictionary nor cached text;
        // otherwise the existing reference is returned.
        if (this.parameters == null && this.cachedValue == null)
        {
            this.parameters = new TrackingStringDictionary();
        }
        return parameters;
    }

    // Methods
    final boolean isModified()
    {
        // True if either this instance or its parameter dictionary changed since the last rebuild.
        return this.modified || (this.parameters != null && this.parameters.isModified());
    }

    final boolean isCreatedManually()
    {
        return this.createdManually;
    }

    public String toString()
    {
        // The cached text is reused only when it exists and nothing has changed.
        if (this.cachedValue == null || isModified())
        {
            TextBuilder textBuilder = new TextBuilder();
            textBuilder.append(this.mainType);
            textBuilder.append('/');
            textBuilder.append(this.subType);
            // Keys come through getParameters, which ensures a dictionary exists; values are then
            // read directly from the field.
            for (String text : this.getParameters().getKeyList())
            {
                textBuilder.append("; ");
                textBuilder.append(text);
                textBuilder.append('=');
                try
                {
                    String value = this.parameters.get_Item(text);
                    // ASCII values go through TokenParser.appendQuoted, which may quote them.
                    // Other values are appended unchanged, such as the encoded words that setName
                    // stores.
                    if (EncodedWordCodec.isAsciiText(value, true))
                    {
                        TokenParser.appendQuoted(value, textBuilder);
                    }
                    else
                    {
                        textBuilder.append(value);
                    }
                }
                catch (FormatException ex)
                {
                    // ignore invalid parameters
                }
            }
            // Caching the text and clearing both flags makes repeated calls return the same text
            // until the next change. For example, main type text, subtype plain and one parameter
            // give "text/plain; key=value", with the value possibly quoted.
            this.cachedValue = textBuilder.toString();
            this.modified = false;
            this.parameters.setModified(false);
            this.valid = false;
        }
        return this.cachedValue;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // Compares header text rather than fields, using StringHelper.compare with the mode
        // passed. obj can be any type, since only its toString is used.
        return StringHelper.compare(this.toString(), obj.toString(), (short) 5) == 0;
    }

    public int hashCode()
    {
        String s = this.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++)
        {
            // Upper- and then lowercasing each character folds letter case, so texts that differ
            // only in case hash the same. Each step multiplies the running hash by 31.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    final ContentType copy()
    {
        // Because the copy starts from the default constructor, its dictionary already holds
        // whatever parsing the default value produced; the source entries are added on top of it.
        ContentType result = new ContentType();
        result.mainType = this.mainType;
        result.subType = this.subType;
        // Copying cachedValue and modified together lets the copy's toString return the same text
        // without a rebuild.
        result.cachedValue = this.cachedValue;
        result.modified = this.modified;
        result.valid = this.valid;
        // Reads this.parameters directly, so it relies on the dictionary existing, which parse
        // ensures.
        for (String key : this.parameters.getKeyList())
        {
            result.parameters.set_Item(key, this.parameters.get_Item(key));
        }
        return result;
    }

    private void parse(String contentType)
    {
        boolean readMethod = false;
        // Created before the try so the instance has a dictionary even when parsing throws.
        this.parameters = new TrackingStringDictionary();
        // A FormatException anywhere below is swallowed, keeping whatever fields were set before
        // it, so bad input does not fail construction.
        try
        {
            // Stores the cleaned input as the cached text; because the constructor sets modified,
            // toString still rebuilds on its first call.
            this.cachedValue = contentType;
            int[] index = {0};
            mainType = TokenParser.parseToken(contentType, index, null);
            int position = index[0];
            subType = null;
            // Each of these cases leaves subType empty. Evaluation short-circuits, so the
            // increment past '/' happens only when the last test runs. When the next character is
            // ';', position is not advanced and parameter parsing starts at that ';'.
            if (StringHelper.isNullOrEmpty(mainType)
                || position >= contentType.length()
                || contentType.charAt(position) == ';'
                || contentType.charAt(position++) != '/')
            {
                subType = StringHelper.Empty;
            }

            if (subType == null)
            {
                index[0] = position;
                subType = TokenParser.parseToken(contentType, index, null);
                position = index[0];
                // An empty subtype token after the slash skips parameter parsing entirely.
                if (StringHelper.isNullOrEmpty(subType))
                {
                    readMethod = true;
                }
            }

            if (!readMethod)
            {
                parameters.parseParameters(contentType, position);
            }
            // Parameters read from the input count as unchanged.
            parameters.setModified(false);
        }
        catch (FormatException ex)
        {
        }
    }

}
