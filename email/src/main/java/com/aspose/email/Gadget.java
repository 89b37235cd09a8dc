package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The gadget that extends a calendar event as the calendar service sends it: its title, type, links,
 * size, how it is displayed, and its preferences (name and value).
 */
class Gadget
{
    private String title;
    private String type;
    private String link;
    private String iconLink;
    private int width;
    private int height;
    private String display;
    private final Dictionary<String, String> preferences = new Dictionary<String, String>();

    final void setTitle(String value)
    {
        this.title = value;
    }

    final void setType(String value)
    {
        this.type = value;
    }

    final void setLink(String value)
    {
        this.link = value;
    }

    final void setIconLink(String value)
    {
        this.iconLink = value;
    }

    final void setWidth(int value)
    {
        this.width = value;
    }

    final void setHeight(int value)
    {
        this.height = value;
    }

    final void setDisplay(String value)
    {
        this.display = value;
    }

    /** @return the preferences, to be filled by the reader */
    final Dictionary<String, String> getPreferences()
    {
        return this.preferences;
    }
}
