/*
 * Decides whether a mail message is a bounce and fills a BounceResult with the bounced flag, an
 * action code, a recipient, a reason, a status and any enclosed original message. A MAPI message
 * is first converted to a MailMessage, then takes the same path. The content type parameters are
 * checked first, and only when they mark the message bounced are its first two attachments read.
 * If the result is still unbounced, a header is checked and then body rules from an embedded
 * resource are applied. No step ever clears the bounced flag once it is set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.ai.Element;
import com.aspose.email.internal.ai.UrlResolver;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.t.ResourceLoader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BounceClassifier {
    
    
    
    /**
     * The converter is picked by the message's class string, so both overloads share one
     * classification path.
     */
    public final BounceResult getBounceResult(MapiMessage message) {
        
        ArgumentGuard.checkNotNull(message, ResourceStringDecoder.decode(new byte[]{}));

        return this.getBounceResult(MapiConverterFactory.getInstance().getConverter(message.getMessageClass()).toMailMessage(message));
    }

    public final BounceResult getBounceResult(MailMessage msg) {
        
        ArgumentGuard.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        BounceResult result = new BounceResult();
        applyContentTypeParameters(msg, result);

        // Attachments are read only after the content type has marked the message bounced. The
        // first attachment is treated either as a status part, matched by its exact name, or as a
        // possible embedded message followed by the body rules.
        if (result.isBounced() && msg.getAttachments().size() > 0) {
            Attachment attachment = msg.getAttachments().get_Item(0);
            if (ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getName()))
                parseFieldLines(TypeCaster.castAs(attachment.getStream(), MemoryStream.class), result);
            else {
                // The content type is null-checked first because an attachment may carry none; on
                // a match the stream is parsed as a whole MailMessage.
                if (msg.getAttachments().get_Item(0).getContentType() != null
                    && ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()))
                    result.setOriginalMessage(MailMessage.parseStream(attachment.getStream()));
                applyBodyRules(msg, result);
            }

            // A matching second attachment replaces any original message taken from the first one.
            if (msg.getAttachments().size() > 1) {
                attachment = msg.getAttachments().get_Item(1);
                if (attachment.getContentType() != null && ResourceStringDecoder.decode(new byte[]{})
                    .equals(attachment.getContentType().getMediaType()))
                    result.setOriginalMessage(MailMessage.parseStream(attachment.getStream()));
            }
        }

        // Each fallback runs only while the result is still unbounced, so a non-empty header stops
        // the body rules from running.
        if (!result.isBounced())
            applyBounceHeader(msg, result);
        if (!result.isBounced())
            applyBodyRules(msg, result);
        return result;
    }

    /**
     * Any non-empty header value marks the message bounced with action 4 and becomes the recipient
     * unchanged.
     */
    private void applyBounceHeader(MailMessage msg, BounceResult result) {
        
        String headerValue = (String) msg.getHeaders().getTypedValue(ResourceStringDecoder.decode(new byte[]{}));
        if (!StringExtensions.isNullOrEmpty(headerValue)) {
            
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(headerValue);
        }
    }

    /**
     * Sets bounced only when the parameter exists and equals the expected value exactly; otherwise
     * the result is left untouched.
     */
    private void applyContentTypeParameters(MailMessage msg, BounceResult result) {
        
        ContentType contentType = (ContentType) msg.getHeaders().getTypedValue(ResourceStringDecoder.decode(new byte[]{}));
        if (contentType != null && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{}))
            &&
            ResourceStringDecoder.decode(new byte[]{}).equals(
		    contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}))
	   ))
            result.setBounced(true);
    }

    /**
     * Decodes the whole stream with the default encoding and splits it into lines. Only lines that
     * split into exactly two parts are used, keyed by keywordMap positions 0 to 3. Any other key,
     * including a rule-action keyword, changes nothing.
     */
    private void parseFieldLines(MemoryStream status, BounceResult result) {
        
        String text = TextEncoding.getEncoding().getString(status.toArray());
        String[] lines = StringExtensions.split(text, new String[] {
            ResourceStringDecoder.decode(new byte[]{}),
        }
        , 1);

        for (String line : lines) {
            String[] vals = StringExtensions.splitByChars(line, new char[] {}, (short) 1);
            if (vals.length == 2)
                switch (keywordMap.indexOf(vals[0])) 
				 {
                     // Only two trimmed values are recognised, giving action 4 or 1; any other
                     // value leaves the action as it was.
                     case 1:
                         if (ResourceStringDecoder.decode(new byte[]{}).equals(StringExtensions.trim(vals[1])))
                            result.setAction(4);
                         else 
						 {
                            if (ResourceStringDecoder.decode(new byte[]{}).equals(StringExtensions.trim(vals[1])))
                                result.setAction(1);
                            }
                            break;
                     case 0:
                         // The value is trimmed, a fixed substring is removed, and it is trimmed
                         // again, so spaces exposed by the removal are dropped too.
                         result.setRecipient(StringExtensions.trim(StringExtensions.replace(StringExtensions.trim(vals[1]), ResourceStringDecoder.decode(new byte[]{}), StringExtensions.EMPTY)));
                         break;
                     case 2:
                         result.setReason(StringExtensions.trim(vals[1]));
                         break;
                     case 3:
                         result.setStatus(StringExtensions.trim(vals[1]));
                         break;
					default:
						break;
                 }

        }
    }

    /**
     * Rules are loaded from the resource on every call. Each rule scores one point each for a
     * matching sender, subject and body. For example, a sender plus body match scores 2 and, since
     * rulesCount then exceeds 1, triggers the recipient search, while a body-only match scores 1.
     */
    private void applyBodyRules(MailMessage msg, BounceResult result) {
        
        BinaryWriter rules = loadRules();
        int rulesCount = 0;

        for (Element rule : (Iterable<Element>) rules.getElementsByName(ResourceStringDecoder.decode(new byte[]{}))) 
		{
            
            int validRules = 0;
            
	        // A fresh one-element array per rule lets the three helpers add to a single shared
	        // counter.
	        final int[] validRulesRes = new int[1];

            countFromMatches(rule, msg, validRulesRes);
            validRules = validRulesRes[0];

            
            countSubjectMatches(rule, msg, validRulesRes);
            validRules = validRulesRes[0];

            
            matchBody(rule, msg, result, validRulesRes);
            validRules = validRulesRes[0];

            rulesCount = MathUtils.max(validRules, rulesCount);

            if (rulesCount > 1) {
                
                String body = msg.getBody();
                // When the attribute is not found, indexOf gives -1 and max turns it into 0, so
                // the whole body is searched.
                int bodyStartIndex = MathUtils.max(StringExtensions.indexOf(body, rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5), 0);
                
		String patternStr = ResourceStringDecoder.decode(new byte[]{});
		
                
                CharsetProbe probe = new CharsetProbe(patternStr);
		
                CharsetMatch match = probe.find(body, bodyStartIndex);
                if (match != null && match.isSuccess())
                    result.setRecipient(match.getValue());
                // The message is marked bounced even when no recipient was matched; any earlier
                // recipient then stays.
                result.setBounced(true);

                // Stops at the first rule after which both a non-zero action and a non-empty
                // recipient are known.
                if ((result.getAction() != 0) && (!StringExtensions.isNullOrEmpty(result.getRecipient()))) 
	    	    {
                    break;
                }
            }
        }
    }

    /**
     * The trimmed attribute is used only to test that it is not blank, while the containment test
     * uses the untrimmed attribute. A missing sender or an empty address adds no point.
     */
    private void countFromMatches(Element rule, MailMessage msg, final int[] validRules) {
	
        String result = 
	        StringExtensions.trim(rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})));

        if (!"".equals(result) && msg.getFrom() != null && !StringExtensions.isNullOrEmpty(msg.getFrom().getAddress())) {
	    
	    if (StringExtensions.indexOf(msg.getFrom().getAddress(),
                                rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})),
                                (short) 5) != -1)			
		    validRules[0]++;	
	}
    }

    private void countSubjectMatches(Element rule, MailMessage msg, final int[] validRules) {
        if (msg.getSubject() != null && !"".equals(StringExtensions.trim(rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})))) && StringExtensions.indexOf(msg.getSubject(), rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5) != -1)
            validRules[0]++;
    }

    /**
     * A body match both scores and applies the rule's action, so the action can change even when
     * the score never marks the message bounced.
     */
    private void matchBody(Element rule, MailMessage msg, BounceResult result, final int[] validRules) {
        if (!"".equals(StringExtensions.trim(rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})))) && StringExtensions.indexOf(msg.getBody(), rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5) != -1) 
	    {
            validRules[0]++;
            applyRuleAction(rule, result);
        }
    }

    /**
     * Rule-action keywords at keywordMap positions 4 to 8 map to action codes 4, 1, 5, 3 and 2;
     * any other value leaves the action unchanged.
     */
    private void applyRuleAction(Element rule, BounceResult result) {
        switch (keywordMap.indexOf(
            rule.getAttribute(ResourceStringDecoder.decode(new byte[]{})))) {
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

	   default:
		break;		
        }
    }

    /**
     * Name of the embedded rules resource, which loadRules looks up relative to BounceClassifier.
     */
    static final String resourceName = 
	ResourceStringDecoder.decode(new byte[]{});


    private BinaryWriter loadRules() {
        BinaryWriter rules = new BinaryWriter();

        // no resolver is used while loading the rules
        rules.setResolver((UrlResolver) null);

        Stream in1;

        in1 = ResourceLoader.getInstance().getResourceStream(TypeCaster.toType(BounceClassifier.class), resourceName);

        // The finally block disposes the stream even when load throws; the null test guards only
        // the dispose call.
        try 
	{
    		rules.load(in1);
        }
	 finally 
	{            
            if (in1 != null)
            {
                in1.dispose();
            }    		
	}		    

        return rules;
    }

    /**
     * Nine keywords shared by parseFieldLines, which uses positions 0 to 3, and applyRuleAction,
     * which uses positions 4 to 8; their order decides which case each one hits.
     */
    private static final MediaTypeTable keywordMap = new MediaTypeTable(
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{})
   );

}
