/*
 * Describes one code page by number and name and creates its EncodingProvider on first use. Static
 * lookups go through CodePageResolver.defaultRegistry, by number in codePageMap or by name in
 * nameMap, with a fallback that reads a prefixed numeric name as a number. Instance methods load
 * the encoding with tryLoadInto, which caches it. forCodePage and requireEncoding turn the two
 * failure points into CodePageException and UnknownCodePageException, and getEncoding chains the
 * two.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePage {
    private final int codePage;
    private LookupEntry info;
    private String alias;
    private boolean valid;
    private EncodingProvider codec;
    private String name;
    /**
     * Starts true and is cleared once loading fails, after which tryLoadInto returns false without
     * trying again.
     */
    private boolean usable;
    private boolean sealed;

    CodePage(int codePage, String name) {
        this.codePage = codePage;
        this.name = name;
        this.info = null;
        this.valid = false;
        this.usable = true;
    }

    /**
     * Loads or reuses the encoding only to get the success flag; the provider itself is dropped.
     */
    final boolean tryLoad()

    {
        EncodingProvider[] tempVar = new EncodingProvider[1];
        boolean tempVar2 = tryLoadInto(tempVar);
        return tempVar2;
    }

    public static CodePage forCodePage(int codePage) {
        CodePage[] tempVar = new CodePage[1];
        boolean result = tryGetByCodePage(codePage, tempVar);
        CodePage myObj = tempVar[0];

        // An unregistered number throws CodePageException here. A registered number whose encoding
        // cannot load passes this point and fails later, in requireEncoding.
        if (!result)
            throw new CodePageException(codePage);
        return myObj;
    }

    public final EncodingProvider requireEncoding()

    {
        EncodingProvider[] tempVar = new EncodingProvider[1];
        boolean result = this.tryLoadInto(tempVar);
        EncodingProvider specialObj = tempVar[0];

        if (!result)
            throw new UnknownCodePageException(this.codePage, this.name);
        return specialObj;
    }

    public static EncodingProvider getEncoding(int codePage)

    {
        return forCodePage(codePage).requireEncoding();
    }

    final void setInfo(LookupEntry value) {
        this.info = value;
    }

    final void setAlias(String value) {
        this.alias = value;
    }

    final void setValid(boolean value) {
        this.valid = value;
    }

    final void seal() {
        this.sealed = true;
    }

    public static boolean tryGetByCodePage(int codePage, CodePage[] value) {
        return CodePageResolver.defaultRegistry.codePageMap.tryGetValue(codePage, value);
    }

    public static boolean tryGetByName(String name, CodePage[] value)
    {
        if (name == null) {
            value[0] = null;
            return false;
        }

        if (CodePageResolver.defaultRegistry.nameMap.tryGetValue(name, value))
            return true;

        // otherwise parse the digits after the two-character prefix as a code page number
        if (StringHelper.startsWith(name, "", (short) 5)) {
            // Digits after the first two characters are accumulated left to right, so a suffix of
            // 437 gives 4, then 43, then 437 before the lookup. The value is checked after each
            // digit, so a suffix of 70000 is rejected as soon as it reaches 70000, long before int
            // overflow.
            int codePage = 0;
            for (int i = 2; i < name.length(); i++) {
                if (name.charAt(i) < '0' || name.charAt(i) > '9')
                    return false;
                codePage = codePage * 10 + (name.charAt(i) - '0');
                if (codePage >= 65536)
                    return false;
            }
            // An empty or all-zero suffix leaves 0, which is never looked up.
            if (codePage == 0)
                return false;
            return CodePage.tryGetByCodePage(codePage, value);
        }

        return false;
    }

    public final boolean tryLoadInto(EncodingProvider[] value) {
        // The codec field works as a cache. A loaded encoding is reused, and after a failed load
        // usable is false, so this block is skipped.
        if (this.codec == null && this.usable) {
            try {
                // Three numbers get their own construction. The first uses AsciiFallback for
                // encoding and a replacement fallback for decoding, and the next two use
                // SingleByteEncoding. Every other number goes to
                // EncodingUtils.getEncodingByCodePage.
                if (codePage == 20127)
                    this.codec = EncodingUtils.createEncoding(this.codePage, new AsciiFallback(), DecoderFallback.getReplacementFallback());
                else if (codePage == 28591)
                    this.codec = new SingleByteEncoding(this.codePage);
                else if (codePage == 28599)
                    this.codec = new SingleByteEncoding(this.codePage);
                else
                    this.codec = EncodingUtils.getEncodingByCodePage(this.codePage);
            } catch (ArgumentException | UnsupportedOperationException ex) {
                // An ArgumentException or UnsupportedOperationException during construction counts
                // as having no encoding and does not propagate.
                this.codec = null;
            }
            if (this.codec == null)
                this.usable = false;
        }
        value[0] = this.codec;
        return value[0] != null;
    }

    public static boolean tryGetEncoding(int codePage, EncodingProvider[] value)

    {
        CodePage[] tempVar = new CodePage[1];
        boolean result = tryGetByCodePage(codePage, tempVar);
        CodePage myObj = tempVar[0];

        if (!result) {
            value[0] = null;
            return false;
        }
        return myObj.tryLoadInto(value);
    }

    public static boolean tryGetEncodingByName(String name, EncodingProvider[] value)

    {
        CodePage[] tempVar = new CodePage[1];
        boolean result = tryGetByName(name, tempVar);
        CodePage myObj = tempVar[0];

        if (!result) {
            value[0] = null;
            return false;
        }
        return myObj.tryLoadInto(value);
    }

    public final int getCodePage() {
        return this.codePage;
    }

    public final LookupEntry getInfo() {
        return this.info;
    }

    public final boolean isUsable()
    // True only if an encoding can be loaded for this code page
    {
        if (!this.usable)
            return false;
        // If the page is usable but has no codec yet, the load runs now. So this getter may cache
        // the encoding or clear usable as a side effect.
        if (this.codec == null)
            return this.tryLoad();
        return true;
    }

    public final boolean isValid()

    {
        return valid;
    }

    public final String getName() {
        return this.name;
    }
}
