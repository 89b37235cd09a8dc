/*
 * A Node2 that carries a fixed token string along with its line and column.
 */
package com.aspose.email;

class TokenNode extends Node2
{
    private final String token;

    public TokenNode(int line, int column, String token)
    {
        super(line, column);
        this.token = token;
    }

    public final String getToken()
    {
        return token;
    }
}
