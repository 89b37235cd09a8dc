/*
 * Simple enum naming SMTP reply codes, plus 0 and -1, which lie outside the three-digit range that
 * servers send.
 */
package com.aspose.email;

final class SmtpReplyCode extends com.aspose.email.system.Enum.SimpleEnum
{
    SmtpReplyCode(Class enumType, Class intType)
    {
        super(enumType, intType);
        addConstant(StringUtils.decode(new byte[]{}), 0L);
        addConstant(StringUtils.decode(new byte[]{}), -1L);
        // Codes from 211 to 252 start with 2, the SMTP class for requests the server has
        // completed.
        addConstant(StringUtils.decode(new byte[]{}), 211L);
        addConstant(StringUtils.decode(new byte[]{}), 214L);
        addConstant(StringUtils.decode(new byte[]{}), 220L);
        addConstant(StringUtils.decode(new byte[]{}), 221L);
        addConstant(StringUtils.decode(new byte[]{}), 235L);
        addConstant("", 250L);
        addConstant(StringUtils.decode(new byte[]{}), 251L);
        addConstant(StringUtils.decode(new byte[]{}), 252L);
        // 334 and 354 start with 3, the class for replies that wait for more client input, such as
        // the next authentication step or the message data.
        addConstant(StringUtils.decode(new byte[]{}), 334L);
        addConstant(StringUtils.decode(new byte[]{}), 354L);
        // Codes starting with 4 are transient failures that a client may retry later.
        addConstant(StringUtils.decode(new byte[]{}), 421L);
        addConstant(StringUtils.decode(new byte[]{}), 432L);
        addConstant(StringUtils.decode(new byte[]{}), 450L);
        addConstant(StringUtils.decode(new byte[]{}), 451L);
        addConstant(StringUtils.decode(new byte[]{}), 452L);
        addConstant(StringUtils.decode(new byte[]{}), 454L);
        // From 500 onward the codes start with 5, permanent failures that repeating the same
        // command will not fix.
        addConstant(StringUtils.decode(new byte[]{}), 500L);
        addConstant(StringUtils.decode(new byte[]{}), 501L);
        addConstant(StringUtils.decode(new byte[]{}), 502L);
        addConstant(StringUtils.decode(new byte[]{}), 503L);
        addConstant(StringUtils.decode(new byte[]{}), 504L);
        addConstant(StringUtils.decode(new byte[]{}), 530L);
        addConstant(StringUtils.decode(new byte[]{}), 534L);
        addConstant(StringUtils.decode(new byte[]{}), 535L);
        addConstant(StringUtils.decode(new byte[]{}), 538L);
        addConstant(StringUtils.decode(new byte[]{}), 550L);
        addConstant(StringUtils.decode(new byte[]{}), 551L);
        addConstant(StringUtils.decode(new byte[]{}), 552L);
        addConstant(StringUtils.decode(new byte[]{}), 553L);
        addConstant(StringUtils.decode(new byte[]{}), 554L);
    }
}
