/*
 * Lists and creates People API contacts. list requests one page with personFields, pageSize and
 * pageToken, reads the connections array through parsePagedResult and converts the items with
 * toPersonResult. listAll repeats list, feeding each page's next-page token into the next call
 * until none remains. create posts to createPath, which is kept apart from the basePath used for
 * listing.
 */
package com.aspose.email.services.google.people.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.api.GooglePagedResult;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.model.GooglePerson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * People contact collection operations.
 */
public final class ContactsClient extends BaseGoogleApiClient {
    private final String createPath;

    public ContactsClient(BaseGoogleClient googleClient, String basePath, String createPath) {
        super(googleClient, basePath);
        this.createPath = createPath;
    }

    public GooglePagedResult<GooglePerson> list() throws IOException {
        // Uses PersonClient.DEFAULT_PERSON_FIELDS, so listings and single-person reads ask for the
        // same fields by default.
        return list(PersonClient.DEFAULT_PERSON_FIELDS, 0, null);
    }

    public GooglePagedResult<GooglePerson> list(String personFields, int pageSize, String pageToken) throws IOException {
        String url = appendParam(basePath, "personFields", personFields);
        url = appendParam(url, "pageSize", pageSize);
        url = appendParam(url, "pageToken", pageToken);
        return toPersonResult(parsePagedResult(doGet(url), "connections"));
    }

    public List<GooglePerson> listAll() throws IOException {
        return listAll(PersonClient.DEFAULT_PERSON_FIELDS);
    }

    public List<GooglePerson> listAll(String personFields) throws IOException {
        List<GooglePerson> all = new ArrayList<GooglePerson>();
        String pageToken = null;
        // The first call has a null token; if it returns next token t1, the second call asks for
        // t1, and the loop ends with the first page whose hasNextPage is false. Every page is
        // fetched before anything is returned, so the list grows with the number of contacts.
        do {
            GooglePagedResult<GooglePerson> page = list(personFields, 0, pageToken);
            all.addAll(page.getItems());
            pageToken = page.hasNextPage() ? page.getNextPageToken() : null;
        } while (pageToken != null);

        return all;
    }

    public GooglePerson create(GooglePerson person) throws IOException {
        return GooglePerson.fromJson(parseObject(doPost(createPath, person.toJson())));
    }

    /**
     * Drops items that GooglePerson.fromJson turns into null and carries the original next-page
     * token over unchanged.
     */
    private static GooglePagedResult<GooglePerson> toPersonResult(GooglePagedResult<JsonReader> result) {
        List<GooglePerson> people = new ArrayList<GooglePerson>();
        for (JsonReader item : result.getItems()) {
            GooglePerson person = GooglePerson.fromJson(item);
            if (person != null) {
                people.add(person);
            }
        }

        return new GooglePagedResult<GooglePerson>(people, result.getNextPageToken());
    }
}
