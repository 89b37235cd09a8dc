/*
 * Lists and creates Google People contacts over HTTP through BaseGoogleApiClient, reading from
 * basePath and posting to a separate createPath. list builds a URL from personFields, pageSize and
 * pageToken, parses the connections array into a paged result of raw entries, converts each entry
 * into a GooglePerson, and carries over the next-page token. listAll calls list again with each
 * returned token until none remains, and gathers every page in order.
 */
package com.aspose.email.services.google.people.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.model.GooglePerson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for Google People Contacts API.
 */
public final class ContactsClient extends BaseGoogleApiClient {
    /**
     * Used only by create; listing uses basePath.
     */
    private final String createPath;

    public ContactsClient(BaseGoogleClient client, String basePath, String createPath) {
        super(client, basePath);
        this.createPath = createPath;
    }

    /**
     * Lists contacts with default fields.
     */
    public GooglePagedResult<GooglePerson> list() throws IOException {
        // The default field mask for the no-argument overloads. listAll() repeats the same string,
        // so the two must change together.
        return list("names,emailAddresses,phoneNumbers,addresses,memberships", 0, null);
    }

    /**
     * Lists contacts with specified fields.
     */
    public GooglePagedResult<GooglePerson> list(String personFields, int pageSize, String pageToken) throws IOException {
        String url = appendParam(basePath, "personFields", personFields);
        url = appendParam(url, "pageSize", pageSize);
        url = appendParam(url, "pageToken", pageToken);

        com.aspose.ext.http.HttpResponse response = doGet(url);
        GooglePagedResult<ContactSourceEntry> rawResult = parsePagedResult(response, "connections");

        // Convert raw entries to GooglePerson objects
        List<GooglePerson> persons = new ArrayList<GooglePerson>();
        for (ContactSourceEntry entry : rawResult.getItems()) {
            GooglePerson person = GooglePerson.fromJson(entry);
            // Entries that GooglePerson.fromJson turns into null are skipped, so a page can hold
            // fewer persons than raw entries.
            if (person != null) persons.add(person);
        }

        // The token is passed on unchanged, so a caller can hand it back as pageToken to fetch the
        // following page.
        return new GooglePagedResult<GooglePerson>(persons, rawResult.getNextPageToken());
    }

    /**
     * Lists all contacts with automatic pagination.
     */
    public List<GooglePerson> listAll() throws IOException {
        return listAll("names,emailAddresses,phoneNumbers,addresses,memberships");
    }

    /**
     * Lists all contacts with automatic pagination and specified fields.
     */
    public List<GooglePerson> listAll(String personFields) throws IOException {
        List<GooglePerson> contacts = new ArrayList<GooglePerson>();
        String pageToken = null;

        do {
            // The first call passes a null token, and each later call passes the token from the
            // previous page. pageSize 0 is passed on every call.
            GooglePagedResult<GooglePerson> page = list(personFields, 0, pageToken);
            contacts.addAll(page.getItems());

            // Setting the token to null once no next page is reported is what ends the do-while.
            if (page.hasNextPage()) {
                pageToken = page.getNextPageToken();
            } else {
                pageToken = null;
            }
        } while (pageToken != null);

        return contacts;
    }

    /**
     * Creates a new contact.
     */
    public GooglePerson create(GooglePerson person) throws IOException {
        com.aspose.ext.http.HttpResponse response = doPost(createPath, person.toJson());
        // Returns the person parsed from the response, not the object passed in.
        return GooglePerson.fromJson(parseObject(response));
    }
}
