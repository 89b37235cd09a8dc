/*
 * Base for TableRow extractors that report a format name and own one SeparatorMap, reached through
 * getSeparators.
 */
package com.belvovio.parser;

abstract class AbstractTableBuilder extends Extractor<TableRow> {
    private final SeparatorMap separatorMap = new SeparatorMap();

    public abstract String getFormatName();

    protected AbstractTableBuilder() {
    }

    public final SeparatorMap getSeparators() {
        return this.separatorMap;
    }
}
