/*
 * Decides whether a message is a bounce and fills a BounceResult with the action, recipient,
 * status and original message. analyze(MailMessage) first checks a parameter of the parsed
 * ContentType header. When that marks a bounce, the first attachment is either parsed as status
 * lines, loaded as the original message, or left to the keyword rules. Later fallbacks run only
 * while the result is not bounced or is incomplete: first a recipient header, then the keyword
 * rules. The rules are reloaded from an embedded resource on every keyword pass, and
 * statusCodeTable is shared by the status-line parser and the rule actions.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.c.a.e.i.af.f;
import com.belvovio.parser.internal.c.a.e.i.ai.bY;
import com.belvovio.parser.internal.c.a.e.i.ai.cW;
import com.belvovio.parser.internal.c.a.e.i.ai.cq;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.reflection.a_2;
import com.belvovio.parser.internal.system.io.d;

/**
 * Classifies delivery-status (bounce) notifications by their report type,
 * headers, attachments and keyword rules matched against sender, subject and body.
 */
class BounceResultAnalyzer {
    /**
     * Name of the embedded rules resource.
     */
    static final String defaultString = StringDecoder.decode(new byte[]{});
    /**
     * Maps a status-line field name or a rule value to its position in this list.
     * parseDeliveryStatus uses positions 0 to 3 and applyRuleStatus uses 4 to 8, so reordering the
     * entries changes both.
     */
    private static final e statusCodeTable = new e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public final BounceResult analyze(MapiMessage message) {
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        // The MAPI message is first converted to a MailMessage by the handler registered for its
        // message class, then analysed like any other MailMessage.
        return analyze(MessageClassRegistry.getInstance().getHandler(message.getMessageClass()).convert(message));
    }

    public final BounceResult analyze(MailMessage message) {
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        BounceResult result = new BounceResult();
        checkReportType(message, result);
        // Attachments are examined only after checkReportType has marked the result bounced, and
        // only when there is at least one attachment.
        if (result.isBounced() && message.getAttachments().size() > 0) {
            if (StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getName())) {
                parseDeliveryStatus(b.a(message.getAttachments().get_Item(0).getDataStream(), d.class), result);
            } else if (message.getAttachments().get_Item(0).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType())) {
                result.setOriginalMessage(MailMessage.loadFromStream(message.getAttachments().get_Item(0).getDataStream()));
                // Keyword rules still run after the original message is loaded, because the
                // attachment does not supply an action or a recipient.
                applyKeywordRules(message, result);
            } else {
                applyKeywordRules(message, result);
            }

