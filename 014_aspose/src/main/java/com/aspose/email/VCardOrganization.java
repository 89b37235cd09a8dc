package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Represents the name and titles for one's professional role in an organization.
 */
public final class VCardOrganization {
    private String title;
    private String role;
    private VCardPhoto logo;
    private VCardAgent agent;
    private String organization;
    private StringCollection departments = new StringCollection();

    /**
     * Initializes a new instance of the VCardOrganization class.
     */
    public VCardOrganization() {
    }

    VCardOrganization(MapiPropertyList properties) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            title = properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            role = properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            logo = new VCardPhoto(properties.getProperty(StringDecoder.decodeString(new byte[]{})));
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            agent = new VCardAgent(properties.getProperty(StringDecoder.decodeString(new byte[]{})));
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }
        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{}))) {
            String[] orgInfo = MapiPropertyEntry.splitValues(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
            if (orgInfo.length > 0) {
                organization = orgInfo[0];
                if (orgInfo.length > 1) {
                    departments.addRange(orgInfo);
                    departments.removeAt(0);
                }
            }
            properties.removeProperty(StringDecoder.decodeString(new byte[]{}));
        }

    }

    /**
     * Gets or sets the job title, functional position or function of the addressed entity within the organization
     * represented by the vCard.
     */
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    /**
     * Gets a string specifying the function or part played in a particular situation by the addressed entity within
     * the organization represented by the vCard.
     */
    public final String getRole() {
        return role;
    }

    public final void setRole(String value) {
        role = value;
    }

    /**
     * Gets or sets a graphic image of a logo associated with the organization represented by the vCard.
     */
    public final VCardPhoto getLogo() {
        return logo;
    }

    public final void setLogo(VCardPhoto value) {
        logo = value;
    }

    /**
     * Gets or sets the contact information, or a reference to binary information, for an agent who may be acting on
     * behalf of the addressed entity.
     */
    public final VCardAgent getAgent() {
        return agent;
    }

    public final void setAgent(VCardAgent value) {
        agent = value;
    }

    /**
     * Gets or sets the name of the organization that the addressed entity represented by the vCard is associated with.
     */
    public final String getOrganization() {
        return organization;
    }

    public final void setOrganization(String value) {
        organization = value;
    }

    /**
     * Gets or sets the hierarchical departments within the organization represented by the vCard.
     */
    public final StringCollection getDepartments() {
        return departments;
    }

    public final void setDepartments(StringCollection value) {
        departments = value;
    }

    final void writeTo(MapiPropertyList properties) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (!StringHelper.isNullOrEmpty(title)) {
            MapiPropertyEntry titleProperty = new MapiPropertyEntry();
            titleProperty.setName(StringDecoder.decodeString(new byte[]{}));
            titleProperty.setDecodedValue(title);
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), titleProperty);
        }
        if (!StringHelper.isNullOrEmpty(role)) {
            MapiPropertyEntry roleProperty = new MapiPropertyEntry();
            roleProperty.setName(StringDecoder.decodeString(new byte[]{}));
            roleProperty.setDecodedValue(role);
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), roleProperty);
        }
        if (agent != null) {
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), agent.toNative());
        }
        List<String> orgInfo = new List<String>();
        if (departments != null && departments.size() > 0) {

            Iterator iterator = departments.iterator();
            while (iterator.hasNext()) {
                orgInfo.addItem((String) iterator.next());
            }
        }
        if (!StringHelper.isNullOrEmpty(organization) || orgInfo.size() > 0) {
            orgInfo.insertItem(0, organization);

            MapiPropertyEntry organizationProp = new MapiPropertyEntry();
            organizationProp.setName(StringDecoder.decodeString(new byte[]{}));
            organizationProp.setDecodedValue(MapiPropertyEntry.joinValues((String[]) orgInfo.toArray(new String[0])));
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), organizationProp);
        }
        if (logo != null) {
            properties.setProperty(StringDecoder.decodeString(new byte[]{}), logo.toHeader(StringDecoder.decodeString(new byte[]{})));
        }

    }


}
