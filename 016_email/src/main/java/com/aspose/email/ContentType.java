package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.text.Context;

import java.util.HashMap;

/**
 * Holds a MIME Content-Type as a main type, a subtype and a parameter map. toString rebuilds the
 * header text only when something has changed and otherwise returns the cached text.
 */
public class ContentType
{
    private String mainType;

    /**
     Sub content type.

     @see #mainType
     */
    private String subType;

    /**
     Container for Content-Type optional parameters.
     Well known items:
     charset (use getCharSet and setCharSet to access)
     boundary (use getBoundary and setBoundary to access)

     @see #getBoundary
     @see #getCharSet
     @see #setBoundary
     @see #setCharSet
     */
    ParameterDictionary parameters;

    /**
     Initializes a new instance of the ContentType class.
     */
    public ContentType()
    {
        // With no argument the type is application/octet-stream.
        this("application/octet-stream");
    }

    /**
     Initializes a new instance of the ContentType class with the specified content type.

     @param contentType A String containing the content type and optional parameters.
     */
    public ContentType(String contentType)
    {
        if (contentType == null)
        {
            throw new IllegalArgumentException("contentType");
        }

        if (StringHelper.areEqual(contentType, ""))
        {
            throw new IllegalArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"contentType"}) + "\r\n" + "Parameter name: " + "contentType");
        }

        // Spaces at both ends are trimmed first. Leading tabs are stripped in a separate step
        // after that.
        if (contentType.startsWith(" ") || contentType.endsWith(" "))
        {
            contentType = StringHelper.trim(contentType);
        }

        if (contentType.startsWith("\t"))
        {
            contentType = StringHelper.trimStart(contentType, '\t');
        }

        // A value that starts with parameters gets text/plain as its media type, e.g.
        // ";charset=utf-8" becomes "text/plain;charset=utf-8".
        if (contentType.startsWith(";"))
        {
            contentType = StringHelper.format("text/plain{0}", new Object[]{contentType});
        }

        this.dirty = true;
        // A bare "text", in any case, is read as "text/plain". dirty is set so the first toString
        // rebuilds from the parsed parts instead of returning the raw input.
        this.cachedString = StringHelper.equalsWithComparison(contentType, "text", StringComparison.InvariantCultureIgnoreCase) ? "text/plain" : contentType;
        // Fills mainType, subType and parameters from cachedString.
        this.parse();
    }

    /**
     Gets or sets the value of the boundary parameter of the content type.

     @return The value for the boundary parameter.
     */
    public String getBoundary()
    {
        return getParameters().get("boundary");
    }

    public void setBoundary(String value)
    {
        // A null or empty value removes the parameter instead of storing an empty one.
        if (value == null || StringHelper.areEqual(value, ""))
        {
            getParameters().remove("boundary");
        }
        else
        {
            getParameters().put("boundary", value);
        }
    }

    /**
     Gets or sets the value of the charset parameter of the content type.

     @return The value for the charset parameter.
     */
    public String getCharSet()
    {
        return getParameters().get("charset");
    }

    public void setCharSet(String value)
    {
        if (value == null || StringHelper.areEqual(value, ""))
        {
            getParameters().remove("charset");
        }
        else
        {
            getParameters().put("charset", value);
        }
    }

    /**
     Gets or sets the MIME type of the content.

     @return The MIME type of the content.
     */
    public String getMediaType()
    {
        return StringHelper.concat(new String[]{mainType, "/", subType});
    }

    public void setMediaType(String value)
    {
        if (value == null)
            throw new IllegalArgumentException("value");
        if (StringHelper.areEqual(value, ""))
            throw new IllegalArgumentException("This property cannot be set to an empty string.\r\nParameter name: value");

        int[] pos = new int[]{0};
        // readToken advances pos[0] past the token it reads.
        mainType = HeaderValidator.readToken(value, pos, null);

        int delimiterPos = pos[0];

        // The character right after the main type must be '/'. The ++ steps past it, so for
        // "text/html" mainType is "text", index 4 holds '/' and the subtype is read from index 5.
        if (mainType.length() == 0 || delimiterPos >= value.length() || (value.charAt(delimiterPos++) != '/'))
        {
            throw new FormatException("The specified media type is invalid.");
        }

        pos[0] = delimiterPos;
        subType = HeaderValidator.readToken(value, pos, null);
        delimiterPos = pos[0];

        // the subtype must be non-empty and reach the end of the value
        if (subType.length() == 0 || delimiterPos < value.length())
        {
            throw new FormatException("The specified media type is invalid.");
        }

        // Only the media type changes here. The parameters are kept.
        dirty = true;
        parametersDirty = false;
    }

    public String getName()
    {
        // A missing name parameter gives "".
        String s = (getParameters().get("name") != null) ? getParameters().get("name") : "";

        //decode encoded words in case non-ascii text is present
        if (MimeHeaderEncoder.hasNonAsciiText(s))
        {
            return MimeHeaderEncoder.decodeHeaderValue(s);
        }

        return s;
    }
    public void setName(String value)
    {
        // 7-bit text is stored as is. Anything else is stored as UTF-8 encoded words.
        if (StringHelper.isNullOrEmpty(value))
        {
            this.getParameters().remove("name");
        }
        else if (MimeHeaderEncoder.isSevenBitText(value, true))
        {
            getParameters().put("name", value);
        }
        else
        {
            //if value is in unicode - encode it to utf-8
            Context context;
            context = Context.forName("utf-8");
            getParameters().put("name", MimeHeaderEncoder.encodeEncodedWords(value, context,
                   MimeHeaderEncoder.isEncodedWordCharset(context)));
        }
    }
    /**
     Gets optional parameters related to the current content type.

     @return Parameters related to the current content type.
     */
    public HashMap<String, String> getParameters()
    {
        // Every constructor runs parse, which assigns parameters, so a new map is created here
        // only when cachedString is null.
        if (parameters == null && cachedString == null)
        {
            parameters = new ParameterDictionary();
        }

        return parameters;
    }

    /**
     Indicates whether the media type or parameters have been modified.

     @return true if the media type or parameters have been modified. Otherwise, false.
     */
    boolean isDirty()
    {
        // dirty tracks media type changes, and isModified tracks edits made through the parameter
        // map.
        return dirty || (parameters != null && parameters.isModified());
    }

    /**
     Returns a String representation of the current content type.

     @return A String containing the content type and optional parameters.
     */
    @Override
    public String toString()
    {
        // Output form is "main/sub; key=value; ...", e.g. "text/plain; charset=utf-8".
        if (this.cachedString == null || isDirty())
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append(mainType);
            buffer.append('/');
            buffer.append(subType);

            for (String key : getParameters().keySet())
            {
                buffer.append("; ");
                buffer.append(key);
                buffer.append('=');
                try
                {
                    HeaderValidator.appendValue(parameters.getValue(key), buffer);
                }
                catch (FormatException e)
                {
                }
            }

            // Both flags are cleared so later calls return the cache until the next change.
            this.cachedString = buffer.toString();
            this.dirty = false;
            parameters.setModified(false);
            parametersDirty = false;
        }

        return this.cachedString;
    }

    /**
     Determines whether the specified object is equal to the current object.

     @param rparam The object to compare with the current object.
     @return true if the specified object is equal to the current object. Otherwise, false.
     */
    @Override
    public boolean equals(Object rparam)
    {
        if (rparam == null)
        {
            return false;
        }
        // Compares the rendered strings ignoring case, so any object whose toString matches counts
        // as equal.
        return StringHelper.compare(this.toString(), rparam.toString(), StringComparison.OrdinalIgnoreCase) == 0;
    }

    /**
     Gets a hash code value for the current object.

     @return The case-insensitive hash code of the string representation.
     */
    @Override
    public int hashCode()
    {
        String s = this.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++)
        {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /**
     Cached string form of the full content type, e.g. "text/plain" or "application/octet-stream".

     @see #subType
     */
    private String cachedString;

    private boolean dirty;

    ContentType copy()
    {
        // The default instance already has an empty parameter map from parse, which the loop below
        // fills.
        ContentType contentType = new ContentType();
        contentType.mainType = mainType;
        contentType.subType = subType;
        contentType.cachedString = cachedString;
        contentType.dirty = dirty;
        contentType.parametersDirty = parametersDirty;

        for (String param:parameters.keySet())
        {
            contentType.parameters.setValue(param, parameters.getValue(param));
        }
        return contentType;
    }

    private boolean parametersDirty;

    /**
     * Reads "main/sub" and then the parameters from cachedString.
     */
    private void parse()
    {
        FormatException errorException = null;

        int pos = 0;
        parameters = new ParameterDictionary();

        // an invalid value only throws when HeaderCache.strictParsing is set
        try
        {
            int[] endPos = new int[]{pos};
            mainType = HeaderValidator.readToken(cachedString, endPos, null);
            pos = endPos[0];

            if (StringHelper.isNullOrEmpty(mainType) || pos >= cachedString.length() || (cachedString.charAt(pos++) != '/'))
            {
                errorException = new FormatException("The specified content type is invalid.");
            }

            if (errorException == null)
            {
                endPos[0] = pos;
                subType = HeaderValidator.readToken(cachedString, endPos, null);
                pos = endPos[0];

                if (StringHelper.isNullOrEmpty(subType))
                {
                    errorException = new FormatException("The specified content type is invalid.");
                }
            }

            if (errorException == null)
            {
                // Parameters start right after the subtype.
                parameters.parse(cachedString, pos);
            }

            // Freshly parsed parameters count as unmodified.
            parameters.setModified(false);
        }
        catch(RuntimeException e){
            if( HeaderCache.strictParsing) throw new FormatException("The specified content type is invalid.");
        }
        if (errorException != null && HeaderCache.strictParsing)
            throw new FormatException("The specified content type is invalid.");
    }

}
