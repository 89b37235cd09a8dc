package com.aspose.email.system.exceptions;

import com.aspose.email.internal.xml.MessageFormatter;
import com.aspose.email.internal.ad.DecoderFallbackBuffer;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.globalization.CultureInfo;

public final class DecoderExceptionFallbackBuffer extends DecoderFallbackBuffer {

	@Override
	public boolean fallback(byte[] bytesUnknown, int index)
    {
        throwUnknownBytes(bytesUnknown, index);
        return true;
    }


    @Override
    public char getNextChar()
    {
        return '\u0000';
    }


    @Override
    public boolean movePrevious()
    {
        return false;
    }


    @Override
    public int getRemaining()
    {
        return 0;
    }


    // Lists at most the first 20 bytes in the exception message.
    private void throwUnknownBytes(byte[] bytesUnknown, int index)
    {
        TextBuilder builder;       
        builder = new TextBuilder(bytesUnknown.length * 3);
        int i;
        for (i = 0; i < bytesUnknown.length && i < 20; i++)
        {
            builder.append('[');
            builder.append(com.aspose.email.internal.util.ByteUtils.format(bytesUnknown[i], "X2",CultureInfo.getCurrentCulture()));
            builder.append(']');
        }
        if (i == 20)
        {
            builder.append(" ...");
        }
        throw new DecoderFallbackException(MessageFormatter.format("Unable to translate bytes {0} at index {1} from specified code page to Unicode.",builder,java.lang.Integer.valueOf(index)), bytesUnknown, index);
    }
	
}
