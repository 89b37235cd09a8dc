/*
 * Decides whether a message is a delivery bounce and fills a BounceResult with the recipient,
 * action code, reason, details and original message. MAPI messages are first converted and then
 * take the mail path. That path checks a Content-Type parameter, then the attachments for a
 * key/value report or an enclosed original message. If no bounce is found by then, it tries a
 * header and finally XML rules read from a resource on each rule pass. The shared statusKeys map
 * turns report keys (indexes 0–3) and rule action names (indexes 4–8) into switch cases.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 * Detects bounced messages and collects the bounce details.
*/
class BounceMessageParser
{
    /** 
     * Name of the resource holding the rules.
    */
    static final String resourcePath = StringDecoder.decode(new byte[] {});
    
    /** 
     * Maps report keys and rule actions to switch indexes.
    */
    private static final com.aspose.email.internal.collections.ValueMapper statusKeys = new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    /** 
     * Parses mapi message.
     * 
     * @param message Mapi message.
     * @return Bounce result.
    */
    public final BounceResult parseMapiMessage(MapiMessage message)
    {
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        
        MapiMessageConverter converter;
        
        // The converter is chosen by the message class, and its MailMessage output goes through
        // the same checks as a direct parseMailMessage call.
        return parseMailMessage((converter = ProviderRegistry.getInstance().getProvider(message.getMessageClass())).convert(message));
    }

    /** 
     * Parses mail message.
     * 
     * @param message Mail message.
     * @return Bounce result.
    */
    public final BounceResult parseMailMessage(MailMessage message)
    {
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        
        BounceResult result = new BounceResult();
        // Attachments are examined only when this Content-Type check has already marked the
        // message bounced.
        checkContentType(message, result);
        
        if (result.isBounced() && message.getAttachments().size() > 0)
        {
            // A first attachment with the expected name is treated as the key/value report and
            // read from its stream as a MemoryStream.
            if (StringDecoder.decode(new byte[] {}).equals(((Attachment)message.getAttachments().get_Item(0)).getName()))
            {
                parseReport((MemoryStream)com.aspose.email.internal.runtime.TypeCast.castAs(((Attachment)message.getAttachments().get_Item(0)).getStream(), MemoryStream.class), result);
            }
            else
            {
                // Otherwise, a first attachment of the expected media type is loaded as the
                // original message, and the rules still run because no report was read.
                if (((Attachment)message.getAttachments().get_Item(0)).getContentType() != null && StringDecoder.decode(new byte[] {}).equals(((Attachment)message.getAttachments().get_Item(0)).getContentType().getMediaType()))
                {
                    result.setOriginalMessage(MailMessage.loadFromStream(((Attachment)message.getAttachments().get_Item(0)).getStream()));
                }
                applyRules(message, result);
            }
            
            // A matching second attachment replaces any original message taken from the first.
            if (message.getAttachments().size() > 1)
            {
                if (((Attachment)message.getAttachments().get_Item(1)).getContentType() != null && StringDecoder.decode(new byte[] {}).equals(((Attachment)message.getAttachments().get_Item(1)).getContentType().getMediaType()))
                {
                    result.setOriginalMessage(MailMessage.loadFromStream(((Attachment)message.getAttachments().get_Item(1)).getStream()));
                }
            }
        }
        
        // The header check and then the rules are fallbacks, and each runs only while nothing
        // earlier has marked a bounce.
        if (!result.isBounced())
        {
            applyHeader(message, result);
        }
        
        if (!result.isBounced())
        {
            applyRules(message, result);
        }
        
        return result;
    }

    /** 
     * Marks the message as bounced when the checked header has a value.
     * 
     * @param message Mail message.
     * @param result Bounce result.
    */
    private void applyHeader(MailMessage message, BounceResult result)
    {
        String value;
        
        // A non-empty parsed header value marks a bounce with action 4 and becomes the recipient.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty((value = (String)message.getHeaders().getParsedValue(StringDecoder.decode(new byte[] {})))))
        {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(value);
        }
    }

