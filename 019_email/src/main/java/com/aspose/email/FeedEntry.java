package com.aspose.email;

class FeedEntry {
    private String summary;
    final void setSummary(String value) {
        this.summary = value;
    }

    private String url;
    final String getUrl() {
        return this.url;
    }

    final void setUrl(String value) {
        this.url = value;
    }

    private AttachmentEntry[] entries;
    final AttachmentEntry[] getEntries() {
        return this.entries;
    }

    final void setEntries(AttachmentEntry[] value) {
        this.entries = value;
    }

    private String title;
    final void setTitle(String value) {
        this.title = value;
    }
}
