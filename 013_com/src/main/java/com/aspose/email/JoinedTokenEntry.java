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
    public String joinParts() {
        TextBuffer buffer = new TextBuffer();
        for (String part : parts) {
            buffer.append(buffer.getLength() > 0 ? " " : "").append(part);
        }
        return buffer.toString();
    }
    
    @Override
    public void parseEntries() {
        super.parseEntries();
        // Collect the third token of every matching entry.
        List<String> list = new List<String>();
        for (ResponseLine entry : getEntries()) {
            if (entry.getSequence() == 1 && StringHelper.startsWith(entry.getLine(), ResourceStringDecoder.decode( new byte[] {} ))) {
                String[] tokens = StringHelper.split(entry.getLine(), ' ');
                if (tokens.length >= 3) {
                    list.addItem(tokens[2]);
                }
            }
        }
        setResults(list.toArray(new String[] {}));
    }
}
