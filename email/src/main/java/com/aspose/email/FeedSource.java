/*
 * Holds a host, a path and an array of FeedEntry parts; only the parts can be read back here.
 */
package com.aspose.email;

class FeedSource {
    private FeedEntry[] parts;
    private String host;
    private String path;

    final void setPath(String value) {
        path = value;
    }

    final void setHost(String value) {
        host = value;
    }

    final FeedEntry[] getParts() {
        return parts;
    }

    final void setParts(FeedEntry[] value) {
        parts = value;
    }
}
