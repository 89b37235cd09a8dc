package com.aspose.email;

/**
 *  This class is a container class for the "Name" parameter and its associated 
 * "Index".
 */
class NamedIndex
{

    public NamedIndex()
    {
    }

    /**
     *  Initializes a new instance of the <see cref="T:Aspose.Email.NamedIndex" /> class.
     * 
     *  @param name The name value.
     * @param index The index associated with this name.
     */
    NamedIndex(String name, int index)
    {
        this.name = name;
        this.index = index;
    }

    private String name;
    private int index;
    /**
     *  Gets the name value.
     */
    final String getName()
    {
        return name;
    }

    /**
     *  Gets the index associated with this name.
     */
    final int getIndex()
    {
        return index;
    }

}
