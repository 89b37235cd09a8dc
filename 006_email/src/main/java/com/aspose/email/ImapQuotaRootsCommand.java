/*
 * Requests the quota roots of a folder and builds ImapQuotaRoot objects from the reply.
 * verifyResponse walks the responses in order. A line that parseQuotaRoot accepts opens an empty
 * list keyed by its root name. Any other single-part line is parsed as a quota and added to its
 * root's list, so a root line has to come before its quota lines. Each key and its list then
 * become an ImapQuotaRoot bound to the client.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootsCommand extends ImapResponseCommand {
    final List quotaRoots = new List();

    public ImapQuotaRootsCommand(CompletableCommand completableCommand, String str) {
        super(EncodedStrings.decode(new byte[0]), completableCommand, str);
    }

    @Override
    public void verifyResponse() {
        super.verifyResponse();
        this.quotaRoots.clear();
        Dictionary dictionary = new Dictionary();
        BodyPartSpec[] responses = getResponses();
        for (BodyPartSpec bodyPartSpec : responses) {
            // Single-part responses carry data. A two-part response with a non-zero offset is
            // raised as an ImapException carrying its decoded text.
            if (bodyPartSpec.getLength() == 1) {
                ImapQuotaRoot root = parseQuotaRoot(bodyPartSpec.getDecodedValue());
                if (root != null) {
                    dictionary.addItem(root.getQuotaRootName(), new List());
                } else {
                    ImapQuota quota = ImapQuotaCommand.parseQuota(bodyPartSpec.getDecodedValue());
                    ((List) dictionary.get_Item(quota.getQuotaRootName())).addItem(quota);
                }
            } else if (bodyPartSpec.getLength() == 2 && bodyPartSpec.getOffset() != 0) {
                throw new ImapException(bodyPartSpec.getDecodedValue());
            }
        }
        // The dictionary is built fresh on each call and quotaRoots was cleared first, so each
        // root appears once per verification.
        for (KeyValuePair pair : (Iterable<KeyValuePair>) dictionary) {
            ImapQuotaRoot root = new ImapQuotaRoot(getClient(), (String) pair.getKey(), (IGenericEnumerable) pair.getValue());
            this.quotaRoots.addItem(root);
        }
    }

    public final ImapQuotaRoot[] getQuotaRoots() {
        return (ImapQuotaRoot[]) this.quotaRoots.toArray(new ImapQuotaRoot[0]);
    }

    /**
     * Accepts only exactly four space-separated tokens: '*', a keyword compared in upper case,
     * then two values passed to ImapQuotaRoot. Anything else returns null.
     */
    protected ImapQuotaRoot parseQuotaRoot(String str) {
        String str2 = str;
        if (str == null) {
            str2 = "";
        }
        String trimmed = StringUtils.trim(str2);
        String[] parts = StringUtils.split(trimmed, ' ');
        if (parts.length != 4 || !"*".equals(StringUtils.trim(parts[0])) || !EncodedStrings.decode(new byte[0]).equals(StringUtils.toUpperCase(StringUtils.trim(parts[1])))) {
            return null;
        }
        return new ImapQuotaRoot(StringUtils.trim(parts[2]), StringUtils.trim(parts[3]));
    }
}
