/*
 * Reads and creates Google contact groups through the HTTP helpers of BaseGoogleApiClient, using
 * basePath as the URL for both listing and creation. Listing appends query parameters, issues a
 * GET, parses the body, and converts each element of the contactGroups array with
 * GoogleContactGroup.fromJson, dropping null results. listUserGroups filters one default listing
 * by isUserGroup. create posts the group's JSON and parses the reply into a new object.
 */
package com.aspose.email.services.google.people.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.model.GoogleContactGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for Google Contact Groups API.
 */
public final class ContactGroupsClient extends BaseGoogleApiClient {

    public ContactGroupsClient(BaseGoogleClient client, String basePath) {
        super(client, basePath);
    }

    /**
     * Lists contact groups.
     */
    public List<GoogleContactGroup> list() throws IOException {
        // Passes 0 and null as the paging arguments. How appendParam treats those values decides
        // which parameters reach the request.
        return list(0, null);
    }

    /**
     * Lists contact groups with pagination.
     */
    public List<GoogleContactGroup> list(int pageSize, String pageToken) throws IOException {
        String url = appendParam(basePath, "pageSize", pageSize);
        url = appendParam(url, "pageToken", pageToken);

        com.aspose.ext.http.HttpResponse response = doGet(url);
        ContactSourceEntry json = parseObject(response);

        JsonArray groupsArray = json.optArray("contactGroups");
        List<GoogleContactGroup> groups = new ArrayList<GoogleContactGroup>();
        // A response without contactGroups yields an empty list, not null. No page token is read
        // from the response, so only this response's groups are returned.
        if (groupsArray != null) {
            for (int i = 0; i < groupsArray.length(); i++) {
                GoogleContactGroup group = GoogleContactGroup.fromJson(groupsArray.getObject(i));
                if (group != null) groups.add(group);
            }
        }

        return groups;
    }

    /**
     * Lists user groups only (excluding system groups).
     */
    public List<GoogleContactGroup> listUserGroups() throws IOException {
        // Filters the result of a single list() call, so only groups in that one response are
        // examined.
        List<GoogleContactGroup> all = list();
        List<GoogleContactGroup> userGroups = new ArrayList<GoogleContactGroup>();
        for (GoogleContactGroup g : all) {
            if (g.isUserGroup()) {
                userGroups.add(g);
            }
        }
        return userGroups;
    }

    /**
     * Creates a new contact group.
     */
    public GoogleContactGroup create(GoogleContactGroup group) throws IOException {
        // Returns the group parsed from the server's reply, not the argument. Any values the
        // server assigns come from the response.
        com.aspose.ext.http.HttpResponse response = doPost(basePath, group.toJson());
        return GoogleContactGroup.fromJson(parseObject(response));
    }
}
