package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;

/// <summary>
/// This class specifies fields and search terms to be requested in SEARCH and UID SEARCH commands.
/// </summary>
public class ESearchOptions extends QueryField
{

	/// <summary>
	/// Gets invalid search object flag.
	/// </summary>
	public final ESearchOptions getNotDefined()
	{
		return notDefined;
	}

	/// <summary>
	/// Gets minimal search option.
	/// </summary>
	public static ESearchOptions getMin()
	{
		return min;
	}

	/// <summary>
	/// Gets maximal search option.
	/// </summary>
	public static ESearchOptions getMax()
	{
		return max;
	}

	ESearchOptions()
	{
		this(0, null);
	}

	ESearchOptions(int flags)
	{
		this(flags, null);
	}

	ESearchOptions(int flags, MailQueryBuilder owner)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), owner);
		this.flags = flags;
	}


    private static final ESearchOptions notDefined = new ESearchOptions(0);
    private static final ESearchOptions min = new ESearchOptions(1);
    private static final ESearchOptions max = new ESearchOptions(2);
    private static final ESearchOptions flag4 = new ESearchOptions(4);
    private static final ESearchOptions flag8 = new ESearchOptions(8);
	
    private MailQuery query;
	private final int flags;

	/**
	 * Operator overloading +
	 */
	public static ESearchOptions op_Addition(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1 != null && val2 != null)
		{
		    if (val1.owner == null)
		        val1.owner = val2.owner;
		    
		    if (val2.owner == null)
                val2.owner = val1.owner;
		    
			int flags = val1.flags | val2.flags;
			return new ESearchOptions(flags, val1.owner);
		}
		else
		{
			throw new AsposeException("Parameter can not be null");
		}

	}

	/**
	 * Operator overloading -
	 */
	public static ESearchOptions op_Subtraction(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1 != null && val2 != null)
		{
		    if (val1.owner == null)
                val1.owner = val2.owner;
            
            if (val2.owner == null)
                val2.owner = val1.owner;
            
			int flags = val1.flags ^ (val1.flags & val2.flags);
			return new ESearchOptions(flags, val1.owner);
		}
		else
		{
			throw new AsposeException("Parameter can not be null");
		}
	}

	/**
	 * Overloads == operator.
	 * 
	 * @return If equal then true else false
	 */
	public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1 == null && val2 == null)
		{
			return true;
		}

		if ((val1 != null && val2 == null) || val1 == null)
		{
			return false;
		}

		return (val1.flags == val2.flags);
	}

	/**
	 * Overloads != operator.
	 * 
	 * @return If equal then false else true.
	 */
	public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2)
	{
		if (val1 == null && val2 == null)
		{
			return false;
		}

		if ((val1 != null && val2 == null) || val1 == null)
		{
			return true;
		}

		return (val1.flags != val2.flags);
	}

	/**
	 * <b>Returns true if objects are same; otherwise returns false.</b>
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!TypeCast.is(obj, ESearchOptions.class))
		{
			return false;
		}
		else
		{
			return op_Equality(this, (ESearchOptions) obj);
		}
	}

	/**
	 * Returns valid MailQuery object
	 * 
	 * @return MailQuery generated from options selected. Returns null if no options are selected.
	 */
    public final MailQuery createQuery(MailQueryBuilder owner){
        this.owner = owner;
        return createQuery();
    }
    
	/**
	 * Returns valid MailQuery object
	 * 
	 * @return MailQuery generated from options selected. Returns null if no options are selected.
	 */
	public final MailQuery createQuery()
	{
		// drop the query previously registered with the owner
		if (query != null)
		{
			if (owner.getQueries().containsItem(query))
				owner.getQueries().removeItem(query);
		}

		query = null;
		String queryString = toString();

		if (StringHelper.isNullOrEmpty(queryString))
		{
			return null;
		}

		query = new MailQuery(queryString, false);
		owner.getQueries().addItem(query);

		return new MailQuery(queryString, false);
	}

	/**
	 * Returns generated query string.
	 * 
	 * @return Query string generated from options selected. Returns
	 * 						  empty string if no options are selected.
	 */
	@Override
	public String toString()
	{
		HtmlStringBuilder m_sb = new HtmlStringBuilder();

		if ((flags & 1) > 0)
		{
			m_sb.append(m_sb.getLength() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if ((flags & 2) > 0)
		{
			m_sb.append(m_sb.getLength() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if ((flags & 4) > 0)
		{
			m_sb.append(m_sb.getLength() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if ((flags & 8) > 0)
		{
			m_sb.append(m_sb.getLength() > 0 ? " " : "").append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (m_sb.getLength() > 0)
		{
			m_sb.insert(0, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{FieldName, "="})).append("')");
		}

		return m_sb.toString();
	}

}
