package com.aspose.email.internal.net;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of cookies. */
public class CookieCollection
{
    private final List<Cookie> cookies = new ArrayList<Cookie>();

    public void add(Cookie cookie)
    {
        cookies.add(cookie);
    }

    public void add(CookieCollection cookies)
    {
        if (cookies == null)
        {
            return;
        }
        this.cookies.addAll(cookies.cookies);
    }

    public int size()
    {
        return cookies.size();
    }
}
