/*
 * Renders an embedded OLE object by re-serialising its whole storage, and on the way recovers a
 * name for it from one property stream. render first calls extractValue and stores the result in
 * decodedText, so getName reports it; it then writes the storage through CompoundFileWriter into
 * memory and returns the bytes. extractValue searches the stream for the marker texts, cuts the
 * last regex match at backslashes and keeps the final segment. getFormat reports the GUID given to
 * the constructor, or the unknown format when none was given.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.MatchList;
import com.aspose.email.internal.regex.RegexUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.List$Enumerator;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContentFormat implements OleObjectRenderer
{
	ContentFormat()
	{
	}
	
	ContentFormat(Guid fmt)
	{
		this.format = new OleDocumentFormat(fmt.copy());
	}
	
    /**
     * The marker texts are used twice: their encoded bytes gate the regex work in containsMarkers,
     * and joined together they form the middle of the pattern built by getTargetName.
     */
    private final String[] markerTexts = new String[] {
                                                  StringDecoder.decode(new byte[] {}),
                                                  StringDecoder.decode(new byte[] {}),
                                                  StringDecoder.decode(new byte[] {}),
                                                  StringDecoder.decode(new byte[] {}),
                                                  StringDecoder.decode(new byte[] {}),
                                                  StringDecoder.decode(new byte[] {}),
                                                  StringDecoder.decode(new byte[] {})
                                              };
	
    public final String getTargetName()
    {
        // The regex pattern is rebuilt on every call from a leading decoded piece, all marker
        // texts joined without a separator, and a trailing piece.
        return StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), StringUtils.join("", this.markerTexts), "" });
    }

    static char [] pathSeparators = {'\\'};
    private String decodedText;
    private OleDocumentFormat format;
	 
    /**
     * Removes every U+0000 character, so that text decoded from a NUL-padded buffer can match the
     * regex; for example a, NUL, b, NUL becomes ab. The 100 is only the starting capacity.
     */
    private String stripNulls(String s)
    {
        MessageBuilder sb = new MessageBuilder(100);
        for (int idx = 0; idx < s.length(); idx++)
        {
			char c = s.charAt (idx);
            if (c != 0)
                sb.appendChar(c);
        }
        return sb.toString();
    }

    /**
     * Only the first property set whose name matches decides the result: once it is found, every
     * path returns either null or the trimmed segment, and later entries are never examined. If no
     * entry matches, the current decodedText is returned unchanged, which is null on a fresh
     * instance.
     */
    public String extractValue(OleStorageEntry contained, OleStorageEntryList propertySets, OleStorage storage)
    {
        List$Enumerator enumerator = propertySets.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                OleStorageEntry property = (OleStorageEntry)enumerator.next();
			    if (StringUtils.compareWithMode(property.getName(), "", (short)5) == 0)
                {
                    // decode
                    byte[] buffer = new byte[(int)property.getLength()];
                    Stream propertyStream = storage.getStream(property.getName());
                    propertyStream.seek(0, 0);
                    propertyStream.read(buffer, 0, (int)property.getLength());
                    // A byte search runs first: unless some marker appears in its ASCII or its
                    // UTF-8 encoding, no decoding or regex matching is done and null is returned.
                    if (!containsMarkers(buffer, EncodingHelper.getAscii()) && !containsMarkers(buffer, EncodingHelper.getUtf8()))
                        return null;

                    String str = EncodingHelper.getAscii().getString(buffer);
                    if (!StringUtils.isNullOrEmpty(str))
                        str = stripNulls(str);
                    MatchList list = RegexUtils.matches(str, getTargetName());
                    // The last match is used, so when the stream holds several names the latest
                    // one wins. Example: a match of dir\sub\file00 splits at backslashes into dir,
                    // sub and file00, and trimming '0' characters from the last segment gives
                    // file.
                    if (list.getCount() > 0 && !StringUtils.isNullOrEmpty(list.getItem(list.getCount() - 1).getValue()))
                    {
                        String filse= list.getItem(list.getCount() - 1).getValue();
						String[] segments3 = StringUtils.split(filse, pathSeparators); 
                        if (segments3 != null && segments3.length > 0)
                            return StringUtils.trimChars(segments3[segments3.length - 1], new char[] { '0' });
                        return null;
                    }
                    return null;
                }
            }
        }
        finally
        {
            // Releases the enumerator on every exit path, including the early returns inside the
            // loop.
            if (enumerator != null)
                enumerator.dispose();
        }
        return getName();
    }

    private boolean containsMarkers(byte[] buffer, EncodingHelper encoding)
    {
        // Encodes every marker with the given encoding and asks whether any of those byte
        // sequences occurs anywhere in the buffer.
        List list = new List();
		for (String h : markerTexts)
            list.addItem(encoding.getBytes(h));
        return ByteArrayUtils2.containsAny(buffer, list);
    }

	@Override
    public byte[] render(OleStorageEntry item, OleStorageEntryList propertySets, OleStorage storage)
    {
        // extractValue runs before saving so that getName reports the recovered name once render
        // returns; its result does not affect the bytes produced.
        this.decodedText = extractValue(item, propertySets, storage);
        CompoundFileWriter rend = new CompoundFileWriter(storage);
        MemoryStream mem = new MemoryStream();
        try
        {
            // The storage is written in full; the returned array is taken from the memory stream
            // before the stream is disposed in finally.
            rend.save(mem);
            return mem.getBuffer();
        }
        finally
		{
        	mem.dispose();
        	
		}
    }
	
	@Override
    public OleDocumentFormat getFormat()
    {
        // A ContentFormat built with the no-argument constructor reports the unknown format.
        return this.format != null ? this.format : OleDocumentFormat.getUnknown();
    }

	@Override
	public String getName() {
		return this.decodedText;
	}

	public void setDecodedText(String decodedText) {
		this.decodedText = decodedText;
	}
}
