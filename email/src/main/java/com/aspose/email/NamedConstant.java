/*
 * Five shared NamedConstant instances, each a HeaderValue built under the key stringConstG from
 * text that ResourceStringDecoder produces. The constructor runs its argument through
 * TextEscaper.unquote and keeps the result in name3. getValue returns name3 unchanged, and nothing
 * changes it after construction.
 */
package com.aspose.email;

/*! <summary>
            An internal class for holding named string constants.
            </summary> */
class NamedConstant extends HeaderValue {
    public static final NamedConstant First  = new NamedConstant( ResourceStringDecoder.decode( new byte[] {} ) );
    public static final NamedConstant Second = new NamedConstant( ResourceStringDecoder.decode( new byte[] {} ) );
    public static final NamedConstant Third  = new NamedConstant( ResourceStringDecoder.decode( new byte[] {} ) );
    public static final NamedConstant Fourth = new NamedConstant( ResourceStringDecoder.decode( new byte[] {} ) );
    public static final NamedConstant Fifth  = new NamedConstant( ResourceStringDecoder.decode( new byte[] {} ) );
    
    private final String name3;
    
    public NamedConstant(String s) {
        super(stringConstG);
        name3 = TextEscaper.unquote(s);
    }
    
    @Override
    protected String getValue() {
        return name3;
    }
}
