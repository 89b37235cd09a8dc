/*
 * Builds a Gmail XML request from the primary part of value parsed as a PrefixedPair, wrapped
 * between two decoded strings, with the response text set from a decoded string.
 */
package com.aspose.email;

class ImapQuotedCommand extends GoogleXmlResponseHandler {
    ImapQuotedCommand(IBaseGmailClient gmailClient,String value)  {
        super(gmailClient);
        PrefixedPair outPair = PrefixedPair.fromString(value);
        requestText = StringDecoder.decode(new byte[]{}) + outPair.getPrimary() + StringDecoder.decode(new byte[]{});
        responseText = StringDecoder.decode(new byte[]{});
    }
}
