/*
 * A simple enum registering SMTP reply codes: two non-reply values, 0 and -1, then three-digit
 * codes in ascending order from 211 to 554. The first digit gives the reply class: 2xx completion,
 * 3xx intermediate, 4xx transient failure and 5xx permanent failure.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class SmtpResponseCode extends Enum$SimpleEnum
{ 
    SmtpResponseCode(Class declaredClass, Class valueClass)
    {
        super(declaredClass, valueClass);
        // 0 and -1 lie outside the three-digit reply range, so no server reply maps to them.
        addConstant(StringDecoder.decode(new byte []{}), 0); 
        addConstant(StringDecoder.decode(new byte []{}), -1); 
        addConstant(StringDecoder.decode(new byte []{}), 211);
        addConstant(StringDecoder.decode(new byte []{}), 214);
        addConstant(StringDecoder.decode(new byte []{}), 220); 
        addConstant(StringDecoder.decode(new byte []{}), 221); 
        addConstant(StringDecoder.decode(new byte []{}), 235); 
        // 250 is the status OkResponseCommand.checkOk requires; any other code makes it throw
        // SmtpException.
        addConstant("", 250); 
        addConstant(StringDecoder.decode(new byte []{}), 251); 
        addConstant(StringDecoder.decode(new byte []{}), 252); 
        // 334 and 354 are the only intermediate codes here, the replies after which the client
        // sends more input.
        addConstant(StringDecoder.decode(new byte []{}), 334);
        addConstant(StringDecoder.decode(new byte []{}), 354);
        // From 421 onward every code is a failure: the 4xx codes may succeed on retry, while the
        // 5xx codes from 500 will not.
        addConstant(StringDecoder.decode(new byte []{}), 421);
        addConstant(StringDecoder.decode(new byte []{}), 432);
        addConstant(StringDecoder.decode(new byte []{}), 450);
        addConstant(StringDecoder.decode(new byte []{}), 451);
        addConstant(StringDecoder.decode(new byte []{}), 452);
        addConstant(StringDecoder.decode(new byte []{}), 454);
        addConstant(StringDecoder.decode(new byte []{}), 500);
        addConstant(StringDecoder.decode(new byte []{}), 501);
        addConstant(StringDecoder.decode(new byte []{}), 502);
        addConstant(StringDecoder.decode(new byte []{}), 503);
        addConstant(StringDecoder.decode(new byte []{}), 504);
        addConstant(StringDecoder.decode(new byte []{}), 530);
        addConstant(StringDecoder.decode(new byte []{}), 534); 
        addConstant(StringDecoder.decode(new byte []{}), 535); 
        addConstant(StringDecoder.decode(new byte []{}), 538); 
        addConstant(StringDecoder.decode(new byte []{}), 550);
        addConstant(StringDecoder.decode(new byte []{}), 551); 
        addConstant(StringDecoder.decode(new byte []{}), 552); 
        addConstant(StringDecoder.decode(new byte []{}), 553);
        addConstant(StringDecoder.decode(new byte []{}), 554);
    }
}
