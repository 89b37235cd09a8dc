/*
 * Holds a reply's code, text and domain, and maps the domain to a numeric class through a fixed
 * list of sixteen keywords. getReplyClass normalizes the domain, looks it up, and folds lookup
 * results 0 through 15 into eight classes; any other result gives 0x1E.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;

class ServerReply 
{
    private String code;
    public final String getCode() {
		return code;
	}
	public final void setCode(String value) {
		code = value; 
	}

    private String text;
    public final String getText() {
		return text;
	}
	public final void setText(String value) {
		text = value; 
	}

	/**
	 * Has a setter only, and is read only by getReplyClass.
	 */
	private String domain;
    public final void setDomain(String value) {
		domain = value; 
	}


    /**
     * The switch in getReplyClass handles results 0 through 15, one for each of the sixteen
     * entries listed here.
     */
    private static final KeywordLookup replyCodes = new KeywordLookup(
		"", 
		"",
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
		"",
		"",
		"",
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
    );

    public final int getReplyClass() 
    {
        // Worked cases: result 11 gives 0x40, 7 gives 0x04, 15 gives 0x0B, and 16 or -1 gives
        // 0x1E.
        switch(replyCodes.lookup(StringHelper.normalize(domain)))
        {
            case 2:
            case 1:
            case 0:
                return 0x02;
            case 4:
            case 3:
                return 0x03;
            case 5:
            case 6:
                return 0x14;
            case 7:
                return 0x04;
            case 9:
            case 8:
                return 0x05;
            case 13:
            case 12:
            case 11:
            case 10:
                return 0x40;
            case 14:
                return 0x06;
            case 15:
                return 0x0B;
            default:
                return 0x1E;
        }

    }
}
