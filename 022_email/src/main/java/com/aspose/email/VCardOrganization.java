package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
* Represents vCard organization-related data.
*/
public final class VCardOrganization
{
    private String title;
    private String role;
    private VCardPhoto logo;
    private VCardAgent agent;
    private String organization;
    private StringCollection departments = new StringCollection();

    /**
    * Creates an instance of the <see cref="VCardOrganization"/> class.
    */
    public VCardOrganization()
    {
    }

    /**
    * Initializes a new instance of the <see cref="VCardOrganization"/> class.
    * 
    * @param properties The associated vCard property collection.
    */
    VCardOrganization(VCardPropertyList properties)
    {
        if (properties == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            title = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            role = properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getDecodedValue();
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            logo = new VCardPhoto(properties.getProperty(ByteStringDecoder.decode(new byte[] {})));
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            agent = new VCardAgent(properties.getProperty(ByteStringDecoder.decode(new byte[] {})));
            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }

        if (properties.containsProperty(ByteStringDecoder.decode(new byte[] {})))
        {
            String[] names = VCardProperty.splitValues(properties.getProperty(ByteStringDecoder.decode(new byte[] {})).getDecodedValue());
            if (names.length > 0)
            {
                organization = names[0];

                if (names.length > 1)
                {
                    departments.addRange(names);
                    departments.removeAt(0);
                }
            }

            properties.removeProperty(ByteStringDecoder.decode(new byte[] {}));
        }
    }

    /**
    * Gets or sets the title of the vCard owner inside the organization represented by this instance.
    * When set to null, the field is removed from the vCard.
    */
    public final String getTitle()
    {
        return title;
    }

    public final void setTitle(String value)
    {
        title = value;
    }

    /**
    * Gets or sets the role or position that the vCard owner occupies in the organization.
    * When set to null, the field is removed from the vCard.
    */
    public final String getRole()
    {
        return role;
    }

    public final void setRole(String value)
    {
        role = value;
    }

    /**
    * Gets or sets the picture or logotype of the vCard owner.
    * When set to null, the field is removed from the vCard.
    */
    public final VCardPhoto getLogo()
    {
        return logo;
    }

    public final void setLogo(VCardPhoto value)
    {
        logo = value;
    }

    /**
    * Gets or sets the vCard that represents the person with whom this instance is associated.
    * When set to null, the field is removed from the vCard.
    */
    public final VCardAgent getAgent()
    {
        return agent;
    }

    public final void setAgent(VCardAgent value)
    {
        agent = value;
    }

    /**
    * Gets or sets the name of the organization represented by this instance.
    */
    public final String getOrganization()
    {
        return organization;
    }

    public final void setOrganization(String value)
    {
        organization = value;
    }

    /**
    * Gets or sets the list of organizational departments.
    */
    public final StringCollection getDepartments()
    {
        return departments;
    }

    public final void setDepartments(StringCollection value)
    {
        departments = value;
    }

    final void writeProperties(VCardPropertyList properties)
    {
        if (properties == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));

        if (!StringUtil.isNullOrEmpty(title))
        {
            VCardProperty property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[] {}));
            property.setEncodedValue(title);
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), property);
        }

        if (!StringUtil.isNullOrEmpty(role))
        {
            VCardProperty property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[] {}));
            property.setEncodedValue(role);
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), property);
        }

        if (agent != null)
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), agent.toInternal());

        List<String> list = new List<String>();
        if (departments != null && departments.size() > 0)
        {
            Iterator iterator = departments.iterator();
            while (iterator.hasNext())
                list.addItem((String) iterator.next());
        }

        if (!StringUtil.isNullOrEmpty(organization) || list.size() > 0)
        {
            list.insertItem(0, organization);
            VCardProperty property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[] {}));
            property.setEncodedValue(VCardProperty.joinSemicolons((String[]) list.toArray(new String[] { })));
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), property);
        }

        if (logo != null)
            properties.setProperty(ByteStringDecoder.decode(new byte[] {}), logo.toProperty(ByteStringDecoder.decode(new byte[] {})));
    }
}
