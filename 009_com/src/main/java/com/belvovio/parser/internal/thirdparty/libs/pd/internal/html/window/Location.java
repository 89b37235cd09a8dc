package com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.window;

import com.belvovio.parser.internal.html.HtmlUrl;

/**
 * The location of a window, held as an Html URL.
 */
public class Location extends HtmlUrl
{
    /**
     * Create new instance of Location
     *
     * @param hu - Html URL
     */
    public Location(HtmlUrl hu)
    {
        // Takes only the href string from hu; no other state of hu is passed on.
        super(hu.getHref());
    }

    /**
     * Sets the href to the given URL
     *
     * @param url - URL string
     */
    public void assign(String url)
    {
        // assign and replace are the same here: both only call setHref.
        setHref(url);
    }

    /**
     * Does nothing
     */
    public void reload()
    {

    }

    /**
     * Sets the href to the given URL
     *
     * @param url - URL string
     */
    public void replace(String url)
    {
        setHref(url);
    }
}
