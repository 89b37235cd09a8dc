package com.aspose.handlers;

import com.aspose.handlers.css.css.Selector;
import com.aspose.css.model.selectors.SelectorItem;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.ms.convert.text.TextBuilder;

/** 
	 Represents a list of selectors of a rule.
	 
*/
public class RuleList2 implements IGenericEnumerable<SelectorItem>
{
	/** 
	 Represents a list of selectors of a rule.
	 
*/
	public RuleList2(AtRule blockElem)
	{
		this.owner = blockElem;
	}
	
	/** 
	 Gets the number of selectors.
	 
*/
	public int size()
	{
		return rules.size();
	}
	
	/** 
	 Get the selector with the specified index.
	 
	 @param index The zero-based index.
	 
*/
	public SelectorItem get(int index)
	{
		// An out-of-range index returns null instead of throwing.
		if (index >= 0 && index <= rules.size() - 1)
		{
			return rules.get_Item(index);
		}
		
		return null;
	}
	
	private AtRule owner;
	private List<SelectorItem> rules = new List<SelectorItem>();
	/** 
	 Returns the rules enumerator for this list.
	 
*/
	@Override
	public IGenericEnumerator<SelectorItem> iterator()
	{
		return rules.iterator();
	}
	
	public IEnumerator getEnumerator()
	{
		return iterator();
	}
	
	/** 
	 Appends a selector to the list.
	 
	 @param newval The selector 
	 
*/
	public void add(Selector newval)
	{
		// This is the only way selectors enter the list, so every stored selector has this owner
		// as its context.
		newval.setContext(owner);
		rules.addItem(newval);
	}
	
	/** 
	 Returns the global text of all childs.
	 
*/
	@Override
	public String toString()
	{
		// An empty list yields an empty string. Otherwise each selector's toCss text is joined
		// with ", ", e.g. "h1, p".
		if (size() == 0)
		{
			return StringExtensions.EMPTY;
		}
		
		TextBuilder builder = new TextBuilder();
		
		builder.append(this.get(0).toCss());
		
		for (int i = 1; i < size(); i++)
		{
			builder.append(", ");
			
			builder.append(this.get(i).toCss());
		}
		
		return builder.toString();
	}
}
