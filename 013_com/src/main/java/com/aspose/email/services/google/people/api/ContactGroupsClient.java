/*
 * Lists and creates People API contact groups under one base path. list builds the URL by adding
 * pageSize and pageToken through appendParam, issues a GET and converts each element of the
 * contactGroups array with GoogleContactGroup.fromJson. listUserGroups filters the default listing
 * down to groups whose isUserGroup is true. create posts a group's JSON to the base path and
 * parses the reply.
 */
package com.aspose.email.services.google.people.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.services.google.base.api.BaseGoogleApiClient;
import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.people.model.GoogleContactGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * People contact group collection operations.
 */
public final class ContactGroupsClient extends BaseGoogleApiClient {
    public ContactGroupsClient(BaseGoogleClient googleClient, String basePath) {
        super(googleClient, basePath);
    }

    public List<GoogleContactGroup> list() throws IOException {
        // Passes 0 and null as page size and token; how those values end up in the URL is left to
        // appendParam.
        return list(0, null);
    }

    public List<GoogleContactGroup> list(int pageSize, String pageToken) throws IOException {
        String url = appendParam(
                appendParam(basePath, "pageSize", pageSize),
                "pageToken",
                pageToken);
        JsonReader json = parseObject(doGet(url));
        // A response without contactGroups gives an empty list, and elements that parse to null
        // are skipped, so the returned list holds no nulls.
        PropertyList groupList = json.getArray("contactGroups");
        List<GoogleContactGroup> items = new ArrayList<GoogleContactGroup>();
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                GoogleContactGroup group = GoogleContactGroup.fromJson(groupList.getObject(i));
                if (group != null) {
                    items.add(group);
                }
            }
        }

        return items;
    }

    /**
     * Filters the result of the no-argument list, so it sees only the groups that single request
     * returned.
     */
    public List<GoogleContactGroup> listUserGroups() throws IOException {
        List<GoogleContactGroup> all = list();
        List<GoogleContactGroup> userGroups = new ArrayList<GoogleContactGroup>();
        for (GoogleContactGroup group : all) {
            if (group.isUserGroup()) {
                userGroups.add(group);
            }
        }

        return userGroups;
    }

    public GoogleContactGroup create(GoogleContactGroup group) throws IOException {
        return GoogleContactGroup.fromJson(parseObject(doPost(basePath, group.toJson())));
    }
}
