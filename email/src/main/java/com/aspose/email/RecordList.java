package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/// Named list of labelled entries.
class RecordList
{
    private RecordList()
    {
    }

    /// Initializes an empty list and assigns its name
    /// 
    /// <param name="firstPartName">Name of the list.</param>
	RecordList(String firstPartName)
    {
		this();
        this.name = firstPartName;
    }

	private String name;

	/// Gets the name of the list.
    public final String getName()
    {
        return name;
    }

	private final List<StringTriple> items = new List<StringTriple>();

	private String label;

	/// Assigns label
    /// 
    /// <param name="subname">Label to assign.</param>
    final void setLabel(String subname)
    {
        this.label = subname;
    }

	/// Adds an item to this list
    /// 
    /// <param name="content">Content of the record item.</param>
	/// <param name="entryName">Name of the record item.</param>
	/// <param name="itemLabel">Label of the record item.</param>
	final void addEntry(String itemLabel, String entryName, String content)
    {
        StringTriple entry_ = new StringTriple();
        entry_.middle = itemLabel;
        entry_.left = entryName;
        entry_.right = content;
        this.items.addItem(entry_.copy());
    }

	/// Gets the list of items
    final List<StringTriple> getItems()
    {
        return items;
    }
}
