/*
 * Requests one inbox rule addressed by an encoded location string and turns the reply into an
 * InboxRule. The constructor rejects a null or blank location and parses it into a FolderId, which
 * the path and resource methods read. parseResponse stamps the rule with an id built from the
 * reply's id field and this request's resource type and resource id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class InboxRulePathEntry extends GraphHttpRequest<InboxRule> {
    private final FolderId location;
    @Override
    public String getPath() {
        String itemId = this.location.getItemId();
        if (itemId == null) {
            itemId = "";
        }
        // With a blank item id, the location's folder name is the path. Otherwise the path is
        // lookupKey, a slash and the item id, ignoring the folder name, so item 9 gives
        // lookupKey/9.
        if (StringHelper.trim(itemId).length() == 0) {
            return this.location.getFolderName();
        }
        return StringHelper.concat(new String[]{InboxRuleMapper.lookupKey, "/", this.location.getItemId()});
    }
    
    @Override
    public int getResourceType() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getLevel() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.location != null && this.location.getLevel() != 0) ? this.location.getMailbox() : super.getResourceId2();
    }
    
    @Override
    protected void parseResponse(String responseText) {
        DataNode response = new DataNode(responseText);
        this.setResult(InboxRuleMapper.readInboxRule(response));
        // Kind 11 and a null second key match the id InboxRuleEntry builds, so a rule gets the
        // same form of id whichever request produced it.
        FolderId fId = new FolderId(11, response.getString(""), null, InboxRuleMapper.lookupKey, this.getResourceType(), this.getResourceId2());
        this.getResult().setRuleId(FolderId.encodeId(fId));
    }
    
    public InboxRulePathEntry(GraphClientImpl client, String location) {
        super(client);
        String folderId = location;
        if (folderId == null) {
            folderId = "";
        }
        if ("".equals(StringHelper.trim(folderId))) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        this.location = FolderId.fromString(location);
    }
}
