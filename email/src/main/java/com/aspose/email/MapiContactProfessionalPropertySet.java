/*
 * Holds seven professional contact strings and converts them between MAPI message properties, a
 * MAPI property collection and vCard content lines. Each source has its own constructor that fills
 * the fields. fillVCard and writeToMessage then write the fields back out, and the setters let
 * callers change them in between. Fields are plain nullable strings with no validation. Office
 * location has no vCard mapping in either direction, so it is kept only on the MAPI paths.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;

/** 
 Represents the information related to professional information related to an MSG <see cref="T:Aspose.Email.MapiContact" />.
 
*/
public final class MapiContactProfessionalPropertySet {
    /**
     * Each field stays null until a constructor or setter assigns it, so readers of the getters
     * must expect null for any property the source lacked.
     */
    private String title;
    private String companyName;
    private String departmentName;
    private String officeLocation;
    private String managerName;
    private String assistant;
    private String profession;

    /** 
     Initializes a new instance of the MapiContactProfessionalPropertySet class.
     
    */
    public MapiContactProfessionalPropertySet() {
    }

    /**
     * Sets only company and title; the other five fields stay null.
     */
    public MapiContactProfessionalPropertySet(String companyName, String title) {
        this.companyName = companyName;
        this.title = title;
    }

    /**
     * Argument order differs from field order: company comes first and title fourth. Positional
     * callers must follow this order, or values land in the wrong fields without any error.
     */
    MapiContactProfessionalPropertySet(String companyName, String departmentName,
            String officeLocation, String title,
            String managerName, String assistant, String profession) {
        this.companyName = companyName;
        this.departmentName = departmentName;
        this.officeLocation = officeLocation;
        this.title = title;
        this.managerName = managerName;
        this.assistant = assistant;
        this.profession = profession;
    }

    /**
     * Uses the same seven numeric keys as the collection constructor, so both MAPI sources fill
     * the same fields. Whatever tryGetPropertyString returns for an absent property is stored as
     * is.
     */
    MapiContactProfessionalPropertySet(MapiMessage msg) {
        title = msg.tryGetPropertyString(974585886L);
        companyName = msg.tryGetPropertyString(974520350L);
        departmentName = msg.tryGetPropertyString(974651422L);
        officeLocation = msg.tryGetPropertyString(974716958L);

        managerName = msg.tryGetPropertyString(978190366L);
        assistant = msg.tryGetPropertyString(976224286L);
        profession = msg.tryGetPropertyString(977666078L);
    }

