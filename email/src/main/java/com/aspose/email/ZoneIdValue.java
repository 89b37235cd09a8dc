/*
 * Property value that holds a zone id, registered with VProperty under keyNameU and returned
 * unchanged by getValue.
 */
package com.aspose.email;

class ZoneIdValue extends VProperty
{
    private final String zoneId;

    public ZoneIdValue(String zoneId)
    {
        super(keyNameU);
        this.zoneId = zoneId;
    }

    @Override
    protected String getValue()
    {
        return zoneId;
    }
}
