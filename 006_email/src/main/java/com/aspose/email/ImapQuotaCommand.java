/*
 * Sends an IMAP quota request and turns the untagged response lines into ImapQuota objects. The
 * base verifyResponse checks the reply first. Then verifyResponse rebuilds the list from scratch,
 * passing each single-part response to parseQuota and keeping only the lines it accepts. getQuotas
 * returns the list as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaCommand extends ImapResponseCommand {
    protected List quotas;

    public ImapQuotaCommand(CompletableCommand completableCommand, String str) {
        super(EncodedStrings.decode(new byte[0]), completableCommand, str);
        this.quotas = new List();
    }

    public ImapQuotaCommand(String str, CompletableCommand completableCommand) {
        super(str, completableCommand);
        this.quotas = new List();
    }

    public final ImapQuota[] getQuotas() {
        return (ImapQuota[]) this.quotas.toArray(new ImapQuota[0]);
    }

    @Override
    public void verifyResponse() {
        super.verifyResponse();
        // Cleared first so that verifying again does not duplicate quotas.
        this.quotas.clear();
        BodyPartSpec[] responses = getResponses();
        for (BodyPartSpec bodyPartSpec : responses) {
            // Only single-part responses are parsed; all others are skipped.
            if (bodyPartSpec.getLength() == 1) {
                ImapQuota quota = parseQuota(bodyPartSpec.getDecodedValue());
                if (quota != null) {
                    this.quotas.addItem(quota);
                }
            }
        }
    }

    /**
     * Static so that ImapQuotaRootsCommand can reuse it. Returns null unless the text before '('
     * has exactly three space-separated tokens and the parenthesised part splits into exactly
     * three values. The three tokens must be '*', then a keyword compared in upper case, then the
     * root name.
     */
    static ImapQuota parseQuota(String str) {
        String str2 = str;
        if (str == null) {
            str2 = "";
        }
        String trimmed = StringUtils.trim(str2);
        int parenIndex = StringUtils.indexOf(trimmed, '(');
        if (parenIndex == -1) {
            return null;
        }
        String[] parts = StringUtils.split(StringUtils.substring(trimmed, 0, parenIndex - 1), ' ');
        if (parts.length != 3 || !"*".equals(StringUtils.trim(parts[0])) || !EncodedStrings.decode(new byte[0]).equals(StringUtils.toUpperCase(StringUtils.trim(parts[1])))) {
            return null;
        }
        String rootName = StringUtils.trim(parts[2]);
        String[] values = StringUtils.split(StringUtils.replace(StringUtils.replace(StringUtils.substringFrom(trimmed, parenIndex), "(", ""), ")", ""), ' ');
        if (values.length != 3) {
            return null;
        }
        return new ImapQuota(rootName, StringUtils.trim(values[0]), BooleanConverter.parse(values[1]), BooleanConverter.parse(values[2]));
    }
}
