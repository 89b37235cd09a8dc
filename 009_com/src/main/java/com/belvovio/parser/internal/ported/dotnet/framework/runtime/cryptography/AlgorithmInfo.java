/*
 * Holds an algorithm's name, OID, parameters and alias, each set through its own setter, and
 * renders itself as "System.Security.Cryptography." followed by the simple name of its runtime
 * type.
 */
package com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography;

import com.belvovio.parser.internal.conversion.ObjectHelper;

public class AlgorithmInfo
{

    private String name;
    private String oid;
    private String parameters;
    private String alias;

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public void setParameters(String parameters)
    {
        this.parameters = parameters;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    @Override
    public String toString()
    {
        // The simple name is the text after the last dot of the full type name, so a subclass
        // prints its own name.
        String s = ObjectHelper.typeOf(this).getName().substring(ObjectHelper.typeOf(this).getName().lastIndexOf('.') + 1);
        return "System.Security.Cryptography." + s;
    }
}
