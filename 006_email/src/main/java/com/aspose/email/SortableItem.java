/*
 * Base for content-line items that order themselves by the start of their sort key period. The
 * getters read the sort key, title and detail by casting what getValue returns. compareTo
 * delegates to compareKeys, so collections can sort these items.
 */
package com.aspose.email;

/** 
 Base class for items that are compared by their sort key.
*/
abstract class SortableItem extends ParameterizedItem implements Comparable
{
    static final String keyPrimary = StringDecoder.decode(new byte[] {});
    static final String keySecondary = StringDecoder.decode(new byte[] {});
	
	/** 
     Gets datetime value that is used for sorting.
    */
    public DateTimeListValue getSortKey()
    {
        return (DateTimeListValue)this.getValue(ContentLine.SORT_KEY);
    }
	
	/** 
     Gets the title value.
    */
    public SortTitleValue getSortTitle()
    {
        return (SortTitleValue)this.getValue(ContentLine.SORT_TITLE);
    } 
	
    /** 
     Gets the detail value.
    */
    public SortDetailValue getSortDetail()
    {
        return (SortDetailValue)this.getValue(ContentLine.SORT_DETAIL);
    } 

    protected SortableItem(String name)
	{
		super(name);
    }
	protected SortableItem(String name, ContentLineCollection value)
    {
        super(name, value);
    }
	public final int compareKeys(SortableItem other)
    {
		// A null other sorts first: this item compares as greater.
		if (other == null) return 1;
		else
		{
			DateTimeListValue key = (DateTimeListValue)this.getValue(ContentLine.SORT_KEY);
			DateTimeListValue otherKey = (DateTimeListValue)other.getValue(ContentLine.SORT_KEY);
			// When this item has no sort key it compares as less than any non-null other;
			// otherwise the starts of the two periods decide. The other item's key is then read
			// without a null check, so it must be present.
			return key == null ? -1 : key.getPeriod().getStart().compareTo(otherKey.getPeriod().getStart().Clone());
		}
		
    }
	
	@Override
	public int compareTo(Object o) 
	{
		// Because of the cast, comparing with anything that is not a SortableItem throws
		// ClassCastException.
		return this.compareKeys((SortableItem)o);
	}
}
