/*
 * Decides whether a mail message is a delivery failure report and fills a BounceResult with the
 * bounced flag, recipient, action, status, reason and any returned original message. A MapiMessage
 * is first converted to a MailMessage, so both entry points share one path. A content-type
 * parameter check sets the bounced flag, and only then are the attachments read, either as a
 * status report or as the original message. A header and an XML rule set loaded from an embedded
 * resource serve as fallbacks. The fallbacks run while the result is still not bounced or reports
 * empty. Status field names and rule action names are both looked up by position in the shared
 * statusCodes list.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.pattern.MatchResult;
import com.aspose.email.internal.resources.ResourceProvider;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.DomDocument;
import com.aspose.email.internal.xml.DomElement;
import com.aspose.email.internal.xml.DomResolver;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BounceAnalyzer
{
    /**
     Name of the embedded rules resource.
    */
    static final String text = StringDecoder.decode(new byte[] {});
    
    /**
     Gets the analyzed BounceResult for the specified MapiMessage object.
     
     @param message the specified MapiMessage object.
     
     @return Return analyzed BounceResult.
    */
    public final com.aspose.email.BounceResult analyze(com.aspose.email.MapiMessage message)
    {
        ArgumentValidator.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        
        // The message class picks the converter, and the converted MailMessage goes through the
        // other overload, so the MAPI path gets no separate logic.
        return analyze(MessageConverterFactory.getInstance().forContentType(message.getMessageClass()).toMailMessage(message));
    }
    
    /**
     Analyzes specified MailMessage object for bounce.
     
     @param message the MailMessage object.
     
     @return Analyzed BounceResult.
    */
    public final com.aspose.email.BounceResult analyze(com.aspose.email.MailMessage message)
    {
        ArgumentValidator.requireNonNull(message, StringDecoder.decode(new byte[] {}));
        
        com.aspose.email.BounceResult bounceResult = new com.aspose.email.BounceResult();
        // checkContentType can only set the flag to true, so attachments are inspected only when
        // that parameter check succeeds.
        checkContentType(message, bounceResult);
        if (bounceResult.isBounced() && message.getAttachments().size() > 0)
        {
            // A first attachment with the expected name is read as a status report, so the body
            // patterns are not run at this point.
            if (StringDecoder.decode(new byte[] {}).equals(
                        message.getAttachments().get_Item(0).getName()))
                parseStatusAttachment(TypeHelper.safeCast(message.getAttachments().get_Item(0).getStream(), 
                        MemoryStream.class), bounceResult);
            else
            {
                // An attachment without a content type skips the original-message check, but the
                // body patterns below still run.
                if (message.getAttachments().get_Item(0).getContentType() != null)
                {
                    if (StringDecoder.decode(new byte[] {}).equals(
                                message.getAttachments().get_Item(0).getContentType().getMediaType()))
                        bounceResult.setOriginalMessage(com.aspose.email.MailMessage.loadMessage(message.getAttachments().get_Item(0).getStream()));
                }
                matchBodyPatterns(message, bounceResult);
            }
            
            // A matching second attachment replaces any original message already taken from the
            // first attachment.
            if (message.getAttachments().size() > 1 && message.getAttachments().get_Item(1).getContentType() != null)
            {
                if (StringDecoder.decode(new byte[] {}).equals(
                            message.getAttachments().get_Item(1).getContentType().getMediaType()))
                    bounceResult.setOriginalMessage(com.aspose.email.MailMessage.loadMessage(
                            message.getAttachments().get_Item(1).getStream()));
            }
        }
        
        // The header runs before the body rules, so the second check sees any recipient and action
        // the header has set.
        if (!bounceResult.isBounced() || bounceResult.isEmpty())
            readRecipientHeader(message, bounceResult);
        if (!bounceResult.isBounced() || bounceResult.isEmpty())
            matchBodyPatterns(message, bounceResult);
        
        return bounceResult;
    }
    
    /**
     Sets the recipient and the failed action from a message header.
     
     @param message Message object.
     @param result Current BounceResult.
    */
    private void readRecipientHeader(com.aspose.email.MailMessage message, com.aspose.email.BounceResult result)
    {
        // A missing or empty header leaves the result untouched.
        String recipient = (String)message.getHeaders().getObject(StringDecoder.decode(new byte[] {}));
        if (!StringHelper.isNullOrEmpty(recipient))
        {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(recipient);
        }
    }
    
    /**
     Marks the result as bounced when a content type parameter has the expected value.
     
     @param message Message object.
     @param result Current BounceResult.
    */
    private void checkContentType(com.aspose.email.MailMessage message, com.aspose.email.BounceResult result)
    {
        // The header object is cast to ContentType, and a null header means the message is not
        // marked.
        ContentType contentType = (ContentType)message.getHeaders().getObject(StringDecoder.decode(new byte[] {}));
        if (contentType != null && contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {})) && 
                StringDecoder.decode(new byte[] {}).equals(contentType.getParameters().get_Item(
                            StringDecoder.decode(new byte[] {}))))
            result.setBounced(true);
    }
    
    /**
     * Decodes the attachment bytes with the default encoding, splits the text into lines and
     * splits each line into a name and a value. Lines that do not give exactly two parts are
     * ignored.
     */
    private void parseStatusAttachment(MemoryStream stream, 
            com.aspose.email.BounceResult result)
    {
        String[] lines = StringHelper.split(
                TextEncoding.getDefaultEncoding().getString(stream.toArray()), new String[] { 
                        StringDecoder.decode(new byte[] {}) }, 1);
        for (String line : lines)
        {
            String[] pair = StringHelper.splitByChars(line, new char[] {}, (short)1);
            if (pair.length == 2)
            {
                // Positions 0 to 3 of statusCodes name the report fields. Any other position,
                // including -1 for an unknown name, matches no case.
                switch (statusCodes.indexOf(pair[0]))
                {
                    case 0:
                        // The value is trimmed, a decoded prefix is removed from its start, and
                        // the rest is trimmed again.
                        result.setRecipient(StringHelper.trim(
                                StringHelper.trimStart(StringHelper.trim(
                                        pair[1]), StringDecoder.decode(new byte[] {}), StringHelper.defaultComparison)));
                        break;
                    case 1:
                        // A value that matches neither decoded string leaves the action unchanged.
                        if (StringDecoder.decode(new byte[] {}).equals(
                                    StringHelper.trim(pair[1])))
                            result.setAction(4);
                        else if (StringDecoder.decode(new byte[] {}).equals(
                                        StringHelper.trim(pair[1])))
                            result.setAction(1);
                        break;
                    case 2:
                        result.setStatus(StringHelper.trim(pair[1]));
                        break;
                    case 3:
                        result.setReason(StringHelper.trim(pair[1]));
                        break;
                }
            }
        }
    }
    
    /**
     * Scores every rule in the loaded document by how many of its sender, subject and body tests
     * hit. The int array acts as a counter that the three helpers share for each rule.
     */
    private void matchBodyPatterns(com.aspose.email.MailMessage message, com.aspose.email.BounceResult result)
    {
        DomDocument rules = loadRules();
        // highest match score of the rules checked so far
        int endSender = 0;
        for (DomElement rule : (Iterable<DomElement>) rules.selectNodes(StringDecoder.decode(new byte[] {})))
        {
            // endSender keeps the highest score seen so far. Once any rule reaches 2, every later
            // rule also enters the block below. For example, a rule scoring 1 leaves endSender at
            // 1 and skips the block, and a following rule scoring 2 runs it.
            int startSender = endSender;
            int[] matchCount = { 0 };
            countSenderMatches(rule, message, matchCount);
            matchSubject(rule, message, result, matchCount);
            matchBody(rule, message, result, matchCount);
            endSender = IntRange.max(matchCount[0], startSender);
            if (endSender > 1)
            {
                String body = message.getBody();
                // A missing attribute text gives -1, which is clamped to 0 so the search starts at
                // the beginning of the body.
                int startpos = IntRange.max(StringHelper.indexOf(body, 
                        rule.getAttribute(StringDecoder.decode(new byte[] {})), 
                                (short)5), 0);
                String encoding = StringDecoder.decode(new byte[] {});
                // A pattern built from a decoded string is matched from startpos, and a successful
                // match becomes the recipient.
                MatchResult match = new CharsetConverter(
                        encoding).match(body, startpos);
                if (match != null && match.isSuccess())
                    result.setRecipient(match.getValue());
                
                result.setBounced(true);
                
                // The loop stops at the first rule after which both an action and a recipient are
                // known. Otherwise later rules may overwrite them.
                if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(
                        result.getRecipient()))
                    break;
            }
        }
    }
    
    /**
     * Adds one when the rule's sender text is not blank and occurs in the From address. A null
     * From or an empty address adds nothing.
     */
    private void countSenderMatches(DomElement rule, com.aspose.email.MailMessage message, 
            int[] count)
    {
        if (!"".equals(StringHelper.trim(
                rule.getAttribute(StringDecoder.decode(new byte[] {}))))
            && message.getFrom() != null && !StringHelper.isNullOrEmpty(
                    message.getFrom().getAddress())
            && StringHelper.indexOf(message.getFrom().getAddress(), rule.getAttribute(
                    StringDecoder.decode(new byte[] {})), 
                            (short)5) != -1)
        {
            count[0] += 1;
        }
    }
    
    /**
     * A subject hit both raises the score and applies the rule's action, so a later hit on the
     * same rule applies it again.
     */
    private void matchSubject(DomElement rule, com.aspose.email.MailMessage message, 
            com.aspose.email.BounceResult result, int[] count)
    {
        if ((message.getSubject() != null) && !"".equals(
                StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[] {}))))
            && StringHelper.indexOf(message.getSubject(), 
                    rule.getAttribute(StringDecoder.decode(new byte[] {})), 
                            (short)5) != -1)
        {
            count[0] += 1;
            applyRuleAction(rule, result);
        }
    }
    
    private void matchBody(DomElement rule, com.aspose.email.MailMessage message, 
            com.aspose.email.BounceResult result, int[] count)
    {
        if (!"".equals(StringHelper.trim(
                rule.getAttribute(StringDecoder.decode(new byte[] {})))) && 
                        StringHelper.indexOf(message.getBody(), 
                                rule.getAttribute(StringDecoder.decode(new byte[] {})), 
                                        (short)5) != -1)
        {
            count[0] += 1;
            applyRuleAction(rule, result);
        }
    }
    
    /**
     * Maps positions 4 to 8 of statusCodes to action codes. Names outside that range leave the
     * action unchanged.
     */
    private void applyRuleAction(DomElement rule, com.aspose.email.BounceResult result)
    {
        switch (statusCodes.indexOf(rule.getAttribute(StringDecoder.decode(new byte[] {}))))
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
     * Builds a fresh document on every call, with no resolver. The resource stream is disposed in
     * the finally block even when loading throws.
     */
    private DomDocument loadRules()
    {
        DomDocument rules = new DomDocument();
        rules.setResolver((DomResolver)null);
        Stream stream = ResourceProvider.getInstance().getResourceStream(TypeHelper.toType(
                BounceAnalyzer.class), text);
        try
        {
            rules.load(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
            
        }
        return rules;
    }
    
    /**
     * Holds nine decoded names. matchBody and parseStatusAttachment rely on their order, so
     * reordering changes which field or action a name selects.
     */
    private static final ContactSchema statusCodes = new ContactSchema(
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                    StringDecoder.decode(new byte[] {}), 
                    StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                    StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), 
                    StringDecoder.decode(new byte[] {}), 
                    StringDecoder.decode(new byte[] {}));
}
