package com.aspose.email.services.google.people.client;

import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.api.ContactsClient;
import com.aspose.email.services.google.people.api.PersonClient;

/**
 * Entry point for Google People REST API requests.
 */
public final class PeopleClient extends BaseGoogleClient {
    private PeopleClient(Builder builder) {
        super(builder);
    }

    /**
     * The contacts of the authenticated account: listing reads its connections, creation posts
     * to people:createContact.
     */
    public ContactsClient contacts() {
        return new ContactsClient(this, "/v1/people/me/connections", "/v1/people:createContact");
    }

    /**
     * One person by resource name, as GooglePerson.getResourceName() gives it ("people/c123").
     * The name is put into the path as given, with no encoding.
     */
    public PersonClient people(String resourceName) {
        return new PersonClient(this, "/v1/" + resourceName);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends BaseGoogleClient.Builder<Builder> {
        public Builder() {
            super("https://people.googleapis.com");
        }

        public PeopleClient build() {
            configure();
            return new PeopleClient(this);
        }
    }
}
