package com.aspose.email;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;

class ImapTextResponse extends ImapResponse
{
    private String text;

    ImapTextResponse() {}

    /**
     * Copies the response and extracts the text of its first match group.
     * @param response the source response
     */
    ImapTextResponse(ImapResponse response)
    {
        super(response);
        if (response.getStatus() == 1)
        {
            if (response.getText() != null)
            {
                Match root = Regex.match(response.getText(), ByteStringHelper.decode(new byte[] {}));
                if (root.isSuccess())
                {
                    text = root.getGroups().get(1).getValue();
                }
            }
        }

    }

    final String getText2() {
        return text;
    }
}
