/*
 * IMAP command that sends the given parts joined by single spaces. Its result is the third
 * space-separated token of each matching response line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class JoinedTokenEntry extends ImapCommand {
    private final IGenericEnumerable<String> parts;
    
    public JoinedTokenEntry(CompletableImapOperation request, IGenericEnumerable<String> parts) {
        super(ResourceStringDecoder.decode( new byte[] {} ), request);
        this.parts = parts;
    }
    
    @Override
    public String buildArguments() {
        TextBuffer buffer = new TextBuffer();
        for (String part : parts) {
            // A space goes in only once the buffer holds text, so the parts "A" and "B" give "A B"
            // with no leading space.
            buffer.append(buffer.getLength() > 0 ? " " : "").append(part);
        }
        return buffer.toString();
    }
    
    @Override
    public void processResponse() {
        // Base processing runs before the responses are scanned.
        super.processResponse();
        // Collect the third token of every matching entry.
        List<String> list = new List<String>();
        for (ImapResponse entry : getResponses()) {
            // Only responses of kind 1 whose text starts with the decoded prefix are counted.
            if (entry.getKind() == 1 && StringHelper.startsWith(entry.getText(), ResourceStringDecoder.decode( new byte[] {} ))) {
                String[] tokens = StringHelper.split(entry.getText(), ' ');
                // Matching lines with fewer than three tokens are skipped rather than causing an
                // index error.
                if (tokens.length >= 3) {
                    list.addItem(tokens[2]);
                }
            }
        }
        // If nothing matches, the result is an empty array.
        setResult(list.toArray(new String[] {}));
    }
}
