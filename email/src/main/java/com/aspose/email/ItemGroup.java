package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Group of items.
/// </summary>
class ItemGroup {

    /// <summary>
    /// Sequence Number of the group
    /// </summary>
    private Long sequenceNumber;
    /// <summary>
    /// Gets the Sequence Number of the group
    /// </summary>
    public Long getSequenceNumber() {
        return sequenceNumber;
    }
    /// <summary>
    /// Sets the Sequence Number of the group
    /// </summary>
    public void setSequenceNumber(Long value) {
        sequenceNumber = value;
    }

    /// <summary>
    /// Group Name
    /// </summary>
    private String label;
    /// <summary>
    /// Gets the Name of the group
    /// </summary>
    public String getLabel() {
        return label;
    }
    /// <summary>
    /// Sets the Name of the group
    /// </summary>
    public void setLabel(String value) {
        label = value;
    }

    /// <summary>
    /// List of Items of the group
    /// </summary>
    private List<ItemEntry> items = new ArrayList<>();
    /// <summary>
    /// Gets the List of Items of the group
    /// </summary>
    public List<ItemEntry> getItems() {
        return items;
    }
}
