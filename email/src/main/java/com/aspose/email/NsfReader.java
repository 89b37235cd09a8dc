package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

// Stand-in for the Lotus Notes database (.nsf) reader, whose code is missing: it holds the stream and finds no messages.
class NsfReader {
    private Stream stream;

    NsfReader(Stream stream, ChecksumBlock options) {
        this.stream = stream;
    }

    IGenericEnumerable<MailMessage> getMessages() {
        return new List<MailMessage>();
    }

    void dispose() {
        stream.dispose();
    }
}
