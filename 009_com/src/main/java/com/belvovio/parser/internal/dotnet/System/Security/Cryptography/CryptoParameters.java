/*
 * Holds four string settings (algorithm, digest algorithm, parameter and provider), each written
 * by its own setter. toString renders the instance as System.Security.Cryptography followed by the
 * simple type name.
 */
package com.belvovio.parser.internal.dotnet.System.Security.Cryptography;

import com.belvovio.parser.internal.dotnet.runtime.ms.System.Objects2;

public class CryptoParameters {

    public void setAlgorithm(String value) {
        algorithm = value;
    }

    public void setDigestAlgorithm(String value) {
        digestAlgorithm = value;
    }

    public void setParameter(String value) {
        parameter = value;
    }

    public void setProvider(String value) {
        provider = value;
    }

    private String algorithm;
    private String digestAlgorithm;
    private String parameter;
    private String provider;

    @Override
    public String toString() {
        // Keeps the text after the last dot of the name from Objects2.getType; when the name has
        // no dot, lastIndexOf gives -1 and the whole name is used.
        String name = Objects2.getType(this).getName()
                .substring(Objects2.getType(this).getName().lastIndexOf('.') + 1);
        return "System.Security.Cryptography." + name;
    }
}
