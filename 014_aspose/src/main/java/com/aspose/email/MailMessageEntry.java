/*
 * Handles a request for one mail message. The constructor parses the message's unique id into an
 * ItemIdentifier, and that identifier supplies the path, resource type and second resource id.
 * getHttpMethod serializes the message to JSON text through GraphMessageInfo. setContentType turns
 * a JSON reply back into a MailMessage whose identifier keeps the request's type, path, flags and
 * extra value.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/// <summary>
/// Request for a single mail message.
/// </summary>
class MailMessageEntry extends ApiRequest<MailMessage>
{
    private final ItemIdentifier entryId;
    private final MailMessage message;

    /// <summary>
    /// Initialize operation.
    /// </summary>
    public MailMessageEntry(GraphClientImpl client, final MailMessage message) {
        super(client);
        this.message = message;
        // The id is parsed in the constructor, so a message whose getItemId() returns null fails
        // here with a NullPointerException.
        this.entryId = ItemIdentifier.parseAlias(message.getItemId().getUniqueId());
    }

    
    @Override
    public String getPath()
    {
        // A null name counts as empty, and a name that is blank after trimming adds nothing.
        // Otherwise "/" and the untrimmed name are appended, so path "p" with name "x" gives
        // "p/x".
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
        // A nonzero flag value in the parsed identifier overrides the base resource type. Zero
        // flags or a null identifier fall back to ApiRequest.
        return entryId != null && entryId.getFlags() != 0 ? entryId.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : super.getResourceId2();
    }

    
    @Override
    protected String getHttpMethod() {
        return GraphMessageInfo.fromMailMessage(message, true).toString();
    }

    
    @Override
    protected void setContentType(String content)
    {
        // The result is cleared first, so if parsing or conversion below throws, the result stays
        // null.
        setResult((MailMessage)null);
        ContactSourceEntry jMessage = new ContactSourceEntry(content);
        // Only the two id strings come from the reply. Type, path, flags and extra are copied from
        // the request's identifier.
        ItemIdentifier id = new ItemIdentifier(entryId.getType(), jMessage.getString(""), jMessage.getString(ResourceStringReader.decodeString(new byte[] {})), 
                entryId.getPath(), entryId.getFlags(), entryId.getExtra());
        MailMessage mail = GraphMessageInfo.toMailMessage(jMessage);
        mail.setItemIdentifier(new MailboxInfo(id.encode()));
        setResult(mail);
    }
}
