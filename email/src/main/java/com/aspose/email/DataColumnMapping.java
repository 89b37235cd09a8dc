/*
 * Pairs a data-set column name with a source column name. Both are set once in the constructor and
 * are only read afterwards.
 */
package com.aspose.email;

public class DataColumnMapping
{
    private String dataSetColumn;
    private String sourceColumn;
    
    public DataColumnMapping(String dataSetColumn, String sourceColumn)
    {
        this.dataSetColumn = dataSetColumn;
        this.sourceColumn = sourceColumn;
    }

    public String getDataSetColumn()
    {
        return dataSetColumn;
    }

    public String getSourceColumn()
    {
        return sourceColumn;
    }
}
