package com.aspose.email;

class MimeWriterWrapper extends RecordInfoHolder {
    MimeWriterWrapper(RecordInfo def) {
        super(def.deepCopy());
    }
}
