package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PropertyRecord3
{
    /// <summary>
    /// Gets or sets the name.
    /// </summary>
    /// <value>
    /// The name.
    /// </value>
    private String name;

    final String getName()
    {
        return this.name;
    }
    
    final void setName(String value)
    {
        this.name = value;
    }

    /// <summary>
    /// Gets or sets the type of the data.
    /// </summary>
    /// <value>
    /// The type of the data.
    /// </value>
    private String dataType;

    final String getDataType()
    {
        return dataType;
    }
    
    final void setDataType(String value)
    {
        dataType = value;
    }

    /// <summary>
    /// Gets or sets the value.
    /// </summary>
    /// <value>
    /// The value.
    /// </value>
    private String value;

    final String getValue()
    {
        return this.value;
    }
    
    final void setValue(String value)
    {
        this.value = value;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="PropertyRecord3"/> class.
    /// </summary>
    PropertyRecord3()
    {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="PropertyRecord3"/> class.
    /// </summary>
    /// <param name="name">The name.</param>
    /// <param name="datatype">The datatype.</param>
    PropertyRecord3(String name, String datatype)
    {
        this.name = name;
        this.dataType = datatype;
    }

    /// <summary>
    /// Returns a <see cref="System.String" /> that represents this instance.
    /// </summary>
    /// <returns>
    /// A <see cref="System.String" /> that represents this instance.
    /// </returns>
    @Override
    public String toString()
    {
        return StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{getDataType(), getName(), getValue()});
    }
}
