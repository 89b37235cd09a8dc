/*
 * Calendar TZURL element that stores its value as a Uri parsed in setUrl. getValue returns the
 * Uri's string form and needs setUrl to have run first, since the no-argument constructor leaves
 * url null.
 */
package com.aspose.email;

class TzUrlProperty extends CalendarElement
{
    public TzUrlProperty()
    {
        super("TZURL");
    }

    public TzUrlProperty(ParamList param, String url)
    {
        super("TZURL", param);
        setUrl(url);
    }

    void setUrl(String value)
    {
        url = new com.aspose.email.ms.System.Uri(value);
    }

    @Override
    String getValue()
    {
        return url.toString();
    }

    private com.aspose.email.ms.System.Uri url;
}
