/*
 * Builds a Gmail XML request by parsing value as a PrefixedPair and placing only its primary part
 * between two decoded strings; the response text comes from another decoded string.
 */
package com.aspose.email;

class ImapQuotedArgCommand extends GoogleXmlResponseHandler {
    ImapQuotedArgCommand(IBaseGmailClient googleClient, String value)  {
        super(googleClient);
        PrefixedPair outPair = PrefixedPair.fromString(value);
        requestText = StringDecoder.decode(new byte[]{}) + outPair.getPrimary() + StringDecoder.decode(new byte[]{});
        responseText = StringDecoder.decode(new byte[]{});
    }
}
