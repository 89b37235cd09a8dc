/*
 * Int codes 0 to 5 for six keyword tokens, the same values KeywordTokens begins with; the static
 * block registers them with the enum base.
 */
package com.aspose.slides;

final class BasicKeywordTokens extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    private BasicKeywordTokens() {
    }

    public static final int doKeyword = 0;

    public static final int ifKeyword = 1;

    public static final int forKeyword = 2;

    public static final int intKeyword = 3;

    public static final int newKeyword = 4;

    public static final int tryKeyword = 5;

    static {
        register(new BasicKeywordTokensConstants(BasicKeywordTokens.class, Integer.class));
    }
}
