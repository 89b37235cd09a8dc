package com.aspose.email;

/**
 * Whom an access control rule of a calendar applies to: the type of the grantee ({@link AclScopeType})
 * and the grantee itself (an e-mail address or domain name; none for the default scope).
 */
public class AclScope
{
    private int type;
    private String value;

    /**
     * Creates a scope of the default type ({@link AclScopeType#Default}) without value.
     */
    public AclScope()
    {
    }

    /**
     * Gets the type of the scope.
     *
     * @return one of the {@link AclScopeType} values
     */
    public final int getType()
    {
        return this.type;
    }

    /**
     * Sets the type of the scope.
     *
     * @param value one of the {@link AclScopeType} values
     */
    public final void setType(int value)
    {
        this.type = value;
    }

    /**
     * Gets the e-mail address of a user or group, or the name of a domain, depending on the type.
     *
     * @return the grantee, or null for the default scope
     */
    public final String getValue()
    {
        return this.value;
    }

    /**
     * Sets the e-mail address of a user or group, or the name of a domain, depending on the type.
     *
     * @param value the grantee
     */
    public final void setValue(String value)
    {
        this.value = value;
    }
}
