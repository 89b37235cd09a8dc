package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.collections.generic.List;

class ImapResponse
{
    private volatile String text; //IMAP Response text.
    private volatile int size;

    private volatile Encoding encoder =  Encoding.getUTF8();

    private volatile List<byte[]> data = new List<byte[]>();
    private volatile String folder;

    private volatile int index;

    private volatile String value;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapResponse"/> class.
    /// </summary>
    ImapResponse()
    {
    }

    /// <summary>
    /// Creates ImapResponse structure by copying another ImapResponse, the object is shallow cloned, actual properties are copied by value.
    /// </summary>
    /// <param name="response">Response to be copied.</param>
    ImapResponse(ImapResponse response)
        
    {
        this(ArgumentGuard.checkNotNull(response, ResourceStringReader.decodeString(new byte[]{})).getFolder(), 
        		response.getIndex(), 
        		response.getSize(),
        		response.getText(), 
        		response.getValue(), 
        		response.getData());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ImapResponse"/> class.
    /// </summary>
    /// <param name="folder">The folder.</param>
    /// <param name="index">The index.</param>
    /// <param name="size">The size.</param>
    /// <param name="text">The text.</param>
    /// <param name="value">The value.</param>
    /// <param name="data">The data.</param>
    ImapResponse(String folder, int index, int size, String text, String value, List<byte[]> data)
    {
        this.folder = folder;
        this.index = index;
        this.size = size;
        this.text = text;
        this.value = value;
        this.data = data;
    }
	final String getText()
	{
		return text;
	}
	final String getValue()
	{
		return value;
	}
	final int getSize()
	{
		return size;
	}
	final String getFolder()
	{
		return folder;
	}
	final int getIndex()
	{
		return index;
	}

    public final List<byte[]> getData()
    {

		return data;
	}
    final ImapTokenEnumerator createTokenizer()
    {
        return new ImapTokenEnumerator(getValue());
    }

    @Override
    public String toString()
    {
        return getText();
    }
}
