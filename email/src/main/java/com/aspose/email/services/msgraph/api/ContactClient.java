package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContact;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;

/**
 * Client for a single Graph contact.
 */
public final class ContactClient extends BaseGraphClient
{
    public ContactClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Gets the contact (GET). */
    public GraphContact get() throws IOException
    {
        return GraphContact.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Gets the contact with specific properties.
     *
     * @param queryOptions Query options (e.g., "$select=id,displayName").
     * @return The contact.
     */
    public GraphContact get(String queryOptions) throws IOException
    {
        // queryOptions is appended verbatim after "?", so it must be a ready query string without
        // a leading "?".
        String url = basePath + "?" + queryOptions;
        return GraphContact.fromJson(parseObject(doGet(url)));
    }

    /**
     * Updates the contact (PATCH).
     *
     * @param contact The contact with updated values.
     * @return The updated GraphContact.
     */
    public GraphContact update(GraphContact contact) throws IOException
    {
        // The result is parsed from the PATCH response, not taken from the argument.
        return GraphContact.fromJson(parseObject(doPatch(basePath, contact.toJson())));
    }

    /**
     * Deletes the contact (DELETE).
     */
    public void delete() throws IOException
    {
        doDelete(basePath);
    }

    /**
     * Exports a Microsoft Graph contact as vCard text.
     *
     * @return The contact in vCard format.
     * @throws IOException if an I/O error occurs.
     */
    public String getVCard() throws IOException
    {
        // The $value body is vCard text, not JSON, so it is returned as a plain string without
        // parsing.
        HttpResponse response = doGet(basePath + "/$value");
        return response.getBodyAsString();
    }
}
