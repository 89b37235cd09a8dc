package com.aspose.email.services.bridge.msgraph.converter;

import com.aspose.email.VCardContact;
import com.aspose.email.VCardIdentificationInfo;
import com.aspose.email.VCardOrganization;
import com.aspose.email.services.msgraph.model.GraphContact;

/**
 * Converts between MS Graph {@link GraphContact} and Aspose.Email {@link VCardContact}.
 */
public final class GraphContactConverter {

    private GraphContactConverter() {}

    // ── To Aspose.Email ─────────────────────────────────────────────────

    /**
     * Converts a {@link GraphContact} to an Aspose.Email {@link VCardContact}.
     *
     * @param gc the Graph contact model
     * @return a VCardContact
     */
    public static VCardContact toVCardContact(GraphContact gc) {
        // Identification info is always attached, even when the Graph contact has no display name.
        VCardContact vc = new VCardContact();

        VCardIdentificationInfo identification = new VCardIdentificationInfo();
        if (gc.getDisplayName() != null) {
            identification.setDisplayName(gc.getDisplayName());
        }
        vc.setIdentificationInfo(identification);

        // A null or empty company name leaves the organization unset.
        if (gc.getCompanyName() != null && !gc.getCompanyName().isEmpty()) {
            VCardOrganization org = new VCardOrganization();
            org.setOrganization(gc.getCompanyName());
            vc.setOrganization(org);
        }

        return vc;
    }

    // ── From Aspose.Email ───────────────────────────────────────────────

    /**
     * Converts an Aspose.Email {@link VCardContact} to a {@link GraphContact} draft
     * suitable for creating a contact via MS Graph.
     *
     * @param vc the VCardContact to convert
     * @return a GraphContact ready to pass to the create API
     */
    public static GraphContact toDraft(VCardContact vc) {
        GraphContact draft = new GraphContact();

        // With no identification info, the draft has no display name.
        if (vc.getIdentificationInfo() != null) {
            String displayName = vc.getIdentificationInfo().getDisplayName();
            if (displayName != null && !displayName.isEmpty()) {
                draft.setDisplayName(displayName);
            } else {
                String complete = vc.getIdentificationInfo().getDisplayName();
                if (complete != null) {
                    draft.setDisplayName(complete);
                }
            }
        }

        // Only a non-null organization name is copied; an empty string is copied as is.
        if (vc.getOrganization() != null && vc.getOrganization().getOrganization() != null) {
            draft.setCompanyName(vc.getOrganization().getOrganization());
        }

        return draft;
    }

}
