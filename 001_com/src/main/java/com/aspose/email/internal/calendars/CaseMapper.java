/*
 * Maps characters and strings to lower or upper case for one culture. Plain ASCII is handled by
 * fast range checks, a fixed table of exceptions comes next, and CharClassifier handles everything
 * else. The constructor rejects a null mapping or owner and sets the turkish flag from the owner's
 * LCID, and that flag changes how 'I' and 'i' map. The character string and culture name are read
 * lazily from the mapping and the owner and then cached. Equality and hashing use only the code
 * point and the owner.
 */
package com.aspose.email.internal.calendars;

import com.aspose.email.internal.convert.CharClassifier;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class CaseMapper {
    private String cachedString;
    private String cachedName;
    private int category;
    private boolean ready;
    private int codePoint;
    private CultureInfo owner;
    /**
     * Set only in the constructor, and true only for LCID 31 or 44. Both case methods check it
     * before their ASCII shortcut for 'I' or 'i'.
     */
    private boolean turkish;
    private CaseMappingData mapping;

    CaseMapper(CultureInfo owner, int codePoint, CaseMappingData mapping) {
        if (mapping == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage("")); //$NON-NLS-1$
        }

        if (owner == null) {
            throw new ArgumentNullException(ExceptionMessages.getMessage("")); //$NON-NLS-1$
        }

        this.codePoint = codePoint;

        this.owner = owner;
        this.mapping = mapping;

        // Only these two LCIDs set turkish; every other id leaves it false.
        switch (owner.getLcid()) {
        case 31:
        case 44:

            this.turkish = true;
            break;
        default:
            break;
        }
    }

    /**
     * Used by clone. It calls getCharString and getName on the source, so the copy starts with
     * both caches filled, and it shares owner and mapping by reference.
     */
    private CaseMapper(CaseMapper caseMapper) {
        this.codePoint = caseMapper.codePoint;
        this.category = caseMapper.category;
        this.ready = caseMapper.ready;
        this.cachedString = caseMapper.getCharString();
        this.cachedName = caseMapper.getName();
        this.owner = caseMapper.owner;
        this.turkish = caseMapper.turkish;
        this.mapping = caseMapper.mapping;
    }

    public int getCaseFlags() {
        return mapping.caseFlags;
    }

    /**
     * Each char is mapped on its own through toLower(char), so the result has the same length as
     * str. A null str throws from toCharArray.
     */
    public String toLower(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chArr = str.toCharArray();

        for (char ch : chArr) {
            sb.append(toLower(ch));
        }

        return sb.toString();
    }

    public char toLower(char ch) {
        // Characters below '@', such as digits, space and most punctuation, are returned
        // unchanged.
        if ('@' > ch) {
            return ch;
        }
        // Codes above '`' and below 128 are returned as they are.
        if ('`' < ch && ch < 128) {
            return ch;
        }

        // ASCII capitals shift by 32, so 'G' (71) becomes 'g' (103). When turkish is set, 'I'
        // skips this step and goes on to the switch.
        if ('A' <= ch && ch <= 'Z' && (!turkish || ch != 'I')) {
            return (char) (ch + 32);
        }

        // For LCID 127 the fixed exceptions below are skipped and only CharClassifier decides.
        if (owner == null || owner.getLcid() == 127) {
            return CharClassifier.toLowerCase(ch);
        }

        // These fixed mappings are tried before the general classifier. Any character not listed
        // falls through to CharClassifier.
        switch (ch) {
        case '\u0130':
            return 'i';
        case '\u01c5':
            return '\u01c6';
        case '\u01c8':
            return '\u01c9';
        case '\u01cb':
            return '\u01cc';
        case '\u01f2':
            return '\u01f3';
        case '\u03d2':
            return '\u03c5';
        // This case is reached only when turkish is set, because otherwise the ASCII step above
        // has already returned 'i'.
        case 'I':
            if (turkish) {
                return '\u0131';
            }
            break;
        case '\u03d3':
            return 0x03cd;
        case '\u03d4':
            return 0x03cb;
        default:
            break;
        }
        return CharClassifier.toLowerCase(ch);
    }

    public int getCodePoint() {
        return this.codePoint;
    }

    public char toUpper(char ch) {
        // Everything below '`' is returned unchanged, including 'A' through 'Z'.
        if (ch < '`') {
            return ch;
        }

        // ASCII small letters shift down by 32, so 'q' (113) becomes 'Q' (81). A turkish 'i' skips
        // this step and goes on to the switch.
        if ('a' <= ch && ch <= 'z' && (!turkish || ch != 'i')) {
            return (char) (ch - 32);
        }

        // For LCID 127 the fixed exceptions are skipped, the same as in toLower.
        if (owner == null || owner.getLcid() == 127) {
            return CharClassifier.toUpperCase(ch);
        }

        switch (ch) {
        case '\u0131':
            return 'I';
        case '\u01c5':
            return '\u01c4';
        case '\u01c8':
            return '\u01c7';
        case '\u01cb':
            return '\u01ca';
        case '\u01f2':
            return '\u01f1';
        case '\u0390':
            return '\u03aa';
        case '\u03b0':
            return '\u03ab';
        case '\u03d0':
            return '\u0392';
        case '\u03d1':
            return '\u0398';
        case '\u03d5':
            return '\u03a6';
        case '\u03d6':
            return '\u03a0';
        case 'i':
            if (turkish) {
                return '\u0130';
            }
            break;
        case '\u03f0':
            return '\u039a';
        case '\u03f1':
            return '\u03a1';
        default:
            break;
        }
        return CharClassifier.toUpperCase(ch);
    }

    /**
     * Built from the mapping's character on the first call and reused after that.
     */
    public String getCharString() {
        if (cachedString == null) {
            cachedString = Character.toString(mapping.character);
        }

        return cachedString;
    }

    /**
     * Read from the owner on the first call and then served from the cache.
     */
    public String getName() {
        if (cachedName == null) {
            cachedName = owner.getName();
        }

        return cachedName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CaseMapper caseMapper = (CaseMapper) o;

        // Equal mappers need the same code point and equal owners. Mapping, category and the
        // cached strings are ignored.
        if (codePoint != caseMapper.codePoint) {
            return false;
        }

        if (owner != null ? !owner.equals(caseMapper.owner)
                : caseMapper.owner != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because mappers that are equal always share the code point.
        return codePoint;
    }

    @Override
    public String toString() {
        return ExceptionMessages.getMessage("") + codePoint; //$NON-NLS-1$
    }

    @Override
    public Object clone() {
        // Builds the copy through the private copy constructor, not through Object.clone.
        return new CaseMapper(this);
    }
}
