package com.aspose.email;

/**
 * A forward-only reader of data rows: the schema table names the columns (one schema row per column) and
 * {@link #read()} moves to the next row, whose values {@link #get(String)} gives by column name.
 */
public interface IDataReader
{
    /**
     * Gets a table that describes the columns of the rows.
     * @return The schema table.
     */
    DataTable getSchemaTable();

    /**
     * Moves to the next row.
     * @return true if there is a next row, otherwise false.
     */
    boolean read();

    /**
     * Gets the value of the named column in the current row.
     * @param name The column name.
     * @return The value.
     */
    Object get(String name);
}
