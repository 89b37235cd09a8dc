package com.aspose.email;

/**
 * Builds a MAPI contact group by group: {@link #map()} makes a new contact and lets the subclass fill
 * each property group of it in turn.
 */
abstract class MapiItemBuilder
{
    /** The contact being built. */
    protected MapiContact mapiContact;

    protected abstract void fillNameInfo();

    protected abstract void fillTelephones();

    protected abstract void fillProfessionalInfo();

    protected abstract void fillElectronicAddresses();

    protected abstract void fillPhysicalAddresses();

    protected abstract void fillEvents();

    protected abstract void fillPersonalInfo();

    protected abstract void fillPhoto();

    protected abstract void fillAttachments();

    protected abstract void fillMessageItem();

    /** Builds the contact. */
    public MapiContact map()
    {
        mapiContact = new MapiContact();
        fillNameInfo();
        fillTelephones();
        fillProfessionalInfo();
        fillElectronicAddresses();
        fillPhysicalAddresses();
        fillEvents();
        fillPersonalInfo();
        fillPhoto();
        fillAttachments();
        fillMessageItem();
        return mapiContact;
    }

    /** Builds the contact (the name the list readers use). */
    public MapiContact toMapiContact()
    {
        return map();
    }
}
