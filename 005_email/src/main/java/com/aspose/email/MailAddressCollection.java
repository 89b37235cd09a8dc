package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a collection of e-mail addresses.
 */
public class MailAddressCollection extends Collection<MailAddress> 
{
    private AsciiEncoder encoding;
    
    /**
     * Converts a {@link MailAddress} object to a {@link MailAddressCollection}
     * object.
     *
     * @param address a valid {@link MailAddress} object.
     * @return This {@link MailAddress} object converted to a {@link MailAddressCollection}
     * object.
     */
    public static MailAddressCollection to_MailAddressCollection(MailAddress address) 
    {
        MailAddressCollection coll = new MailAddressCollection();
        if (address != null) 
        {
            coll.addMailAddress(address);
        }
        return coll;
    }

    /**
     * Converts an address string to a {@link MailAddressCollection} object.
     *
     * @param addresses a source address string.
     *            To view the format required by a certain protocol, e.g. SMTP,
     *            refer to the appropriate protocol specification.
     * @return This address string converted to a {@link MailAddressCollection}
     * object.
     */
    public static MailAddressCollection to_MailAddressCollection(String addresses)
    {
        if (StringHelper.isNullOrEmpty(addresses))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        MailAddressCollection coll = new MailAddressCollection();
        coll.parseAddressList(addresses, false);
        return coll;
    }

    /**
     * Adds the e-mail addresses in the specified string to the end of the
     * {@link MailAddressCollection} object.
    * Additional checks by SMTP parser are performed.
     *
     * @param addresses string containing one or more e-mail addresses. To view
     *            the format required by a certain protocol, e.g. SMTP, refer to
     *            the corresponding protocol specification.
     */
    public final void add(String addresses) 
    {
        this.addParsed(addresses, true);
    }
    
    /**
     * Adds an e-mail address to the end of the {@link MailAddressCollection}
     * object.
     *
     * @param address a {@link MailAddress} containing one e-mail address.
     */
    public final void addMailAddress(MailAddress address) 
    {
        if (encoding != null) 
        {
            address.setDisplayNameEncoding(encoding);
        }
        super.addItem(address);
    }

    /**
     * Creates a copy of the {@link MailAddressCollection} object.
     *
     * @return A copy of the {@link MailAddressCollection} object.
     */
    public final MailAddressCollection copy() 
    {
        return this.duplicate();
    }

    /**
     * Converts the {@link MailAddress} collection to a string.
     *
     * @return A string that represents the {@link MailAddress} collection.
     */
    @Override
    public String toString() 
    {
        boolean isFirst = true;
        HtmlStringBuilder result = new HtmlStringBuilder();
        for (MailAddress current : this) 
        {
            if (!isFirst) 
            {
                result.append(", ");
            }
            result.append(current.toString());
            isFirst = false;
        }
        return result.toString();
    }

    final void addParsed(String addresses, boolean performParse) 
    {
        if (addresses == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        else if (StringHelper.isEqual(addresses, StringHelper.EMPTY))
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        this.parseAddressList(addresses, performParse);
    }

    final MailAddressCollection duplicate()
    {
        MailAddressCollection copy = new MailAddressCollection();
        for (int x = 0; x < this.size(); x++)
        {
            copy.addMailAddress(this.get_Item(x).duplicate());
        }
        return copy;
    }
    
    final void setEncoding(AsciiEncoder value)
    {
        this.encoding = value;
        for (MailAddress address : this)
        {
            address.setDisplayNameEncoding(value);
        }
    }

    final void addStrict(String addresses)
    {
        this.parseAddressList(addresses, true);
    }
    
    final void parseAddressList(String addresses, boolean parseAll) 
    {
        Preconditions.requireNonNull(addresses, ResourceStringDecoder.decode(new byte[]{}));
        int[] pos = new int[] {0};
        while (pos[0] < addresses.length()) 
        {
            try 
            {
                int[] startPositionArray = new int[] {pos[0]};
                MailAddress address = AddressParser.parseNextAddress(addresses, startPositionArray, parseAll);
                int startPosition = startPositionArray[0];
                if (address == null) 
                {
                    break;
                }
                addMailAddress(address);
                pos[0] = startPosition;
                boolean skippedWhitespace = AddressParser.skipWhitespace(addresses, pos);
                pos[0] = pos[0];
                boolean hadComma = AddressParser.consumeComma(addresses, pos);
                if (skippedWhitespace || hadComma) 
                {
                } 
                else 
                {
                    pos[0]++;
                }
            }
            catch (RuntimeException e) 
            {
                if (parseAll) 
                {
                    throw e;
                }
                // If parseAll is false, add the whole string as a single address
                addMailAddress(new MailAddress(addresses, true));
                break;
            }
        }
    }

    final String toEncodedString() 
    {
        boolean isFirst = true;
        HtmlStringBuilder encodedHeader = new HtmlStringBuilder();
        for (MailAddress current : this) 
        {
            if (!isFirst) 
            {
                encodedHeader.append(", ");
            }
            encodedHeader.append(current.toEncodedString());
            isFirst = false;
        }
        return encodedHeader.toString();
    }

    /**
     * Adds the e-mail addresses from the {@link MailAddressCollection} object
     * to the end of the current {@link MailAddressCollection} object.
     *
     * @param addresses a {@link MailAddressCollection} object.
     */
    public final void addRange(MailAddressCollection addresses) 
    {
        if (addresses != null)
        {
            for (int x = 0; x < addresses.size(); x++) 
            {
                addMailAddress(addresses.get_Item(x));
            }
        }
    }
    
    /**
     * Adds the elements from the specified collection of e-mail addresses to the end of the current {@link MailAddressCollection}.
     * 
     * @param addresses a collection of {@link MailAddress} objects
     */
    public final void addRange(Iterable<MailAddress> addresses)
    {
        if (addresses != null)
        {
            for (MailAddress address : addresses)
            {
                addMailAddress(address);
            }
        }
    }

    final String toDisplayString() 
    {
        HtmlStringBuilder addressBuilder = new HtmlStringBuilder();
        
        for (int x = 0; x < size(); x++)
        {
            if (StringHelper.isNullOrEmpty(this.get_Item(x).getDisplayName()))
            {
                addressBuilder.append(this.get_Item(x).getAddress());
            }
            else
            {
                addressBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.get_Item(x).getDisplayName(), this.get_Item(x).toAngleAddress()}));
            }
            
            if (this.size() > 1 && x < this.size() - 1)
            {
                addressBuilder.append(", ");
            }
        }
        
        return addressBuilder.toString();
    }

  @Override
  protected void setItem(int index, MailAddress item)
  {
    if(item == null)
    {
      throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }
    super.setItem(index, item);
  }

  @Override
  public void insertItem(int index, MailAddress item)
  {
    if(item == null)
    {
      throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }
    super.insertItem(index, item);
  }
}
