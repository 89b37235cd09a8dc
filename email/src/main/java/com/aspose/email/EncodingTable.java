/*
 * Builds, once when the class initializes, the registry that maps code pages and names to
 * EncodingInfo objects and locale ids and names to EncodingEntry objects. Each entry is linked to
 * a primary, a MIME and a fallback encoding. buildRegistry fills the maps from the platform
 * cultures, built-in locale rows and available charsets, then applies the code-page, alias,
 * mapping and label tables in a fixed order, because later steps read handlers and parents set by
 * earlier ones. orderCodePages ranks code pages for an entry, single-byte before double-byte and
 * compatible before the rest. The nested value types hold table rows with field-by-field copy,
 * equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.d.KeyEqualityComparer;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class EncodingTable {

    /**
     * Row of the mapping table: an entry name and two code pages. buildRegistry sets the named
     * entry's MIME info from the source code page and its fallback info from the target code page,
     * each only when that code page has an info.
     */
    private static class CodePageMapping extends Struct {

        private String m_strAlias;
        private int m_nSrcCodePageID;
        private int m_nDstCodePageID;

        public CodePageMapping() {
            m_strAlias = null;
            m_nSrcCodePageID = 0;
            m_nDstCodePageID = 0;
        }

        public CodePageMapping(String strAlias, int nSrcCodePageID, int nDstCodePageID) {
            m_strAlias = strAlias;
            m_nSrcCodePageID = nSrcCodePageID;
            m_nDstCodePageID = nDstCodePageID;
        }

        public final String getAlias() {
            return this.m_strAlias;
        }

        public final int getSourceCodePage() {
            return this.m_nSrcCodePageID;
        }

        public final int getTargetCodePage() {
            return this.m_nDstCodePageID;
        }
        /**
         * Overwrites all three fields of dst; duplicate builds on this to return a separate
         * instance with the same values.
         */
        public void copyTo(CodePageMapping dst) {
            dst.m_strAlias = m_strAlias;
            dst.m_nSrcCodePageID = m_nSrcCodePageID;
            dst.m_nDstCodePageID = m_nDstCodePageID;

        }

        public CodePageMapping duplicate() {
            CodePageMapping varCopy = new CodePageMapping();

            this.copyTo(varCopy);
            return varCopy;
        }

        public Object clone() {
            return this.duplicate();
        }

        /**
         * All three fields must match: the alias through ObjectUtils.objectsEqual, and the two
         * code pages as plain ints.
         */
        private boolean valuesEqual(CodePageMapping varOther) {
            if (!ObjectUtils.objectsEqual(varOther.m_strAlias, m_strAlias))
                return false;
            if (varOther.m_nSrcCodePageID != m_nSrcCodePageID)
                return false;
            if (varOther.m_nDstCodePageID != m_nDstCodePageID)
                return false;

            return true;
        }

        /**
         * Combines the same three fields as valuesEqual with the multiply-by-31 scheme, a null
         * alias counting as 0, so rows that are equal also hash equally.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((m_strAlias == null) ? 0 : m_strAlias.hashCode());
            result = prime * result + m_nSrcCodePageID;
            result = prime * result + m_nDstCodePageID;
            return result;
        }

        /**
         * With assertions enabled, a null argument fails the assert; with them disabled, the null
         * check returns false. Any object that is not a CodePageMapping is unequal.
         */
        public boolean equals(Object varObj) {
            assert varObj != null;

            if (ObjectUtils.referenceEquals(null, varObj))
                return false;
            if (ObjectUtils.referenceEquals(this, varObj))
                return true;
            if (!(varObj instanceof CodePageMapping))
                return false;
            return valuesEqual((CodePageMapping) varObj);
        }
        
		/**
		 * Struct's cloning hooks delegate to duplicate and copyTo. CloneTo throws
		 * ClassCastException when obj is not a CodePageMapping.
		 */
		@Override
		public Object Clone() {
			return duplicate();
		}
		
		@Override
		public void CloneTo(Object obj) {
			copyTo((CodePageMapping)obj);		
		}
    }   

    /**
     * Row of the label table: a code page and an entry name. At the end of buildRegistry, the code
     * page's EncodingInfo takes the entry of that name as its handler when both exist.
     */
    private static class CodePageLabel extends Struct {

        private int m_nCodePageID;
        private String m_strLabel;

        public CodePageLabel() {
            m_nCodePageID = 0;
            m_strLabel = null;
        }

        public CodePageLabel(int nCodePageID, String strLabel) {
            m_nCodePageID = nCodePageID;
            m_strLabel = strLabel;
        }

        public final int getCodePage() {
            return this.m_nCodePageID;
        }

        public final String getLabel() {
            return this.m_strLabel;
        }
        /**
         * Overwrites both fields of dst; duplicate uses it to make a separate copy.
         */
        public void copyTo(CodePageLabel dst) {
            dst.m_nCodePageID = m_nCodePageID;
            dst.m_strLabel = m_strLabel;

        }

        public CodePageLabel duplicate() {
            CodePageLabel varCopy = new CodePageLabel();

            this.copyTo(varCopy);
            return varCopy;
        }

        public Object clone() {
            return this.duplicate();
        }

        /**
         * Code pages compare as ints and labels through ObjectUtils.objectsEqual; both must match.
         */
        private boolean valuesEqual(CodePageLabel varOther) {
            if (varOther.m_nCodePageID != m_nCodePageID)
                return false;
            if (!ObjectUtils.objectsEqual(varOther.m_strLabel, m_strLabel))
                return false;

            return true;
        }

        /**
         * Hashes the same two fields as valuesEqual, a null label counting as 0, so equal labels
         * hash equally.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + m_nCodePageID;
            result = prime * result + ((m_strLabel == null) ? 0 : m_strLabel.hashCode());
            return result;
        }

        /**
         * Same pattern as the other rows: a null argument fails the assert when assertions are on,
         * otherwise the null check returns false. Any other type is unequal.
         */
        public boolean equals(Object varObj) {
            assert varObj != null;

            if (ObjectUtils.referenceEquals(null, varObj))
                return false;
            if (ObjectUtils.referenceEquals(this, varObj))
                return true;
            if (!(varObj instanceof CodePageLabel))
                return false;
            return valuesEqual((CodePageLabel) varObj);
        }
        
		@Override
		public Object Clone() {
			return duplicate();
		}
		
		/**
		 * Throws ClassCastException when obj is not a CodePageLabel.
		 */
		@Override
		public void CloneTo(Object obj) {
			copyTo((CodePageLabel)obj);		
		}
    }
   

    /**
     * Row of the alias table: a name bound to a code page. buildRegistry enters the name into
     * infosByName, pointing at that code page's info when one is registered.
     */
    private static class EncodingAlias extends Struct {

        private String m_strName;
        private int m_nCodePageID;

        public EncodingAlias() {
            m_strName = null;
            m_nCodePageID = 0;
        }

        public EncodingAlias(String strName, int nCodePageID) {
            m_strName = strName;
            m_nCodePageID = nCodePageID;
        }

        public final String getName() {
            return this.m_strName;
        }

        public final int getCodePage() {
            return this.m_nCodePageID;
        }
        /**
         * Overwrites both fields of dst; duplicate relies on it.
         */
        public void copyTo(EncodingAlias dst) {
            dst.m_strName = m_strName;
            dst.m_nCodePageID = m_nCodePageID;

        }

        public EncodingAlias duplicate() {
            EncodingAlias varCopy = new EncodingAlias();

            this.copyTo(varCopy);
            return varCopy;
        }

        public Object clone() {
            return this.duplicate();
        }

        /**
         * The name goes through ObjectUtils.objectsEqual and the code page is compared as an int;
         * both must match.
         */
        private boolean valuesEqual(EncodingAlias varOther) {
            if (!ObjectUtils.objectsEqual(varOther.m_strName, m_strName))
                return false;
            if (varOther.m_nCodePageID != m_nCodePageID)
                return false;

            return true;
        }

        /**
         * Uses the same two fields as valuesEqual, code page first. The field order does not
         * matter for agreement with equals.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + m_nCodePageID;
            result = prime * result + ((m_strName == null) ? 0 : m_strName.hashCode());
            return result;
        }

        /**
         * With assertions on, a null argument fails the assert; otherwise the null check returns
         * false. Other types are unequal.
         */
        public boolean equals(Object varObj) {
            assert varObj != null;

            if (ObjectUtils.referenceEquals(null, varObj))
                return false;
            if (ObjectUtils.referenceEquals(this, varObj))
                return true;
            if (!(varObj instanceof EncodingAlias))
                return false;
            return valuesEqual((EncodingAlias) varObj);
        }
        
		@Override
		public Object Clone() {
			return duplicate();
		}
		
		/**
		 * Throws ClassCastException when obj is not an EncodingAlias.
		 */
		@Override
		public void CloneTo(Object obj) {
			copyTo((EncodingAlias)obj);		
		}
    }   

    /**
     * Built-in locale row with seven fields: an id, a language name, primary, secondary and
     * fallback code pages, a MIME name and an alias. buildRegistry uses the id as a key in
     * encodingsByCodePage and the language name as a key in encodingsByName. The alias becomes the
     * display and English name, and the MIME name is used to find a parent. The three code pages
     * feed the entry's primary, MIME and fallback infos.
     */
    private static class LocaleCodePage extends Struct {

        private int m_nLCID;
        private String m_strLangName;
        private int m_nPrimaryCodePage;
        private int m_nSecondaryCodePage;
        private int m_nFallbackCodePage;
        private String m_strMimeName;
        private String m_strAlias;

        public LocaleCodePage() {
            m_nLCID = 0;
            m_strLangName = null;
            m_nPrimaryCodePage = 0;
            m_nSecondaryCodePage = 0;
            m_nFallbackCodePage = 0;
            m_strMimeName = null;
            m_strAlias = null;
        }

        public LocaleCodePage(int nLangID, String strLangName, int nPrimaryCodePageID, int nSecondaryCodePageID, int nFallbackCodePageID, String strMimeName, String strAlias) {
            m_nLCID = nLangID;
            m_strLangName = strLangName;
            m_nPrimaryCodePage = nPrimaryCodePageID;
            m_nSecondaryCodePage = nSecondaryCodePageID;
            m_nFallbackCodePage = nFallbackCodePageID;
            m_strMimeName = strMimeName;
            m_strAlias = strAlias;
        }

        public final int getLcid() {
            return this.m_nLCID;
        }

        public final String getLanguageName() {
            return this.m_strLangName;
        }

        public final int getPrimaryCodePage() {
            return this.m_nPrimaryCodePage;
        }

        public final int getSecondaryCodePage() {
            return this.m_nSecondaryCodePage;
        }

        public final int getFallbackCodePage() {
            return this.m_nFallbackCodePage;
        }

        public final String getMimeName() {
            return this.m_strMimeName;
        }

        public final String getAlias() {
            return this.m_strAlias;
        }
        /**
         * Overwrites every field of dst, so a duplicate shares no state with the source beyond the
         * immutable strings.
         */
        public void copyTo(LocaleCodePage dst) {
            dst.m_nLCID = m_nLCID;
            dst.m_strLangName = m_strLangName;
            dst.m_nPrimaryCodePage = m_nPrimaryCodePage;
            dst.m_nSecondaryCodePage = m_nSecondaryCodePage;
            dst.m_nFallbackCodePage = m_nFallbackCodePage;
            dst.m_strMimeName = m_strMimeName;
            dst.m_strAlias = m_strAlias;

        }

        public LocaleCodePage duplicate() {
            LocaleCodePage varCopy = new LocaleCodePage();

            this.copyTo(varCopy);
            return varCopy;
        }

        public Object clone() {
            return this.duplicate();
        }

        /**
         * All seven fields must match, strings through ObjectUtils.objectsEqual and numbers as
         * ints.
         */
        private boolean valuesEqual(LocaleCodePage varOther) {
            if (varOther.m_nLCID != m_nLCID)
                return false;
            if (!ObjectUtils.objectsEqual(varOther.m_strLangName, m_strLangName))
                return false;
            if (varOther.m_nPrimaryCodePage != m_nPrimaryCodePage)
                return false;
            if (varOther.m_nSecondaryCodePage != m_nSecondaryCodePage)
                return false;
            if (varOther.m_nFallbackCodePage != m_nFallbackCodePage)
                return false;
            if (!ObjectUtils.objectsEqual(varOther.m_strMimeName, m_strMimeName))
                return false;
            if (!ObjectUtils.objectsEqual(varOther.m_strAlias, m_strAlias))
                return false;

            return true;
        }

        /**
         * Hashes the same seven fields as valuesEqual in a different order, which still keeps
         * equal rows at equal hashes; a null string counts as 0.
         */
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((m_strAlias == null) ? 0 : m_strAlias.hashCode());
            result = prime * result + m_nLCID;
            result = prime * result + m_nSecondaryCodePage;
            result = prime * result + ((m_strLangName == null) ? 0 : m_strLangName.hashCode());
            result = prime * result + ((m_strMimeName == null) ? 0 : m_strMimeName.hashCode());
            result = prime * result + m_nFallbackCodePage;
            result = prime * result + m_nPrimaryCodePage;
            return result;
        }

        /**
         * With assertions on, a null argument fails the assert; otherwise the null check returns
         * false. Objects of another type are unequal.
         */
        public boolean equals(Object varObj) {
            assert varObj != null;

            if (ObjectUtils.referenceEquals(null, varObj))
                return false;
            if (ObjectUtils.referenceEquals(this, varObj))
                return true;
            if (!(varObj instanceof LocaleCodePage))
                return false;
            return valuesEqual((LocaleCodePage) varObj);
        }
        
		@Override
		public Object Clone() {
			return duplicate();
		}
		
		/**
		 * Throws ClassCastException when obj is not a LocaleCodePage.
		 */
		@Override
		public void CloneTo(Object obj) {
			copyTo((LocaleCodePage)obj);		
		}
    }

    /**
     * Key comparer for the integer-keyed maps. Equality goes through ObjectUtils.objectsEqual, and
     * the hash is the int value itself, so key 1252 hashes to 1252.
     */
    private static class IntKeyComparer extends KeyEqualityComparer {

        public boolean keysEqual(Integer value1, Integer value2) {
            return ObjectUtils.objectsEqual(value1, value2);
        }

        /**
         * Unboxes the key, so a null key throws NullPointerException here.
         */
        public int hashKey(Integer value) {
            return (int) (value);
        }

		/**
		 * Adapts the untyped comparer hooks to the Integer methods; a key of another type throws
		 * ClassCastException.
		 */
		@Override
		public boolean equalsT(Object x, Object y) {
			return this.keysEqual((Integer) x, (Integer) y);
		}

		@Override
		public int hashCodeT(Object obj) {
			return this.hashKey((Integer) obj);
		}
    }


	/**
	 * Row of the code-page table. With flags 0, buildRegistry ties the row to the fallback entry
	 * or to a new unregistered entry named by the label. A nonzero flags value is looked up as an
	 * encodingsByCodePage key, the same key space as locale ids, with the web name as a second
	 * key. The Windows code page supplies the MIME info and the Mac code page the fallback info.
	 */
	private static class CodePageInfo extends Struct {

		private int m_nCodePageID;
		private String m_strName;
		private int m_nCodePageFlags;
		private String m_strWebName;
		private int m_nWinCodePageID;
		private int m_nMacCodePageID;
		private String m_strLabel;

		public CodePageInfo() {
		    m_nCodePageID = 0;
		    m_strName = null;
		    m_nCodePageFlags = 0;
		    m_strWebName = null;
		    m_nWinCodePageID = 0;
		    m_nMacCodePageID = 0;
		    m_strLabel = null;
		}

		public CodePageInfo(int nCodePageID, String strName, int nCodePageFlags, String strWebName, int nWinCodePageID,
		                    int nMacCodePageID, String strLabel)
		{
		    m_nCodePageID = nCodePageID;
		    m_strName = strName;
		    m_nCodePageFlags = nCodePageFlags;
		    m_strWebName = strWebName;
		    m_nWinCodePageID = nWinCodePageID;
		    m_nMacCodePageID = nMacCodePageID;
		    m_strLabel = strLabel;
		}

		public final int getCodePage() {
		    return this.m_nCodePageID;
		}

		public final String getName() {
		    return this.m_strName;
		}

		public final int getFlags() {
		    return this.m_nCodePageFlags;
		}

		public final String getWebName() {
		    return this.m_strWebName;
		}

		public final int getWindowsCodePage() {
		    return this.m_nWinCodePageID;
		}

		public final int getMacCodePage() {
		    return this.m_nMacCodePageID;
		}

		public final String getLabel() {
		    return this.m_strLabel;
		}
		/**
		 * Overwrites all seven fields of dst; duplicate and CloneTo both go through here.
		 */
		public void copyTo(CodePageInfo dst) {
		    dst.m_nCodePageID = m_nCodePageID;
		    dst.m_strName = m_strName;
		    dst.m_nCodePageFlags = m_nCodePageFlags;
		    dst.m_strWebName = m_strWebName;
		    dst.m_nWinCodePageID = m_nWinCodePageID;
		    dst.m_nMacCodePageID = m_nMacCodePageID;
		    dst.m_strLabel = m_strLabel;

		}

		public CodePageInfo duplicate() {
		    CodePageInfo varCopy = new CodePageInfo();

		    this.copyTo(varCopy);
		    return varCopy;
		}

		public Object clone() {
		    return this.duplicate();
		}

		/**
		 * Every field must match, strings through ObjectUtils.objectsEqual and numbers as ints.
		 */
		private boolean valuesEqual(CodePageInfo varOther) {
		    if (varOther.m_nCodePageID != m_nCodePageID)
		        return false;
		    if (!ObjectUtils.objectsEqual(varOther.m_strName, m_strName))
		        return false;
		    if (varOther.m_nCodePageFlags != m_nCodePageFlags)
		        return false;
		    if (!ObjectUtils.objectsEqual(varOther.m_strWebName, m_strWebName))
		        return false;
		    if (varOther.m_nWinCodePageID != m_nWinCodePageID)
		        return false;
		    if (varOther.m_nMacCodePageID != m_nMacCodePageID)
		        return false;
		    if (!ObjectUtils.objectsEqual(varOther.m_strLabel, m_strLabel))
		        return false;

		    return true;
		}

		/**
		 * Hashes the same seven fields as valuesEqual with the multiply-by-31 scheme; a null
		 * string counts as 0.
		 */
		public int hashCode() {
		    final int prime = 31;
		    int result = 1;
		    result = prime * result + m_nCodePageID;
		    result = prime * result + ((m_strWebName == null) ? 0 : m_strWebName.hashCode());
		    result = prime * result + ((m_strLabel == null) ? 0 : m_strLabel.hashCode());
		    result = prime * result + m_nCodePageFlags;
		    result = prime * result + m_nWinCodePageID;
		    result = prime * result + ((m_strName == null) ? 0 : m_strName.hashCode());
		    result = prime * result + m_nMacCodePageID;
		    return result;
		} 

		/**
		 * A null argument fails the assert when assertions are enabled; otherwise the null check
		 * returns false. Other types are unequal.
		 */
		public boolean equals(Object varObj) {
		    assert varObj != null;

		    if (ObjectUtils.referenceEquals(null, varObj))
		        return false;
		    if (ObjectUtils.referenceEquals(this, varObj))
		        return true;
		    if (!(varObj instanceof CodePageInfo))
		        return false;
		    return valuesEqual((CodePageInfo) varObj);
		}
		
		@Override
		public Object Clone() {
			return duplicate();
		}
		
		/**
		 * Throws ClassCastException when obj is not a CodePageInfo.
		 */
		@Override
		public void CloneTo(Object obj) {
			copyTo((CodePageInfo)obj);		
		}
	}

    /**
     * Built during static initialization, so the first active use of EncodingTable pays for the
     * whole build. Passing null keeps the culture-derived default entry.
     */
    static EncodingRegistry registry = buildRegistry(null);

    private static final IntKeyComparer keyComparer = new IntKeyComparer();

    /**
     * Ranks code pages for an entry. 20127 comes first, then the entry's single-byte MIME,
     * fallback and primary code pages, then single-byte code pages compatible with the primary,
     * then all other single-byte ones. The double-byte counterparts follow in the same order, and
     * anything left comes last. Candidates come from validCodePageIDs or, when it is null, from
     * the low 16 bits of each CodePageTables.codePages value. For example, with MIME 28591 and
     * fallback and primary 1252, all allowed, the list starts 20127, 28591, 1252.
     */
    static int[] orderCodePages(EncodingEntry defaultEnc, int[] validCodePageIDs) {

        // The array is sized to the table length; slots after the last code page added keep the
        // value 0.
        int[] list = new int[CodePageTables.codePages.length];
        int index = 0;

        // 20127 always leads, whatever the entry's own code pages are, and containsCodePage then
        // keeps it from being added again.
        list[index++] = 20127;

        // A default code page is added here only when its info is allowed, it is not double-byte,
        // and it is not yet listed. A double-byte one waits for the double-byte pass below.
        if (defaultEnc.getMimeInfo().isAllowed() && !isDoubleByte(defaultEnc.getMimeInfo().getCodePage()) && !containsCodePage(defaultEnc.getMimeInfo().getCodePage(), list, index))
            list[index++] = defaultEnc.getMimeInfo().getCodePage();

        if (defaultEnc.getFallbackInfo().isAllowed() && !isDoubleByte(defaultEnc.getFallbackInfo().getCodePage()) && !containsCodePage(defaultEnc.getFallbackInfo().getCodePage(), list, index))
            list[index++] = defaultEnc.getFallbackInfo().getCodePage();

        if (defaultEnc.getPrimaryInfo().isAllowed() && !isDoubleByte(defaultEnc.getPrimaryInfo().getCodePage()) && !containsCodePage(defaultEnc.getPrimaryInfo().getCodePage(), list, index))
            list[index++] = defaultEnc.getPrimaryInfo().getCodePage();

        // Compatible pass: a single-byte candidate joins only if isCompatible with the primary
        // code page. For example, 28592 qualifies when the primary is 1250.
        if (validCodePageIDs != null) {
            for (int i = 0; i < validCodePageIDs.length; i++) {
                if (!isDoubleByte(validCodePageIDs[i]) && !containsCodePage(validCodePageIDs[i], list, index) && isCompatible(validCodePageIDs[i], defaultEnc.getPrimaryInfo().getCodePage()))
                    list[index++] = validCodePageIDs[i];
            }
        } else {
            // Table values are masked to their low 16 bits before every test and insert, so only
            // the code page number takes part in the ordering.
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (!isDoubleByte(CodePageTables.codePages[i].codePage & 0xFFFF)
                    && !containsCodePage(CodePageTables.codePages[i].codePage & 0xFFFF, list, index)
                    && isCompatible(CodePageTables.codePages[i].codePage & 0xFFFF, defaultEnc.getPrimaryInfo().getCodePage()))
                    list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
            }
        }
        // A second single-byte pass without the compatibility test adds the remaining single-byte
        // candidates in source order.
        if (validCodePageIDs != null) {
            for (int i = 0; i < validCodePageIDs.length; i++) {
                if (!isDoubleByte(validCodePageIDs[i]) && !containsCodePage(validCodePageIDs[i], list, index))
                    list[index++] = validCodePageIDs[i];
            }
        } else {
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (!isDoubleByte(CodePageTables.codePages[i].codePage & 0xFFFF)
                    && !containsCodePage(CodePageTables.codePages[i].codePage & 0xFFFF, list, index))
                    list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
            }
        }        

        // Double-byte defaults come only after every single-byte code page, again in MIME,
        // fallback, primary order and only when allowed.
        if (defaultEnc.getMimeInfo().isAllowed()
            && isDoubleByte(defaultEnc.getMimeInfo().getCodePage())
            && !containsCodePage(defaultEnc.getMimeInfo().getCodePage(), list, index)) {
            list[index++] = defaultEnc.getMimeInfo().getCodePage();
        }

        if (defaultEnc.getFallbackInfo().isAllowed()
            && isDoubleByte(defaultEnc.getFallbackInfo().getCodePage())
            && !containsCodePage(defaultEnc.getFallbackInfo().getCodePage(), list, index)) {
            list[index++] = defaultEnc.getFallbackInfo().getCodePage();
        }

        if (defaultEnc.getPrimaryInfo().isAllowed()
            && isDoubleByte(defaultEnc.getPrimaryInfo().getCodePage())
            && !containsCodePage(defaultEnc.getPrimaryInfo().getCodePage(), list, index)) {
            list[index++] = defaultEnc.getPrimaryInfo().getCodePage();
        }

        // Compatible double-byte candidates, for example 50220 and 51932 when the primary is 932.
        if (validCodePageIDs != null) {
            for (int i = 0; i < validCodePageIDs.length; i++) {
                if (isDoubleByte(validCodePageIDs[i])
                    && !containsCodePage(validCodePageIDs[i], list, index)
                    && isCompatible(validCodePageIDs[i], defaultEnc.getPrimaryInfo().getCodePage()))
                    list[index++] = validCodePageIDs[i];
            }
        } else {
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (isDoubleByte(CodePageTables.codePages[i].codePage & 0xFFFF)
                    && !containsCodePage(CodePageTables.codePages[i].codePage & 0xFFFF, list, index)
                    && isCompatible(CodePageTables.codePages[i].codePage & 0xFFFF, defaultEnc.getPrimaryInfo().getCodePage()))
                    list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
            }
        }

        // The last pass adds every candidate still missing, so each candidate appears exactly
        // once, after all the ranked ones.
        if (validCodePageIDs != null) {
            for (int i = 0; i < validCodePageIDs.length; i++) {
                if (!containsCodePage(validCodePageIDs[i], list, index))
                    list[index++] = validCodePageIDs[i];
            }
        } else {
            for (int i = 0; i < CodePageTables.codePages.length; i++) {
                if (!containsCodePage(CodePageTables.codePages[i].codePage & 0xFFFF, list, index))
                    list[index++] = CodePageTables.codePages[i].codePage & 0xFFFF;
            }
        }

        // Return the caller's array if the ordering left it unchanged
        if (validCodePageIDs != null) {
            // Compares only the first validCodePageIDs.length slots; on any difference the new
            // array is returned, otherwise the caller's own array.
            for (int i = 0; i < validCodePageIDs.length; i++) {
                if (list[i] != validCodePageIDs[i])
                    return list;
            }
            list = validCodePageIDs;
        }

        return list;
    }

    /**
     * Linear scan of the first length slots; called for every candidate, it keeps the list free of
     * duplicates at quadratic cost.
     */
    private static boolean containsCodePage(int codePageID, int[] validCodePageIDs, int length) {
        for (int i = 0; i < length; i++) {
            if (validCodePageIDs[i] == codePageID)
                return true;
        }

        return false;
    }

    /**
     * Only these nine code pages count as double-byte here; any other value, including unknown
     * ones, is treated as single-byte.
     */
    private static boolean isDoubleByte(int codePageID) {
        switch (codePageID) {
            case 932:
            case 936:
            case 949:
            case 950:
            case 50220:
            case 50225:
            case 51932:
            case 51949:
            case 52936:
                return true;

            default:
                return false;
        }
    }

    /**
     * A code page is compatible with itself and with the listed partners of certain primary code
     * pages. The relation is one-way: isCompatible(28592, 1250) is true, but isCompatible(1250,
     * 28592) and isCompatible(28592, 1252) are false.
     */
    private static boolean isCompatible(int codePageID, int defaultCodePageID) {
        if (defaultCodePageID == codePageID) {
            return true;
        } else if (defaultCodePageID == 1250 && codePageID == 28592) {
            return true;
        } else if (defaultCodePageID == 1251 && (codePageID == 28595 || codePageID == 20866 || codePageID == 21866)) {
            return true;
        } else if (defaultCodePageID == 1252 && (codePageID == 28591 || codePageID == 28605)) {
            return true;
        } else if (defaultCodePageID == 1253 && codePageID == 28597) {
            return true;
        } else if (defaultCodePageID == 1254 && codePageID == 28599) {
            return true;
        } else if (defaultCodePageID == 1255 && codePageID == 38598) {
            return true;
        } else if (defaultCodePageID == 1256 && codePageID == 28596) {
            return true;
        } else if (defaultCodePageID == 1257 && codePageID == 28594) {
            return true;
        } else if (defaultCodePageID == 932 && (codePageID == 50220 || codePageID == 51932)) {
            return true;
        } else if (defaultCodePageID == 949 && (codePageID == 50225 || codePageID == 51949)) {
            return true;
        } else if (defaultCodePageID == 936 && codePageID == 52936) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the registry in a fixed order. Cultures and locale rows create entries and parents are
     * linked. Charsets create infos, and the code-page table gives those infos handlers and the
     * entries their primary, MIME and fallback infos. The alias and mapping tables adjust names
     * and links, entries lacking a primary get one, unhandled infos get a handler, and labels
     * rebind handlers. Finally the default entry and the code page order are set. A non-null
     * fallbackEncName names the entry that becomes the default.
     */
    private static EncodingRegistry buildRegistry(String fallbackEncName) {

        EncodingEntry fallbackEncoding = null;
        // encEntry and encInfo serve as scratch variables across the loops; each lookup seeds its
        // one-element array with the current value before calling tryGetValue.
        EncodingEntry encEntry = null;

        EncodingInfo encInfo = null;

        EncodingRegistry registry = new EncodingRegistry();

        // Columns follow the CodePageInfo constructor. Rows with flags 0 leave the web name null
        // and carry a label; rows with nonzero flags carry a web name and leave the label null.
        // The flags, Windows and Mac columns decide how the code-page loop below wires each row.
        final CodePageInfo[] codePages = 
        {
            new CodePageInfo(1200, StringDecoder.decode(new byte[] {}), 0, null, 65001, 65001, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1250, StringDecoder.decode(new byte[] {}), 0, null, 28592, 1250, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1251, StringDecoder.decode(new byte[] {}), 0, null, 20866, 1251, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1252, StringDecoder.decode(new byte[] {}), 0, null, 28591, 1252, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1253, StringDecoder.decode(new byte[] {}), 8, "", 28597, 1253, null),
            new CodePageInfo(1254, StringDecoder.decode(new byte[] {}), 0, null, 28599, 1254, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1255, StringDecoder.decode(new byte[] {}), 13, "", 1255, 1255, null),
            new CodePageInfo(1256, StringDecoder.decode(new byte[] {}), 0, null, 1256, 1256, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1257, StringDecoder.decode(new byte[] {}), 0, null, 1257, 1257, StringDecoder.decode(new byte[] {})),
            new CodePageInfo(1258, StringDecoder.decode(new byte[] {}), 42, "", 1258, 1258, null),
            new CodePageInfo(874, StringDecoder.decode(new byte[] {}), 30, "", 874, 874, null),
            new CodePageInfo(932, StringDecoder.decode(new byte[] {}), 17, "", 50220, 932, null),
            new CodePageInfo(936, StringDecoder.decode(new byte[] {}), 4, StringDecoder.decode(new byte[] {}), 936, 936, null),
            new CodePageInfo(949, StringDecoder.decode(new byte[] {}), 18, "", 949, 949, null),
            new CodePageInfo(950, StringDecoder.decode(new byte[] {}), 31748, StringDecoder.decode(new byte[] {}), 950, 950, null)
        };

        // Code page and entry-name pairs, applied last so that the named entry becomes the handler
        // of that code page's info.
        final CodePageLabel [] codePageLabels = {
            new CodePageLabel(37, ""),
            new CodePageLabel(437, ""),
            new CodePageLabel(860, ""),
            new CodePageLabel(861, ""),
            new CodePageLabel(863, StringDecoder.decode(new byte[] {})),
            new CodePageLabel(1141, ""),
            new CodePageLabel(1144, ""),
            new CodePageLabel(1145, ""),
            new CodePageLabel(1146, StringDecoder.decode(new byte[] {})),
            new CodePageLabel(1147, ""),
            new CodePageLabel(1149, ""),
            new CodePageLabel(10010, ""),
            new CodePageLabel(10017, ""),
            new CodePageLabel(10079, ""),
            new CodePageLabel(10082, ""),
            new CodePageLabel(20106, ""),
            new CodePageLabel(20107, ""),
            new CodePageLabel(20108, ""),
            new CodePageLabel(20127, ""),
            new CodePageLabel(20273, ""),
            new CodePageLabel(20280, ""),
            new CodePageLabel(20284, ""),
            new CodePageLabel(20285, StringDecoder.decode(new byte[] {})),
            new CodePageLabel(20297, ""),
            new CodePageLabel(20866, ""),
            new CodePageLabel(20871, ""),
            new CodePageLabel(20880, ""),
            new CodePageLabel(21866, ""),
            new CodePageLabel(57003, StringDecoder.decode(new byte[] {})),
            new CodePageLabel(57004, ""),
            new CodePageLabel(57005, ""),
            new CodePageLabel(57008, ""),
            new CodePageLabel(57009, StringDecoder.decode(new byte[] {})),
            new CodePageLabel(57010, ""),
            new CodePageLabel(57011, "")
        };

        // Applied after the alias table. For each entry found by its alias, the first code page
        // becomes the entry's MIME info and the second its fallback info; repeated rows only
        // repeat the same assignment.
        final CodePageMapping[] cpmap = {
            new CodePageMapping("", 28605, 28605),
            new CodePageMapping("", 28603, 28603),
            new CodePageMapping("", 28603, 28603),
            new CodePageMapping("", 21866, 1251),
            new CodePageMapping(StringDecoder.decode(new byte[] {}), 1251, 1251),
            new CodePageMapping("", 1251, 1251),
            new CodePageMapping("", 1251, 1251),
            new CodePageMapping("", 1251, 1251),
            new CodePageMapping("", 1251, 1251),
            new CodePageMapping(StringDecoder.decode(new byte[] {}), 1251, 1251),
            new CodePageMapping(StringDecoder.decode(new byte[] {}), 1251, 1251),
            new CodePageMapping("", 1251, 1251),
            new CodePageMapping("kk", 1251, 1251),
            new CodePageMapping("tt", 1251, 1251),
            new CodePageMapping(StringDecoder.decode(new byte[] {}), 1251, 1251),
            new CodePageMapping("", 65001, 65001)
        };

        // Names for code pages, applied in order to infosByName. A name already bound to a
        // different code page is rebound, so a later row for the same name wins; a row whose code
        // page has no info changes nothing.
        EncodingAlias[] charsetMap = {
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50221),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50222),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 437),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 708),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 950),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 950),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 858),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20924),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1140),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1141),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1142),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1143),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1144),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1145),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1146),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1147),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1148),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1149),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 950),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 858),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20924),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1140),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1141),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1142),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1143),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1144),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1145),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1146),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1147),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1148),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1149),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 21025),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1026),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1256),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20273),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20278),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20280),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20284),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20285),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20290),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20297),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20420),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20423),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20424),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 437),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 500),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50227),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50229),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 850),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 852),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 855),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 857),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 858),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 860),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 861),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 862),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 863),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 864),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 865),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 869),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 870),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20871),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 875),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20880),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20905),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50930),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50933),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50935),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50937),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50939),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 950),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1026),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20273),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20277),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20278),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20280),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20284),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20285),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20290),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20297),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20420),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20423),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20424),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 500),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 870),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20871),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20880),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20905),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20838),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50221),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50225),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28593),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28594),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28599),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28605),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28595),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 38598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 437),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28595),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20106),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 720),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 862),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 874),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20420),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 500),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 500),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20277),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20284),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20278),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20297),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20285),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20423),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20424),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20871),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20280),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20277),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 870),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20278),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20905),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 870),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20880),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1141),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1142),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1145),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1143),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1147),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1146),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1148),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1149),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1144),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20290),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20924),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1142),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1143),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1140),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 54936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20106),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 38598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 52936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20838),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 858),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20924),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1047),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1140),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1141),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1142),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1143),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1144),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1145),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1146),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1147),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1148),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1149),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 37),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1026),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20273),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20277),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20278),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20280),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20284),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20285),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20290),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20297),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20420),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20423),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20424),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 437),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 500),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 737),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 775),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 850),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 852),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 855),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 857),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 860),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 861),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 862),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 863),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 864),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 865),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 869),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 870),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20871),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20880),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20905),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20105),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1200),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50220),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50220),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50220),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50221),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50222),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50225),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50225),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50225),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 874),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28603),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28605),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28593),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28594),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28595),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 38598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28599),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28593),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28594),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 38598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28595),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28599),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28605),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28593),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28593),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28594),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28594),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28595),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28595),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28596),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28597),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28599),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28599),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1361),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 21866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 21866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20866),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 949),
            new EncodingAlias("", 28591),
            new EncodingAlias("", 28592),
            new EncodingAlias("", 28593),
            new EncodingAlias("", 28594),
            new EncodingAlias("", 28599),
            new EncodingAlias("", 28605),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28591),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28592),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28593),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28594),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28599),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28605),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 38598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20108),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20108),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 858),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20107),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20107),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 874),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1200),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1200),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1201),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20127),
            new EncodingAlias("", 20127),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1200),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1201),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1200),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 12000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 12001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 12000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 28598),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1250),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1251),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1252),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1253),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1254),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1255),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1256),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1257),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1258),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 874),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1252),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20002),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1250),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1251),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20003),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20004),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20005),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20261),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20269),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20949),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 21027),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50227),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50229),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 50931),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20833),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 51932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 29001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20106),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20108),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20107),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 20105),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57006),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57003),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57002),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57010),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57008),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57009),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57007),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57011),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57004),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 57005),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10004),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10029),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10008),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10002),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10082),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10007),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10006),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10005),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10079),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10003),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10010),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1252),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1252),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 950),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1252),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10021),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10081),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 10017),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 932),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65000),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 65001),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 1252),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 950),
            new EncodingAlias(StringDecoder.decode(new byte[] {}), 936)
        };

        // Locale rows, with columns in the order of the LocaleCodePage constructor. They create
        // entries for ids the culture list lacks and give primary, MIME and fallback code pages to
        // entries whose primary is still unset when the locale pass runs.
        LocaleCodePage[] localeCodePages = {
            new LocaleCodePage(1025, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1026, StringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1027, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1028, StringDecoder.decode(new byte[] {}), 950, 950, 950, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1029, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1030, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1031, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1032, StringDecoder.decode(new byte[] {}), 1253, 28597, 1253, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1033, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1035, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1036, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1037, StringDecoder.decode(new byte[] {}), 1255, 1255, 1255, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1038, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1039, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1040, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1041, StringDecoder.decode(new byte[] {}), 932, 50220, 932, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1042, StringDecoder.decode(new byte[] {}), 949, 949, 949, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1043, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1044, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1045, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1046, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1048, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1049, StringDecoder.decode(new byte[] {}), 1251, 20866, 1251, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1050, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1051, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1053, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1054, StringDecoder.decode(new byte[] {}), 874, 874, 874, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1055, StringDecoder.decode(new byte[] {}), 1254, 28599, 1254, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1056, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1057, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1058, StringDecoder.decode(new byte[] {}), 1251, 21866, 1251, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1060, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1061, StringDecoder.decode(new byte[] {}), 1257, 28605, 28605, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1062, StringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1063, StringDecoder.decode(new byte[] {}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1065, StringDecoder.decode(new byte[] {}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1066, StringDecoder.decode(new byte[] {}), 1258, 1258, 1258, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1069, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1081, StringDecoder.decode(new byte[] {}), 1200, 65001, 65001, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1086, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1087, StringDecoder.decode(new byte[] {}), 1251, 1251, 1251, "kk", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1110, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1124, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(2052, StringDecoder.decode(new byte[] {}), 936, 936, 936, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(2070, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(2074, StringDecoder.decode(new byte[] {}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(3076, StringDecoder.decode(new byte[] {}), 950, 950, 950, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(3082, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(1, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(2, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(3, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(4, StringDecoder.decode(new byte[] {}), 936, 936, 936, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(5, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(6, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(7, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(8, "", 1253, 28597, 1253, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(9, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(10, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(11, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(12, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(13, "", 1255, 1255, 1255, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(14, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(15, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(16, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(17, "", 932, 50220, 932, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(18, "", 949, 949, 949, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(19, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(20, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(21, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(22, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(24, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(25, "", 1251, 20866, 1251, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(26, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(27, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(29, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(30, "", 874, 874, 874, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(31, "", 1254, 28599, 1254, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(32, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(33, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(34, "", 1251, 21866, 1251, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(36, "", 1250, 28592, 1250, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(37, "", 1257, 28605, 28605, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(38, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(39, "", 1257, 28603, 28603, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(41, "", 1256, 1256, 1256, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(42, "", 1258, 1258, 1258, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(45, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(57, "", 1200, 65001, 65001, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(62, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(63, "kk", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(86, "", 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(100, StringDecoder.decode(new byte[] {}), 1252, 28591, 1252, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(31748, StringDecoder.decode(new byte[] {}), 950, 950, 950, null, StringDecoder.decode(new byte[] {})),
            new LocaleCodePage(31770, "", 1251, 1251, 1251, null, StringDecoder.decode(new byte[] {}))
        };

        // Every culture from CultureInfo.getCultures(7) is registered by id and by name; the
        // argument is passed as it stands.
        CultureInfo[] cultures = CultureInfo.getCultures(7);
        for (CultureInfo culture : cultures) {
            // The array seeds tryGetValue with the previous entry; on success it holds the entry
            // already registered for this id.
            EncodingEntry[] entryRef = {encEntry};
            boolean notFound = !registry.encodingsByCodePage.tryGetValue(culture.getLcid(), entryRef);
            encEntry = entryRef[0];
            // Only the first culture with a given id creates an entry and sets its display name,
            // English name and culture; later ones reuse that entry.
            if (notFound) {
                encEntry = new EncodingEntry(culture.getLcid(), culture.getName());
                registry.encodingsByCodePage.addItem(culture.getLcid(), encEntry);
                encEntry.setDisplayName(culture.getDisplayName());
                encEntry.setEnglishName(culture.getEnglishName());
                encEntry.setCulture(culture);
                // The invariant culture
                if (culture.getLcid() == 127) {
                    // The culture with id 127 becomes fallbackEncoding; it stays null when no
                    // culture has that id.
                    fallbackEncoding = encEntry;
                }
            }
            // The first entry to claim a name keeps it; a later culture with the same name does
            // not replace the binding.
            if (!registry.encodingsByName.containsKey(culture.getName())) {
                registry.encodingsByName.addItem(culture.getName(), encEntry);
            }
        }

        // Locale rows add entries only for ids the cultures did not create; the alias column
        // supplies both the display and the English name.
        for (LocaleCodePage locale : localeCodePages) {
            EncodingEntry[] entryRef = {encEntry};
            boolean notFound = !registry.encodingsByCodePage.tryGetValue(locale.getLcid(), entryRef);
            encEntry = entryRef[0];
            if (notFound) {
                encEntry = new EncodingEntry(locale.getLcid(), locale.getLanguageName());
                registry.encodingsByCodePage.addItem(locale.getLcid(), encEntry);
                encEntry.setDisplayName(locale.getAlias());
                encEntry.setEnglishName(locale.getAlias());
            }
            // The language name is registered like a culture name, and the first binding wins.
            if (!registry.encodingsByName.containsKey(locale.getLanguageName())) {
                registry.encodingsByName.addItem(locale.getLanguageName(), encEntry);
            }
        }

        registry.fallbackEncoding = fallbackEncoding;

        // Each culture's entry gets a parent: the parent culture's entry when one is registered,
        // otherwise the entry itself. Later passes can therefore call getParent on these entries
        // without meeting null.
        for (CultureInfo culture : cultures) {
            encEntry = registry.encodingsByCodePage.get_Item(culture.getLcid());
            if (culture.getParent() != null) {
                EncodingEntry[] entryRef = {null};
                boolean found = registry.encodingsByCodePage.tryGetValue(culture.getParent().getLcid(), entryRef);
                EncodingEntry parent = entryRef[0];
                if (found) {
                    encEntry.setParent(parent);
                } else {
                    encEntry.setParent(encEntry);
                }
            } else {
                encEntry.setParent(encEntry);
            }
        }

        // Entries still without a parent are those created from locale rows. They take the entry
        // named by their MIME name, or themselves when that name is null or unknown. Running after
        // the culture pass keeps culture parents from being overwritten.
        for (LocaleCodePage locale : localeCodePages) {
            encEntry = registry.encodingsByCodePage.get_Item(locale.getLcid());
            if (encEntry.getParent() == null) {
                if (locale.getMimeName() != null) {
                    EncodingEntry[] entryRef = {null};
                    boolean found = registry.encodingsByName.tryGetValue(locale.getMimeName(), entryRef);
                    EncodingEntry parent = entryRef[0];
                    if (found) {
                        encEntry.setParent(parent);
                    } else {
                        encEntry.setParent(encEntry);
                    }
                } else {
                    encEntry.setParent(encEntry);
                }
            }
        }

        // One EncodingInfo per charset code page. The first charset for a code page creates the
        // info under its name; later charsets only add their names to infosByName if those names
        // are new.
        com.aspose.email.internal.text.EncodingInfo[] charsets = com.aspose.email.internal.text.EncodingInfo.getAll();
        for (com.aspose.email.internal.text.EncodingInfo charset : charsets) {
            EncodingInfo[] infoRef = {encInfo};
            boolean notFound = !registry.infosByCodePage.tryGetValue(charset.getCodePage(), infoRef);
            encInfo = infoRef[0];
            if (notFound) {
                encInfo = new EncodingInfo(charset.getCodePage(), charset.getName());
                encInfo.setName(charset.getName());
                // A code page is allowed only when it appears, compared by the low 16 bits, in
                // CodePageTables.codePages.
                for (int i = 0; i < CodePageTables.codePages.length; i++) {
                    if ((CodePageTables.codePages[i].codePage & 0xFFFF) == charset.getCodePage()) {
                        encInfo.setAllowed(true);
                        break;
                    }
                }
                registry.infosByCodePage.addItem(charset.getCodePage(), encInfo);
            }
            if (!registry.infosByName.containsKey(charset.getName())) {
                registry.infosByName.addItem(charset.getName(), encInfo);
            }
        }

        // Wires each code-page row to an entry and an info. The culture, locale and handler passes
        // below read the handler links made here.
        for (CodePageInfo cpInfo : codePages) {
            // With flags 0, row 1200 uses the fallback entry itself when one exists. Other such
            // rows get a new entry parented to the fallback entry and kept in no map, so it is
            // reachable only as the handler of the row's info.
            if (cpInfo.getFlags() == 0) {
                if (cpInfo.getCodePage() == 1200 && fallbackEncoding != null) {
                    encEntry = fallbackEncoding;
                } else {
                    encEntry = new EncodingEntry(0, null);
                    encEntry.setParent(fallbackEncoding);
                }
                encEntry.setDisplayName(cpInfo.getLabel());
            } else {
                EncodingEntry[] entryRef = {encEntry};
                // Looked up first by the flags value as a code-page key, then by web name. A miss
                // on both creates an entry registered under both keys.
                boolean notFound = !registry.encodingsByCodePage.tryGetValue(cpInfo.getFlags(), entryRef)
                        && !registry.encodingsByName.tryGetValue(cpInfo.getWebName(), entryRef);
                encEntry = entryRef[0];
                if (notFound) {
                    encEntry = new EncodingEntry(cpInfo.getFlags(), cpInfo.getWebName());
                    registry.encodingsByCodePage.addItem(cpInfo.getFlags(), encEntry);
                    registry.encodingsByName.addItem(cpInfo.getWebName(), encEntry);
                }
            }
            EncodingInfo[] infoRef = {encInfo};
            boolean notFound = !registry.infosByCodePage.tryGetValue(cpInfo.getCodePage(), infoRef);
            EncodingInfo info = infoRef[0];
            // A code page that no charset supplied gets a new allowed info, registered under its
            // name and number.
            if (notFound) {
                info = new EncodingInfo(cpInfo.getCodePage(), cpInfo.getName());
                info.setAllowed(true);
                registry.infosByName.addItem(info.getWebName(), info);
                registry.infosByCodePage.addItem(info.getCodePage(), info);
            }
            // Forces the encoding to load now. getEncoding throws CodePageNotFoundException if it
            // cannot, and since this runs from the static initializer, EncodingTable then fails to
            // initialize.
            info.getEncoding();
            // The info and the entry point at each other: the entry's primary is this info, and
            // the info's handler is this entry.
            encEntry.setPrimaryInfo(info);
            info.setHandler(encEntry);
            infoRef[0] = info;
            // The MIME info comes from the Windows code page column and falls back to the row's
            // own code page. For example, row 1250 gets 28592 when that code page is registered,
            // otherwise 1250.
            boolean mimeMissing = !registry.infosByCodePage.tryGetValue(cpInfo.getWindowsCodePage(), infoRef);
            EncodingInfo mimeInfo = infoRef[0];
            if (mimeMissing) {
                mimeInfo = registry.infosByCodePage.get_Item(cpInfo.getCodePage());
            }
            encEntry.setMimeInfo(mimeInfo);
            infoRef[0] = mimeInfo;
            // The fallback info likewise comes from the Mac code page column, again falling back
            // to the row's own code page; row 932 gets 932.
            boolean fallbackMissing = !registry.infosByCodePage.tryGetValue(cpInfo.getMacCodePage(), infoRef);
            encInfo = infoRef[0];
            if (fallbackMissing) {
                encInfo = registry.infosByCodePage.get_Item(cpInfo.getCodePage());
            }
            encEntry.setFallbackInfo(encInfo);
        }

        for (EncodingAlias alias : charsetMap) {
            EncodingInfo[] infoRef = {encInfo};
            boolean notFound = !registry.infosByName.tryGetValue(alias.getName(), infoRef);
            EncodingInfo existing = infoRef[0];
            // An unknown alias is added only when its code page has an info; otherwise the name
            // stays unregistered.
            if (notFound) {
                infoRef[0] = existing;
                boolean found = registry.infosByCodePage.tryGetValue(alias.getCodePage(), infoRef);
                encInfo = infoRef[0];
                if (found) {
                    registry.infosByName.addItem(alias.getName(), encInfo);
                }
            } else {
                infoRef[0] = existing;
                // A known alias that points at another code page is rebound with set_Item when the
                // alias's code page has an info. One that already points at the right code page is
                // left alone.
                boolean remap = infoRef[0].getCodePage() != alias.getCodePage()
                        && registry.infosByCodePage.tryGetValue(alias.getCodePage(), infoRef);
                encInfo = infoRef[0];
                if (remap) {
                    registry.infosByName.set_Item(alias.getName(), encInfo);
                }
            }
        }

        // Only mappings whose alias matches a registered entry apply. Each code page found
        // overrides the MIME or fallback info the code-page loop set on that entry.
        for (CodePageMapping mapping : cpmap) {
            EncodingEntry[] entryRef = {encEntry};
            boolean found = registry.encodingsByName.tryGetValue(mapping.getAlias(), entryRef);
            encEntry = entryRef[0];
            if (found) {
                EncodingInfo[] infoRef = {encInfo};
                boolean sourceFound = registry.infosByCodePage.tryGetValue(mapping.getSourceCodePage(), infoRef);
                EncodingInfo sourceInfo = infoRef[0];
                if (sourceFound) {
                    encEntry.setMimeInfo(sourceInfo);
                }
                infoRef[0] = sourceInfo;
                boolean targetFound = registry.infosByCodePage.tryGetValue(mapping.getTargetCodePage(), infoRef);
                encInfo = infoRef[0];
                if (targetFound) {
                    encEntry.setFallbackInfo(encInfo);
                }
            }
        }

        for (CultureInfo culture : cultures) {
            encEntry = registry.encodingsByCodePage.get_Item(culture.getLcid());
            if (encEntry.getPrimaryInfo() == null) {
                // For culture entries without a primary, the ANSI code page is used only if it is
                // above 500 and is a code-page table row, otherwise 1200. For example, ANSI 1252
                // keeps 1252, while 0 or 28591 becomes 1200. Either way the key exists, since the
                // code-page loop registered every row.
                int codePage = culture.getTextInfo().getAnsiCodePage();
                if (codePage > 500) {
                    boolean known = false;
                    for (CodePageInfo cpInfo : codePages) {
                        if (codePage == cpInfo.getCodePage()) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        codePage = 1200;
                    }
                } else {
                    codePage = 1200;
                }
                encInfo = registry.infosByCodePage.get_Item(codePage);
                encEntry.setPrimaryInfo(encInfo);
                // When the entry shares its parent's primary info, the parent's MIME and fallback
                // infos replace the entry's, even if already set.
                if (encEntry != encEntry.getParent() && encEntry.getPrimaryInfo() == encEntry.getParent().getPrimaryInfo()) {
                    encEntry.setMimeInfo(encEntry.getParent().getMimeInfo());
                    encEntry.setFallbackInfo(encEntry.getParent().getFallbackInfo());
                }
                // Any slot still empty takes the value from the handler of the primary info, which
                // the code-page loop set.
                if (encEntry.getMimeInfo() == null) {
                    encEntry.setMimeInfo(encInfo.getHandler().getMimeInfo());
                }
                if (encEntry.getFallbackInfo() == null) {
                    encEntry.setFallbackInfo(encInfo.getHandler().getFallbackInfo());
                }
            }
        }

        // Differs from the culture pass: the row's primary code page is used directly, and every
        // primary in the rows is a code-page table row, so get_Item finds it. Secondary and
        // fallback code pages fill the MIME and fallback infos when registered, and parent values
        // fill only slots that are still empty.
        for (LocaleCodePage locale : localeCodePages) {
            encEntry = registry.encodingsByCodePage.get_Item(locale.getLcid());
            if (encEntry.getPrimaryInfo() == null) {
                int codePage = locale.getPrimaryCodePage();
                encInfo = registry.infosByCodePage.get_Item(codePage);
                encEntry.setPrimaryInfo(encInfo);
                EncodingInfo[] infoRef = {null};
                boolean secondaryFound = registry.infosByCodePage.tryGetValue(locale.getSecondaryCodePage(), infoRef);
                EncodingInfo secondaryInfo = infoRef[0];
                if (secondaryFound) {
                    encEntry.setMimeInfo(secondaryInfo);
                }
                infoRef[0] = secondaryInfo;
                boolean fallbackFound = registry.infosByCodePage.tryGetValue(locale.getFallbackCodePage(), infoRef);
                EncodingInfo fallbackInfo = infoRef[0];
                if (fallbackFound) {
                    encEntry.setFallbackInfo(fallbackInfo);
                }
                if (encEntry != encEntry.getParent() && encEntry.getPrimaryInfo() == encEntry.getParent().getPrimaryInfo()) {
                    if (encEntry.getMimeInfo() == null) {
                        encEntry.setMimeInfo(encEntry.getParent().getMimeInfo());
                    }
                    if (encEntry.getFallbackInfo() == null) {
                        encEntry.setFallbackInfo(encEntry.getParent().getFallbackInfo());
                    }
                }
                if (encEntry.getMimeInfo() == null) {
                    encEntry.setMimeInfo(encInfo.getHandler().getMimeInfo());
                }
                if (encEntry.getFallbackInfo() == null) {
                    encEntry.setFallbackInfo(encInfo.getHandler().getFallbackInfo());
                }
            }
        }

        // Infos still without a handler borrow one from the table row of their loaded encoding's
        // code page, or from row 1200 when the load fails or that code page is not a row. The
        // loaded encoding's code page is the one checked, not the info's own number.
        for (com.aspose.email.internal.text.EncodingInfo charset : charsets) {
            encInfo = registry.infosByCodePage.get_Item(charset.getCodePage());
            if (encInfo.getHandler() == null) {
                int codePage = 1200;
                TextEncoding[] encodingRef = {null};
                boolean hasEncoding = encInfo.tryLoadEncoding(encodingRef);
                TextEncoding encoding = encodingRef[0];
                if (hasEncoding) {
                    codePage = encoding.getCodePage();
                    boolean known = false;
                    for (CodePageInfo cpInfo : codePages) {
                        if (codePage == cpInfo.getCodePage()) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        codePage = 1200;
                    }
                }
                encInfo.setHandler(registry.infosByCodePage.get_Item(codePage).getHandler());
            }
        }

        // A label rebinds the handler only when both the code page's info and the named entry
        // exist. Running last, it overrides handlers set by earlier passes.
        for (CodePageLabel label : codePageLabels) {
            EncodingInfo[] infoRef = {encInfo};
            EncodingEntry[] entryRef = {encEntry};
            boolean matched = registry.infosByCodePage.tryGetValue(label.getCodePage(), infoRef)
                    && registry.encodingsByName.tryGetValue(label.getLabel(), entryRef);
            encInfo = infoRef[0];
            encEntry = entryRef[0];
            if (matched) {
                encInfo.setHandler(encEntry);
            }
        }

        // The default entry is the current culture's, else the current UI culture's, else id
        // 1033's; get_Item throws if 1033 is missing too.
        EncodingEntry[] defaultRef = {registry.defaultEncoding};
        boolean notFound = !registry.encodingsByCodePage.tryGetValue(CultureInfo.getCurrentCulture().getLcid(), defaultRef)
                && !registry.encodingsByCodePage.tryGetValue(CultureInfo.getCurrentUICulture().getLcid(), defaultRef);
        registry.defaultEncoding = defaultRef[0];
        if (notFound) {
            registry.defaultEncoding = registry.encodingsByCodePage.get_Item(1033);
        }
        // A non-null fallbackEncName replaces the default by name, whatever the culture lookup
        // found.
        if (fallbackEncName != null) {
            registry.defaultEncoding = registry.encodingsByName.get_Item(fallbackEncName);
        }
        // Orders the full code page table for the default entry. The result is shared with the
        // fallback entry, and the default entry gets a back reference to the registry.
        registry.validCodePages = orderCodePages(registry.defaultEncoding, null);
        fallbackEncoding.setValidCodePages(registry.validCodePages);
        registry.defaultEncoding.setRegistry(registry);
        return registry;
    }

    /**
     * Holder for the maps and defaults that buildRegistry fills; its fields are package-visible
     * and are assigned directly during the build.
     */
    static class EncodingRegistry
    {

        /**
         * Entry chosen from the current culture, the UI culture, id 1033 or fallbackEncName, in
         * that order of precedence.
         */
        EncodingEntry defaultEncoding;

        /**
         * Result of orderCodePages for the default entry over the whole code page table.
         */
        int[] validCodePages;
      
        /**
         * Entry of the culture with id 127, or null when no such culture exists.
         */
        EncodingEntry fallbackEncoding;

        /**
         * One info per code page, created from a charset or from a code-page table row.
         */
        Dictionary<Integer, EncodingInfo>  infosByCodePage = new Dictionary<Integer, EncodingInfo>(EncodingTable.keyComparer);    // Code page
        /**
         * Keys are locale ids and, for code-page rows with nonzero flags, the flags values; both
         * share one key space.
         */
        Dictionary<Integer, EncodingEntry>       encodingsByCodePage = new Dictionary<Integer, EncodingEntry>(EncodingTable.keyComparer);
        /**
         * Charset names and aliases; several names can point at the same info, and aliases can
         * rebind a name.
         */
        Dictionary<String, EncodingInfo>  infosByName = new Dictionary<String, EncodingInfo>(StringComparers.getDefault());
        /**
         * Culture, language and web names; the first entry to claim a name keeps it.
         */
        Dictionary<String, EncodingEntry>        encodingsByName = new Dictionary<String, EncodingEntry>(StringComparers.getDefault());      // Locale name
    }   
    
}
