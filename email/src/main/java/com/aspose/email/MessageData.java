/*
 * Plain holder for a message's content parts and identifying strings. Only parts and uniqueUri can
 * be read back, and ParsedMessageInfo.tryParseMessage reads both.
 */
package com.aspose.email;

class MessageData {
    private String sourceName;
    final void setSourceName(String value) {
        sourceName = value;
    }

    private ContentPart[] parts;

    final ContentPart[] getParts() {
        return parts;
    }

    final void setParts(ContentPart[] value) {
        parts = value;
    }

    private String uniqueUri;

    final String getUniqueUri() {
        return uniqueUri;
    }

    final void setUniqueUri(String value) {
        uniqueUri = value;
    }

    private String baseUri;

    final void setBaseUri(String value) {
        baseUri = value;
    }
}
