/*
 * Plain holder for one feed entry's summary, URL, title and PropStat entries. Summary and title
 * can only be set, and setEntries keeps the given array itself.
 */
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

    private PropStat[] entries;
    final PropStat[] getEntries() {
        return this.entries;
    }

    final void setEntries(PropStat[] value) {
        this.entries = value;
    }

    private String title;
    final void setTitle(String value) {
        this.title = value;
    }
}
