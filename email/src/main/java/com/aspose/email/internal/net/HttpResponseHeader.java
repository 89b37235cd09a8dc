/*
 * Numbers the HTTP response headers from 0 to 29 as int constants. When the class loads, it
 * registers each constant's name with its number in the shared Enum registry. The class only
 * carries constants and cannot be instantiated.
 */
package com.aspose.email.internal.net;

/** The HTTP response headers by number; a constant's name is the header name where it has no hyphen (e.g. Location). */
public final class HttpResponseHeader extends com.aspose.email.system.Enum
{
    /**
     * Values run 0 through 29 without gaps; a stored number is the only identity a header has
     * here, so renumbering changes what existing numbers mean.
     */
    public static final int CacheControl = 0;
    public static final int Connection = 1;
    public static final int Date = 2;
    public static final int KeepAlive = 3;
    public static final int Pragma = 4;
    public static final int Trailer = 5;
    public static final int TransferEncoding = 6;
    public static final int Upgrade = 7;
    public static final int Via = 8;
    public static final int Warning = 9;
    public static final int Allow = 10;
    public static final int ContentLength = 11;
    public static final int ContentType = 12;
    public static final int ContentEncoding = 13;
    public static final int ContentLanguage = 14;
    public static final int ContentLocation = 15;
    public static final int ContentMd5 = 16;
    public static final int ContentRange = 17;
    public static final int Expires = 18;
    public static final int LastModified = 19;
    public static final int AcceptRanges = 20;
    public static final int Age = 21;
    public static final int ETag = 22;
    public static final int Location = 23;
    public static final int ProxyAuthenticate = 24;
    public static final int RetryAfter = 25;
    public static final int Server = 26;
    public static final int SetCookie = 27;
    public static final int Vary = 28;
    public static final int WwwAuthenticate = 29;

    /**
     * Runs once when the class loads; each addConstant pairs a name string with the field's value,
     * so a new header needs both a field and a matching line here. The strings carry no hyphen: 12
     * is registered as ContentType, not Content-Type.
     */
    static
    {
        // The double braces make an anonymous SimpleEnum subclass whose initializer block adds
        // every constant before register receives it.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(HttpResponseHeader.class, Integer.class)
        {{
            addConstant("CacheControl", CacheControl);
            addConstant("Connection", Connection);
            addConstant("Date", Date);
            addConstant("KeepAlive", KeepAlive);
            addConstant("Pragma", Pragma);
            addConstant("Trailer", Trailer);
            addConstant("TransferEncoding", TransferEncoding);
            addConstant("Upgrade", Upgrade);
            addConstant("Via", Via);
            addConstant("Warning", Warning);
            addConstant("Allow", Allow);
            addConstant("ContentLength", ContentLength);
            addConstant("ContentType", ContentType);
            addConstant("ContentEncoding", ContentEncoding);
            addConstant("ContentLanguage", ContentLanguage);
            addConstant("ContentLocation", ContentLocation);
            addConstant("ContentMd5", ContentMd5);
            addConstant("ContentRange", ContentRange);
            addConstant("Expires", Expires);
            addConstant("LastModified", LastModified);
            addConstant("AcceptRanges", AcceptRanges);
            addConstant("Age", Age);
            addConstant("ETag", ETag);
            addConstant("Location", Location);
            addConstant("ProxyAuthenticate", ProxyAuthenticate);
            addConstant("RetryAfter", RetryAfter);
            addConstant("Server", Server);
            addConstant("SetCookie", SetCookie);
            addConstant("Vary", Vary);
            addConstant("WwwAuthenticate", WwwAuthenticate);
        }});
    }

    /**
     * Private, so only the static members are used.
     */
    private HttpResponseHeader() {}
}
