/*
 * Holds an array of item records with a title and a comment; only the items can be read back.
 */
package com.aspose.email;

class ItemGroup
{
    private ItemRecord[] items;
    private String title;
    private String comment;

    final void setComment(String comment)
    {
        this.comment = comment;
    }

    final void setTitle(String title)
    {
        this.title = title;
    }

    final ItemRecord[] getItems()
    {
        return items;
    }

    final void setItems(ItemRecord[] items)
    {
        this.items = items;
    }
}
