/*
 * Gets, updates and deletes one contact group at basePath, parsing each reply with
 * GoogleContactGroup.fromJson. get can add a maxMembers parameter, update sends the group's JSON
 * with PUT, and delete sends a DELETE carrying a deleteContacts flag.
 */
package com.aspose.email.services.google.people.api;

import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.model.GoogleContactGroup;

import java.io.IOException;

/**
 * People contact group operations for a single group.
 */
public final class ContactGroupClient extends BaseGoogleApiClient {
    public ContactGroupClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    public GoogleContactGroup get() throws IOException {
        return GoogleContactGroup.fromJson(parseObject(doGet(basePath)));
    }

    public GoogleContactGroup get(int maxMembers) throws IOException {
        return GoogleContactGroup.fromJson(parseObject(doGet(appendParam(basePath, "maxMembers", maxMembers))));
    }

    public GoogleContactGroup update(GoogleContactGroup group) throws IOException {
        return GoogleContactGroup.fromJson(parseObject(doPut(basePath, group.toJson())));
    }

    /**
     * Passes false explicitly, so the no-argument form still hands a deleteContacts value to
     * appendParam rather than omitting it.
     */
    public void delete() throws IOException {
        delete(false);
    }

    public void delete(boolean deleteContacts) throws IOException {
        doDelete(appendParam(basePath, "deleteContacts", deleteContacts));
    }
}
