package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.text.ItemTarget;

/**
* <p>List of integers.</p>
 */
class IntegerList extends List
{
	/**
    <p>Initializes a new instance of the IntegerList class</p>
    */
    public IntegerList ()
    {
	    super();
    }
    
    
    /**
    <p>Initializes a new instance of the IntegerList class from a comma-separated string.</p>
    *@param list Comma-separated integers.
    */
    public IntegerList (String list)
    {
        this();
        CharTokenizer Analyzer = new CharTokenizer(list, ",");
        while (Analyzer.hasNext())
        {
        	addItem(IntConverter.parse(Analyzer.next()));
        }
    }
    
    /**
    * String view of the list.
    * @return String string format of the list.
    */
    @Override
    public String toString()
    {
        ItemTarget sb = new ItemTarget();
        
        for (Object index : this)
        {
           sb.appendInt(((Integer) index).intValue()).appendChar(',');
        }
        if (sb.length() > 0)
        {
        	return sb.substring(0, (sb.length() - 1));
        }
        
        return sb.toString(); 
    }
}
