/*
 * Models a user profile as mutable fields and converts it to and from the shared JSON object type.
 * toJson writes each non-null string, always writes accountEnabled, and writes businessPhones
 * whenever the list is non-null. id and createdDateTime are read by fromJson but never written
 * back. fromJson uses null for each absent string and false for an absent accountEnabled, and
 * leaves businessPhones null unless the key holds a value.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

/**
 * Represents a user profile from Microsoft Graph.
 */
public final class GraphUser
{
    private String id;
    private String displayName;
    private String givenName;
    private String surname;
    private String mail;
    private String userPrincipalName;
    private String jobTitle;
    private String department;
    private String officeLocation;
    private String mobilePhone;
    /**
     * Kept by reference through the getter and setter, so changes to the caller's list appear in
     * the next toJson.
     */
    private java.util.List<String> businessPhones;
    private String companyName;
    private String preferredLanguage;
    /**
     * A primitive, so a user that was never given a value reports false and serialises
     * "accountEnabled" as false.
     */
    private boolean accountEnabled;
    /**
     * Kept as the raw string from the payload; it is neither parsed nor written back.
     */
    private String createdDateTime;

    // --- Getters/Setters ---

    public String getId() { return this.id; }
    public void setId(String id) { this.id = id; }

    public String getDisplayName() { return this.displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getGivenName() { return this.givenName; }
    public void setGivenName(String givenName) { this.givenName = givenName; }

    public String getSurname() { return this.surname; }
    public void setSurname(String surname) { this.surname = surname; }

    public String getMail() { return this.mail; }
    public void setMail(String mail) { this.mail = mail; }

    public String getUserPrincipalName() { return this.userPrincipalName; }
    public void setUserPrincipalName(String userPrincipalName) { this.userPrincipalName = userPrincipalName; }

    public String getJobTitle() { return this.jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }

    public String getDepartment() { return this.department; }
    public void setDepartment(String department) { this.department = department; }

    public String getOfficeLocation() { return this.officeLocation; }
    public void setOfficeLocation(String officeLocation) { this.officeLocation = officeLocation; }

    public String getMobilePhone() { return this.mobilePhone; }
    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }

    public java.util.List<String> getBusinessPhones() { return this.businessPhones; }
    public void setBusinessPhones(java.util.List<String> businessPhones) { this.businessPhones = businessPhones; }

    public String getCompanyName() { return this.companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public String getPreferredLanguage() { return this.preferredLanguage; }
    public void setPreferredLanguage(String preferredLanguage) { this.preferredLanguage = preferredLanguage; }

    public boolean isAccountEnabled() { return this.accountEnabled; }
    public void setAccountEnabled(boolean accountEnabled) { this.accountEnabled = accountEnabled; }

    public String getCreatedDateTime() { return this.createdDateTime; }
    public void setCreatedDateTime(String createdDateTime) { this.createdDateTime = createdDateTime; }

    // --- JSON Serialization ---

    /** Converts this user to JSON. */
    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();

        // Each string is added only when non-null, so an empty string is still sent while null
        // leaves the key out.
        if (this.displayName != null) json.put("displayName", this.displayName);
        if (this.givenName != null) json.put("givenName", this.givenName);
        if (this.surname != null) json.put("surname", this.surname);
        if (this.mail != null) json.put("mail", this.mail);
        if (this.userPrincipalName != null) json.put("userPrincipalName", this.userPrincipalName);
        if (this.jobTitle != null) json.put("jobTitle", this.jobTitle);
        if (this.department != null) json.put("department", this.department);
        if (this.officeLocation != null) json.put("officeLocation", this.officeLocation);
        if (this.mobilePhone != null) json.put("mobilePhone", this.mobilePhone);
        if (this.companyName != null) json.put("companyName", this.companyName);
        if (this.preferredLanguage != null) json.put("preferredLanguage", this.preferredLanguage);

        // Written even when never set, so serialising a partly filled user always includes
        // accountEnabled, false by default.
        json.put("accountEnabled", this.accountEnabled);

        // Only null is skipped here: an empty list still writes an empty "businessPhones" array,
        // whereas GraphTask and GraphRecurrencePattern drop their empty lists.
        if (this.businessPhones != null)
        {
            JsonArray arr = new JsonArray();
            for (String phone : this.businessPhones)
            {
                arr.add(phone);
            }
            json.put("businessPhones", arr);
        }

        return json;
    }

    /** Parses a GraphUser from a JSON object. */
    public static GraphUser fromJson(ContactSourceEntry json)
    {
        // Null in, null out; otherwise a user object is always returned, even from an empty JSON
        // object.
        if (json == null) return null;
        GraphUser user = new GraphUser();
        user.id = json.getString("id", null);
        user.displayName = json.getString("displayName", null);
        user.givenName = json.getString("givenName", null);
        user.surname = json.getString("surname", null);
        user.mail = json.getString("mail", null);
        user.userPrincipalName = json.getString("userPrincipalName", null);
        user.jobTitle = json.getString("jobTitle", null);
        user.department = json.getString("department", null);
        user.officeLocation = json.getString("officeLocation", null);
        user.mobilePhone = json.getString("mobilePhone", null);
        user.companyName = json.getString("companyName", null);
        user.preferredLanguage = json.getString("preferredLanguage", null);
        // A missing "accountEnabled" reads as false, the same as the field's default.
        user.accountEnabled = json.getBoolean("accountEnabled", false);
        user.createdDateTime = json.getString("createdDateTime", null);

        // A new list is built from the array's strings in order, so a two-entry array gives a
        // two-entry list, and an empty array gives an empty list that toJson writes back as [].
        if (!json.isNull("businessPhones"))
        {
            JsonArray arr = json.getArray("businessPhones");
            user.businessPhones = new java.util.ArrayList<>();
            for (int i = 0; i < arr.size(); i++)
            {
                user.businessPhones.add(arr.getString(i));
            }
        }

        return user;
    }
}
