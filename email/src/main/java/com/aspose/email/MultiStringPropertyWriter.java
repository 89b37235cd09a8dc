/*
 * Writer for multi-valued string properties that encodes with the parsing context's encoding.
 * After the base writer runs, an index stream named from the tag receives a four-byte length per
 * value, and each value's bytes go into a stream named from the tag and its zero-based index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiStringPropertyWriter extends PropertyWriter {
    MultiStringPropertyWriter() {
    }

    @Override
    public void writeProperty(StorageNode storage, Stream messageStream, MessageObjectProperty property, EncodingHolder parsingContext) {
        super.writeProperty(storage, messageStream, property, parsingContext);

        MemoryStream oStream = new MemoryStream();
        storage.addStream(ImapTextFormatter.formatLong(property.getPropertyTag()), oStream);
        ICollection collection = property.toList();
        int index = 0;
        for (Object item : collection) {
            // A NUL is appended before encoding, so each length includes the terminator as encoded
            // by the context; non-string items fail the cast.
            byte[] buf = parsingContext.getEncoding().getBytes(StringArrayUtil.concat(new String[]{(String) item, "\0"}));
            oStream.write(BitConverter.getBytes(Array.boxing(buf).getLength()), 0, 4);
            MemoryStream stm = new MemoryStream();
            stm.write(buf, 0, Array.boxing(buf).getLength());
            storage.addStream(ImapTextFormatter.formatLongWithInt(property.getPropertyTag(), index), stm);
            index++;
        }
    }
}
