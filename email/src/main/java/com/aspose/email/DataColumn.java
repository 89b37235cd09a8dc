package com.aspose.email;

/**
 * A column of a {@link DataTable}: its name, its position in the table and the constraints the
 * data source reported for it.
 */
public class DataColumn
{
    private String columnName;
    private int ordinal = -1;
    private boolean unique;
    private boolean allowDBNull = true;
    private boolean readOnly;

    /**
     * Gets the name of the column.
     */
    public String getColumnName()
    {
        return columnName;
    }

    /**
     * Sets the name of the column.
     */
    public void setColumnName(String value)
    {
        columnName = value;
    }

    /**
     * Gets the zero-based position of the column in its table; -1 while it is in no table.
     */
    public int getOrdinal()
    {
        return ordinal;
    }

    /**
     * Sets the position of the column in its table.
     */
    public void setOrdinal(int value)
    {
        ordinal = value;
    }

    /**
     * Gets whether each value in the column must be unique.
     */
    public boolean getUnique()
    {
        return unique;
    }

    /**
     * Sets whether each value in the column must be unique.
     */
    public void setUnique(boolean value)
    {
        unique = value;
    }

    /**
     * Gets whether the column takes null values.
     */
    public boolean getAllowDBNull()
    {
        return allowDBNull;
    }

    /**
     * Sets whether the column takes null values.
     */
    public void setAllowDBNull(boolean value)
    {
        allowDBNull = value;
    }

    /**
     * Gets whether the column's values may not be changed.
     */
    public boolean getReadOnly()
    {
        return readOnly;
    }

    /**
     * Sets whether the column's values may not be changed.
     */
    public void setReadOnly(boolean value)
    {
        readOnly = value;
    }
}
