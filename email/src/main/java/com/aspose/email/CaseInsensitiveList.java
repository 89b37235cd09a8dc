package com.aspose.email;

/**
 * Case-insensitive List implementation
 */
class CaseInsensitiveList extends java.util.ArrayList
{
	private final java.util.ArrayList<String> lowerNames;
	
	public CaseInsensitiveList()
	{
		super();
		lowerNames = new java.util.ArrayList<String>();
	}
	
	/**
	 * Add a new string value to the list
	 * 
	 * @param value The string to add (case is ignored)
	 * @return true if added
	 */
	public boolean addIgnoreCase(String value)
	{
		lowerNames.add((value != null) ? value.toLowerCase() : null);
		return super.add(value);
	}
	
	@Override
    public boolean contains(Object name)
    {
		return lowerNames.contains((name != null) ? ((String)name).toLowerCase() : null);
    }
	
	/**
	 * Remove an entry from the list at a specified index
	 * 
	 * @param index The index of the entry to remove
	 * @return The removed entry
	 */
	public String removeAtIndex(int index)
	{
		lowerNames.remove(index);
		return (String) super.remove(index);
	}

	@Override
	public Object remove(int i)
	{
		return removeAtIndex(i);
	}
	
	@Override
	public boolean add(Object o)
	{
		return addIgnoreCase((String) o);
	}
}
