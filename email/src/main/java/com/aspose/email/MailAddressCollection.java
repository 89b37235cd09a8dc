/*
 * Keeps an ordered list of MailAddress entries, parsed from comma-separated text or added
 * directly, and reports changes to an optional change handler. Each addition goes through
 * addMailAddress, which applies the collection's display-name encoding before storing and
 * notifying. parseAddresses reads addresses one at a time and either rethrows or falls back to one
 * raw address on bad input. addRange suppresses per-item notifications and sends one at the end;
 * the string methods join entries with ", " in plain, encoded or header form.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A collection of {@link MailAddress} objects.
 * <p>
 * Changes to the collection are reported to the attached change handler.
 */

public class MailAddressCollection extends Collection<MailAddress> {
    /**
     * Encoding applied to each added address and, through setEncoding, to existing ones; null
     * means addresses keep their own.
     */
    private Encodings displayNameEncoding;

    /**
     * Callback told about changes; null disables notification.
     */
    CollectionChangeHandler changeHandler;
    private final Object lock = new Object();
    /**
     * Set only during addRange to batch notifications into one.
     */
    private boolean suppressNotifications;

    /**
     * Holds lock while checking and calling the handler.
     */
    private void notifyChanged() {
        synchronized (lock) {
            if (changeHandler != null && !suppressNotifications) {
                changeHandler.onChanged(this);
            }
        }
    }

    public static MailAddressCollection to_MailAddressCollection(MailAddress address) {
        MailAddressCollection newCollection = new MailAddressCollection();
        if (address != null) {
            newCollection.addMailAddress(address);
        }

        return newCollection;
    }

    /**
     * Parses leniently, so malformed text becomes one unchecked address instead of an exception;
     * null or empty text gives null, not an empty collection.
     */
    public static MailAddressCollection to_MailAddressCollection(String addresses) {
        if (StringHelper.isNullOrEmpty(addresses)) {
            return null;
        }

        MailAddressCollection newCollection = new MailAddressCollection();
        newCollection.parseAddresses(addresses, false);

        return newCollection;
    }

    public final MailAddressCollection copy() {
        return duplicate();
    }

    @Override
    public String toString() {
        boolean firstAddress = true;
        TextBuffer addresses = new TextBuffer();

        for (MailAddress item : this) {
            if (!firstAddress) {
                addresses.append(", ");
            }

            addresses.append(item.toString());
            firstAddress = false;
        }

        return addresses.toString();
    }

    public final void addMailAddress(MailAddress address) {
        if (displayNameEncoding != null) {
            // The address object itself is re-encoded, not a copy.
            address.applyEncoding(displayNameEncoding);
        }

        super.addItem(address);
        notifyChanged();
    }

    public final void add(String addresses) {
        addParsed(addresses, true);
    }

    /**
     * The smtpCheck flag is passed as the strict flag of parseAddresses.
     */
    final void addParsed(String value, boolean smtpCheck) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
            throw new ArgumentException(
                    StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        parseAddresses(value, smtpCheck);
        // Sends a further notification after the ones from each added address.
        notifyChanged();
    }

    /**
     * Deep copy through MailAddress.copy; the new collection has no encoding or change handler.
     */
    final MailAddressCollection duplicate() {
        MailAddressCollection instance = new MailAddressCollection();
        for (int i = 0; i < size(); i++) {
            instance.addMailAddress(get_Item(i).copy());
        }

        return instance;
    }

    final void setEncoding(Encodings value) {
        displayNameEncoding = value;

        // Later additions pick up the encoding in addMailAddress.
        for (MailAddress item : this) {
            item.applyEncoding(value);
        }
    }

    final void addParsedStrict(String value) {
        parseAddresses(value, true);
    }

