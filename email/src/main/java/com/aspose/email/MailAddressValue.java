/*
 * A content line of a fixed type whose value is an address string. setValue normalises the text
 * through extractAddress and wraps it. getValue returns that text, or null if no value has been
 * set.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.ms.System.StringComparison;

class MailAddressValue extends ContentLine
{
    private static final String mailAddressType = StringDecoder.decode(new byte[]{});
	/**
	 * Holds the normalised value. It stays null until setValue runs, which the two-argument
	 * constructor does at once.
	 */
	private com.aspose.email.internal.core.EncodingInfo valueBuffer;

    public MailAddressValue()
    {
        super(mailAddressType);
    }

    public MailAddressValue(HeaderCollection2 headerName, String value)
    {
        super(mailAddressType, headerName);
        this.setValue(value);
    }

    @Override
	protected void setValue(String value)
    {
        valueBuffer = new com.aspose.email.internal.core.EncodingInfo(extractAddress(value), 0);
    }

    @Override
	protected String getValue()
    {
        if (valueBuffer == null) return null;
        return valueBuffer.toString();
    }

    private String extractAddress(String address)
    {
        if (StringUtils.isNullOrEmpty(address)) return address;

        String mailToStr = StringDecoder.decode(new byte [] {});
        int startPos;
        if ((startPos = StringUtils.indexOf(address, mailToStr, StringComparison.OrdinalIgnoreCase)) >= 0)
        {
            String mailtAddress = StringUtils.substring(address, startPos + mailToStr.length());
            if (StringUtils.equals(StringDecoder.decode(new byte [] {}), mailtAddress)) return mailtAddress;
            int begin1, begin2;
            if ((begin1 = StringUtils.indexOf(mailtAddress, "<", StringComparison.OrdinalIgnoreCase)) >= 0 &&
                (begin2 = StringUtils.indexOf(mailtAddress, ">", StringComparison.OrdinalIgnoreCase)) >= 0)
            {
                String mailStr = StringUtils.substring(mailtAddress, begin1 + 1, begin2 - (begin1 + 1));
                return StringUtils.concat(new String[] { mailToStr, mailStr });
            }
        }
        return address;
    }	
}
