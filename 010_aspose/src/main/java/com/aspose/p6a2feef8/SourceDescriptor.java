/*
 * Carries one input for parsing: either raw bytes with the CodePageEncoding used to read them, or
 * a ParseException, plus an optional name. The encoding, exception and name can be replaced later
 * through setters, but the byte array is fixed once constructed.
 */
package com.aspose.p6a2feef8;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class SourceDescriptor
{
    private byte[] data;
    private CodePageEncoding settings;
    private ParseException output;
    private String name;

    /**
     * Takes the encoding from CodePageEncoding.getDefaultEncoding().
     */
    public SourceDescriptor(byte[] data)
    {
        this(data, CodePageEncoding.getDefaultEncoding());
        this.data = data;
    }

    public SourceDescriptor(byte[] data, CodePageEncoding settings)
    {
        this.data = data;
        this.settings = settings;
    }

    /**
     * data, settings and name stay null, so getData returns null for a descriptor built this way.
     */
    public SourceDescriptor(ParseException output)
    {
        this.output = output;
    }

    public byte[] getData()
    {
        return data;
    }

    public ParseException getOutput()
    {
        return output;
    }

    public void setOutput(ParseException value)
    {
        output = value;
    }

    public CodePageEncoding getSettings()
    {
        return settings;
    }

    public void setSettings(CodePageEncoding value)
    {
        settings = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }
}
