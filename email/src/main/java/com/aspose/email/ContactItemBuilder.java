package com.aspose.email;

/**
 * Builds a contact group by group: {@link #map()} makes a new contact and lets the subclass fill each
 * group of its fields in turn (the EWS contact item mapper is one).
 */
abstract class ContactItemBuilder
{
    /** The contact being built. */
    protected Contact contact;

    protected abstract void fillBasicInfo();

    protected abstract void fillEmailAddresses();

    protected abstract void fillPhysicalAddresses();

    protected abstract void fillPhoneNumbers();

    protected abstract void fillUrls();

    protected abstract void fillEvents();

    protected abstract void fillInstantMessengers();

    protected abstract void fillAssociatedPersons();

    protected abstract void fillContactPhoto();

    protected abstract void fillAttachments();

    /** Builds the contact. */
    public Contact map()
    {
        contact = new Contact();
        fillBasicInfo();
        fillEmailAddresses();
        fillPhysicalAddresses();
        fillPhoneNumbers();
        fillUrls();
        fillEvents();
        fillInstantMessengers();
        fillAssociatedPersons();
        fillContactPhoto();
        fillAttachments();
        return contact;
    }

    /** Builds the contact (the name the list readers use). */
    public Contact toContact()
    {
        return map();
    }
}
