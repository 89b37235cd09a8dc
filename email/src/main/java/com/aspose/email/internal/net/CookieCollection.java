package com.aspose.email.internal.net;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of cookies. */
public class CookieCollection implements Iterable<Cookie>
{
    private final List<Cookie> cookies = new ArrayList<Cookie>();

    /** Adds the cookie; one with the same name is replaced. */
    public void add(Cookie cookie)
    {
        if (cookie == null)
        {
            return;
        }
        for (int i = 0; i < cookies.size(); i++)
        {
            if (cookies.get(i).getName() != null && cookies.get(i).getName().equals(cookie.getName()))
            {
                cookies.set(i, cookie);
                return;
            }
        }
        cookies.add(cookie);
    }

    public void add(CookieCollection cookies)
    {
        if (cookies == null)
        {
            return;
        }
        for (Cookie cookie : cookies.cookies)
        {
            add(cookie);
        }
    }

    public Cookie get(int index)
    {
        return cookies.get(index);
    }

    public int size()
    {
        return cookies.size();
    }

    @Override
    public java.util.Iterator<Cookie> iterator()
    {
        return cookies.iterator();
    }

    /** The value of a Cookie request header ("a=1; b=2"); empty when there are no cookies. */
    public String toHeader()
    {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : cookies)
        {
            if (sb.length() > 0)
            {
                sb.append("; ");
            }
            sb.append(cookie.toString());
        }
        return sb.toString();
    }
}
