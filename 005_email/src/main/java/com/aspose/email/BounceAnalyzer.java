/*
 * Decides whether a mail message is a delivery failure report and fills a BounceResult with the
 * bounce flag, an action code, the failed recipient, the reason, the status and the original
 * message where one is found. analyze first checks a content-type parameter, then handles
 * attachments, then a status header, and last scores the message against keyword rules read from
 * an embedded XML resource. Each fallback runs only while the result is still not marked bounced,
 * but attachments are handled only after the first check has marked it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathOps;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.xml.ElementNode;
import com.aspose.email.internal.xml.InternalContact;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BounceAnalyzer
{
    /**
     * Converts the MAPI message with the provider registered for its message class, then runs the
     * same analysis as for a MailMessage.
     */
    public final BounceResult analyzeMapi(MapiMessage value)
    {
        MessageValidator.requireNonNull(value, zbfi.a(new byte[]{}));
        return this.analyze(ProviderRegistry.getInstance().getProvider(value.getMessageClass()).toMailMessage(value));
    }

    public final BounceResult analyze(MailMessage value)
    {
        MessageValidator.requireNonNull(value, zbfi.a(new byte[]{}));
        BounceResult result = new BounceResult();
        this.checkContentReport(value, result);
        if (result.isBounced() && value.getAttachments().size() > 0)
        {
            // A first attachment with the fixed name is parsed line by line for fields. Otherwise,
            // when its media type matches, it is loaded as the original message, and the keyword
            // rules are applied as well.
            if (zbfi.a(new byte[]{}).equals(value.getAttachments().get_Item(0).getName()))
            {
                this.parseDeliveryStatus(TypeCast.as(value.getAttachments().get_Item(0).getDataStream(), MemoryStream.class), result);
            } else
            {
                if (value.getAttachments().get_Item(0).getContentType() != null && zbfi.a(new byte[]{}).equals(value.getAttachments().get_Item(0).getContentType().getMediaType()))
                {
                    result.setOriginalMessage(MailMessage.loadStream(value.getAttachments().get_Item(0).getDataStream()));
                }

                this.scanKeywords(value, result);
            }
            // A matching second attachment is loaded as the original message, replacing any taken
            // from the first attachment.
            if (value.getAttachments().size() > 1 && value.getAttachments().get_Item(1).getContentType() != null && zbfi.a(new byte[]{}).equals(value.getAttachments().get_Item(1).getContentType().getMediaType()))
            {
                result.setOriginalMessage(MailMessage.loadStream(value.getAttachments().get_Item(1).getDataStream()));
            }
        }

        if (!result.isBounced())
        {
            this.checkStatusHeader(value, result);
        }

        if (!result.isBounced())
        {
            this.scanKeywords(value, result);
        }

        return result;
    }

    /**
     * A non-empty value in the fixed header marks a bounce with action 4 and uses the header text
     * itself as the recipient.
     */
    private void checkStatusHeader(MailMessage value, BounceResult result)
    {
        String status = (String) value.getHeaders().getParsedValue(zbfi.a(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(status))
        {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(status);
        }
    }

    /**
     * Only sets the bounce flag; a message with no parsed content type or without the parameter is
     * left unchanged.
     */
    private void checkContentReport(MailMessage value, BounceResult result)
    {
        ContentType contentType = (ContentType) value.getHeaders().getParsedValue(zbfi.a(new byte[]{}));
        if ((contentType != null) && contentType.getParameters().containsKey(zbfi.a(new byte[]{}))
                && zbfi.a(new byte[]{}).equals(contentType.getParameters().get_Item(zbfi.a(new byte[]{}))))
        {
            result.setBounced(true);
        }
    }

    /**
     * Decodes the stream as ASCII and splits it into lines. Only lines that split into exactly two
     * parts are used, and the first part's index in statusCodeMap picks the field: 0 recipient, 1
     * action, 2 reason, 3 status. Other names are ignored, and a field seen twice keeps the later
     * value.
     */
    private void parseDeliveryStatus(MemoryStream stream, BounceResult result)
    {
        String[] lines = StringHelper.split(AsciiEncoder.getInstance()
                .getString(stream.toArray()), new String[]{zbfi.a(new byte[]{})}, 1);
        for (String line : lines)
        {
            String[] parts = StringHelper.splitByChars(line, new char[]{}, (short) 1);
            if (parts.length == 2)
            {
                switch (statusCodeMap.indexOf(parts[0]))
                {
                    case 0:
                        // A fixed substring is removed from the recipient, with trimming before
                        // and after the removal.
                        result.setRecipient(StringHelper.trim(StringHelper.replace(StringHelper.trim(parts[1]), zbfi.a(new byte[]{}), StringHelper.EMPTY)));
                        break;
                    case 1:
                        // Only two fixed values change the action, to 4 or to 1; any other value
                        // leaves it as it was.
                        if (zbfi.a(new byte[]{}).equals(StringHelper.trim(parts[1])))
                        {
                            result.setAction(4);
                        } else if (zbfi.a(new byte[]{}).equals(StringHelper.trim(parts[1])))
                        {
                            result.setAction(1);
                        }

                        break;
                    case 2:
                        result.setReason(StringHelper.trim(parts[1]));
                        break;
                    case 3:
                        result.setStatus(StringHelper.trim(parts[1]));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Scores each rule by how many of three criteria match: a sender fragment in the From address,
     * a subject fragment and a body fragment. Each is compared only when its attribute is not
     * blank. Once the score reaches two, the recipient is taken from a pattern match and the
     * message is marked bounced.
     */
    private void scanKeywords(MailMessage value, BounceResult result)
    {
        InternalContact rules = this.loadRules();

        // highest number of matching criteria seen over the rules so far
        int best = 0;
        // Rules are taken in document order; the loop stops early only when both an action and a
        // recipient are set.
        for (ElementNode key : (Iterable<ElementNode>) rules.selectNodes(zbfi.a(new byte[]{})))
        {
            int previous = best;
            int score = 0;
            if (!"".equals(StringHelper.trim(key.getAttribute(zbfi.a(new byte[]{}))))
                    && (value.getFrom() != null)
                    && !StringHelper.isNullOrEmpty(value.getFrom().getAddress())
                    && (StringHelper.indexOf(value.getFrom().getAddress(),
                    key.getAttribute(zbfi.a(new byte[]{})), (short) 5) != -1))
            {
                score++;
            }

            if ((value.getSubject() != null)
                    && !"".equals(StringHelper.trim(key.getAttribute(zbfi.a(new byte[]{}))))
                    && (StringHelper.indexOf(value.getSubject(),
                    key.getAttribute(zbfi.a(new byte[]{})), (short) 5) != -1))
            {
                score++;
            }

            // A body match is the only criterion that also sets the action, from the rule's status
            // attribute.
            if (!"".equals(StringHelper.trim(key.getAttribute(zbfi.a(new byte[]{}))))
                    && (StringHelper.indexOf(value.getBody(),
                    key.getAttribute(zbfi.a(new byte[]{})), (short) 5) != -1))
            {
                score++;
                this.applyStatusCode(key, result);
            }

            // best never drops, so once any rule has scored two, every later rule also runs the
            // extraction below; for example, scores 2, 0 and 1 keep best at 2 for all three rules.
            best = MathOps.max(score, previous);
            if (best > 1)
            {
                String body = value.getBody();
                // The search starts at the body fragment's position, or at 0 when the fragment is
                // not found and indexOf gives -1.
                int start = MathOps.max(StringHelper.indexOf(body, key.getAttribute(zbfi.a(new byte[]{})), (short) 5), 0);

                String pattern = zbfi.a(new byte[]{});
                ImageTagPattern regex = new ImageTagPattern(pattern);
                ImageTagMatch match = regex.match(body, start);
                if (match != null && match.isSuccess())
                {
                    result.setRecipient(match.getValue());
                }

                result.setBounced(true);
                // Until both an action and a recipient are present the loop goes on, so later
                // rules may still fill them in or overwrite them.
                if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient()))
                {
                    break;
                }
            }
        }
    }

    /**
     * Maps the rule's status name to an action code through entries 4 to 8 of statusCodeMap,
     * giving 4, 1, 5, 3 and 2. An unknown name, or a name at index 0 to 3, leaves the action
     * unchanged.
     */
    private void applyStatusCode(ElementNode rule, BounceResult result)
    {
        switch (statusCodeMap.indexOf(rule.getAttribute(zbfi.a(new byte[]{}))))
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

    /**
     * Parses the rule document from the embedded resource on every call, with nothing cached; the
     * finally block disposes the stream even when loading throws.
     */
    private InternalContact loadRules()
    {
        InternalContact rules = new InternalContact();
        Stream stream = ResourceLoader.getInstance().openStream(TypeCast.typeOf(BounceAnalyzer.class), bounceAnalyzerLocation);
        try
        {
            rules.load(stream);
            return rules;
        } finally
        {
            if (stream != null)
            {
                stream.dispose();
            }

        }
    }

    /**
     * Nine names in one lookup: parseDeliveryStatus acts on indexes 0 to 3 and applyStatusCode on
     * indexes 4 to 8.
     */
    private final static CategoryMapper statusCodeMap = new CategoryMapper(zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}));

    static final String bounceAnalyzerLocation = zbfi.a(new byte[]{});
}
