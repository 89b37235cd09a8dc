/*
 * Reads, updates and deletes one People API person at basePath. get adds personFields to a GET.
 * update PATCHes the person's JSON to basePath plus :updateContact with an updatePersonFields
 * parameter. delete sends DELETE to basePath plus :deleteContact.
 */
package com.aspose.email.services.google.people.api;

import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.model.GooglePerson;

import java.io.IOException;

/**
 * People API operations for a single person resource.
 */
public final class PersonClient extends BaseGoogleApiClient {
    /**
     * Comma-separated field list shared by get and update here and by ContactsClient listings.
     */
    public static final String DEFAULT_PERSON_FIELDS = "names,emailAddresses,phoneNumbers,addresses,memberships";

    public PersonClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    public GooglePerson get() throws IOException {
        return get(DEFAULT_PERSON_FIELDS);
    }

    public GooglePerson get(String personFields) throws IOException {
        String url = appendParam(basePath, "personFields", personFields);
        return GooglePerson.fromJson(parseObject(doGet(url)));
    }

    public GooglePerson update(GooglePerson person) throws IOException {
        return update(person, DEFAULT_PERSON_FIELDS);
    }

    /**
     * The :updateContact suffix is joined to basePath before appendParam adds updatePersonFields,
     * and the reply is parsed back into a GooglePerson.
     */
    public GooglePerson update(GooglePerson person, String updatePersonFields) throws IOException {
        String url = appendParam(basePath + ":updateContact", "updatePersonFields", updatePersonFields);
        return GooglePerson.fromJson(parseObject(doPatch(url, person.toJson())));
    }

    public void delete() throws IOException {
        doDelete(basePath + ":deleteContact");
    }
}
