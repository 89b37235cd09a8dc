/*
 * Sets up a client request whose URL places the folder's resource-id prefix between two decoded
 * strings, with a decoded method string. Its handleConfig override leaves the response's options
 * and messages untouched.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.text.MessageBuilder;

// Makes a request whose response is not parsed
class ImapNoResponseCommand extends ContactRequestBase {
    ImapNoResponseCommand(IBaseGmailClient gmailClient, String folder) {
        super(gmailClient);
        ResourceId fld = ResourceId.valueOf(folder);
        this.baseUrl = StringDecoder.decode(new byte[]{}) + fld.getPrefix() + StringDecoder.decode(new byte[]{});
        this.method = StringDecoder.decode(new byte[]{});
    }

    /**
     * Empty override: neither the configuration options nor the message builder are read or
     * changed.
     */
    @Override
    protected void handleConfig(ConfigOptions chunkInfo, MessageBuilder messages) {
    }
}
