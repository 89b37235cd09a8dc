/*
 * Maps an integer transfer-encoding code to a codec object: 0 is base64, 1 and 6 are both
 * quoted-printable, and 5 passes content through unchanged. Any other code gives null, so callers
 * must check the result before use. The encoders are wrapped in ByteCodecAdapter so that encoders
 * and decoders share the BaseDecoder return type.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;

class TransferCodecFactory
{
    /**
     * Same codes as createDecoder; code 1 and code 6 each build a separate but equal
     * quoted-printable encoder.
     */
    static BaseDecoder createEncoder(int type)
    {
        switch (type)
        {
            case 0:
            {
                return new ByteCodecAdapter(new Base64Encoder());
            }
            case 5:
            {
                return new PassThroughContentDecoder();
            }
            case 6:
            {
                return new ByteCodecAdapter(new QuotedPrintableEncoder());
            }
            case 1:
            {
                return new ByteCodecAdapter(new QuotedPrintableEncoder());
            }

            default:
            {
                break;
            }
        }
        return null;
    }

    /**
     * The stream argument plays no part in the choice; only the code decides which decoder is
     * built.
     */
    static BaseDecoder createDecoder(com.aspose.email.system.io.Stream contentStream, int type)
    {
        switch (type)
        {
            case 0:
            {
                return new Base64ContentDecoder();
            }
            case 5:
            {
                return new PassThroughContentDecoder();
            }
            case 6:
            case 1:
            {
                return new QuotedPrintableContentDecoder();
            }


            default:
            {
                break;
            }
        }
        return null;
    }

    /**
     * Joins extensionName with a constant suffix and uses the result as a regular expression. Each
     * key in the dictionary's key list that matches contributes its value, in key-list order, to
     * one concatenated string; the result is empty if no key matches.
     */
    static String collectByPrefix(String extensionName, TrackingStringDictionary dictionary)
    {
        String extScannedText = StringHelper.concat(new String[] {
            extensionName, ByteStringHelper.decode(new byte[] {
            })
        });
        TextBuffer textBuilder = new TextBuffer();
        for (String key : dictionary.getKeyList())
        {
            if (Regex.isMatch(key, extScannedText))
            {
                textBuilder.append(dictionary.get_Item(key));
            }
        }
        return textBuilder.toString();
    }

    private static final char[] emptyChars = new char[] {
    };
}