            // The second attachment is checked on its own. When its media type matches, it
            // replaces any original message taken from the first attachment.
            if (message.getAttachments().size() > 1 && message.getAttachments().get_Item(1).getContentType() != null && StringDecoder.decode(new byte[]{}).equals(message.getAttachments().get_Item(1).getContentType().getMediaType())) {
                result.setOriginalMessage(MailMessage.loadFromStream(message.getAttachments().get_Item(1).getDataStream()));
            }
        }

        // Both fallbacks test the same condition. The second test re-reads the result, so the
        // keyword rules are skipped when the header has completed it.
        if (!result.isBounced() || result.isIncomplete()) {
            readFailedRecipientHeader(message, result);
        }

        if (!result.isBounced() || result.isIncomplete()) {
            applyKeywordRules(message, result);
        }

        return result;
    }

    private void readFailedRecipientHeader(MailMessage message, BounceResult result) {
        // A header value not rejected by r.a marks the result bounced with action 4, and the raw
        // value becomes the recipient. Otherwise the result is left unchanged.
        String value = (String) message.getHeaders().getParsedValue(StringDecoder.decode(new byte[]{}));
        if (!r.a(value)) {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(value);
        }
    }

    private void checkReportType(MailMessage message, BounceResult result) {
        ContentType type = (ContentType) message.getHeaders().getParsedValue(StringDecoder.decode(new byte[]{}));
        if (type != null && type.getParameters().containsKey(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(type.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
            result.setBounced(true);
        }
    }

    private void parseDeliveryStatus(d stream, BounceResult result) {
        String text = l.r().a(stream.toArray());
        String[] lines = r.a(text, new String[]{StringDecoder.decode(new byte[]{})}, 1);
        for (String line : lines) {
            // Only lines that split into exactly two parts are used; any other line is ignored.
            String[] parts = r.a(line, new char[]{}, (short) 1);
            if (parts.length == 2) {
                // Field names not in the table match no case and are skipped. Under case 1, only
                // two specific values set the action (4 or 1); any other value keeps the current
                // action.
                switch (statusCodeTable.a(parts[0])) {
                    case 0:
                        result.setRecipient(r.b(r.a(r.b(parts[1]), StringDecoder.decode(new byte[]{}), r.a)));
                        break;
                    case 1:
                        if (StringDecoder.decode(new byte[]{}).equals(r.b(parts[1]))) {
                            result.setAction(4);
                        } else if (StringDecoder.decode(new byte[]{}).equals(r.b(parts[1]))) {
                            result.setAction(1);
                        }

                        break;
                    case 2:
                        result.setStatus(r.b(parts[1]));
                        break;
                    case 3:
                        result.setDiagnosticCode(r.b(parts[1]));
                        break;
                }
            }
        }
    }

    private void applyKeywordRules(MailMessage message, BounceResult result) {
        bY rules = loadRules();
        int bestScore = 0;
        // Each rule can score up to 3, one point each for a sender, subject and body match. Only
        // the subject and body matches also apply the rule's action.
        for (cq rule : (Iterable<cq>) rules.kd(StringDecoder.decode(new byte[]{}))) {
            int score = 0;
            score += countSenderMatch(rule, message);
            score += countSubjectMatch(rule, message, result);
            score += countBodyMatch(rule, message, result);
            bestScore = E.a(score, bestScore);
            // The test uses bestScore, not the score of this rule. With scores 1, 2, 0 a rule with
            // score 0 still enters this branch if E.a keeps the earlier 2.
            if (bestScore > 1) {
                String body = message.getBody();
                int start = E.a(r.i(body, rule.b(StringDecoder.decode(new byte[]{})), (short) 5), 0);
                String s2 = StringDecoder.decode(new byte[]{});
                com.belvovio.parser.internal.c.a.e.i.af.d match = new f(s2).ag(body, start);
                if (match != null && match.d()) {
                    result.setRecipient(match.c());
                }

                // The result is marked bounced even when the pattern finds no recipient. The loop
                // stops early only once both an action and a recipient are set.
                result.setBounced(true);
                if (result.getAction() != 0 && !r.a(result.getRecipient())) {
                    break;
                }
            }
        }
    }

    private int countSenderMatch(cq rule, MailMessage message) {
        if ("".equals(r.b(rule.b(StringDecoder.decode(new byte[]{})))) || message.getFrom() == null || r.a(message.getFrom().getAddress()) || r.i(message.getFrom().getAddress(), rule.b(StringDecoder.decode(new byte[]{})), (short) 5) == -1) {
            return 0;
        }

        return 1;
    }

    private int countSubjectMatch(cq rule, MailMessage message, BounceResult result) {
        if (message.getSubject() == null || "".equals(r.b(rule.b(StringDecoder.decode(new byte[]{})))) || r.i(message.getSubject(), rule.b(StringDecoder.decode(new byte[]{})), (short) 5) == -1) {
            return 0;
        }

        applyRuleStatus(rule, result);
        return 1;
    }

    private int countBodyMatch(cq rule, MailMessage message, BounceResult result) {
        if ("".equals(r.b(rule.b(StringDecoder.decode(new byte[]{})))) || r.i(message.getBody(), rule.b(StringDecoder.decode(new byte[]{})), (short) 5) == -1) {
            return 0;
        }

        applyRuleStatus(rule, result);
        return 1;
    }

    private void applyRuleStatus(cq rule, BounceResult result) {
        // Table positions 4, 5, 6, 7 and 8 give action codes 4, 1, 5, 3 and 2. Any other position
        // keeps the current action.
        switch (statusCodeTable.a(rule.b(StringDecoder.decode(new byte[]{})))) {
            case 4:
                result.setAction(4);
                break;
            case 5:
                result.setAction(1);
                break;
            case 7:
                result.setAction(3);
                break;
            case 8:
                result.setAction(2);
                break;
            case 6:
                result.setAction(5);
                break;
        }
    }

    private bY loadRules() {
        // A new rule set is built on each call, so nothing is cached between analyses.
        bY rules = new bY();
        rules.a((cW) null);
        com.belvovio.parser.internal.c.a.e.s.io.e inputStream = a_2.boj().b(b.p(BounceResultAnalyzer.class), defaultString);
        try {
            rules.a(inputStream);
        } finally {
            // The stream is disposed in the finally block even when loading the rules throws. A
            // null stream is not disposed.
            if (inputStream != null) {
                inputStream.dispose();
            }
        }

        return rules;
    }
}
