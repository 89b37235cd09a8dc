package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// This class contains the email addresses of a contact, separated in categories.
/// The class is indexable per category, and the index supports values of type EmailAddressCategory.
/// Every EmailAddressCategory has a Value and a Description. The Value is either one of the predefined 
/// values or a custom one, such as EmailAddressCategory.Home. 
/// 
/// For the well known categories (Home, Work, Email, Email1-3) there are one-per-category getters/setters to set/get
/// the preferred address of that category.
/// </summary>
@ApiMarker
public class EmailAddressList implements IGenericList<EmailAddress> {
    private final List<EmailAddress> items = new List<EmailAddress>();
    private final Object syncRoot = new Object();

    /// <summary>
    /// Gets the preferred email address from the Work category.
    /// </summary>
    public final EmailAddress getWork() {
        for (EmailAddress email : this) {
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getWork()) && email.getPrefered()) {
                return email;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the preferred email address in the Work category.
    /// </summary>
    public final void setWork(EmailAddress value) {
        Checks.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));

        value.setCategory(EmailAddressCategory.getWork());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred email address from the Home category.
    /// </summary>
    public final EmailAddress getHome() {
        for (EmailAddress email : this) {
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getHome()) && email.getPrefered()) {
                return email;
            }
        }

        return null;
    }

    /// <summary>
    /// Sets the preferred email address in the Home category.
    /// </summary>
    public final void setHome(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getHome());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail1() {
        for (EmailAddress email : this) {
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getEmail1()) && email.getPrefered()) {
                return email;
            }
        }

        return null;
    }

    public final void setEmail1(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail1());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail2() {
        for (EmailAddress email : this) {
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getEmail2()) && email.getPrefered()) {
                return email;
            }
        }

        return null;
    }

    public final void setEmail2(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail2());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail3() {
        for (EmailAddress email : this) {
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getEmail3()) && email.getPrefered()) {
                return email;
            }
        }

        return null;
    }

    public final void setEmail3(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail3());
        value.setPrefered(true);
        add(value);
    }

    public final EmailAddress getEmail() {
        for (EmailAddress email : this) {
            if (EmailAddressCategory.op_Equality(email.getCategory(), EmailAddressCategory.getEmail()) && email.getPrefered()) {
                return email;
            }
        }

        return null;
    }

    public final void setEmail(EmailAddress value) {
        value.setCategory(EmailAddressCategory.getEmail());
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Gets the preferred email address from the specified category.
    /// </summary>
    public final EmailAddress get_Item(EmailAddressCategory index) {
        for (EmailAddress email : this) {
            if (email.getCategory() != null
                    && com.aspose.ms.System.StringHelper.areEqual(email.getCategory().getValue(), index.getValue()) && email.getPrefered()) {
                return email;
            }
        }
        return null;
    }

    /// <summary>
    /// Sets the preferred email address in the specified category.
    /// </summary>
    public final void set_Item(EmailAddressCategory index, EmailAddress value) {
        value.setCategory(index);
        value.setPrefered(true);
        add(value);
    }

    /// <summary>
    /// Adds an email address to the collection.
    /// </summary>
    /// <param name="address">The email address to add.</param>
    public final void add(EmailAddress address) {
        if (address.getPrefered()) {
            for (EmailAddress email : items) {
                if ((EmailAddressCategory.op_Equality(email.getCategory(), address.getCategory())) != false) {
                    email.setPrefered(false);
                }
            }
        }
        items.addItem(address);
    }

    /// <summary>
    /// Insert an email address into the collection at the specified position.
    /// </summary>
    /// <param name="index">The position at which to insert the email address.</param>
    /// <param name="address">The email address to insert.</param>
    public final void insert(int index, EmailAddress address) {
        if (address.getPrefered()) {
            for (EmailAddress email : items) {
                if ((EmailAddressCategory.op_Equality(email.getCategory(), address.getCategory())) != false) {
                    email.setPrefered(false);
                }
            }
        }
        items.insertItem(index, address);
    }

    /// <summary>
    /// Gets the email address at the specified position.
    /// </summary>
    /// <param name="index">The position of the email address.</param>
    /// <returns>The email address.</returns>
    public final EmailAddress get_Item(int index) {
        return items.get_Item(index);
    }

    /// <summary>
    /// Sets the email address at the specified position.
    /// </summary>
    /// <param name="index">The position of the email address.</param>
    /// <param name="address">The new email address.</param>
    public final void set_Item(int index, EmailAddress address) {
        if (address.getPrefered()) {
            for (EmailAddress email : items) {
                if ((EmailAddressCategory.op_Equality(email.getCategory(), address.getCategory())) != false) {
                    email.setPrefered(false);
                }
            }
        }
        items.set_Item(index, address);
    }

    /// <summary>
    /// Determines if the specified email address is in the collection.
    /// </summary>
    /// <param name="address">The email address to locate in the collection.</param>
    /// <returns><value>true</value> if the email address is in the collection; otherwise, <value>false</value>.</returns>
    public final boolean contains(EmailAddress address) {
        return items.containsItem(address);
    }

    /// <summary>
    /// Removes all email addresses from the collection.
    /// </summary>
    public final void clear() {
        items.clear();
    }

    /// <summary>
    /// Finds the position of the specified email address.
    /// </summary>
    /// <param name="address">The email address to find.</param>
    /// <returns>The index of the email address or -1 if it was not found.</returns>
    public final int indexOf(EmailAddress address) {
        return items.indexOf(address);
    }

    /// <summary>
    /// Removes the specified email address from the collection.
    /// </summary>
    /// <param name="address">The email address to remove from the collection.</param>
    /// <returns><value>true</value> if the email address was successfully removed from the collection; otherwise, <value>false</value>.</returns>
    public final boolean remove(EmailAddress address) {
        return items.removeItem(address);
    }

    /// <summary>
    /// Removes the email address at the specified position.
    /// </summary>
    /// <param name="index">The position of the email address.</param>
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    /// <summary>
    /// Gets a value indicating whether the collection is read-only.
    /// </summary>
    public final boolean isReadOnly() {
        return items.isReadOnly();
    }

    /// <summary>
    /// Copies the email addresses in the collection to the specified array starting at a particular array index.
    /// </summary>
    /// <param name="array">The array to copy the email addresses to.</param>
    /// <param name="arrayIndex">The index of the array at which copying begins.</param>
    public final void copyTo(EmailAddress[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }

    /// <summary>
    /// Gets the number of email addresses in the collection.
    /// </summary>
    public final int size() {
        return items.size();
    }

    /// <summary>
    /// Gets an object that can be used to synchronize access to the collection.
    /// </summary>
    public final Object getSyncRoot() {
        return syncRoot;
    }

    /// <summary>
    /// Gets the enumerator for the collection.
    /// </summary>
    /// <returns>The enumerator.</returns>
    public final IGenericEnumerator<EmailAddress> iterator() {
        return items.iterator();
    }

    @Override
    public void addItem(EmailAddress value) {
        this.add(value);
    }

    @Override
    public boolean removeItem(EmailAddress value) {
        return this.remove(value);
    }

    @Override
    public void insertItem(int index, EmailAddress value) {
        this.insert(index, value);
    }

    @Override
    public int indexOfItem(EmailAddress value) {
        return this.indexOf(value);
    }

    @Override
    public boolean containsItem(EmailAddress value) {
        return this.contains(value);
    }

    @Override
    public void copyToTArray(EmailAddress[] array, int arrayIndex) {
        this.copyTo(array, arrayIndex);
    }
}
