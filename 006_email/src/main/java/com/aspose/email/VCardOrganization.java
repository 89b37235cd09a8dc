/*
 * Holds a contact's work details (title, role, logo, agent, organization name and department list)
 * and converts them to and from a VCardPropertyList. The list constructor reads each known
 * property and removes it from the list it was given. The organization property carries several
 * parts: the first becomes the organization name and the rest become departments. writeProperties
 * rebuilds that property in the same shape by putting the name in front of the departments.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public final class VCardOrganization {
    private String title;
    private String role;
    private VCardPhoto logo;
    private VCardAgent agent;
    private String organization;
    /**
     * Starts empty; parsing appends to it, and writeProperties treats a null collection the same
     * as an empty one.
     */
    private StringCollection departments = new StringCollection();

    public VCardOrganization() {
    }

    VCardOrganization(VCardPropertyList data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            title = data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            role = data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        // The logo is parsed with VCardPhoto, the same type used for the identification photo.
        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            logo = new VCardPhoto(data.getByName(StringDecoder.decode(new byte[]{})));
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            agent = new VCardAgent(data.getByName(StringDecoder.decode(new byte[]{})));
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }

        if (data.containsName(StringDecoder.decode(new byte[]{})))
        {
            
            String [] aparts; 
            // Example: the parts Org, DeptA, DeptB give organization Org; all three parts are
            // appended and then the first is removed, leaving departments DeptA, DeptB. With one
            // part, departments is left untouched.
            if ((aparts = VCardProperty.splitValues(data.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue())).length > 0)
            {
                organization = aparts[0];
                if (aparts.length > 1)
                {
                    
                    // get departments
                   
                    departments.addRange(aparts);
                    departments.removeAt(0);
                }
            }
            // The property is removed whether or not it yielded any parts.
            data.removeByName(StringDecoder.decode(new byte[]{}));
        }
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setTitle(String value) {
        title = value;
    }
    
    public final String getRole() {
        return this.role;
    }
    
    public final void setRole(String value) {
        role = value;
    }
    
    public final VCardPhoto getLogo() {
        return this.logo;
    }
    
    public final void setLogo(VCardPhoto value) {
        logo = value;
    }
    
    public final VCardAgent getAgent() {
        return this.agent;
    }
    
    public final void setAgent(VCardAgent value) {
        agent = value;
    }
    
    public final String getOrganization() {
        return this.organization;
    }
    
    public final void setOrganization(String value) {
        organization = value;
    }
    
    public final StringCollection getDepartments() {
        return this.departments;
    }
    
    public final void setDepartments(StringCollection value) {
        departments = value;
    }
    
    final void writeProperties(VCardPropertyList data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        if (!StringUtils.isNullOrEmpty(title))
        {
            VCardProperty titleProperty;
            titleProperty = new VCardProperty();
            titleProperty.setName(StringDecoder.decode(new byte[]{}));
            titleProperty.setDecodedValue(title);
            data.setByName(StringDecoder.decode(new byte[]{}), titleProperty);
        }
        if (!StringUtils.isNullOrEmpty(role))
        {
            VCardProperty roleProperty;
            roleProperty = new VCardProperty();
            roleProperty.setName(StringDecoder.decode(new byte[]{}));
            roleProperty.setDecodedValue(role);
            data.setByName(StringDecoder.decode(new byte[]{}), roleProperty);
        }
        if (agent != null)
        {
            data.setByName(StringDecoder.decode(new byte[]{}), agent.buildProperty());
        }
       
        // Departments are copied into a new list so the organization name can be put in front
        // without changing the departments collection.
        List<String> targetList = new List<String>();
        Iterator iter;
        if (departments != null && departments.size() > 0)
        {
            iter = departments.iterator();
            while (iter.hasNext()) {
                targetList.addItem((String) iter.next());
            }
        }
        // Written if either the name or at least one department exists. The name always goes at
        // index 0, so Org with DeptA, DeptB joins as Org, DeptA, DeptB, the same shape the
        // constructor splits apart.
        if (!StringUtils.isNullOrEmpty(organization) || targetList.size() > 0)
        {
            targetList.insertItem(0, organization);
            VCardProperty organizationProperty;
            organizationProperty = new VCardProperty();
            organizationProperty.setName(StringDecoder.decode(new byte[]{}));
            
            String sourceList[]=targetList.toArray( new String[0]);
            
            organizationProperty.setDecodedValue(VCardProperty.joinValues(sourceList));
            data.setByName(StringDecoder.decode(new byte[]{}), organizationProperty);
        }
        if (logo != null)
        {
            // The logo entry is built by VCardPhoto.createEntry with a name argument, just as the
            // photo is in VCardIdentificationInfo.
            data.setByName(StringDecoder.decode(new byte[]{}), logo.createEntry(StringDecoder.decode(new byte[]{})));
        }
    }
}