    final void parseAddresses(String value, boolean strict) {
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));

        // Unmatched brackets are removed first so the reader does not fail on them.
        value = normalizeAngleBrackets(value);
        int currentIndex = 0;

        try {
            while (currentIndex < value.length()) {
                int[] currentIndexRef = new int[]{currentIndex};
                // Reads one address starting at the index and advances it; null means nothing more
                // can be read.
                MailAddress address = DateTimeStringifier.readMailAddress(value, currentIndexRef, strict);

                currentIndex = currentIndexRef[0];

                if (address == null) {
                    return;
                }

                addMailAddress(address);

                currentIndexRef[0] = currentIndex;
                boolean skipWhiteSpace = DateTimeStringifier.skipWhiteSpace(value, currentIndexRef);
                currentIndex = currentIndexRef[0];
                boolean skipComma = DateTimeStringifier.skipComma(value, currentIndexRef);
                currentIndex = currentIndexRef[0];

                // If neither whitespace nor a comma followed, one character is skipped so the loop
                // keeps advancing.
                if (!skipWhiteSpace && !skipComma) {
                    currentIndex++;
                }
            }
        } catch (RuntimeException e) {
            // Strict mode rethrows; addresses read before the failure stay in the collection.
            if (strict) {
                throw e;
            }

            // Lenient fallback stores the whole normalized text as one unchecked address, after
            // any addresses already added.
            addMailAddress(new MailAddress(value, true));
        }
    }

    // drops an unmatched angle bracket
    private static String normalizeAngleBrackets(String value) {
        if (value.length() == 0 || !(StringHelper.contains(value, "<") || StringHelper.contains(value, ">"))) {
            return value;
        }

        if (StringHelper.indexOf(value, '<') >= 0 && StringHelper.indexOf(value, '>') < 0) {
            return StringHelper.replace(value, "<", StringHelper.EMPTY);
        } else if (StringHelper.indexOf(value, '>') >= 0 && StringHelper.indexOf(value, '<') < 0) {
            return StringHelper.replace(value, ">", StringHelper.EMPTY);
        } else {
            return value;
        }
    }

    /**
     * Joins the encoded forms, as used for header output.
     */
    final String toDisplayString() {
        boolean firstAddress = true;
        TextBuffer addresses = new TextBuffer();

        for (MailAddress item : this) {
            if (!firstAddress) {
                addresses.append(", ");
            }

            addresses.append(item.toEncodedString());
            firstAddress = false;
        }

        return addresses.toString();
    }

    public final void addRange(MailAddressCollection addresses) {
        addRange((Iterable<MailAddress>) addresses);
    }

    public final void addRange(Iterable<MailAddress> addresses) {
        // The finally block resets the flag even if an addition throws; the single notification
        // below runs only when all items were added.
        suppressNotifications = true;
        try {
            if (addresses != null) {
                for (MailAddress addr : addresses) {
                    addMailAddress(addr);
                }
            }
        } finally {
            suppressNotifications = false;
        }

        notifyChanged();
    }

    /**
     * Entries without a display name are written as the bare address, the others as name plus
     * bracketed address.
     */
    final String toHeaderString() {
        TextBuffer sb = new TextBuffer();
        for (int i = 0; i < size(); i++) {
            if (StringHelper.isNullOrEmpty(get_Item(i).getDisplayName())) {
                sb.append(get_Item(i).getAddress());
            } else {
                sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{get_Item(i).getDisplayName(), get_Item(i).formatAddress()}));
            }

            if (size() > 1 && i < size() - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    /**
     * Sets the element at the specified index.
     *
     * @param index The zero-based index of the element to set.
     * @param item  The value to set.
     */
    @Override
    protected void setItem(int index, MailAddress item) {
        // Replacing an entry with null is rejected before the base class stores it.
        if (item == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        super.setItem(index, item);
        notifyChanged();
    }

    /**
     * Inserts an element into the collection at the specified index
     *
     * @param index The zero-based index at which item should be inserted.
     * @param item  The value to insert.
     */
    @Override
    public void insertItem(int index, MailAddress item) {
        if (item == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        super.insertItem(index, item);
        notifyChanged();
    }

    /**
     * Removes all elements from the collection.
     */
    protected void clearItems() {
        // clear and removeAt are routed through these methods so that removal also notifies the
        // handler.
        super.clear();
        notifyChanged();
    }

    /**
     * Removes the element at the specified index.
     *
     * @param index The zero-based index of the element to remove.
     */
    protected void removeItem(int index) {
        super.removeAt(index);
        notifyChanged();
    }

    @Override
    public void clear() {
        clearItems();
    }

    @Override
    public void removeAt(int index) {
        removeItem(index);
    }

    /**
     * Receives the collection that changed after each notified mutation.
     */
    abstract static class CollectionChangeHandler extends MulticastDelegate {
        public abstract void onChanged(MailAddressCollection sender);
    }
}
