package com.aspose.email;

/// <summary>
/// Item of a group.
/// </summary>
class ItemEntry {

    /// <summary>
    /// Position of the item
    /// </summary>
    private Long position;
    /// <summary>
    /// Sets the Position of the item
    /// </summary>
    public void setPosition(Long value) {
        position = value;
    }

    /// <summary>
    /// Value of the item
    /// </summary>
    private EntryValue value;
    /// <summary>
    /// Gets the Value of the item
    /// </summary>
    public EntryValue getValue() {
        return value;
    }
    /// <summary>
    /// Sets the Value of the item
    /// </summary>
    public void setValue(EntryValue value) {
        this.value = value;
    }
}
