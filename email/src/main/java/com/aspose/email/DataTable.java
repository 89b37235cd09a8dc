package com.aspose.email;

/**
 * A table of data for the template engine: named columns ({@link DataColumn}) and rows of values
 * ({@link DataRow}), one value per column name.
 */
public class DataTable
{
    private final DataColumnCollection columns;
    private final DataRowCollection rows;

    public DataTable()
    {
        this.columns = new DataColumnCollection(this);
        this.rows = new DataRowCollection(this);
    }

    /**
     * Gets the columns of the table.
     */
    public DataColumnCollection getColumns()
    {
        return columns;
    }

    /**
     * Gets the rows of the table.
     */
    public DataRowCollection getRows()
    {
        return rows;
    }

    /**
     * Creates a row with the table's schema; it is not added to {@link #getRows()}.
     */
    public DataRow newRow()
    {
        return new DataRow(this);
    }
}
