/*
 * Keeps an ordered list of MailAddress values, built from single addresses, other collections or
 * parsed address-list strings, and reports changes to an optional ChangedHandler. Every mutator
 * runs the base collection change first and then calls notifyChanged; parsing adds each address
 * through addMailAddress, so each parsed address also notifies. addRange sets the batching flag so
 * the per-item notifications are suppressed and only one fires at the end. Once setOwner is
 * called, its encoding is applied through reencode to the current addresses and to every address
 * added later. Three string forms join the addresses with ", ": plain toString, encoded
 * toAddressString and display-name toDisplayString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class MailAddressCollection extends Collection<MailAddress>
{
    /**
     * Encoding applied to addresses via reencode; while null, addresses are stored unchanged.
     */
    private TextEncoding owner;
    /**
     * Package-private so other classes in the package can attach a listener; null means no
     * notification is sent.
     */
    ChangedHandler changeHandler;
    /**
     * Guards the handler check and the handler call in notifyChanged.
     */
    private final Object syncLock = new Object();
    /**
     * True only while addRange is running, which stops notifyChanged from firing for each added
     * item.
     */
    private boolean batching;
    private void notifyChanged()
    {
        synchronized (syncLock)
        {
            if (changeHandler != null && !batching) {
                changeHandler.onChanged(this);
            }
        }
    }

    /**
     * Wraps one address; a null argument yields an empty collection, not null.
     */
    public static MailAddressCollection to_MailAddressCollection(MailAddress value)
    {
        MailAddressCollection mailAddressCollection = new MailAddressCollection();
        if (value != null)
        {
            mailAddressCollection.addMailAddress(value);
        }
        return mailAddressCollection;
    }

    public static MailAddressCollection to_MailAddressCollection(String addresses)
    {
        // Unlike the MailAddress overload, null or empty input yields null rather than an empty
        // collection.
        if (StringUtil.isNullOrEmpty(addresses))
            return null;

        MailAddressCollection mc = new MailAddressCollection();
        // Unchecked parsing, so malformed text does not throw but is kept whole as a single
        // MailAddress by the catch in parseAddresses.
        mc.parseAddresses(addresses, false);
        return mc;
    }

    public final MailAddressCollection copy()
    {
        // The new collection holds each element's copy() but has no owner and no change handler.
        return resolveSyncRoot();
    }

    /**
     * For addresses a and b this gives "a, b"; an empty collection gives an empty string.
     */
    public String toString()
    {
        boolean first = true;
        TextBuilder sb = new TextBuilder();
        for (MailAddress mailAddress : this)
        {
            if (!first) {
                sb.append(", ");
            }

            sb.append(mailAddress.toString());
            first = false;
        }

        return sb.toString();
    }

    public final void addMailAddress(MailAddress item)
    {
        // Reencoding before the add keeps every stored address in the owner's encoding.
        if (owner != null){item.reencode(owner);}
        super.addItem(item);
        notifyChanged();
    }

    public final void add(String addressList)
    {
        // Checked parsing, so malformed input throws instead of being stored whole.
        addParsed(addressList, true);
    }

    final void addParsed(String addressList, boolean checked)
    {
        if (addressList == null) {throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));}
        if (StringUtil.areEqual(addressList, StringUtil.WHITESPACE)){throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));}
        parseAddresses(addressList, checked);
        // Sent once after parsing, in addition to the notification each parsed address already
        // sent.
        notifyChanged();
    }

    final MailAddressCollection resolveSyncRoot()
    {
        // The fresh collection has a null owner and no handler, so the adds neither reencode nor
        // notify.
        MailAddressCollection mailAddressCollection = new MailAddressCollection();
        for (int i = 0; i < this.size(); i++)
        {
            mailAddressCollection.addMailAddress(this.get_Item(i).copy());
        }

        return mailAddressCollection;
    }

    /**
     * Does not notify; addresses added later are reencoded by addMailAddress.
     */
    final void setOwner(TextEncoding value)
    {
        this.owner = value;
        for (MailAddress current : this)
        {
            current.reencode(value);
        }

    }

    /**
     * Checked parse without addParsed's null and whitespace checks and without its final
     * notification.
     */
    final void addAddresses(String addressList)
    {
        parseAddresses(addressList, true);
    }

    final void parseAddresses(String addressList, boolean checked)
    {
        Preconditions.requireNonNull(addressList, StringDecoder.decode(new byte[]{}));
        // Brackets are adjusted first, so the stripped text is what gets parsed and, on failure,
        // stored.
        addressList = stripAngleBrackets(addressList);

        int id = 0;
        try
        {
            while (id < addressList.length())
            {
                // One-element array used as an in/out cursor: the parse and skip helpers read and
                // advance position[0].
                int[] position = new int[]{id};
                MailAddress mailAddress = DateTimeStringifier.parseMailAddress(addressList, position, checked);
                if (mailAddress == null)
                {
                    // A null result ends parsing; addresses already added are kept.
                    return;
                }
                addMailAddress(mailAddress);
                boolean flag = DateTimeStringifier.skipComma(addressList, position);
                // Non-short-circuit | so spaces are skipped even after a comma was skipped.
                flag = flag | DateTimeStringifier.skipSpace(addressList, position);
                id = position[0];
                // Step over a character that is neither a separator nor whitespace
                if (!flag) {
                    // Guarantees progress: with no separator or space moved over, the cursor still
                    // advances by one, so the loop cannot stall.
                    id++;
                }
            }
        }
        catch (RuntimeException ex)
        {
            // Addresses added before the failure remain in the collection in both branches.
            if (checked)
            {
                throw ex;
            }
            // Unchecked mode stores the whole (bracket-stripped) list as one address instead of
            // failing.
            this.addMailAddress(new MailAddress(addressList, true));
        }
    }

    /**
     * Acts only when one bracket kind appears without the other: "a <x@y" has '<' but no '>', so
     * each '<' becomes StringUtil.WHITESPACE; text with both kinds or neither is returned
     * unchanged.
     */
    private static String stripAngleBrackets(String addressList)
    {
        if (addressList.length() != 0)
        {
            if (StringUtil.contains(addressList, "<") || StringUtil.contains(addressList, ">"))
            {
                if (StringUtil.indexOf(addressList, '<') >= 0 && StringUtil.indexOf(addressList, '>') < 0)
                {
                    addressList = StringUtil.replace(addressList, "<", StringUtil.WHITESPACE);
                }
                else
                {
                    if (StringUtil.indexOf(addressList, '>') >= 0 && StringUtil.indexOf(addressList, '<') < 0)
                    {
                        addressList = StringUtil.replace(addressList, ">", StringUtil.WHITESPACE);
                    }
                }
            }
        }
        return addressList;
    }

    /**
     * Same joining as toString but uses each address's encoded form.
     */
    final String toAddressString()
    {
        boolean flag = true;
        TextBuilder sb = new TextBuilder();
        for (MailAddress mailAddress : this)
        {
            if (!flag)
            {
                sb.append(", ");
            }
            sb.append(mailAddress.toEncodedString());
            flag = false;
        }
        return sb.toString();
    }

    public final void addRange(MailAddressCollection collection)
    {
        // The cast selects the Iterable overload; without it this call would resolve to itself.
        addRange((Iterable<MailAddress>)collection);
    }

    public final void addRange(Iterable<MailAddress> collection)
    {
        // The finally block resets the flag even if an add throws, but the single notification is
        // then skipped because the exception propagates.
        this.batching = true;
        try
        {
            if (collection != null)
            {
                for (MailAddress current : collection)
                {
                    addMailAddress(current);
                }
            }
        }
        finally
        {
            this.batching = false;
        }
        // Fires once for the whole range, even when the argument is null and nothing was added.
        this.notifyChanged();
    }

    final String toDisplayString()
    {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < this.size(); i++)
        {
            // Without a display name only the bare address is written; otherwise the display name
            // and angle-address form are formatted together.
            if (StringUtil.isNullOrEmpty(this.get_Item(i).getDisplayName()))
            {
                sb.append(this.get_Item(i).getAddress());
            }
            else
            {
                sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{this.get_Item(i).getDisplayName(), this.get_Item(i).toAngleAddressString()}));
            }
            // Adds the separator after every item except the last, so a single address has none.
            if (this.size() > 1 && i < this.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    protected void setItem(int index, MailAddress item)
    {
        // Null is rejected before the base collection changes, so no notification is sent.
        if (item == null){throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));}
        super.setItem(index, item);
        this.notifyChanged();
    }
    public void insertItem(int index, MailAddress item)
    {
        if (item == null){throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));}
        super.insertItem(index, item);
        notifyChanged();
    }

    protected void clearItems()
    {
        // Calls the base clear, which is not this class's clear override.
        super.clear();
        this.notifyChanged();
    }
    protected void removeItem(int index)
    {
        super.removeAt(index);
        this.notifyChanged();
    }
    public void clear()
    {
        this.clearItems();
    }
    public void removeAt(int index)
    {
        this.removeItem(index);
    }
    /**
     * Listener receiving the collection after each notified change.
     */
    abstract static class ChangedHandler extends MulticastDelegate
    {
        public abstract void onChanged(MailAddressCollection sender);
    }
}
