/*
 * Holds an ordered list of MailAddress items, filled from ready objects or by parsing address text
 * through AddressParser in strict or lenient mode. Every add path ends in addMailAddress, which
 * stamps the collection's encoding provider onto the item when one has been set, while setOwner
 * pushes a new provider onto items already present. Three renderers join the items with ", ":
 * toString uses each item's toString, joinAddresses uses encode, and formatDisplayNames pairs
 * display names with angle addresses.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public class MailAddressCollection extends Collection<MailAddress>
{
    /**
     * A null argument yields an empty collection rather than an exception.
     */
    public static MailAddressCollection to_MailAddressCollection(MailAddress m)
    {
        MailAddressCollection mailAddressCollection = new MailAddressCollection();

        if (m != null)
        {
            mailAddressCollection.addMailAddress(m);
        }

        return mailAddressCollection;
    }

    /**
     * Rejects null and empty text, then parses leniently, so malformed text becomes one raw entry
     * instead of throwing.
     */
    public static MailAddressCollection to_MailAddressCollection(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MailAddressCollection mailAddressCollection = new MailAddressCollection();

        mailAddressCollection.parseInto(value, false);

        return mailAddressCollection;
    }

    /**
     * Public adds parse strictly, so bad input throws instead of being stored raw.
     */
    public final void add(String address)
    {
        addChecked(address, true);
    }

    /**
     * Items added before an owner exists get their encoding later from setOwner; items added after
     * get it here.
     */
    public final void addMailAddress(MailAddress address)
    {
        if (owner != null)
        {
            address.setEncoding(owner);
        }

        super.addItem(address);
    }

    /**
     * Produces a deep copy: each item is a new object from MailAddress.copy().
     */
    public final MailAddressCollection copy()
    {
        return duplicate();
    }

    @Override
    public String toString()
    {
        boolean first = true;
        com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();
        Iterator<MailAddress> tempIterator_m = iterator();
        MailAddress m;
        while (tempIterator_m.hasNext())
        {
            m = tempIterator_m.next();
            if (!first)
            {
                sb.append(", ");
            }

            sb.append(m.toString());
            first = false;
        }

        return sb.toString();
    }

    final void addChecked(String address, boolean strict)
    {
        if (address == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(address, StringHelper.StringIndex))
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { }), StringDecoder.decode(new byte[]{}));
        }

        parseInto(address, strict);
    }

    final MailAddressCollection duplicate()
    {
        // The new collection has no owner, so addMailAddress applies no encoding to the copies.
        MailAddressCollection mailAddressCollection = new MailAddressCollection();

        for (int i = 0; i < size(); i++)
        {
            mailAddressCollection.addMailAddress(get_Item(i).copy());
        }

        return mailAddressCollection;
    }

    /**
     * Encoding provider shared with every item; null until setOwner is called.
     */
    private com.aspose.email.internal.text.EncodingProvider owner;

    final void setOwner(com.aspose.email.internal.text.EncodingProvider value)
    {
        this.owner = value;
        // Updates items already held; later additions pick up the provider in addMailAddress.
        Iterator<MailAddress> tempIterator_m = iterator();
        MailAddress m;
        while (tempIterator_m.hasNext())
        {
            m = tempIterator_m.next();
            m.setEncoding(value);
        }
    }

    final void appendParsed(String rawValue)
    {
        parseInto(rawValue, true);
    }

    /**
     * Repeatedly asks AddressParser for the next address at pos, appending each one. The
     * one-element nextPos array is an in/out cursor that the parser and skip helpers advance, and
     * pos is copied back after every call so it follows their progress.
     */
    final void parseInto(String text, boolean strict)
    {
        ArgumentValidator.requireNonNull(text, StringDecoder.decode(new byte[]{}));

        // In lenient mode a parse failure stores the whole text as a single raw address.
        try
        {
            for (int pos = 0; pos < text.length(); )
            {
                int[] nextPos = new int[] { pos };

                MailAddress m = AddressParser.parseAddress(text, nextPos, strict);

                pos = nextPos[0];

                // A null result means no further address could be read, so the rest of the text is
                // ignored.
                if (m == null)
                {
                    break;
                }

                addMailAddress(m);

                boolean foundSeparator = AddressParser.skipSeparator(text, nextPos);
                pos = nextPos[0];
                boolean skippedWhitespace = AddressParser.skipWhitespace(text, nextPos);
                pos = nextPos[0];

                // When neither helper reports anything skipped, pos moves forward one character so
                // the loop does not retry the same spot.
                if (!foundSeparator && !skippedWhitespace)
                {
                    pos++;
                }
            }
        }
        catch (RuntimeException ex)
        {
            // Addresses parsed before the failure stay in the collection, so lenient mode can end
            // with those plus the whole text as one raw entry.
            if (strict)
            {
                throw ex;
            }

            // The second constructor argument is true here, and the raw text is kept as a single
            // item.
            addMailAddress(new MailAddress(text, true));
        }
    }

    /**
     * Same joining as toString but uses each item's encode() output.
     */
    final String joinAddresses()
    {
        boolean first = true;
        com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();
        Iterator<MailAddress> tempIterator_m = iterator();
        MailAddress m;
        while (tempIterator_m.hasNext())
        {
            m = tempIterator_m.next();
            if (!first)
            {
                sb.append(", ");
            }

            sb.append(m.encode());
            first = false;
        }

        return sb.toString();
    }

    /**
     * Adds the same MailAddress instances, not copies, so the owner's encoding is set on the
     * caller's objects; a null collection is ignored.
     */
    public final void addRange(MailAddressCollection addresses)
    {
        if (addresses != null)
        {
            for (int i = 0; i < addresses.size(); i++)
            {
                addMailAddress(addresses.get_Item(i));
            }
        }
    }

    public final void addRange(Iterable<MailAddress> addresses)
    {
        if (addresses != null)
        {
            Iterator<MailAddress> tempIterator_m = addresses.iterator();
            MailAddress m;
            while (tempIterator_m.hasNext())
            {
                m = tempIterator_m.next();
                addMailAddress(m);
            }
        }
    }

    /**
     * Items without a display name contribute only getAddress(); others are formatted with the
     * display name and formatAngleAddress().
     */
    final String formatDisplayNames()
    {
        com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();
        for (int i = 0; i < size(); i++)
        {
            if (StringHelper.isNullOrEmpty(get_Item(i).getDisplayName()))
            {
                sb.append(get_Item(i).getAddress());
            }
            else
            {
                sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { get_Item(i).getDisplayName(), get_Item(i).formatAngleAddress() }));
            }

            // Adds ", " after every item except the last; for three items it follows the first and
            // second only.
            if (size() > 1 && i < size() - 1)
            {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    /**
     * Replacing an element with null is rejected before it reaches the base collection.
     */
    @Override
    protected void setItem(int index, MailAddress value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        super.setItem(index, value);
    }

    @Override
    public void insertItem(int index, MailAddress item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        super.insertItem(index, item);
    }
}
