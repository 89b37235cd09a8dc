package com.aspose.email.services.bridge.google.converter;

import com.aspose.email.VCardContact;
import com.aspose.email.VCardIdentificationInfo;
import com.aspose.email.services.google.people.model.GoogleName;
import com.aspose.email.services.google.people.model.GooglePerson;

import java.util.Collections;

/**
 * Converts between Google People API models ({@link GooglePerson})
 * and Aspose.Email models ({@link VCardContact}).
 */
public final class GoogleContactConverter
{
    private GoogleContactConverter() {}

    /**
     * Converts a Google person to a {@link VCardContact}.
     *
     * @param person Google person (must not be null)
     * @return populated VCardContact
     */
    public static VCardContact toVCardContact(GooglePerson person)
    {
        if (person == null) throw new IllegalArgumentException("person must not be null");

        VCardContact contact = new VCardContact();
        VCardIdentificationInfo identInfo = new VCardIdentificationInfo();

        // Build display name from names list (use first entry, prefer displayName)
        String displayName = person.getDisplayName();
        // A non-empty displayName wins. Otherwise the first names entry is used; getNames() must
        // not be null.
        if (displayName != null && !displayName.isEmpty())
        {
            identInfo.setDisplayName(displayName);
        }
        else if (!person.getNames().isEmpty())
        {
            GoogleName name = person.getNames().get(0);
            StringBuilder dn = new StringBuilder();
            // Given and family names are joined with a single space, and either may be missing.
            // For example, given "A" with no family name gives "A".
            if (name.getGivenName() != null) dn.append(name.getGivenName());
            if (name.getFamilyName() != null)
            {
                if (dn.length() > 0) dn.append(' ');
                dn.append(name.getFamilyName());
            }
            String computed = dn.toString().trim();
            // When no usable name exists, the display name is left unset.
            if (!computed.isEmpty()) identInfo.setDisplayName(computed);
        }

        // Only the display name is transferred; every other vCard field keeps its default.
        contact.setIdentificationInfo(identInfo);

        return contact;
    }

    /**
     * Converts a {@link VCardContact} to a Google person draft.
     *
     * @param contact vCard contact to convert (must not be null)
     * @return populated GooglePerson
     */
    public static GooglePerson toDraft(VCardContact contact)
    {
        if (contact == null) throw new IllegalArgumentException("contact must not be null");

        GooglePerson person = new GooglePerson();

        // Use VCardIdentificationInfo for name data
        com.aspose.email.VCardIdentificationInfo identInfo = contact.getIdentificationInfo();
        if (identInfo != null)
        {
            String displayName = identInfo.getDisplayName();
            if (displayName != null && !displayName.isEmpty())
            {
                GoogleName name = new GoogleName();
                name.setDisplayName(displayName);
                // Best-effort split: treat last whitespace-delimited token as family name
                String[] parts = displayName.trim().split("\\s+");
                if (parts.length > 1)
                {
                    name.setFamilyName(parts[parts.length - 1]);
                    StringBuilder given = new StringBuilder();
                    for (int i = 0; i < parts.length - 1; i++)
                    {
                        if (i > 0) given.append(' ');
                        given.append(parts[i]);
                    }
                    name.setGivenName(given.toString());
                }
                else
                {
                    // With a single token, the untrimmed display name becomes the given name and
                    // no family name is set.
                    name.setGivenName(displayName);
                }
                // singletonList is immutable, so later code cannot add names to this list.
                person.setNames(Collections.singletonList(name));
            }
        }

        return person;
    }
}