    /** 
     * Check content type in message headers.
     * 
     * @param message Mail message.
     * @param result Bounce result.
    */
    private void checkContentType(MailMessage message, BounceResult result)
    {
        ContentType type;
        // All three must hold: the header parses, the parameter exists, and its value equals the
        // expected text exactly (case-sensitive String.equals).
        if ((type = (ContentType)message.getHeaders().getParsedValue(StringDecoder.decode(new byte[] {}))) != null && type.getParameters().containsKey(StringDecoder.decode(new byte[] {})) && StringDecoder.decode(new byte[] {}).equals(type.getParameters().get_Item(StringDecoder.decode(new byte[] {}))))
        {
            result.setBounced(true);
        }
    }

    /** 
     * Applies the rules loaded from the resource.
     * 
     * @param message The message.
     * @param result Bounce result.
    */
    private void applyRules(MailMessage message, BounceResult result)
    {
        com.aspose.email.internal.xml.XmlDocument rules = loadRules();
        // Holds the highest per-rule score seen so far. Once any rule scores 2 or more, later
        // rules also enter the match block; for example, rule A matching sender and body scores 2,
        // then rule B matching only the body scores 1, and B's body position is still used to
        // extract the recipient.
        int matchCount = 0;
        for (com.aspose.email.internal.data.CalendarComponent rule : (Iterable<com.aspose.email.internal.data.CalendarComponent>)rules.getElementsByTagName(StringDecoder.decode(new byte[] {})))
        {
            // A rule scores one point each for sender, subject and body matches, and an attribute
            // counts only when it is not blank after trimming.
            int ruleresult = 0;
            if (!"".equals(com.aspose.email.internal.util.StringUtils.trim(rule.getAttribute(StringDecoder.decode(new byte[] {})))))
            {
                if (message.getFrom() != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(message.getFrom().getAddress()))
                {
                    if (com.aspose.email.internal.util.StringUtils.indexOf(message.getFrom().getAddress(), rule.getAttribute(StringDecoder.decode(new byte[] {})), (short)5) != -1)
                    {
                        ruleresult++;
                    }
                }
            }
            if (message.getSubject() != null)
            {
                if (!"".equals(com.aspose.email.internal.util.StringUtils.trim(rule.getAttribute(StringDecoder.decode(new byte[] {})))))
                {
                    if (com.aspose.email.internal.util.StringUtils.indexOf(message.getSubject(), rule.getAttribute(StringDecoder.decode(new byte[] {})), (short)5) != -1)
                    {
                        ruleresult++;
                    }
                }
            }
            if (!"".equals(com.aspose.email.internal.util.StringUtils.trim(rule.getAttribute(StringDecoder.decode(new byte[] {})))))
            {
                if (com.aspose.email.internal.util.StringUtils.indexOf(message.getBody(), rule.getAttribute(StringDecoder.decode(new byte[] {})), (short)5) != -1)
                {
                    ruleresult++;
                    // Only a body match applies the rule's action, so the action can come from a
                    // rule whose own score stays below the threshold.
                    applyRuleAction(rule, result);
                }
            }
            matchCount = com.aspose.email.internal.core.IntMath.max(ruleresult, matchCount);
            if (matchCount > 1)
            {
                // The recipient pattern is searched from this rule's body match position, or from
                // 0 when indexOf returns -1.
                int offset = com.aspose.email.internal.core.IntMath.max(com.aspose.email.internal.util.StringUtils.indexOf(message.getBody(), rule.getAttribute(StringDecoder.decode(new byte[] {})), (short)5), 0);
                com.aspose.email.internal.text.Formatter f = new com.aspose.email.internal.text.Formatter(StringDecoder.decode(new byte[] {}));
                com.aspose.email.internal.text.MatchResult match;
                if ((match = f.match(message.getBody(), offset)) != null)
                {
                    if (match.isSuccess())
                    {
                        result.setRecipient(match.getValue());
                    }
                }
                result.setBounced(true);
                // The loop stops only when both a non-zero action and a recipient are known; until
                // then, later rules can overwrite the recipient.
                if (result.getAction() != 0 && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(result.getRecipient()))
                {
                    break;
                }
            }
        }
    }

