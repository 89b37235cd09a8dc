package com.aspose.email;

import com.aspose.email.internal.b.BooleanExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Class helps to build OData query.*/
public class ODataQueryBuilder
{
    private String filter;
    
    /** 
     Gets the OData Filter value.
     
     @return The filter value.*/
    public final String getFilter()
    {
        return filter;
    }
    
    /** 
     Sets the OData Filter value.
     
     @param value The filter value.*/
    public final void setFilter(String value)
    {
        filter = value;
    }
    
    private String orderBy;
    
    /** 
     Gets the OData OrderBy value.
     
     @return The order by value.*/
    public final String getOrderBy()
    {
        return orderBy;
    }
    
    /** 
     Sets the OData OrderBy value.
     
     @param value The order by value.*/
    public final void setOrderBy(String value)
    {
        orderBy = value;
    }
    
    private Integer top;
    
    /** 
     Gets the OData Top value.
     
     @return The top value.*/
    public final Integer getTop()
    {
        return top;
    }
    
    /** 
     Sets the OData Top value.
     
     @param value The top value.*/
    public final void setTop(Integer value)
    {
        top = value;
    }
    
    private Integer skip;
    
    /** 
     Gets the OData Skip value.
     
     @return The skip value.*/
    public final Integer getSkip()
    {
        return skip;
    }
    
    /** 
     Sets the OData Skip value.
     
     @param value The skip value.*/
    public final void setSkip(Integer value)
    {
        skip = value;
    }
    
    private String[] select;
    
    /** 
     Gets the OData Select value.
     
     @return The selected properties.*/
    public final String[] getSelect()
    {
        return select;
    }
    
    /** 
     Sets the OData Select value.
     
     @param value The selected properties.*/
    public final void setSelect(String[] value)
    {
        select = value;
    }
    
    private String[] expand;
    
    /** 
     Gets the OData Expand value.
     
     @return The expanded properties.*/
    public final String[] getExpand()
    {
        return expand;
    }
    
    /** 
     Sets the OData Expand value.
     
     @param value The expanded properties.*/
    public final void setExpand(String[] value)
    {
        expand = value;
    }
    
    private Boolean count;
    
    /** 
     Gets the OData Count value.
     
     @return The count value.*/
    public final Boolean getCount()
    {
        return count;
    }
    
    /** 
     Sets the OData Count value.
     
     @param value The count value.*/
    public final void setCount(Boolean value)
    {
        count = value;
    }
    
    private String search;
    
    /** 
     Gets the OData Search value.
     
     @return The search value.*/
    public final String getSearch()
    {
        return search;
    }
    
    /** 
     Sets the OData Search value.
     
     @param value The search value.*/
    public final void setSearch(String value)
    {
        search = value;
    }
    
    private String format;
    
    /** 
     Gets the OData Format value.
     
     @return The format value.*/
    public final String getFormat()
    {
        return format;
    }
    
    /** 
     Sets the OData Format value.
     
     @param value The format value.*/
    public final void setFormat(String value)
    {
        format = value;
    }
    
    /** 
     Builds the URL-encoded query string from the set options.
     
     @return The query string starting with "?", or an empty string if no option is set.*/
    final String buildQueryString()
    {
        Dictionary<String, String> dict = new Dictionary<String, String>();
        if (!StringExtensions.isNullOrEmpty(getFilter()))
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), getFilter());
        }
        
        if (!StringExtensions.isNullOrEmpty(getOrderBy()))
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), getOrderBy());
        }
        
        if (getTop() != null)
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), "" + getTop());
        }
        
        if (getSkip() != null)
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), "" + getSkip());
        }
        
        if ((getSelect() != null) && (getSelect().length > 0))
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), StringExtensions.join(",", getSelect()));
        }
        
        if ((getExpand() != null) && (getExpand().length > 0))
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), StringExtensions.join(",", getExpand()));
        }
        
        if (getCount() != null)
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), StringExtensions.toLower(BooleanExtensions.toString(getCount().booleanValue())));
        }
        
        if (!StringExtensions.isNullOrEmpty(getSearch()))
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), getSearch());
        }
        
        if (!StringExtensions.isNullOrEmpty(getFormat()))
        {
            dict.set_Item(ByteStringHelper.decode(new byte[] {}), getFormat());
        }
        
        StringBuilder sb = new StringBuilder();
        for (String key : dict.getKeys())
        {
            String value = dict.get_Item(key);
            if (sb.length() == 0)
            {
                sb.append("?");
            }
            else
            {
                sb.append("&");
            }
            
            sb.append
            (
                HttpUtility.urlEncodeDefault(key)
            )
            .append("=")
            .append
            (
                HttpUtility.urlEncodeDefault(value)
            );
        }
        
        return (sb.length() == 0) ? StringExtensions.EMPTY : sb.toString();
    }
}
