package com.aspose.email;

/**
 * An e-mail address with its display name.
 */
public interface IMailAddress {
    String getDisplayName();

    void setDisplayName(String value);

    String getAddress();

    void setAddress(String value);
}