    /**
     * A field is assigned only when containsKey finds its key, so missing entries leave it null. A
     * present item is converted to text with toString, whatever its stored type.
     */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection namedPropertyCollection) {
        if (namedPropertyCollection.containsKey(974585886L)) {
            title = namedPropertyCollection.get_Item(974585886L).toString();
        }

        if (namedPropertyCollection.containsKey(974520350L)) {
            companyName = namedPropertyCollection.get_Item(974520350L).toString();
        }

        if (namedPropertyCollection.containsKey(974651422L)) {
            departmentName = namedPropertyCollection.get_Item(974651422L).toString();
        }

        if (namedPropertyCollection.containsKey(974716958L)) {
            officeLocation = namedPropertyCollection.get_Item(974716958L).toString();
        }

        if (namedPropertyCollection.containsKey(978190366L)) {
            managerName = namedPropertyCollection.get_Item(978190366L).toString();
        }

        if (namedPropertyCollection.containsKey(976224286L)) {
            assistant = namedPropertyCollection.get_Item(976224286L).toString();
        }

        if (namedPropertyCollection.containsKey(977666078L)) {
            profession = namedPropertyCollection.get_Item(977666078L).toString();
        }
    }

    /**
     * Office location is never read here, so a contact built from vCard lines always has a null
     * office location.
     */
    MapiContactProfessionalPropertySet(ContentLines contentLines) {
        if (contentLines.contains("TITLE")) {
            setTitle(contentLines.getItem("TITLE").getValue());
        }

        if (contentLines.contains("ORG")) {
            String value = contentLines.getItem("ORG").getValue();

            // Only the first two tokens are used. For a value split into "Acme" and "Sales",
            // companyName becomes Acme and departmentName Sales. A single token sets only the
            // company, and any third or later token is dropped.
            String[] tokens = VCardProperty.splitValues(value);

            if (Array.boxing(tokens).getLength() > 0) {

                setCompanyName(tokens[0]);

                if (Array.boxing(tokens).getLength() > 1) {
                    setDepartmentName(tokens[1]);
                }
            }
        }

        // These checks run in sequence and each match overwrites the last. When a card carries
        // several manager lines, X-KADDRESSBOOK-X-ManagersName wins over X-EVOLUTION-MANAGER,
        // which wins over X-MS-MANAGER and then X-MANAGER.
        if (contentLines.contains("X-MANAGER")) {
            setManagerName(contentLines.getItem("X-MANAGER").getValue());
        }

        if (contentLines.contains("X-MS-MANAGER")) {
            setManagerName(contentLines.getItem("X-MS-MANAGER").getValue());
        }

        if (contentLines.contains("X-EVOLUTION-MANAGER")) {
            setManagerName(contentLines.getItem("X-EVOLUTION-MANAGER").getValue());
        }

        if (contentLines.contains("X-KADDRESSBOOK-X-ManagersName")) {
            setManagerName(contentLines.getItem("X-KADDRESSBOOK-X-ManagersName").getValue());
        }

        // Same overwrite order as for the manager: the KAddressBook assistant line, if present,
        // replaces any assistant value set above it.
        if (contentLines.contains("X-ASSISTANT")) {
            setAssistant(contentLines.getItem("X-ASSISTANT").getValue());
        }

        if (contentLines.contains("X-MS-ASSISTANT")) {
            setAssistant(contentLines.getItem("X-MS-ASSISTANT").getValue());
        }

        if (contentLines.contains("X-EVOLUTION-ASSISTANT")) {
            setAssistant(contentLines.getItem("X-EVOLUTION-ASSISTANT").getValue());
        }

        if (contentLines.contains("X-KADDRESSBOOK-X-AssistantsName")) {
            setAssistant(contentLines.getItem("X-KADDRESSBOOK-X-AssistantsName").getValue());
        }

        // ROLE is checked after the KAddressBook profession, so ROLE takes precedence when both
        // lines exist.
        if (contentLines.contains("X-KADDRESSBOOK-X-Profession")) {
            setProfession(contentLines.getItem("X-KADDRESSBOOK-X-Profession").getValue());
        }

        if (contentLines.contains("ROLE")) {
            setProfession(contentLines.getItem("ROLE").getValue());
        }
    }

    /** 
     Gets or sets title of contact.
     
    */
    public String getTitle() {
        return title;
    }

    /**
     * Setters store any value, null included, and the writers later skip null or empty values.
     */
    public void setTitle(String value) {
        title = value;
    }

    /** 
     Gets or sets company name where the contact is working in.
     
    */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        companyName = value;
    }

    /** 
     Gets or sets department name in the company.
     
    */
    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String value) {
        departmentName = value;
    }

    /** 
     Gets or sets office location.
     
    */
    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String value) {
        officeLocation = value;
    }

    /** 
     Gets or sets managername of contact.
     
    */
    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String value) {
        managerName = value;
    }

    /** 
     Gets or sets assistantname of contact.
     
    */
    public String getAssistant() {
        return assistant;
    }

    public void setAssistant(String value) {
        assistant = value;
    }

    /** 
     Gets or sets profession of contact.
     
    */
    public String getProfession() {
        return profession;
    }

    public void setProfession(String value) {
        profession = value;
    }

    /**
     * Appends lines to contentLines and never removes existing ones. Title, profession, manager
     * and assistant are written only when non-empty. The names used here (TITLE, ROLE, ORG,
     * X-MS-MANAGER, X-MS-ASSISTANT) are all accepted by the ContentLines constructor, so these
     * fields survive a round trip.
     */
    void fillVCard(ContentLines contentLines) {
        if (!StringArrayUtil.isNullOrEmpty(title)) {
            VCardProperty property = new VCardProperty();
            property.setName("TITLE");
            property.setValue(title);
            contentLines.addItem(property);
        }

        if (!StringArrayUtil.isNullOrEmpty(getProfession())) {
            VCardProperty property = new VCardProperty();
            property.setName("ROLE");
            property.setValue(getProfession());
            contentLines.addItem(property);
        }

        // With company "Acme" and department "" the text "Acme;" is trimmed to "Acme". With both
        // empty, ";" trims to the empty string and no ORG line is written. A missing company with
        // department "Sales" keeps ";Sales", so ORG is written with an empty first component.
        String val = StringArrayUtil.format("{0};{1}", new Object[]{getCompanyName(), getDepartmentName()});
        // strip trailing separators left by a missing department
        val = RegexHelper.replace(val, ";+$", StringArrayUtil.EMPTY);
        if (!StringArrayUtil.isNullOrEmpty(val)) {
            VCardProperty property = new VCardProperty();
            property.setName("ORG");
            property.setValue(val);
            contentLines.addItem(property);
        }

        if (!StringArrayUtil.isNullOrEmpty(getManagerName())) {
            VCardProperty property = new VCardProperty();
            property.setName("X-MS-MANAGER");
            // Manager and assistant carry a TYPE=N parameter, while TITLE, ROLE and ORG are
            // written without parameters.
            property.setParameters(new String[]{"TYPE=N"});
            property.setValue(getManagerName());
            contentLines.addItem(property);
        }

        // Profession is written only as ROLE, not also under the KAddressBook name the reader
        // accepts.
        if (!StringArrayUtil.isNullOrEmpty(getAssistant())) {
            VCardProperty property = new VCardProperty();
            property.setName("X-MS-ASSISTANT");
            property.setParameters(new String[]{"TYPE=N"});
            property.setValue(getAssistant());
            contentLines.addItem(property);
        }
    }

    /** 
     Use to write the extended properties in an msg file.
     
     @param message The msg file.
    */
    void writeToMessage(MapiMessage message) {
        // PidTagTitle
        MailRtfConverter.setMapiStringProperty(974585887L, title, message);
        // PidTagCompanyName
        MailRtfConverter.setMapiStringProperty(974520351L, companyName, message);
        // PidTagDepartmentName
        MailRtfConverter.setMapiStringProperty(974651423L, departmentName, message);
        // PidTagOfficeLocation
        MailRtfConverter.setMapiStringProperty(974716959L, officeLocation, message);
        // PidTagManagerName
        MailRtfConverter.setMapiStringProperty(978190367L, managerName, message);
        // PidTagAssistant
        MailRtfConverter.setMapiStringProperty(976224287L, assistant, message);
        // PidTagProfession
        MailRtfConverter.setMapiStringProperty(977666079L, profession, message);
    }

}
