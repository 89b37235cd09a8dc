/*
 * Decides whether a mail message is a delivery failure and fills a BounceResult with the
 * recipient, action, reason, remote MTA and any original message. parse runs the stages in a fixed
 * order: a Content-Type parameter check, then the attachments when that check marked the message
 * bounced, then a header check and finally an XML template scan, and the last two run only while
 * the result is still not bounced or is incomplete. MAPI messages are first converted to
 * MailMessage by the handler registered for their message class. Template rules are loaded from an
 * embedded XML resource on every scan.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.resources.ResourceLocator;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.Resolver;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

// Extracts bounce information from general-purpose mail objects.
class BounceAnalyzer {
    /**
     * Name of the embedded XML resource that loadTemplates reads the bounce templates from.
     */
    static final String resourceName = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Index lookup shared by two switches: indexes 0 to 3 name the status fields read by
     * parseStatusBlock, and indexes 4 to 8 name the template kinds mapped to action codes by
     * applyAction.
     */
    private static final FieldMap keywordTable = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

    public final BounceResult parseMapi(MapiMessage message) {
        Checks.requireNonNull(message, ResourceStringDecoder.decode(new byte[]{}));
        return parse(MapiConverterRegistry.getInstance().getHandler(message.getMessageClass()).convert(message));
    }

    public final BounceResult parse(MailMessage message) {
        Checks.requireNonNull(message, ResourceStringDecoder.decode(new byte[]{}));
        BounceResult result = new BounceResult();

        // A positive Content-Type check is what makes the attachment stage run at all.
        checkContentType(message, result);
        if (result.isBounced() && message.getAttachments().size() > 0) {
            if (ResourceStringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getName())) {
                // When the first attachment has the expected name it is read as the status block;
                // otherwise it may hold the original message, and the templates are scanned.
                parseStatusBlock(TypeConverter.as(message.getAttachments().get_Item(0).getDataStream(), MemoryStream.class), result);
            } else {
                if (message.getAttachments().get_Item(0).getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType())) {
                    result.setOriginalMessage(MailMessage.loadFromStream2(message.getAttachments().get_Item(0).getDataStream()));
                }

                scanTemplates(message, result);
            }

            // The second attachment is checked separately, so an original message found here
            // replaces one taken from the first attachment.
            if (message.getAttachments().size() > 1) {
                if (message.getAttachments().get_Item(1).getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(1).getContentType().getMediaType())) {
                    result.setOriginalMessage(MailMessage.loadFromStream2(message.getAttachments().get_Item(1).getDataStream()));
                }
            }
        }

        // The header check is only a fallback; it marks a bounce with action 4 when the diagnostic
        // header has any text.
        if (!result.isBounced() || result.isIncomplete()) {
            checkDiagnosticHeader(message, result);
        }

        // Because of this fallback the template scan can run twice on one message, once from the
        // attachment branch and once here.
        if (!result.isBounced() || result.isIncomplete()) {
            scanTemplates(message, result);
        }

        return result;
    }

    private void checkDiagnosticHeader(MailMessage message, BounceResult result) {
        String value = (String) message.getHeaders().getDecodedValue(ResourceStringDecoder.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(value)) {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(value);
        }

    }

    private void checkContentType(MailMessage message, BounceResult result) {
        ContentType contentType = (ContentType) message.getHeaders().getDecodedValue(ResourceStringDecoder.decode(new byte[]{}));
        if (contentType != null && contentType.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{}))) {
            if (ResourceStringDecoder.decode(new byte[]{}).equals(contentType.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})))) {
                result.setBounced(true);
            }

        }

    }

    private void parseStatusBlock(MemoryStream status, BounceResult result) {
        // The status text is decoded and split into key/value lines; only lines that split into
        // exactly two pieces are used.
        String[] statusKeyValues = StringHelper.splitByStrings(Encodings.getEncoding().getString(status.toArray()), new String[]{ResourceStringDecoder.decode(new byte[]{})}, 1);

        for (String kv : statusKeyValues) {
            String[] pair = StringHelper.splitByChars(kv, new char[]{}, (short) 1);
            if (pair.length == 2) {
                // Keys that are not in the first four table entries are ignored.
                switch (keywordTable.indexOf(pair[0])) {
                    case 0:
                        result.setRecipient(StringHelper.trim(StringHelper.replace(StringHelper.trim(pair[1]), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY)));
                        break;
                    case 1:
                        // Only two recognised action values change the result, to 4 or to 1; any
                        // other value leaves the action as it was.
                        if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.trim(pair[1]))) {
                            result.setAction(4);
                        } else if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.trim(pair[1]))) {
                            result.setAction(1);
                        }

                        break;
                    case 2:
                        result.setReason(StringHelper.trim(pair[1]));
                        break;
                    case 3:
                        result.setRemoteMta(StringHelper.trim(pair[1]));
                        break;
                }
            }
        }
    }

    /**
     * Each template is scored by sender, subject and body matches, and a template counts as a
     * bounce only with two or more hits.
     */
    private void scanTemplates(MailMessage message, BounceResult result) {
        ContactEncoder templates = loadTemplates();
        int hits = 0;

        Iterator iterator = templates.selectNodes(ResourceStringDecoder.decode(new byte[]{})).iterator();
        while (iterator.hasNext()) {
            XmlNode template = (XmlNode) iterator.next();
            int prevHits = hits;

            // match bounce rule against message components.
            int[] byRef = {0};
            matchSender(template, message, byRef);
            matchSubject(template, message, result, byRef);
            matchBody(template, message, result, byRef);
            // hits keeps the highest score seen so far, so after one template reaches 2, every
            // later template also passes the check below; for example A scores 2 and B scores 0,
            // yet B still sets bounced and can overwrite the recipient.
            hits = IntegerHelper.max(byRef[0], prevHits);

            // a single hit is not enough
            if (hits <= 1) {
                continue;
            }

            // two or more hits: the message is treated as bounced.
            String input = message.getBody();
            // The recipient search starts where the template's marker text appears in the body, or
            // at 0 when it is not found, since max turns -1 into 0.
            int startOffset = IntegerHelper.max(StringHelper.indexOf(input, template.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5), 0);

            // capture the recipient
            String recipientPattern = ResourceStringDecoder.decode(new byte[]{});
            Match m = new Regex(recipientPattern).match(input, startOffset);
            if (m != null && m.isSuccess()) {
                result.setRecipient(m.getValue());
            }

            result.setBounced(true);
            // The scan stops early only once both an action and a recipient are known; otherwise
            // later templates may still refine the result.
            if (result.getAction() != 0 && !StringHelper.isNullOrEmpty(result.getRecipient())) {
                break;
            }

        }

    }

    /**
     * A sender match adds a hit but, unlike subject and body matches, does not set an action; a
     * blank template attribute or a sender with no address gives no hit.
     */
    private void matchSender(XmlNode currentTemplates, MailMessage message, int[] hits) {
        if (!"".equals(StringHelper.trim(currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{}))))
            && message.getFrom() != null && !StringHelper.isNullOrEmpty(message.getFrom().getAddress())) {
            if (StringHelper.indexOf(message.getFrom().getAddress(), currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5) != -1) {
                hits[0]++;
            }
        }

    }


    /**
     * A subject match adds a hit and applies the template's action; a null subject or a blank
     * template attribute is skipped.
     */
    private void matchSubject(XmlNode currentTemplates, MailMessage message, BounceResult result, int[] hits) {
        if (message.getSubject() != null && !"".equals(StringHelper.trim(currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{})))))
        {
            if (StringHelper.indexOf(message.getSubject(), currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5) != -1) {
                hits[0]++;
                applyAction(currentTemplates, result);
            }
        }

    }

    /**
     * A body match adds a hit and applies the template's action when the template's body text is
     * not blank.
     */
    private void matchBody(XmlNode currentTemplates, MailMessage message, BounceResult result, int[] hits) {
        if (!"".equals(StringHelper.trim(currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{}))))
            && StringHelper.indexOf(message.getBody(), currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{})), (short) 5) != -1) {
            hits[0]++;
            applyAction(currentTemplates, result);
        }

    }

    /**
     * Maps table indexes 4 to 8 to action codes 4, 1, 5, 3 and 2; any other kind leaves the action
     * unchanged.
     */
    private void applyAction(XmlNode currentTemplates, BounceResult result) {
        switch (keywordTable.indexOf(currentTemplates.getAttribute(ResourceStringDecoder.decode(new byte[]{})))) {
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
     * Builds a fresh XML document with no resolver on each call, and disposes the resource stream
     * even when loading throws.
     */
    private ContactEncoder loadTemplates() {
        ContactEncoder result = new ContactEncoder();
        result.setResolver((Resolver) null);
        Stream s = ResourceLocator.getInstance().getResourceStream(TypeConverter.toType(BounceAnalyzer.class), resourceName);
        try {
            result.load(s);
        } finally {
            s.dispose();
        }

        return result;
    }
}
