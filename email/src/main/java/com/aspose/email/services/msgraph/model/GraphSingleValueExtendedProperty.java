/*
 * Pairs an id string with a string value and copies both to and from the shared JSON object type,
 * leaving out any field that is null and reading absent keys back as null.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * A single-value extended property stored on a Microsoft Graph entity.
 */
public final class GraphSingleValueExtendedProperty
{
    private String id;
    private String value;

    public GraphSingleValueExtendedProperty()
    {
    }

    public GraphSingleValueExtendedProperty(String id, String value)
    {
        this.id = id;
        this.value = value;
    }

    public String getId() { return this.id; }
    public void setId(String id) { this.id = id; }

    public String getValue() { return this.value; }
    public void setValue(String value) { this.value = value; }

    public ContactSourceEntry toJson()
    {
        ContactSourceEntry j = new ContactSourceEntry();
        if (this.id != null) j.put("id", this.id);
        if (this.value != null) j.put("value", this.value);
        return j;
    }

    /**
     * A null input yields null rather than an empty property; both keys are optional.
     */
    public static GraphSingleValueExtendedProperty fromJson(ContactSourceEntry j)
    {
        if (j == null) return null;
        GraphSingleValueExtendedProperty p = new GraphSingleValueExtendedProperty();
        p.id = j.getString("id", null);
        p.value = j.getString("value", null);
        return p;
    }
}
