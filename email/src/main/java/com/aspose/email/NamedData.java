package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class NamedData
{
    private String name;
    private byte[] data;

    /// <summary>
    /// Creates a pair (Name, Data).
    /// </summary>
    /// <param name="name">Property Name.</param>
    /// <param name="data">Property Data.</param>
    public NamedData(String name, byte[] data)
    {
        this.name = name;
        this.data = data;
    }

    /// <summary>
    /// Gets property name.
    /// </summary>
    public final String getName()
    {
        return this.name;
    }

    /// <summary>
    /// Gets the data.
    /// </summary>
    public final byte[] getData()
    {
        return this.data;
    }

    /// <summary>
    /// Sets the data.
    /// </summary>
    public final void setData(byte[] value)
    {
        this.data = value;
    }

    static boolean hasValidName(NamedData property)
    {
        return StringHelper.matchesName(property.getName(), HeaderNameTable.getName(8), StringComparison.OrdinalIgnoreCase);
    }
}
