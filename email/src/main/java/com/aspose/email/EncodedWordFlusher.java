/*
 * Decodes the encoded-word text gathered in a shared buffer, appends it to a shared output, then
 * starts a fresh buffer. Its one-element arrays are the same objects decodeHeaderValue holds, so
 * each call uses the charset and encoding that method last recorded.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

final class EncodedWordFlusher extends Action {
    
    // Constructor with parameters.
    EncodedWordFlusher(com.aspose.email.internal.text.MessageBuilder[] buffers, com.aspose.email.internal.text.MessageBuilder[] outputs, String[] charsets, String[] encodings) {
        this.buffers = buffers;
        this.outputs = outputs;
        this.charsets = charsets;
        this.encodings = encodings;
    }
    
    final com.aspose.email.internal.text.MessageBuilder[] buffers;
    final com.aspose.email.internal.text.MessageBuilder[] outputs;
    final String[] charsets;
    final String[] encodings;
    

    @Override
    public final void invoke(Object sender) {
        if (buffers[0].length() > 0) {
            outputs[0].append(MimeEntity.decodeWord(charsets[0], encodings[0], buffers[0].toString()));
        }
        
        buffers[0] = new com.aspose.email.internal.text.MessageBuilder();
    }
}
