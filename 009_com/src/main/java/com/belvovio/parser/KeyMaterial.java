/*
 * Holds a derived key string and salt byte array together; the setters store values as given,
 * without checks.
 */
package com.belvovio.parser;

class KeyMaterial
{
    private String key;
    private byte[] salt;

    public String getKey()
    {
        return key;
    }

    public void setKey(String value)
    {
        this.key = value;
    }

    public byte[] getSalt()
    {
        return salt;
    }

    public void setSalt(byte[] value)
    {
        this.salt = value;
    }
}
