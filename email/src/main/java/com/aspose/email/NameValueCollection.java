package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * Represents a collection of name/value pairs.
 * 
 */
class NameValueCollection 
{		
	
	private List items = new List();
	
	List getItems() { return items; }
		
	/**
	* Initializes a new empty instance of the NameValueCollection class.
	* 
	*/
	public NameValueCollection()
	{ 
		this(false); 
	}
	
	/**
	* Initializes a new empty instance of the NameValueCollection class.
	* 
	* @param ignoreCase Not used.
	*/
	NameValueCollection(boolean ignoreCase)
	{
	}
	
	/**
	* Returns a String that represents the current Object.
	* 
	* @return A String that represents the current Object.
	*/
	@Override
	public String toString() 
	{		
		ItemTarget sb = new ItemTarget();		
		Iterator enumerator = getItems().iterator();
		while (enumerator.hasNext())
		{			
			NameValuePair pair = (NameValuePair)enumerator.next();
			sb.append(';');
			sb.append(pair.toString());
		}
		return sb.toString();
	}
	
	/**
	* Finds the first occurrence of a pair with the specified name.
	* 
	* @return The first instance of a pair with the specified name.
	*/
	 public final NameValuePair findByName(String name)
	{	
		NameValuePair pair;
		
		if (getItems() == null)
		{
			return null;
		}
		else
		{
			
			Iterator enumerator = getItems().iterator();
			while (enumerator.hasNext())
			{				
				pair = (NameValuePair)enumerator.next();
				if (StringHelper.compare(name, pair.getName(), true) == 0)
				{
					return pair;
				}
			}
		}
		
		return null;
	}
	
    /**
    * Filters the collection by name.
    * 
    * @return Filtered collection.
    */	
    public final NameValueCollection filterByName(String name)
    {
        NameValueCollection list = new NameValueCollection();

        NameValuePair pair;

        Iterator enumerator = this.items.iterator();

        while (enumerator.hasNext())
        {
            pair = (NameValuePair)enumerator.next();
            if (StringHelper.compare(pair.getName(), name, true) == 0)
            {
                list.addItem(pair);
            }
        }

        return list;
    }
	
	/**
	* Adds the specified pair.
	* 
	* @param pair The pair to add.
	*/	
	public final boolean addItem(NameValuePair pair)
	{
	  	this.getItems().addItem(pair);	
		return true;
	}
	
    /**
    * Adds a pair with the specified name if it does not exists or replaces existing items with similar name.
    * 
    * @param pair The pair to add.
    *
    * @return True if the name was added or replaced otherwise False.
    */	
	public final boolean addOrReplace(NameValuePair pair)
	{
		if (pair != null) 
        {
		    Iterator enumerator = filterByName(pair.getName()).getItems().iterator();
		    while (enumerator.hasNext())
			{
				removeItem((NameValuePair)enumerator.next());
			}
			return addItem(pair);
		}
		
		return false;
	}
	
	/**
	* Removes the specified pair from the NameValueCollection.
	* 	
	* @return true if the pair was contained in the collection otherwise false.
	*/	
	public final boolean removeItem(NameValuePair pair)
	{
		boolean result = this.getItems().containsItem(pair);
		this.getItems().removeItem(pair);		
		return result;
	}
	
	/**
	* Removes the first entry with the specified name from the NameValueCollection.
	* 	
	* @return The removed value, or null if no entry has that name.
	*/	
	public final NameValuePair removeByName(String name)
	{
		int index = -1;
		NameValuePair result = null;
		for (int i = 0; i < getItems().size(); i++)
		{
			result = (NameValuePair)getItems().get_Item(i);
			if (StringHelper.compare(result.getName(), name, true) == 0)
			{
				index = i;
				break;
			}			
		}	
		if (index >= 0)
		{
			getItems().removeAt(index);
			return result;
		}
		return null;
	}	

	/**
	* Gets the number of pairs contained in the collection.
	* 	
	* @return The number of pairs contained in the collection.
	*/
	public final int getCount()
	{
		return getItems().size();
	}
	
   	/**
	* Parses "name=value" entries into a NameValueCollection.
	* 
	* @param entries The entries to parse.
	* 
	* @return Returns the parsed pairs.
	*/	
	static NameValueCollection parse(String[] entries)
	{
		Checks.checkNotNull(entries, StringDecoder.decode(new byte[]{}));

		NameValueCollection collection = new NameValueCollection();
		NameValueFactory nameValueFactory =  NameValueFactory.getInstance();

		for (String entry: entries )
		{
			if (StringHelper.isNullOrEmpty(entry)) 
            {
                continue;
            }

			int separatorPosition = StringHelper.indexOf(entry, '=');
			String leftPart =  separatorPosition < 0 ? entry 
				: StringHelper.substring(entry, 0, separatorPosition);
			
			String rightPart = separatorPosition >= 0 && separatorPosition < (entry.length() - 1) 
					? StringHelper.substring(entry, separatorPosition+ 1) : StringHelper.EMPTY;
			
			if (!(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), leftPart) && StringHelper.matchesText(rightPart, StringDecoder.decode(new byte[]{}))))
			{ 
					collection.addItem(nameValueFactory.createPair(leftPart, rightPart));					
			}
		}
				
		return collection;		
	}
		
}
