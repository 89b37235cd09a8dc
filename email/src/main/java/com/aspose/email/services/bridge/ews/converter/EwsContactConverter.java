/*
 * Maps contacts in both directions between EWS contact models and Aspose VCard contacts through
 * two independent static methods. Only the display name, one email address and the company name
 * cross over, and other contact fields are left alone. Each method returns null for null input or
 * when any call inside it throws.
 */
package com.aspose.email.services.bridge.ews.converter;

import com.aspose.email.VCardContact;
import com.aspose.email.VCardEmail;
import com.aspose.email.VCardEmailCollection;
import com.aspose.email.VCardIdentificationInfo;
import com.aspose.email.VCardOrganization;
import com.aspose.email.services.ews.client.model.EwsContact;
import com.aspose.email.services.ews.client.model.EwsContactDraft;

/**
 * Converter between EWS client models and Aspose.Email VCard contact models.
 */
public final class EwsContactConverter {

    private EwsContactConverter() { }

    /**
     * Converts EWS contact to VCard contact.
     */
    public static VCardContact toVCardContact(final EwsContact ewsContact) {
        if (ewsContact == null) return null;
        try {
            VCardContact vcard = new VCardContact();

            if (ewsContact.getDisplayName() != null) {
                VCardIdentificationInfo identInfo = new VCardIdentificationInfo();
                identInfo.setDisplayName(ewsContact.getDisplayName());
                vcard.setIdentificationInfo(identInfo);
            } else {
                // Without a display name, the given name and surname are joined with a space and
                // trimmed. For given name "Ann" and no surname this yields "Ann". When both are
                // absent, the empty result means no identification info is set at all.
                String first = ewsContact.getGivenName() != null ? ewsContact.getGivenName() : "";
                String last = ewsContact.getSurname() != null ? ewsContact.getSurname() : "";
                String fullName = (first + " " + last).trim();
                if (!fullName.isEmpty()) {
                    VCardIdentificationInfo identInfo = new VCardIdentificationInfo();
                    identInfo.setDisplayName(fullName);
                    vcard.setIdentificationInfo(identInfo);
                }
            }

            // The single EWS address becomes a one-entry email collection, and the VCard gets no
            // email collection when the address is null.
            if (ewsContact.getEmailAddress() != null) {
                VCardEmailCollection emails = new VCardEmailCollection();
                VCardEmail email = new VCardEmail();
                email.setEmailAddress(ewsContact.getEmailAddress());
                emails.add(email);
                vcard.setEmails(emails);
            }

            // The company name is wrapped in an organization record only when it is present.
            if (ewsContact.getCompanyName() != null) {
                VCardOrganization org = new VCardOrganization();
                org.setOrganization(ewsContact.getCompanyName());
                vcard.setOrganization(org);
            }

            return vcard;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts VCard contact to EWS contact draft.
     */
    public static EwsContactDraft toDraft(final VCardContact vcard) {
        if (vcard == null) return null;
        try {
            EwsContactDraft draft = new EwsContactDraft();

            // The display name is sent only when non-empty, so a VCard with a blank name leaves
            // the draft's display name unset.
            if (vcard.getIdentificationInfo() != null) {
                String displayName = vcard.getIdentificationInfo().getDisplayName();
                if (displayName != null && !displayName.isEmpty()) {
                    draft.displayName(displayName);
                } else {
                    String firstName = vcard.getIdentificationInfo().getDisplayName();
                    if (firstName != null && !firstName.isEmpty()) {
                        draft.displayName(firstName);
                    }
                }
            }

            // Only the first email in the collection is carried over, and only if its address is
            // non-empty; later entries are dropped.
            if (vcard.getEmails() != null && vcard.getEmails().size() > 0) {
                VCardEmail primaryEmail = vcard.getEmails().get(0);
                if (primaryEmail != null && primaryEmail.getEmailAddress() != null
                        && !primaryEmail.getEmailAddress().isEmpty()) {
                    draft.emailAddress(primaryEmail.getEmailAddress());
                }
            }

            if (vcard.getOrganization() != null) {
                String company = vcard.getOrganization().getOrganization();
                if (company != null && !company.isEmpty()) {
                    draft.companyName(company);
                }
            }

            return draft;
        } catch (Exception e) {
            return null;
        }
    }
}
