/*
 * Gives access to the table element of the spreadsheetml main namespace. A shared static namespace
 * registers a default "table" element, getNamespace returns it, and getTable looks up that child
 * and casts it.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Element holding a spreadsheet table part.
 */
class TableElementBase extends ElementBase
{
    static final XmlNamespace tableNamespace = new XmlNamespace("http://schemas.openxmlformats.org/spreadsheetml/2006/main", SchemaRoots.createRoot());
    /**
     * Runs once at class load, after the field is set.
     */
    static
    {
        tableNamespace.add("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "table", TableElement.createDefault());
    }

    @Override
    protected XmlNamespace getNamespace()
    {
        return TableElementBase.tableNamespace;
    }

    final TableElement getTable()
    {
        return (TableElement) findElement("table", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
    }

}
