/*
 * Maps a contact between Java fields and a JSON object in the Graph contact shape, in both
 * directions. fromJson builds a new instance by reading each scalar key with null as the fallback,
 * then fills the list fields, partly through the private load helpers. toJson writes back only an
 * editable subset and skips null fields. Server-set values such as id and the two timestamps, and
 * both extended-property lists, are read but never written. The setters and getters store and
 * return the caller's list references directly, so a list passed to a setter is the same list
 * toJson later walks.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class GraphContact
{
    /**
     * Read by fromJson but never emitted by toJson, so a serialized contact never carries its own
     * id.
     */
    private String id;
    private String displayName;
    private String givenName;
    private String surname;
    private String middleName;
    private String jobTitle;
    private String department;
    private String companyName;
    private String mobilePhone;
    /**
     * Kept as the raw JSON string with no date parsing, so its format is whatever the input or the
     * caller supplied.
     */
    private String birthday;
    /**
     * This and lastModifiedDateTime are filled only by fromJson or a setter and are left out of
     * toJson output.
     */
    private String createdDateTime;
    private String lastModifiedDateTime;
    /**
     * On output, null and empty behave alike: toJson drops the key in both cases, unlike the email
     * and phone lists.
     */
    private List<String> categories;
    private String personalNotes;
    /**
     * Every element must be non-null when toJson runs, because toJson is called on each element.
     */
    private List<EmailAddress> emailAddresses;
    /**
     * After fromJson, this list and homePhones are never null, because loadStringList returns an
     * empty list when isNull reports the key.
     */
    private List<String> businessPhones;
    private List<String> homePhones;

    /**
     * the single-value extended properties associated with the item.
     */
    private java.util.List<GraphSingleValueExtendedProperty> singleValueExtendedProperties;
    /**
     * the multi-value extended properties associated with the item.
     */
    private java.util.List<GraphMultiValueExtendedProperty> multiValueExtendedProperties;

    /**
     * The unique id of the contact.
     */
    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        id = value;
    }

    /**
     * The contact's display name.
     */
    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        displayName = value;
    }

    /**
     * The contact's given name.
     */
    public String getGivenName()
    {
        return givenName;
    }

    public void setGivenName(String value)
    {
        givenName = value;
    }

    /**
     * The contact's surname.
     */
    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String value)
    {
        surname = value;
    }

    /**
     * The contact's middle name.
     */
    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String value)
    {
        middleName = value;
    }

    /**
     * The contact's job title.
     */
    public String getJobTitle()
    {
        return jobTitle;
    }

    public void setJobTitle(String value)
    {
        jobTitle = value;
    }

    /**
     * The name of the contact's department.
     */
    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String value)
    {
        department = value;
    }

    /**
     * The name of the contact's company.
     */
    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String value)
    {
        companyName = value;
    }

    /**
     * The contact's mobile phone number.
     */
    public String getMobilePhone()
    {
        return mobilePhone;
    }

    public void setMobilePhone(String value)
    {
        mobilePhone = value;
    }

    /**
     * The contact's birthday.
     */
    public String getBirthday()
    {
        return birthday;
    }

    public void setBirthday(String value)
    {
        birthday = value;
    }

    /**
     * The date and time the contact was created.
     */
    public String getCreatedDateTime()
    {
        return createdDateTime;
    }

    public void setCreatedDateTime(String value)
    {
        createdDateTime = value;
    }

    /**
     * The date and time the contact was last modified.
     */
    public String getLastModifiedDateTime()
    {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(String value)
    {
        lastModifiedDateTime = value;
    }

    /**
     * The categories associated with the contact.
     */
    public java.util.List<String> getCategories()
    {
        return categories;
    }

    public void setCategories(java.util.List<String> value)
    {
        categories = value;
    }

    /**
     * Personal notes the user made about the contact.
     */
    public String getPersonalNotes()
    {
        return personalNotes;
    }

    public void setPersonalNotes(String value)
    {
        personalNotes = value;
    }

    /**
     * The contact's email addresses.
     */
    public java.util.List<EmailAddress> getEmailAddresses()
    {
        return emailAddresses;
    }

    public void setEmailAddresses(java.util.List<EmailAddress> value)
    {
        emailAddresses = value;
    }

    /**
     * The contact's business phone numbers.
     */
    public java.util.List<String> getBusinessPhones()
    {
        return businessPhones;
    }

    public void setBusinessPhones(java.util.List<String> value)
    {
        businessPhones = value;
    }

    /**
     * The contact's home phone numbers.
     */
    public java.util.List<String> getHomePhones()
    {
        return homePhones;
    }

    public void setHomePhones(java.util.List<String> value)
    {
        homePhones = value;
    }

    /**
     * the single-value extended properties associated with the item.
     */
    public java.util.List<GraphSingleValueExtendedProperty> getSingleValueExtendedProperties()
    {
        return singleValueExtendedProperties;
    }

    public void setSingleValueExtendedProperties(java.util.List<GraphSingleValueExtendedProperty> value)
    {
        singleValueExtendedProperties = value;
    }

    /**
     * the multi-value extended properties associated with the item.
     */
    public java.util.List<GraphMultiValueExtendedProperty> getMultiValueExtendedProperties()
    {
        return multiValueExtendedProperties;
    }

    public void setMultiValueExtendedProperties(java.util.List<GraphMultiValueExtendedProperty> value)
    {
        multiValueExtendedProperties = value;
    }

    /**
     * Serialize a GraphContact instance to a JsonObject.
     */
    public JsonObject toJson()
    {
        // Every scalar is written only when non-null, so a null field leaves its key absent
        // instead of sending a JSON null.
        JsonObject json = new JsonObject();
        if (givenName != null)
        {
            json.put("givenName", givenName);
        }
        if (surname != null)
        {
            json.put("surname", surname);
        }
        if (middleName != null)
        {
            json.put("middleName", middleName);
        }
        if (displayName != null)
        {
            json.put("displayName", displayName);
        }
        if (jobTitle != null)
        {
            json.put("jobTitle", jobTitle);
        }
        if (department != null)
        {
            json.put("department", department);
        }
        if (companyName != null)
        {
            json.put("companyName", companyName);
        }
        if (mobilePhone != null)
        {
            json.put("mobilePhone", mobilePhone);
        }
        if (birthday != null)
        {
            json.put("birthday", birthday);
        }
        // A non-null but empty list is still written, as an empty array. This differs from the
        // categories rule further down.
        if (emailAddresses != null)
        {
            JsonArray arr = new JsonArray();
            for (EmailAddress ea : emailAddresses)
            {
                arr.add(ea.toJson());
            }
            json.put("emailAddresses", arr);
        }
        // Strings are copied in list order into a new array, and the same is done for homePhones
        // below.
        if (businessPhones != null)
        {
            JsonArray arr = new JsonArray();
            for (String p : businessPhones)
            {
                arr.add(p);
            }
            json.put("businessPhones", arr);
        }
        if (homePhones != null)
        {
            JsonArray arr = new JsonArray();
            for (String p : homePhones)
            {
                arr.add(p);
            }
            json.put("homePhones", arr);
        }
        if (personalNotes != null)
        {
            json.put("personalNotes", personalNotes);
        }
        // Both null and empty skip the key. For example, categories = [] gives an object with no
        // categories key, while businessPhones = [] gives "businessPhones": [].
        if (categories != null && !categories.isEmpty())
        {
            JsonArray arr = new JsonArray();
            for (String cat : categories)
            {
                arr.add(cat);
            }
            json.put("categories", arr);
        }
        return json;
    }

    /**
     * Deserialize a JsonObject to a GraphContact instance.
     */
    public static GraphContact fromJson(JsonObject json)
    {
        // Null input yields null rather than an empty contact, so callers must check the result.
        if (json == null)
        {
            return null;
        }

        GraphContact contact = new GraphContact();
        // Each scalar uses null as its fallback, so a key absent from the input leaves the field
        // null, the same state as a new instance.
        contact.id = json.optString("id", (String)null);
        contact.displayName = json.optString("displayName", (String)null);
        contact.givenName = json.optString("givenName", (String)null);
        contact.surname = json.optString("surname", (String)null);
        contact.middleName = json.optString("middleName", (String)null);
        contact.jobTitle = json.optString("jobTitle", (String)null);
        contact.department = json.optString("department", (String)null);
        contact.companyName = json.optString("companyName", (String)null);
        contact.mobilePhone = json.optString("mobilePhone", (String)null);
        contact.birthday = json.optString("birthday", (String)null);
        contact.createdDateTime = json.optString("createdDateTime", (String)null);
        contact.lastModifiedDateTime = json.optString("lastModifiedDateTime", (String)null);
        contact.personalNotes = json.optString("personalNotes", (String)null);

        // Categories
        if (!json.isNull("categories"))
        {
            // Reached only when isNull does not report the key; otherwise categories stays null,
            // unlike the phone lists, which always get a list. Items are read by position as
            // strings, so order is kept.
            JsonArray arr = json.getArray("categories");
            contact.categories = new ArrayList<String>();
            for (int i = 0; i < arr.size(); i++)
            {
                contact.categories.add(arr.getString(i));
            }
        }

        // Email addresses
        if (!json.isNull("emailAddresses"))
        {
            JsonArray arr = json.getArray("emailAddresses");
            // Each array element is read as an object and passed to EmailAddress.fromJson, so the
            // list keeps the array's order and length.
            contact.emailAddresses = new ArrayList<EmailAddress>();
            for (int i = 0; i < arr.size(); i++)
            {
                contact.emailAddresses.add(EmailAddress.fromJson(arr.getObject(i)));
            }
        }

        // Business phones
        contact.businessPhones = loadStringList(json, "businessPhones");

        // Home phones
        contact.homePhones = loadStringList(json, "homePhones");

        // Both extended-property lists are filled from the input but not written by toJson, so
        // they survive reading but not a trip back to JSON.
        contact.singleValueExtendedProperties = loadSingleValueExtendedProperties(json);
        contact.multiValueExtendedProperties = loadMultiValueExtendedProperties(json);

        return contact;
    }

    /**
     * Returns a new list on every call: empty when isNull reports the key, otherwise the array's
     * string items in order. Because a list is always returned, callers can iterate the phone
     * fields after fromJson without a null check.
     */
    private static List<String> loadStringList(JsonObject json, String propertyName)
    {
        List<String> values = new ArrayList<String>();
        if (!json.isNull(propertyName))
        {
            JsonArray arr = json.getArray(propertyName);
            for (int i = 0; i < arr.size(); i++)
            {
                values.add(arr.getString(i));
            }
        }
        return values;
    }

    /**
     * Follows the same pattern as loadStringList, but each array item is an object parsed by
     * GraphSingleValueExtendedProperty.fromJson. The result is never null, only possibly empty.
     */
    private static List<GraphSingleValueExtendedProperty> loadSingleValueExtendedProperties(JsonObject json)
    {
        List<GraphSingleValueExtendedProperty> values = new ArrayList<GraphSingleValueExtendedProperty>();
        if (!json.isNull("singleValueExtendedProperties"))
        {
            JsonArray arr = json.getArray("singleValueExtendedProperties");
            for (int i = 0; i < arr.size(); i++)
            {
                values.add(GraphSingleValueExtendedProperty.fromJson(arr.getObject(i)));
            }
        }
        return values;
    }

    /**
     * Mirrors the single-value loader for the multi-value key and also returns an empty list
     * rather than null when isNull reports the key.
     */
    private static List<GraphMultiValueExtendedProperty> loadMultiValueExtendedProperties(JsonObject json)
    {
        List<GraphMultiValueExtendedProperty> values = new ArrayList<GraphMultiValueExtendedProperty>();
        if (!json.isNull("multiValueExtendedProperties"))
        {
            JsonArray arr = json.getArray("multiValueExtendedProperties");
            for (int i = 0; i < arr.size(); i++)
            {
                values.add(GraphMultiValueExtendedProperty.fromJson(arr.getObject(i)));
            }
        }
        return values;
    }
}
