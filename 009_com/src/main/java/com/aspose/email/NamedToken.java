/*
 * Token node whose string passes through StringEncoder.encode once, at construction, and getToken
 * then returns that stored encoded form. Five shared instances are predefined as constants, and
 * every node reports TOKEN_KIND to BaseNode.
 */
package com.aspose.email;

class NamedToken extends BaseNode {
    public static final NamedToken FIRST = new NamedToken(StringDecoder.decodeString(new byte[]{}));
    public static final NamedToken SECOND = new NamedToken(StringDecoder.decodeString(new byte[]{}));
    public static final NamedToken THIRD = new NamedToken(StringDecoder.decodeString(new byte[]{}));
    public static final NamedToken FOURTH = new NamedToken(StringDecoder.decodeString(new byte[]{}));
    public static final NamedToken FIFTH = new NamedToken(StringDecoder.decodeString(new byte[]{}));
    private final String token;

    public NamedToken(String str) {
        super(TOKEN_KIND);
        this.token = StringEncoder.encode(str);
    }

    @Override
    protected String getToken() {
        return this.token;
    }
}
