/*
 * Base for extractors that turn an item into a string. extract rejects a null item, hands the work
 * to doExtract and only afterwards records the item and options; reset clears them again.
 */
package com.belvovio.parser;

abstract class Extractor<T> {

    private T item;
    private ParagraphFormat options;

    protected Extractor() {
    }

    public final boolean isEmpty() {
        return this.item == null;
    }

    protected final T getItem() {
        return this.item;
    }

    public void reset() {
        this.item = null;
        this.options = null;
    }

    public final String extract(T item, ParagraphFormat options) {
        if (item == null) {
            throw new IllegalArgumentException("item");
        }

        String result = doExtract(item, options);

        // Stored after doExtract, so an extraction that throws leaves the earlier state unchanged.
        this.item = item;
        this.options = options;

        return result;
    }

    public final String extractDefault(T item) {
        return extract(item, ParagraphFormat.DEFAULT);
    }

    protected abstract String doExtract(T item, ParagraphFormat options);
}
