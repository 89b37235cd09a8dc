package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
* The MailAddressCollection class defines a collection of email addresses that are stored in MailAddress instances.
*/
public class MailAddressCollection extends Collection
{
    private EncodingHelper context;

    public static MailAddressCollection to_MailAddressCollection(MailAddress mailAddress)
    {
        final MailAddressCollection extractedResult = new MailAddressCollection();
        if (mailAddress != null)
        {
            extractedResult.addMailAddress(mailAddress);
        }
        return extractedResult;

    }

    public static MailAddressCollection to_MailAddressCollection(String mailAddresses)
    {
        if (StringUtils.isNullOrEmpty(mailAddresses))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        final MailAddressCollection retItem = new MailAddressCollection();
        retItem.parseAddressList(mailAddresses, false);
        return retItem;

    }

    /** 
     Adds a list of addresses to the list of addresses in this instance.
     
     @param mailAddresses A String that contains a collection of email addresses delimited by a semi-colon or comma.  
     The string can represent a list or area in the "display name" <address> format.
    */
    public final void add(String mailAddresses)
    {
        addParsed(mailAddresses, true);
    }

    /** 
     Adds an email address to the collection of addresses.  
     
     @param mailAddress A MailAddress instance that specifies an email address to add to the collection.
    */
    public final void addMailAddress(MailAddress mailAddress)
    {
        if (context != null)
        {
            mailAddress.changeEncoding(context);
        }
        super.addItem(mailAddress);
    }

    /**
     Creates a roughly equivalent copy of this collection of MailAddressCollection instances.
     
     @return A MailAddressCollection that represents a copy of this instance.
    */
    public final MailAddressCollection copy()
    {
        return resolveSyncRoot();
    }

    /** 
     Creates a comma delimited string that represents the mail addresses in the collection.
     @return A String that is a concatination of the mail address strings in the collection.  
    */
    @Override
    public String toString()
    {
        final MessageBuilder sb = new MessageBuilder();
        boolean first = true;
        for (MailAddress item : (Iterable<MailAddress>) this)
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append(item.toString());
            first = false;
        }

        return sb.toString();

    }

    // Validates the string and then parses it into addresses
    final void addParsed(String mailAddresses, boolean ifAddressListOrDisplayName)
    {
        if (mailAddresses == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        if (StringUtils.areEqual(mailAddresses, StringUtils.whitespaceChars))
        {
            throw new ArgumentException(
                StringUtils.format("The parameter '{0}' cannot be an empty string.", 
                new Object[] {}
                ), 
                XorStringDecoder.decode(new byte[] {}));
        }
        else
        {
            parseAddressList(mailAddresses, ifAddressListOrDisplayName);
        }

    }

    final MailAddressCollection resolveSyncRoot()
    {
        final MailAddressCollection retItem = new MailAddressCollection();
        for (int i = 0; i < size(); i++)
        {
            retItem.addMailAddress(((MailAddress)get_Item(i)).copy());
        }

        return retItem;

    }

    final void setContext(EncodingHelper value)
    {
        context = value;
        for (MailAddress item : (Iterable<MailAddress>) this)
        {
            item.changeEncoding(value);
        }

    }

    final void parseAddresses(String mailAddressList)
    {
        parseAddressList(mailAddressList, true);
    }

    final void parseAddressList(String mailAddressList, boolean ifAddressListOrDisplayName)
    {
        ArgumentChecks.requireNonNull(mailAddressList, XorStringDecoder.decode(new byte[] {}));
        int startIndex = 0;
        try
        {
            while (startIndex < mailAddressList.length())
            {
                int[] index0 = new int[] {startIndex};
                final MailAddress address = MailAddressParser.parseAddress(mailAddressList, index0, ifAddressListOrDisplayName);
                startIndex = index0[0];
                if (address == null)
                {
                    return;
                }

                addMailAddress(address);
                index0[0]= startIndex;
                final boolean isComma = MailAddressParser.skipComma(mailAddressList, index0);
                startIndex = index0[0];
                final boolean isSemiColon = MailAddressParser.skipSemicolon(mailAddressList, index0);
                startIndex = index0[0];
                if (!isComma && !isSemiColon)
                {
                    startIndex++;
                }

            }

        }
        catch (RuntimeException ex)
        {
            if (ifAddressListOrDisplayName)
            {
                throw ex;
            }
            else if (!ifAddressListOrDisplayName)
            {
                // Lenient mode: keep the whole string as a single address
                addMailAddress(new MailAddress(mailAddressList, true));
            }

        }

    }

    final String toHeaderString()
    {
        final MessageBuilder sb = new MessageBuilder();
        boolean first = true;
        for (MailAddress item : (Iterable<MailAddress>) this)
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append(item.toEncodedString());
            first = false;
        }

        return sb.toString();

    }

    /** 
     Adds the list of email addresses to the collection
     
     @param mailAddressCollection A different MailAddressCollection 
     that contains a list of email addresses to add to the collection.
    */
    public final void addRange(MailAddressCollection mailAddressCollection)
    {
        if (mailAddressCollection == null)
        {
            return;
        }

        for (int i = 0; i < mailAddressCollection.size(); i++)
        {
            addMailAddress((MailAddress)mailAddressCollection.get_Item(i));
        }

    }

    /** 
     Addes a list of email addresses to the collection  
     
     @param mailAddresses A collection of MailAddress instances that contain the email addresses
     to add to the collection.
    */
    public final void addRange(Iterable mailAddresses)
    {
        if (mailAddresses == null)
        {
            return;
        }

        for (Object item : mailAddresses)
        {
            addMailAddress((MailAddress)item);
        }

    }

    final String toDisplayString()
    {
        final MessageBuilder sb = new MessageBuilder();
        for (int i = 0; i < size(); i++)
        {
            if (StringUtils.isNullOrEmpty(((MailAddress)get_Item(i)).getDisplayName()))
            {
                sb.append(((MailAddress)get_Item(i)).getAddress());
            }
            else
            {
                sb.append(
                    StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] {((MailAddress)get_Item(i)).getDisplayName(), ((MailAddress)get_Item(i)).toAngleBracketAddress()}
                    ));
            }

            if (size() > 1)
            {
                if (i < (size() - 1))
                {
                    sb.append(", ");
                }

            }

        }

        return sb.toString();

    }

    protected void setItem(int index, MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        super.setItem(index, value);
    }

    public void insertItem(int index, MailAddress item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        super.insertItem(index, item);
    }

    // if item is not a MailAddress
    // the cast raises an error
    @Override
    protected void setItem(int index, Object value)
    {
        setItem(index, (MailAddress)value);
    }

    // if item is not a MailAddress
    // the cast raises an error
    @Override
    public void insertItem(int index, Object item)
    {
        insertItem(index, (MailAddress)item);
    }

}
