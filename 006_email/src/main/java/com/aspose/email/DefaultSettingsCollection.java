package com.aspose.email;

/// <summary>
/// Represents a Settings collection.
/// </summary>
class DefaultSettingsCollection extends SortableItem
{
	static final String defaultKeys = StringDecoder.decode(new byte[]{});
	public DefaultSettingsCollection()
	{
		super(defaultKeys);
	}
	/// <summary>
	/// Initializes a new instance of the DefaultSettingsCollection class with the ContentLineCollection.
	/// </summary>
	/// <param name="contentLineCollection">The ContentLineCollection.</param>
    public DefaultSettingsCollection(ContentLineCollection contentLineCollection)
	{
		super(defaultKeys, contentLineCollection);
	}
}