    /** 
     * Applies resource rule action.
     * 
     * @param rule The rule.
     * @param result Bounce result.
    */
    private void applyRuleAction(com.aspose.email.internal.data.CalendarComponent rule, BounceResult result)
    {
        // Indexes 4–8 map the action attribute to action codes 4, 1, 5, 3 and 2; any other index
        // leaves the action unchanged.
        switch (statusKeys.indexOf(rule.getAttribute(StringDecoder.decode(new byte[] {}))))
        {
            case 4:
                result.setAction(4);
                break;
            case 5:
                result.setAction(1);
                break;
            case 6:
                result.setAction(5);
                break;
            case 7:
                result.setAction(3);
                break;
            case 8:
                result.setAction(2);
                break;
        }
    }

    /** 
     * Loads the rules from resource.
     * 
     * @return Item source.
    */
    private com.aspose.email.internal.xml.XmlDocument loadRules()
    {
        com.aspose.email.internal.xml.XmlDocument source = new com.aspose.email.internal.xml.XmlDocument();
        // A fresh stream is opened on each load and disposed in the finally block even if parsing
        // throws.
        Stream stream = com.aspose.email.internal.resources.ResourceLoader.getInstance().getResourceStream(com.aspose.email.internal.runtime.TypeCast.typeOf(BounceMessageParser.class), resourcePath);
        try
        {
            source.load(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
        return source;
    }

    /** 
     * Parses the key/value report attached to the message.
     * 
     * @param stream The report stream.
     * @param result Bounce result.
    */
    private void parseReport(MemoryStream stream, BounceResult result)
    {
        // The whole report is decoded with the helper's text encoding and split into lines; lines
        // that do not split into exactly two parts are skipped.
        String status = com.aspose.email.internal.text.EncodingHelper.getTextEncoding().getString(stream.toArray());
        String[] lines = com.aspose.email.internal.util.StringUtils.splitByStrings(status, new String[] { StringDecoder.decode(new byte[] {}) }, 1);
        
        for (String line : lines)
        {
            String[] prms = com.aspose.email.internal.util.StringUtils.splitByChars(line, new char[] {}, (short)1);
            if (prms.length == 2)
            {
                // Key indexes 0–3 set the recipient (trimmed, with a fixed substring removed),
                // action, reason and details; a repeated key overwrites the earlier value.
                switch (statusKeys.indexOf(prms[0]))
                {
                    case 0:
                        result.setRecipient(com.aspose.email.internal.util.StringUtils.trim(com.aspose.email.internal.util.StringUtils.replace(com.aspose.email.internal.util.StringUtils.trim(prms[1]), StringDecoder.decode(new byte[] {}), com.aspose.email.internal.util.StringUtils.EMPTY)));
                        break;
                    case 1:
                        // Only two values are recognised, giving action 4 or 1; any other value
                        // leaves the action unchanged.
                        if (StringDecoder.decode(new byte[] {}).equals(com.aspose.email.internal.util.StringUtils.trim(prms[1])))
                        {
                            result.setAction(4);
                        }
                        else if (StringDecoder.decode(new byte[] {}).equals(com.aspose.email.internal.util.StringUtils.trim(prms[1])))
                        {
                            result.setAction(1);
                        }
                        break;
                    case 2:
                        result.setReason(com.aspose.email.internal.util.StringUtils.trim(prms[1]));
                        break;
                    case 3:
                        result.setDetails(com.aspose.email.internal.util.StringUtils.trim(prms[1]));
                        break;
                }
            }
        }
    }
}
