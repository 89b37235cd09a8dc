package com.aspose.email;

/**
 Specifies how items are deleted: by default, permanently or by moving them to the Deleted Items folder.
 */
public class DeletionOptions
{
    private int type;

    DeletionOptions(int type)
    {
        this.type = type;
    }

    /**
     Options that delete items the way the server is set to.
     */
    public static DeletionOptions getDefault()
    {
        return new DeletionOptions(DeletionType.Default);
    }

    /**
     Options that delete items completely from the message store.
     */
    public static DeletionOptions getDeletePermanently()
    {
        return new DeletionOptions(DeletionType.Permanently);
    }

    /**
     Options that move items to the Deleted Items folder.
     */
    public static DeletionOptions getMoveToDeletedItems()
    {
        return new DeletionOptions(DeletionType.MoveToDeletedItems);
    }

    /**
     Gets the deletion type: a {@link DeletionType} value.
     */
    public int getType()
    {
        return type;
    }

    /**
     Sets the deletion type: a {@link DeletionType} value.
     */
    public void setType(int value)
    {
        type = value;
    }
}
