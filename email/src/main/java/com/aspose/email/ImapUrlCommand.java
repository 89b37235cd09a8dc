/*
 * A URL command whose argument is held as a parsed Uri, so getArgument returns the Uri's string
 * form rather than the raw input text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Uri;

class ImapUrlCommand extends ImapArgumentCommand {
    public ImapUrlCommand() {
        super("URL");
    }

    public ImapUrlCommand(AddressAttributes state, String url) {
        super("URL", state);
        setArgument(url);
    }

    @Override
    protected void setArgument(String value) {
        url = new Uri(value, 0);
    }

    @Override
    protected String getArgument() {
        return url.toString();
    }

    private Uri url;
}
