package com.aspose.email.internal.net;

/** Holds the cookies a client sends and receives over its requests. */
public class CookieContainer
{
    private CookieCollection cookies = new CookieCollection();

    public void add(Cookie cookie)
    {
        cookies.add(cookie);
    }

    public void add(CookieCollection cookies)
    {
        this.cookies.add(cookies);
    }

    public CookieCollection getCookies()
    {
        return cookies;
    }

    public void setCookies(CookieCollection value)
    {
        cookies = value == null ? new CookieCollection() : value;
    }
}
