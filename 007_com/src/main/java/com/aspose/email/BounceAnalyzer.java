/*
 * Decides whether a mail message is a delivery-failure notice and fills a BounceResult with the
 * bounce flag, recipient, action code, reason, status and original message. analyzeMapi converts a
 * MapiMessage through the provider registered for its message class and then hands it to
 * analyzeMail. analyzeMail runs its checks in a fixed order: the parsed content type, then the
 * attachments (only once the message is marked bounced), then a failure header, then body pattern
 * rules read from an embedded XML resource. Each later check runs only while the result is still
 * not marked bounced. KEYWORD_TABLE is shared by parseDeliveryStatus and applyKeywordAction to
 * turn text keywords into switch indices.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.Cast;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BounceAnalyzer
{
    /**
     * Resource name that loadRules passes to the resource loader to get the XML rule set.
     */
    final static String RULES_RESOURCE = StringDecoder.decode(new byte[]{});

    /**
     * indexOf gives a keyword's position in this table: parseDeliveryStatus handles positions 0 to
     * 3 as field names and applyKeywordAction handles 4 to 8 as rule action keywords.
     */
    private static final KeywordLookup KEYWORD_TABLE = new KeywordLookup(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
	
	/**
	 * Analyzes the MAPI message and returns a BounceResult instance containing the analysis data.
	 * @param message MapiMessage instance representing the bounced message.
	 * @return BounceResult instance containing the analysis data.
	 */
	public final BounceResult analyzeMapi(MapiMessage message)
	{
		// Rejects a null message before its message class is read for the provider lookup.
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		MailMessage mailMessage;

        MapiMessageConverter converter;		
        // The converter is picked by message class, so each MAPI class is turned into a
        // MailMessage by its own provider before the shared analysis.
        converter = FormatRegistry.getInstance().getProvider(message.getMessageClass());
        mailMessage = converter.toMailMessage(message);
		return analyzeMail(mailMessage);
	}
	
	/**
	 * Analyzes the MailMessage and returns a BounceResult instance containing the analysis data.
	 * @param msg MailMessage instance representing the bounced message.
	 * @return BounceResult instance containing the analysis data.
	 */
	public final BounceResult analyzeMail(MailMessage msg)
	{
		Checks.checkNotNull(msg, StringDecoder.decode(new byte[]{}));

        BounceResult result;		
        // Every stage below writes into this one result, and later stages read isBounced to decide
        // whether they run.
        result = new BounceResult();
		// Sets the bounced flag only, never clears it, and acts as the gate for the attachment
		// parsing below.
		checkReportType(msg, result);

		// The size check guards get_Item(0); attachments are examined only after the content type
		// has marked the message as bounced.
		if (result.isBounced() && msg.getAttachments().size() > 0)
        {
			// A first attachment with this exact name is read as delivery-status text, and its
			// stream is cast to MemoryStream for parseDeliveryStatus.
			if (StringDecoder.decode(new byte[]{}).equals(
				msg.getAttachments().get_Item(0).getName()))
            {
        	parseDeliveryStatus((MemoryStream)Cast.Explicit(msg.getAttachments().get_Item(0).getStream(), MemoryStream.class), result);
            }
			else
            {
				// Otherwise a first attachment of the matching media type is loaded as the
				// original message, and body patterns still run to find the recipient and action.
				if (msg.getAttachments().get_Item(0).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(msg.getAttachments().get_Item(0).getContentType().getMediaType()))
                {
					result.setOriginalMessage(MailMessage.loadDefault(msg.getAttachments().get_Item(0).getStream()));
                }

				matchBodyPatterns(msg, result);
            }

			// A second attachment of the matching media type replaces any original message taken
			// from the first; the size check guards index 1.
			if (msg.getAttachments().size() > 1 && msg.getAttachments().get_Item(1).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(msg.getAttachments().get_Item(1).getContentType().getMediaType()))
            {
				result.setOriginalMessage(MailMessage.loadDefault(msg.getAttachments().get_Item(1).getStream()));
            }
        }

		if (!result.isBounced())
        {
			checkBounceHeader(msg, result);
        }

		// No shown step clears the bounced flag, so reaching here means the attachment branch did
		// not run, and body patterns are never run twice for one message.
		if (!result.isBounced())
        {
			matchBodyPatterns(msg, result);
        }

		return result;
	}

	/**
	 * Any non-empty value of this header marks the message bounced, sets action code 4 and uses
	 * the whole header value as the recipient.
	 */
	private void checkBounceHeader(MailMessage msg, BounceResult result)
    {
        String xFailed;
		xFailed = (String)msg.getHeaders().getParsedValue(StringDecoder.decode(new byte[]{}));
		if (!StringHelper.isNullOrEmpty(xFailed))
        {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(xFailed);
        }
	}
	
	/**
	 * Marks the message bounced only when the parsed content type carries this parameter with
	 * exactly this value; containsKey runs first, so an absent parameter is never looked up.
	 */
	private void checkReportType(MailMessage message, BounceResult result)
	{
        ContentType contentType;
		contentType = (ContentType)message.getHeaders().getParsedValue(StringDecoder.decode(new byte[]{}));

		if (contentType != null && contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
        {
			result.setBounced(true);
        }
	}
	
	/**
	 * Decodes the attachment bytes with the default text encoding, splits them into lines and
	 * keeps only lines that split into exactly two tokens, a field name and a value. Fields with
	 * indices 0 to 3 fill recipient, action, reason and status. Later lines overwrite earlier ones
	 * for the same field.
	 */
	private void parseDeliveryStatus(MemoryStream ms, BounceResult result)
    {
        String[] lines;
		lines = StringHelper.split(TextEncoding.getDefault().getString(ms.toArray()), new String[]{StringDecoder.decode(new byte[]{})}, 1);
        int flag;
		for (String line : lines)
        {
			String[] tokens;
			tokens = StringHelper.split(line, new char[]{}, (short) 1);

			if (tokens.length == 2)
            {
				// Names that are not in the table, or that map to index 4 or above, fall through
				// the switch and the line is ignored.
				flag = KEYWORD_TABLE.indexOf(tokens[0]);
                switch (flag)
                {
                    case 0:
                        // The value is trimmed, has a fixed substring removed, and is trimmed
                        // again so no spaces are left where that substring was.
                        result.setRecipient(StringHelper.trim(StringHelper.replace(StringHelper.trim(tokens[1]), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY)));
                        break;
                        case 1:
                            // One action value gives code 4 and another gives code 1; any other
                            // value leaves the action unchanged.
                            if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(tokens[1])))
                            {
                                result.setAction(4);
                            }
                            else
                            {
                                if (StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(tokens[1])))
                                {
                                    result.setAction(1);
                                }
                            }
                            break;
                        case 2:
                            result.setReason(StringHelper.trim(tokens[1]));
                            break;
                        case 3:
                            result.setStatus(StringHelper.trim(tokens[1]));
                            break;
                }
            }
        }
    }
    
    /**
     * Counts how many of a rule's non-blank attributes are found in the sender address, subject
     * and body. The count is carried forward as a running maximum over the rules, and once it
     * passes 1 the message is marked bounced and a recipient is taken from the body. Scanning
     * stops when both an action and a recipient are known.
     */
    private void matchBodyPatterns(MailMessage message, BounceResult result)
    {
        // The rules are loaded from the resource again on every call; nothing is cached between
        // messages.
        ContactPropertyBag rules = loadRules();
        int matches = 0;

        for (XmlElement rule : (Iterable<XmlElement>) rules.getElementsByTagName(StringDecoder.decode(new byte[]{})))
        {
        	int oldLevel = matches;
            matches = 0;

            // The sender check is skipped when the rule's attribute is blank after trimming, or
            // when the message has no sender address.
            if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))))
            {
                if (message.getFrom() != null && !StringHelper.isNullOrEmpty(message.getFrom().getAddress()) && 
                		StringHelper.indexOf(message.getFrom().getAddress(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short) 5) != -1)
                {
                    matches++;
                }
            }

            if (message.getSubject() != null && !"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))) && 
            	StringHelper.indexOf(message.getSubject(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short) 5) != -1)
            {
                matches++;
            }

            // Only a body hit applies the rule's action keyword, so the action can change even
            // when this rule's total stays at 1.
            if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[]{})))) && 
            	StringHelper.indexOf(message.getBody(), rule.getAttribute(StringDecoder.decode(new byte[]{})), (short) 5) != -1)
            {
                matches++;
                applyKeywordAction(rule, result);
            }

            // Example: rule A matches sender and body, giving 2, so the block runs. Rule B then
            // matches nothing, but max(0, 2) is still 2, so the block runs again using B's marker
            // until the break condition holds.
            if ((matches = MathHelper.max(matches, oldLevel)) > 1)
            {
                // Extract the recipient from the body, starting at the rule's marker if present
                String body = message.getBody();
                // A marker that is not found gives -1, and max with 0 makes the search start at
                // the beginning of the body. A marker found at offset 120 starts the search there.
                int startIndex = MathHelper.max(StringHelper.indexOf(body, rule.getAttribute(StringDecoder.decode(new byte[]{})), (short) 5), 0);
                Regex recipientRegex = new Regex(StringDecoder.decode(new byte[]{}));
                Match match = recipientRegex.match(body, startIndex);
                if (match != null && match.isSuccess())
                {
                    // The recipient is overwritten only on a successful match; otherwise any value
                    // set earlier is kept.
                    result.setRecipient(match.getValue());
                }
            	result.setBounced(true);
                // An action of 0 counts as not set, so scanning goes on until both an action and a
                // recipient are present.
                if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient()))
                {
                    break;
                }
            }
        }
    }

    /**
     * Maps rule keyword positions 4, 5, 6, 7 and 8 to action codes 4, 1, 5, 3 and 2. For example,
     * position 6 gives 5. Any other position leaves the action as it was.
     */
    private void applyKeywordAction(XmlElement rule, BounceResult result)
    {
        int flag;
        flag = KEYWORD_TABLE.indexOf(rule.getAttribute(StringDecoder.decode(new byte[]{})));
        switch (flag)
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
                default:
                    break;
        }
    }

    private ContactPropertyBag loadRules()
    {
        ContactPropertyBag result;
        result = new ContactPropertyBag();
        Stream rulesStream;
        rulesStream = ResourceLoader.getInstance().getResourceStream(Cast.typeOf(BounceAnalyzer.class), RULES_RESOURCE);
        // The finally block disposes the resource stream even when load throws.
        try
        {
            result.load(rulesStream);
        }
        finally
        {
            if (rulesStream != null)
            	rulesStream.dispose();
        }
        return result;
    }
}
