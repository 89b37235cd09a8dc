/*
 * Resolves three type-declaration values from a BitmapData source, each by its own JavaToken key
 * and expected class through the inherited resolveTyped helper.
 */
package com.aspose.accessors;

public class TypeDeclarations extends BaseAccessor {
    public TypeDeclarations(BitmapData source) {
        super(source);
    }

    public KeywordTokensSeven getEnumDecl() {
        return resolveTyped(JavaToken.TOKEN_225, KeywordTokensSeven.class);
    }

    public KeywordTokensFourC getInterfaceDecl() {
        return resolveTyped(JavaToken.TOKEN_226, KeywordTokensFourC.class);
    }

    public KeywordTokensFourD getAnnotationDecl() {
        return resolveTyped(JavaToken.TOKEN_227, KeywordTokensFourD.class);
    }
}
