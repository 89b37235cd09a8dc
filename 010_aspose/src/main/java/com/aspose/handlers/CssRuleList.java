package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.NodeList;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/** 
	 Represents a list of CSS rules.
	 
*/
public class CssRuleList implements NodeList
{
	/** 
	 Represents a list of CSS rules.
	 
*/
	public CssRuleList(StyleSheet styleSheet)
	{
		owner = styleSheet;
	}
	
	/** 
	 Gets the number of rules.
	 
*/
	@Override
	public long size()
	{
		// The size is reported as a long for NodeList, and toString compares it against int
		// indices.
		return ValueConverter.toLong(rules.size(), 9);
	}
	
	/** 
	 Get the rule with the specified index.
	 
	 @param index The zero-based index.
	 
*/
	@Override
	public CssNode get(int index)
	{
		// An out-of-range index returns null instead of throwing. With an empty list the upper
		// bound is -1, so every index returns null.
		if (index >= 0 && index <= rules.size() - 1)
		{
			return rules.get_Item(index);
		}
		
		return null;
	}
	
	private StyleSheet owner;
	private List<CssNode> rules = new List<CssNode>();
	/** 
	 Returns the rules enumerator for this list.
	 
*/
	@Override
	public IGenericEnumerator<CssNode> iterator()
	{
		return rules.iterator();
	}
	
	public IEnumerator getEnumerator()
	{
		return iterator();
	}
	
	/** 
	 Appends the specified rule to the end of this list.
	 
	 @param newval The rule to append.
	 
*/
	public void add(CssNode newval)
	{
		rules.addItem(newval);
	}
	
	/** 
	 Inserts the specified rule at the specified index in this list.
	 
	 @param index The specified index.
	 
	 @param newval The rule to insert.
	 
*/
	public void insert(int index, CssNode newval)
	{
		// Index checks are left to the underlying List.
		rules.insertItem(index, newval);
	}
	
	/** 
	 Removes the rule at the specified index.
	 
	 @param index Index of the rule to remove.
	 
*/
	public void removeAt(int index)
	{
		rules.removeAt(index);
	}
	
	/** 
	 Returns the global text of all childs.
	 
*/
	@Override
	public String toString()
	{
		// An empty list yields an empty string. Otherwise the rule texts are joined with ", ",
		// e.g. rules A and B give "A, B".
		if (size() == 0)
		{
			return StringExtensions.EMPTY;
		}
		
		TextBuilder builder = new TextBuilder();
		// The first rule is written without a separator, so no leading ", " appears.
		builder.append(get(0).getSelector());
		
		for (int i = 1; i < size(); i++)
		{
			builder.append(", ");
			builder.append(get(i).getSelector());
		}
		
		return builder.toString();
	}
}
