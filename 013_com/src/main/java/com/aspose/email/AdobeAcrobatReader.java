package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.io.Stream;

class AdobeAcrobatReader extends OleFormatReader {

    @Override
    public byte[] saveMessage(EntryInfo entry, EntryList rootDirectoryList, EntryStore storage) {
        super.setName(resolveName(entry, rootDirectoryList, storage));
        for (com.aspose.email.EntryInfo item : rootDirectoryList) {
            if (StringHelper.compareWithEncoding(item.getName(),
                    ByteStringDecoder.decode(new byte[] {}), true, CodePageFactory.getDefault()) == 0) {
                byte[] bytes = new byte[(int) item.getLength()];
                Stream s = storage.openStream(item.getName());
                s.seek(0, 0);
                s.read(bytes, 0, (int) item.getLength());
                return bytes;
            }
        }
        return null;
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
