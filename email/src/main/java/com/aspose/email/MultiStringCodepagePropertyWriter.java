/*
 * Writer for multi-valued string properties that encodes with CodePage.getInstance() rather than
 * the parsing context's encoding. After the base writer runs, it registers an index stream named
 * from the tag; for each value it writes the encoded length there and stores the encoded bytes as
 * a stream named from the tag and the value's index.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiStringCodepagePropertyWriter extends PropertyWriter {
    MultiStringCodepagePropertyWriter() {
    }

    @Override
    public void writeProperty(StorageNode storage, Stream messageStream, MessageObjectProperty property, EncodingHolder parsingContext) {
        super.writeProperty(storage, messageStream, property, parsingContext);

        MemoryStream oStream = new MemoryStream();
        storage.addStream(MessageTexts.formatLong(property.getPropertyTag()), oStream);
        ICollection collection = property.toList();
        int index = 0;
        for (Object item : collection) {
            // Each value gets a terminating NUL before encoding, so the recorded length includes
            // it; "abc" in a one-byte-per-character code page gives 4. Items must be strings or
            // the cast fails.
            byte[] buf = CodePage.getInstance().getBytes(StringArrayUtil.concat(new String[]{(String) item, "\0"}));
            // Four bytes per value, in list order, so the n-th length matches the stream
            // registered with index n.
            oStream.write(BitConverter.getBytes(Array.boxing(buf).getLength()), 0, 4);
            MemoryStream stm = new MemoryStream();
            stm.write(buf, 0, Array.boxing(buf).getLength());
            storage.addStream(MessageTexts.formatLongWithCount(property.getPropertyTag(), index), stm);
            index++;
        }
    }
}
