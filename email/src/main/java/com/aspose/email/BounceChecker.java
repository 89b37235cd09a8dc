/*
 * Decides whether a message is a bounce notification and fills a BounceResult with the bounced
 * flag, action code, recipient, status, reason and original message. A MapiMessage is first
 * converted to a MailMessage and then takes the same path. Checks run in a fixed order: a
 * Content-Type parameter test, then the attachments, then a header, then XML-defined body rules.
 * Each of the last two runs only while the result is not yet marked bounced. ACTION_MAP is shared
 * by the delivery-status parser and the rule applier, and each of them reads its own index range.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.HtmlTag;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;

class BounceChecker {

    /**
     * Name of the embedded XML rules resource, resolved relative to the BounceChecker type each
     * time loadRules runs.
     */
    static final String RESOURCE_NAME = StringDecoder.decode(new byte[] {});

    /**
     * Looks up a converter by the message class of the MAPI message, converts the message to a
     * MailMessage and delegates to the overload below; the guard rejects a null source before any
     * conversion.
     */
    public final BounceResult check(MapiMessage source) {
        ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[] {}));
        return check(MapiConverterRegistry.getInstance().findType(source.getMessageClass()).convert(source));
    }

    public final BounceResult check(MailMessage source) {
        ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[] {}));
        BounceResult result = new BounceResult();
        checkContentType(source, result);
        // Attachments are inspected only when the Content-Type test already marked the message
        // bounced; with zero attachments the result stays bounced and, because the later checks
        // are skipped, carries no action or recipient.
        if (result.isBounced() && source.getAttachments().size() > 0) {
            // A first attachment whose name equals the decoded constant is read as delivery-status
            // text; its content stream must be a MemoryStream for the cast to yield it.
            if (StringDecoder.decode(new byte[] {}).equals(source.getAttachments().get_Item(0).getName())) {
                parseDsn(TypeHelper.safeCast(source.getAttachments().get_Item(0).getContentStream(), MemoryStream.class), result);
            } else {
                // Otherwise the first attachment is loaded as the original message only when its
                // media type matches, and the body rules run either way, so they can still supply
                // action and recipient for an already bounced message.
                if (source.getAttachments().get_Item(0).getContentType() != null && StringDecoder.decode(new byte[] {}).equals(source.getAttachments().get_Item(0).getContentType().getMediaType())) {
                    result.setOriginalMessage(MailMessage.loadUnmetered(source.getAttachments().get_Item(0).getStream()));
                }
                checkBodyPatterns(source, result);
            }
            // A matching second attachment replaces any original message taken from the first one.
            if (source.getAttachments().size() > 1 && source.getAttachments().get_Item(1).getContentType() != null && StringDecoder.decode(new byte[] {}).equals(source.getAttachments().get_Item(1).getContentType().getMediaType())) {
                result.setOriginalMessage(MailMessage.loadUnmetered(source.getAttachments().get_Item(1).getStream()));
            }
        }
        // The fallbacks run only while nothing earlier marked the message bounced, so a header hit
        // also skips the body rules.
        if (!result.isBounced()) {
            checkHeaders(source, result);
        }
        if (!result.isBounced()) {
            checkBodyPatterns(source, result);
        }
        return result;
    }

    /**
     * Any non-empty value of the decoded header marks the message bounced with action 4 and stores
     * the raw header value as the recipient; an absent or empty header leaves the result
     * untouched.
     */
    private void checkHeaders(MailMessage source, BounceResult result) {
        String status = source.getHeaders().getDecodedValue(StringDecoder.decode(new byte[] {}));
        if (!StringHelper.isNullOrEmpty(status)) {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(status);
        }
    }

    /**
     * Marks the message bounced only when the first Content-Type header exists, carries the
     * decoded parameter, and that parameter's value equals the decoded constant exactly; it sets
     * no action or recipient.
     */
    private void checkContentType(MailMessage source, BounceResult result) {
        ContentType contentType = (ContentType) source.getHeaders().getFirstItem(StringDecoder.decode(new byte[] {}));
        if (contentType != null && contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {}))
            && StringDecoder.decode(new byte[] {}).equals(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
            result.setBounced(true);
        }
    }

    /**
     * Decodes the whole stream with the provider's encoding, splits it into lines and reads each
     * line as a name and value pair. Lines that do not yield exactly two fields, and names whose
     * ACTION_MAP index is not 0 to 3, are skipped. A later line with the same name overwrites the
     * earlier value.
     */
    private void parseDsn(MemoryStream content, BounceResult result) {
        String[] lines = StringHelper.split(
                com.aspose.email.internal.text.EncodingProvider.getEncoding().getString(content.toArray()),
                new String[] { StringDecoder.decode(new byte[] {}) },
                1);
        for (String line : lines) {
            String[] fields = StringHelper.splitAny(line, new char[] {}, (short) 1);
            if (fields.length == 2) {
                switch (ACTION_MAP.indexOf(fields[0])) {
                    case 0:
                        // The recipient value is trimmed, stripped of every occurrence of a
                        // decoded substring, and trimmed again.
                        result.setRecipient(StringHelper.trim(
                                StringHelper.replace(
                                        StringHelper.trim(fields[1]),
                                        StringDecoder.decode(new byte[] {}),
                                        StringHelper.EMPTY)));
                        break;
                    case 1:
                        // Only two values map to actions, 4 and 1; any other value leaves the
                        // action as it was.
                        if (StringDecoder.decode(new byte[] {}).equals(StringHelper.trim(fields[1]))) {
                            result.setAction(4);
                        } else {
                            if (StringDecoder.decode(new byte[] {}).equals(StringHelper.trim(fields[1]))) {
                                result.setAction(1);
                            }
                        }
                        break;
                    case 2:
                        result.setStatus(StringHelper.trim(fields[1]));
                        break;
                    case 3:
                        result.setReason(StringHelper.trim(fields[1]));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Scores each rule element against the sender address, the subject and the body, each by
     * case-insensitive substring search with one point per hit. A body hit also applies the rule's
     * action. matchCount holds the highest score seen so far, so once any rule scores two, every
     * later rule also enters the bounce block until the loop breaks.
     */
    private void checkBodyPatterns(MailMessage source, BounceResult result) {
        XmlDocument rules = loadRules();
        int matchCount = 0;
        for (XmlElement rule : (Iterable<XmlElement>) (Iterable) rules.getElementsByTagName(StringDecoder.decode(new byte[] {}))) {
            int matchesFound = 0;
            // An attribute that is blank after trimming never matches, though the search itself
            // uses the untrimmed attribute; the sender test also needs a From address that is
            // present and non-empty.
            if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[] {}))))
                    && source.getFrom() != null
                    && !StringHelper.isNullOrEmpty(source.getFrom().getAddress())
                    && StringHelper.indexOf(source.getFrom().getAddress(),
                            rule.getAttribute(StringDecoder.decode(new byte[] {})), StringComparison.OrdinalIgnoreCase) != -1) {
                matchesFound++;
            }
            if (source.getSubject() != null
                    && !"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[] {}))))
                    && StringHelper.indexOf(source.getSubject(),
                            rule.getAttribute(StringDecoder.decode(new byte[] {})), StringComparison.OrdinalIgnoreCase) != -1) {
                matchesFound++;
            }
            if (!"".equals(StringHelper.trim(rule.getAttribute(StringDecoder.decode(new byte[] {}))))
                    && StringHelper.indexOf(source.getBody(),
                            rule.getAttribute(StringDecoder.decode(new byte[] {})), StringComparison.OrdinalIgnoreCase) != -1) {
                matchesFound++;
                applyRule(rule, result);
            }
            // Example: a rule hitting subject and body scores 2, so matchCount becomes 2 and the
            // message is marked bounced; a rule hitting only the body scores 1 and, if no earlier
            // rule scored 2, only its action is applied.
            matchCount = MathHelper.max(matchesFound, matchCount);
            if (matchCount > 1) {
                String body = source.getBody();
                // A missing match gives -1, which is clamped to 0, so the tag scan starts at the
                // start of the body.
                int matchIndex = MathHelper.max(
                        StringHelper.indexOf(body,
                                rule.getAttribute(StringDecoder.decode(new byte[] {})), StringComparison.OrdinalIgnoreCase),
                        0);
                String close = StringDecoder.decode(new byte[] {});
                // The scanner pattern is a decoded constant; the text of the first tag it finds
                // from matchIndex becomes the recipient, replacing any earlier one.
                HtmlTagScanner scanner = new HtmlTagScanner(close);
                HtmlTag tag = scanner.match(body, matchIndex);
                if (tag != null && tag.isFound()) {
                    result.setRecipient(tag.getText());
                }
                result.setBounced(true);
                // Scanning stops once both an action and a recipient are known; otherwise later
                // rules may still replace either.
                if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient())) {
                    break;
                }
            }
        }
    }

    /**
     * Translates the rule's action attribute through ACTION_MAP indexes 4 to 8 into action codes:
     * 4 gives 4, 5 gives 1, 6 gives 5, 7 gives 3 and 8 gives 2. Any other index, including a miss,
     * keeps the current action; for example, an attribute found at index 8 sets action 2.
     */
    private void applyRule(XmlElement rule, BounceResult result) {
        switch (ACTION_MAP.indexOf(rule.getAttribute(StringDecoder.decode(new byte[] {})))) {
            case 7: result.setAction(3); break;
            case 4: result.setAction(4); break;
            case 8: result.setAction(2); break;
            case 5: result.setAction(1); break;
            case 6: result.setAction(5); break;
            default: break;
        }
    }

    /**
     * Parses the rules resource afresh on every call; the finally block disposes the stream even
     * when parsing throws, and skips disposal when no stream was returned.
     */
    private XmlDocument loadRules() {
        XmlDocument document = new XmlDocument();
        Stream stream = ResourceManager.getInstance().getStream(TypeHelper.typeOf(BounceChecker.class), RESOURCE_NAME);
        try {
            document.load(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return document;
    }

    /**
     * Nine decoded names in a fixed order: indexes 0 to 3 are the delivery-status field names read
     * by parseDsn, and indexes 4 to 8 are the rule action values read by applyRule, so inserting
     * or reordering entries shifts both switches.
     */
    private static final CategoryMapping ACTION_MAP = new CategoryMapping(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
            );
}
