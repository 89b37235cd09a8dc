/*
 * Mutable holder for a name, an array of RecordEntry items, a label and a code, each set through
 * its own setter.
 */
package com.aspose.email;

class EntryRecord
{
    private String name;

    private RecordEntry[] items;
    private String label;
    private String code;


    final void setCode(String value)
    {
        this.code = value;
    }


    final String getName()
    {
        return this.name;
    }


    final void setName(String value)
    {
        this.name = value;
    }


    /**
     * Returns the stored array itself, so changes made through it are seen by this record.
     */
    final RecordEntry[] getItems()
    {
        return this.items;
    }


    final void setItems(RecordEntry[] value)
    {
        this.items = value;
    }


    final void setLabel(String value)
    {
        this.label = value;
    }
}
