package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/**
Represents the options to be used on loading MSG Email message.
*/
public abstract class LoadOptions
{
	private BlobEntry settings;
	private boolean preserveEmbeddedMessageFormat;
    private boolean removeSignature;
    MessageFormat messageFormat;

	boolean preferredEncodingSet = false;
	TextEncoding textEncoding;

    /**
     Gets the encoding for the loaded MSG message subject/body.
     By default the encoding is resolved automatically.
    */
    public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.resolveCharset(getTextEncoding());
	}

	TextEncoding getTextEncoding()
	{
		return this.textEncoding;
	}

    /**
     Sets the encoding for the loaded MSG message subject/body.
     By default the encoding is resolved automatically.
    */
    public final void setPreferredTextEncoding(Charset value)
	{
		this.setTextEncoding(TextEncoding.fromCharset(value));
	}

	void setTextEncoding(TextEncoding encoding)
	{
		this.textEncoding = encoding;
	}

    /**
     Returns the format of the MSG file that will be loaded.
    */
    public final MessageFormat getMessageFormat()
    {
        return this.messageFormat;
    }
    /**
     Sets the flag that indicates whether the message format should be preserved for embedded messages or not.
    */
    public final boolean getPreserveEmbeddedMessageFormat()
    {
        return this.preserveEmbeddedMessageFormat;
    }
    public final void setPreserveEmbeddedMessageFormat(boolean value)
    {
        this.preserveEmbeddedMessageFormat = value;
    }
    /**
     Removes the signature preserved in the MSG file of Outlook 2002 and later versions.
    */    
    public final boolean getRemoveSignature()
    {
        return this.removeSignature;
    }
    public final void setRemoveSignature(boolean value)
    {
        this.removeSignature = value;
    }

	final BlobEntry getSettings()
	{
		return this.settings;
	}
	final void setSettings(BlobEntry value)
	{
		this.settings = value;
	}
}
