package com.aspose.email;

/**
 * The header block of a parsed message together with the text that stood outside its parts: the body text of a
 * message without parts and the trailing text after the last part.
 */
class MessageHeaderData
{
    private final HeaderCollection headers;
    private String trailingText;
    private String bodyText;

    MessageHeaderData(HeaderCollection headers)
    {
        this.headers = headers;
    }

    final HeaderCollection getHeaders()
    {
        return this.headers;
    }

    final void setTrailingText(String value)
    {
        this.trailingText = value;
    }

    final void setBodyText(String value)
    {
        this.bodyText = value;
    }
}
