/*
 * Provides default behaviour for authentication methods: any non-null credential is accepted,
 * applyTo does nothing, the method reports itself as not secure, and toString shows the label of
 * the subclass's auth flag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

abstract class AbstractAuthMethod implements AuthMethod {
    private String userName;

    @Override
    public boolean validateCredential(NetworkCredential credential) {
        return credential != null;
    }

    @Override
    public void applyTo(Object handler) {
    }

    @Override
    public abstract FileAttributeFlag getAuthFlag();

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public void setUserName(String value) {
        userName = value;
    }

    public TextEncoding buildSettings() {
        // The stored user name is passed to TextEncoding.getEncoding as an encoding name; without
        // one, the default encoding is used.
        if (userName != null) {
            return TextEncoding.getEncoding(userName);
        } else {
            return TextEncoding.getDefault();
        }
    }

    @Override
    public String toString() {
        return this.getAuthFlag().toString();
    }
}
