package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a collection of MailAddress items.
 */
public class MailAddressCollection extends ArrayList
{
	private TextEncoding charset;
	
	/**
	 * Creates a collection holding the given mail address.
	 * @param addresses The mail address, may be null.
	 * @return A mail address collection.
	 */
	
	public static MailAddressCollection toMailAddressCollection(MailAddress addresses)
	{
		MailAddressCollection result = new MailAddressCollection();
		
		if (addresses != null)
			result.addMailAddress(addresses);
		
		return result;
	}
	
	/**
	 * Used to parse in-place an address string to a MailAddresses in this library.
	 * @param addresses The source string representing mail addresses.
	 * @return A mail address collection.
	 */
	
	public static MailAddressCollection toMailAddressCollection(String addresses)
	{
		if (StringHelper.isNullOrEmpty(addresses))
			throw new IllegalArgumentException("addresses");
		MailAddressCollection result = new MailAddressCollection();
		// Strings are always parsed leniently here.
		result.parseAddresses(addresses, true);
		return result;
	}
	/**
	 * Adds mail addresses to the collection.
	 * @param addresses A String representing the address(es).
	 */
	
	public void add(String addresses)
	{
		addParsed(addresses, true);
	}

	public void addMailAddress(MailAddress address)
	{
        // Mutates the given address to use this collection's charset before storing it. A null
        // address throws.
        address.setCharset(charset);
		super.add(address);
	}

	public MailAddressCollection copy()
	{
		return deepCopy();
	}
	
	@Override
	public String toString()
	{
        boolean first = true;
        StringBuffer ret = new StringBuffer();
        Iterator iterator = _Iterable.iterator(this);
		while (iterator.hasNext())
		{
			MailAddress ma = (MailAddress) iterator.next();
			if (!first) ret.append(", ");
			ret.append(ma.toString());
            first = false;
		}

		return ret.toString();
	}

    final void addParsed(String addresses, boolean lenient)
    {
        if (addresses == null)
            throw new IllegalArgumentException("addresses");
        if (StringHelper.isEqual(addresses, ""))
        {
            throw new IllegalArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{"addresses"}) +
                "\r\n" +
                "Parameter name: " + "addresses");
        }

        parseAddresses(addresses, lenient);
    }

	final MailAddressCollection deepCopy()
	{
		// The new collection takes this collection's charset, and each copied item is passed
		// through addMailAddress with it.
		MailAddressCollection copy = new MailAddressCollection();
		copy.charset = charset;
		for (int i = 0; i < size(); i++)
			copy.addMailAddress(((MailAddress)get(i)).copy());
		return copy;
	}
	
	/**
	 * Also applies the charset to items that are already in the collection, not only to later
	 * additions.
	 */
	final void setCharset(TextEncoding charset)
	{
		this.charset = charset;
		Iterator iterator = _Iterable.iterator(this);
		while (iterator.hasNext())
		{
			MailAddress address = (MailAddress) iterator.next();
			address.setCharset(charset);
		}
	}

	/**
	 * Parses the input to create one or multiple mail addresses.
	 *
	 * @param input The source string representing mail addresses.
	 * @param lenient Indicate whether to be less strict about parsing 'address' or not. True if parse the specified address and more tolerant mails recognition, otherwise, more strict mail recognition.
	 */
	private void parseAddresses(String input, boolean lenient) {
		int idx;
		boolean more;
		idx = 0;
		while(idx < input.length())
		{
			int[] pidx = new int[] { idx };
			MailAddress item = AddressParser.parseMailbox(input, pidx, lenient);
			idx = pidx[0];
			// A null from the parser ends parsing and discards the rest of the input.
			if(item == null)
				break;
			addMailAddress(item);
			more = AddressParser.skipComma(input, pidx);
			more |= AddressParser.skipSemicolon(input, pidx);
			idx = pidx[0];
			// With no ',' or ';' after an address, one character is skipped so the loop always
			// advances.
			if(!more)
				idx++;
		}
	}
	
	/**
	 * Joins only the bare addresses with ", ". Display names are left out.
	 */
	final String toAddressString()	{
		boolean first = true;
		StringBuffer sb = new StringBuffer();
		
		Iterator iterator = _Iterable.iterator(this);
		while (iterator.hasNext()) {
			MailAddress address = (MailAddress) iterator.next();
			if (!first)
				sb.append(", ");
			sb.append(address.getAddress());
			
			first = false;
		}
		
		return sb.toString();
	}
}
