/*
 * Handles a request for one MapiContact. The contact's item id is parsed into an ItemIdentifier
 * that drives the path and resource routing. getHttpMethod converts the contact to a property bag
 * with ContactConverter2 and serializes it. setContentType converts the JSON reply back and stamps
 * the request's own identifier on the result.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/// <summary>
/// Request for a single contact.
/// </summary>
class MapiContactEntry extends ApiRequest<MapiContact>
{
    private final ItemIdentifier entryId;
    private final MapiContact contact;

    /// <summary>
    /// Initialize operation.
    /// </summary>
    public MapiContactEntry(GraphClientImpl client, final MapiContact contact) {
        super(client);
        this.contact = contact;
        // The item id string is parsed directly, without the nested unique-id lookup that the
        // message request uses.
        this.entryId = ItemIdentifier.parseAlias(contact.getItemId());
    }

    
    @Override
    public String getPath()
    {
        // Same rule as MailMessageEntry.getPath: a null or blank name yields just the identifier's
        // path.
        String name = entryId.getName() == null ? "" : entryId.getName();
        return new TextBuilder()
                .append(entryId.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[] {"/", entryId.getName()}))
                .toString();
    }

    @Override
    protected int getPageSize()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : super.getResourceId2();
    }

    
    @Override
    protected String getHttpMethod() {
        // A null bag from ContactConverter2 raises AsposeInvalidOperationException. Otherwise one
        // entry is removed from the bag before it is serialized.
        ContactSourceEntry jContact = ContactConverter2.toPropertyBag(contact);
        if (jContact == null)
            throw new AsposeInvalidOperationException(ResourceStringReader.decodeString(new byte[] {}));
        jContact.remove(ResourceStringReader.decodeString(new byte[] {}));
        return jContact.toString();
    }

    
    @Override
    protected void setContentType(String content)
    {
        // Unlike the message request, the item id is not rebuilt from the reply. The request's
        // identifier is re-encoded onto the contact that setResult just stored.
        MapiContact jContact = ContactConverter2.fromPropertyBag(new ContactSourceEntry(content));
        setResult(jContact);
        getResult().setItemId(entryId.encode());
    }
}
