package com.aspose.formula;

import com.aspose.grammar.recognizer.EarlyExitException;
import com.aspose.grammar.recognizer.FailedPredicateException;
import com.aspose.grammar.recognizer.MismatchedTokenException;
import com.aspose.grammar.recognizer.NoViableAltException;
import com.aspose.grammar.recognizer.ParserBase;
import com.aspose.grammar.recognizer.RecognizerOptions;
import com.aspose.grammar.recognizer.RecognizerState;
import com.aspose.grammar.recognizer.SymbolStream;
import com.aspose.grammar.recognizer.TableUnpacker;
import com.aspose.grammar.recognizer.Token;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class ScriptTokenParser extends ParserBase {
    public static final int CHAR_EOF = -1;
    public static final int ELSE = 4;
    public static final int GOTO = 5;
    public static final int LONG = 6;
    public static final int THIS = 7;
    public static final int VOID = 8;
    public static final int BREAK = 9;
    public static final int CATCH = 10;
    public static final int CLASS = 11;
    public static final int CONST = 12;
    public static final int FINAL = 13;
    public static final int FLOAT = 14;
    public static final int SHORT = 15;
    public static final int SUPER = 16;
    public static final int THROW = 17;
    public static final int WHILE = 18;
    public static final int DOUBLE = 19;
    public static final int IMPORT = 20;
    public static final int NATIVE = 21;
    public static final int PUBLIC = 22;
    public static final int RETURN = 23;
    public static final int STATIC = 24;
    public static final int SWITCH = 25;
    public static final int THROWS = 26;
    public static final int BOOLEAN = 27;
    public static final int DEFAULT = 28;
    public static final int EXTENDS = 29;
    public static final int FINALLY = 30;
    public static final int PACKAGE = 31;
    public static final int PRIVATE = 32;
    public static final int ABSTRACT = 33;
    public static final int CONTINUE = 34;
    public static final int STRICTFP = 35;
    public static final int VOLATILE = 36;
    public static final int INTERFACE = 37;
    public static final int PROTECTED = 38;
    public static final int TRANSIENT = 39;
    public static final int IMPLEMENTS = 40;
    public static final int INSTANCEOF = 41;
    public static final int SYNCHRONIZED = 42;
    public static final int TOKEN_43 = 43;
    public static final int TOKEN_44 = 44;
    public static final int TOKEN_45 = 45;
    public static final int TOKEN_46 = 46;
    public static final int TOKEN_47 = 47;
    public static final int TOKEN_48 = 48;
    public static final int TOKEN_49 = 49;
    public static final int TOKEN_50 = 50;
    public static final int TOKEN_51 = 51;
    public static final int TOKEN_52 = 52;
    public static final int TOKEN_53 = 53;
    public static final int TOKEN_54 = 54;
    public static final int TOKEN_55 = 55;
    public static final int TOKEN_56 = 56;
    public static final int TOKEN_57 = 57;
    public static final int TOKEN_58 = 58;
    public static final int TOKEN_59 = 59;
    public static final int TOKEN_60 = 60;
    public static final int TOKEN_61 = 61;
    public static final int TOKEN_62 = 62;
    public static final int TOKEN_63 = 63;
    public static final int TOKEN_64 = 64;
    public static final int TOKEN_65 = 65;
    public static final int TOKEN_66 = 66;
    public static final int TOKEN_67 = 67;
    public static final int TOKEN_68 = 68;
    public static final int TOKEN_69 = 69;
    public static final int TOKEN_70 = 70;
    public static final int TOKEN_71 = 71;
    public static final int TOKEN_72 = 72;
    public static final int TOKEN_73 = 73;
    public static final int TOKEN_74 = 74;
    public static final int TOKEN_75 = 75;
    public static final int TOKEN_76 = 76;
    public static final int TOKEN_77 = 77;
    public static final int TOKEN_78 = 78;
    public static final int TOKEN_79 = 79;
    public static final int TOKEN_80 = 80;
    public static final int TOKEN_81 = 81;
    public static final int TOKEN_82 = 82;
    public static final int TOKEN_83 = 83;
    public static final int TOKEN_84 = 84;
    public static final int TOKEN_85 = 85;
    public static final int TOKEN_86 = 86;
    public static final int TOKEN_87 = 87;
    public static final int TOKEN_88 = 88;
    public static final int TOKEN_89 = 89;
    public static final int TOKEN_90 = 90;
    public static final int TOKEN_91 = 91;
    public static final int TOKEN_92 = 92;
    public static final int TOKEN_93 = 93;
    public static final int TOKEN_94 = 94;
    public static final int TOKEN_95 = 95;
    public static final int TOKEN_96 = 96;
    public static final int TOKEN_97 = 97;
    public static final int TOKEN_98 = 98;
    public static final int TOKEN_99 = 99;
    public static final int TOKEN_100 = 100;
    public static final int TOKEN_101 = 101;
    public static final int TOKEN_102 = 102;
    public static final int TOKEN_103 = 103;
    public static final int TOKEN_104 = 104;
    public static final int TOKEN_105 = 105;
    public static final int TOKEN_106 = 106;
    public static final int TOKEN_107 = 107;
    public static final int TOKEN_108 = 108;
    public static final int TOKEN_109 = 109;
    public static final int TOKEN_110 = 110;
    public static final int TOKEN_111 = 111;
    public static final int TOKEN_112 = 112;
    public static final int TOKEN_113 = 113;
    public static final int TOKEN_114 = 114;
    public static final int TOKEN_115 = 115;
    public static final int TOKEN_116 = 116;
    public static final int TOKEN_117 = 117;
    public static final int TOKEN_118 = 118;
    public static final int TOKEN_119 = 119;
    public static final int TOKEN_120 = 120;
    public static final int TOKEN_121 = 121;
    public static final int TOKEN_122 = 122;
    public static final int TOKEN_123 = 123;
    public static final int TOKEN_124 = 124;
    public static final int TOKEN_125 = 125;
    public static final int TOKEN_126 = 126;
    public static final int TOKEN_127 = 127;
    public static final int TOKEN_128 = 128;
    public static final int TOKEN_129 = 129;
    public static final int TOKEN_130 = 130;
    public static final int TOKEN_131 = 131;
    public static final int TOKEN_132 = 132;
    public static final int TOKEN_133 = 133;
    public static final int TOKEN_134 = 134;
    public static final int TOKEN_135 = 135;
    public static final int TOKEN_136 = 136;
    public static final int TOKEN_137 = 137;
    public static final int TOKEN_138 = 138;
    public static final int TOKEN_139 = 139;
    public static final int TOKEN_140 = 140;
    public static final int TOKEN_141 = 141;
    public static final int TOKEN_142 = 142;
    public static final int TOKEN_143 = 143;
    public static final int TOKEN_144 = 144;
    public static final int TOKEN_145 = 145;
    public static final int TOKEN_146 = 146;
    public static final int TOKEN_147 = 147;
    public static final int TOKEN_148 = 148;
    public static final int TOKEN_149 = 149;
    public static final int TOKEN_150 = 150;
    public static final int TOKEN_151 = 151;
    public static final int TOKEN_152 = 152;
    public static final int TOKEN_153 = 153;
    public static final int TOKEN_154 = 154;
    public static final int TOKEN_155 = 155;
    public static final int TOKEN_156 = 156;
    public static final int TOKEN_157 = 157;
    public static final int TOKEN_158 = 158;
    public static final int TOKEN_159 = 159;
    public static final int TOKEN_160 = 160;
    public static final int TOKEN_161 = 161;
    public static final int TOKEN_162 = 162;
    public static final int TOKEN_163 = 163;
    public static final int TOKEN_164 = 164;
    public static final int TOKEN_165 = 165;
    public static final int TOKEN_166 = 166;
    public static final int TOKEN_167 = 167;
    public static final int TOKEN_168 = 168;
    public static final int TOKEN_169 = 169;
    public static final int TOKEN_170 = 170;
    private Token currentToken;

    // False right after one of the listed token types; guards the regex literal rule.
    private boolean isIdentifierContinuable() {
        if (currentToken == null)
            return true;
        switch (currentToken.getType()) {
            case 68:
            case 112:
            case 69:
            case 36:
            case 156:
            case 145:
            case 152:
            case 131:
            case 54:
            case 108:
            case 126:
                return false;
        }
        return true;
    }

    private void readIdentifier() {
        if (isIdentifierStart(input.lookAhead(1))) {
            matchAny();
        } else {
            throw new NoViableAltException();
        }
        for (; ; ) {
            int c = input.lookAhead(1);
            if (c == '$' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c == '\\' || c == '_' || c >= 'a' && c <= 'z' || isIdentifierPart(c))
                readIdentifierPart();
            else
                return;
        }
    }

    private boolean isIdentifierPart(int c) {
        return CharHelper.isLetterOrDigit((char) c);
    }

    private boolean isIdentifierStart(int c) {
        return CharHelper.isLetter((char) c);
    }

    protected IdentifierScanner identifierScanner;

    protected KeywordScanner keywordScanner;

    @Override
    public Token nextToken() {
        Token token = super.nextToken();
        if (token.getChannel() == 0) {
            currentToken = token;
        }
        return token;
    }

    private static final String EMPTY_1 = "";

    private static final String EMPTY_2 = "";

    private static final String EMPTY_3 = "";

    private static final String EMPTY_4 = "";

    private static final String EMPTY_5 = "";

    private static final String EMPTY_6 = "";

    public ScriptTokenParser() {
        initScanners();
    }

    public ScriptTokenParser(RecognizerState state) {
        this(state, null);
    }

    public ScriptTokenParser(RecognizerState state, RecognizerOptions options) {
        super(state, options);
        initScanners();
    }

    @Override
    public String getName() {
        return "";
    }

    static final String[] STATE_NAMES = {"", "",
            "", "", "", "", ""};

    static final short[] STATE_TABLE_1 = TableUnpacker.unpackShorts("");

    static final short[] STATE_TABLE_2 = TableUnpacker.unpackShorts("");

    static final char[] CHAR_TABLE_1 = TableUnpacker.unpackChars("");

    static final char[] CHAR_TABLE_2 = TableUnpacker.unpackChars("");

    static final short[] STATE_TABLE_3 = TableUnpacker.unpackShorts("");

    static final short[] STATE_TABLE_4 = TableUnpacker.unpackShorts("");

    static final short[][] STATE_MATRIX_1 = TableUnpacker.unpackShortMatrix(STATE_NAMES);

    private static final String PACKED_SHORTS_1 = StringHelper.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "");

    private static final String EMPTY_7 = "";

    private static final String PACKED_CHARS_1 = StringHelper.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "", "");

    private static final String PACKED_CHARS_2 = StringHelper.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "", "");

    private static final String PACKED_SHORTS_2 = StringHelper.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "", "");

    private static final String EMPTY_8 = "";

    static final String[] STATE_NAMES_2 = {StringHelper.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "", ""),
            "", "", "", "",
            "",
            "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "",
            StringHelper.concat("",
            ""), "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "",
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            "", "",
            StringHelper.concat("",
            ""), "", "", "", "", "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "", "", "", "",
            "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "", "", "", "",
            "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "",
            "", "", "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "", "", "",
            "", "", "", "", "", "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "", "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "",
            "", "", "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "", "", "",
            StringHelper.concat("",
            ""), "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "", "", "",
            "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "", "",
            StringHelper.concat("",
            ""), "", "",
            StringHelper.concat("",
            ""), "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "", "", "", "", "", "",
            "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            "", "",
            StringHelper.concat("",
            ""), "", "", "", "", "", "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""), "",
            StringHelper.concat("",
            ""),
            StringHelper.concat("",
            ""), "", "", "", "", "", "", "",
            StringHelper.concat("",
            ""), ""};

    static final short[] STATE_TABLE_5 = TableUnpacker.unpackShorts(PACKED_SHORTS_1);

    static final short[] STATE_TABLE_6 = TableUnpacker.unpackShorts("");

    static final char[] CHAR_TABLE_3 = TableUnpacker.unpackChars(PACKED_CHARS_1);

    static final char[] CHAR_TABLE_4 = TableUnpacker.unpackChars(PACKED_CHARS_2);

    static final short[] STATE_TABLE_7 = TableUnpacker.unpackShorts(PACKED_SHORTS_2);

    static final short[] STATE_TABLE_8 = TableUnpacker.unpackShorts("");

    static final short[][] STATE_MATRIX_2 = TableUnpacker.unpackShortMatrix(STATE_NAMES_2);

    public void readThrowKeyword() {
        matchString("");
        state.type = 4;
        state.channel = 0;
    }

    public void readWhileKeyword() {
        matchChar('+');
        state.type = 5;
        state.channel = 0;
    }

    public void readDoubleKeyword() {
        matchString("");
        state.type = 6;
        state.channel = 0;
    }

    public void readImportKeyword() {
        matchChar('&');
        state.type = 7;
        state.channel = 0;
    }

    public void readNativeKeyword() {
        matchString("");
        state.type = 8;
        state.channel = 0;
    }

    public void readPublicKeyword() {
        matchChar('=');
        state.type = 11;
        state.channel = 0;
    }

    public void readReturnKeyword() {
        matchString("");
        state.type = 14;
        state.channel = 0;
    }

    public void readStaticKeyword() {
        matchString("");
        state.type = 15;
        state.channel = 0;
    }

    public void readSwitchKeyword() {
        matchString("");
        state.type = 19;
        state.channel = 0;
    }

    public void readThrowsKeyword() {
        matchString("");
        state.type = 21;
        state.channel = 0;
    }

    public void readBooleanKeyword() {
        matchString("");
        state.type = 22;
        state.channel = 0;
    }

    public void readDefaultKeyword() {
        matchString("");
        state.type = 24;
        state.channel = 0;
    }

    public void readExtendsKeyword() {
        matchString("");
        state.type = 26;
        state.channel = 0;
    }

    public void readFinallyKeyword() {
        matchChar(':');
        state.type = 27;
        state.channel = 0;
    }

    public void readPackageKeyword() {
        matchChar(',');
        state.type = 28;
        state.channel = 0;
    }

    public void readPrivateKeyword() {
        matchString("");
        state.type = 29;
        state.channel = 0;
    }

    public void readAbstractKeyword() {
        matchString("");
        state.type = 30;
        state.channel = 0;
    }

    public void readContinueKeyword() {
        matchString("");
        state.type = 32;
        state.channel = 0;
    }

    public void readStrictfpKeyword() {
        matchString("");
        state.type = 33;
        state.channel = 0;
    }

    public void readVolatileKeyword() {
        matchString("");
        state.type = 37;
        state.channel = 0;
    }

    public void readInterfaceKeyword() {
        matchString("");
        state.type = 38;
        state.channel = 0;
    }

    public void readProtectedKeyword() {
        matchChar('/');
        state.type = 39;
        state.channel = 0;
    }

    public void readTransientKeyword() {
        matchString("");
        state.type = 40;
        state.channel = 0;
    }

    public void readImplementsKeyword() {
        matchString("");
        state.type = 41;
        state.channel = 0;
    }

    public void readInstanceofKeyword() {
        matchChar('.');
        state.type = 42;
        state.channel = 0;
    }

    public void readSynchronizedKeyword() {
        matchString("");
        state.type = 43;
        state.channel = 0;
    }

    public void readCharAlpha() {
        matchString("");
        state.type = 45;
        state.channel = 0;
    }

    public void readCharBravo() {
        matchString("");
        state.type = 46;
        state.channel = 0;
    }

    public void readCharCharlie() {
        matchString("");
        state.type = 48;
        state.channel = 0;
    }

    public void readCharDelta() {
        matchString("");
        state.type = 51;
        state.channel = 0;
    }

    public void readCharEcho() {
        matchString("");
        state.type = 53;
        state.channel = 0;
    }

    public void readCharFoxtrot() {
        matchString("");
        state.type = 54;
        state.channel = 0;
    }

    public void readCharGolf() {
        matchString("");
        state.type = 56;
        state.channel = 0;
    }

    public void readCharHotel() {
        matchString("");
        state.type = 57;
        state.channel = 0;
    }

    public void readCharIndia() {
        matchString("");
        state.type = 58;
        state.channel = 0;
    }

    public void readForKeyword() {
        matchString("for");
        state.type = 59;
        state.channel = 0;
    }

    public void readCharKilo() {
        matchString("");
        state.type = 62;
        state.channel = 0;
    }

    public void readCharLima() {
        matchString("");
        state.type = 63;
        state.channel = 0;
    }

    public void readCharMike() {
        matchChar('>');
        state.type = 64;
        state.channel = 0;
    }

    public void readCharNovember() {
        matchString("");
        state.type = 65;
        state.channel = 0;
    }

    public void readCharOscar() {
        matchString("");
        state.type = 73;
        state.channel = 0;
    }

    public void readCharPapa() {
        matchString("");
        state.type = 74;
        state.channel = 0;
    }

    public void readCharQuebec() {
        matchString("");
        state.type = 75;
        state.channel = 0;
    }

    public void readCharRomeo() {
        matchString("");
        state.type = 76;
        state.channel = 0;
    }

    public void readCharSierra() {
        matchString("");
        state.type = 77;
        state.channel = 0;
    }

    public void readCharTango() {
        matchString("");
        state.type = 78;
        state.channel = 0;
    }

    public void readIntKeyword() {
        matchString("int");
        state.type = 79;
        state.channel = 0;
    }

    public void readCharVictor() {
        matchString("");
        state.type = 80;
        state.channel = 0;
    }

    public void readCharWhiskey() {
        matchChar('~');
        state.type = 81;
        state.channel = 0;
    }

    public void readCharXray() {
        matchString("");
        state.type = 84;
        state.channel = 0;
    }

    public void readCharYankee() {
        matchChar('{');
        state.type = 85;
        state.channel = 0;
    }

    public void readCharZulu() {
        matchChar('[');
        state.type = 86;
        state.channel = 0;
    }

    public void readCharUpperA() {
        matchString("");
        state.type = 89;
        state.channel = 0;
    }

    public void readCharUpperB() {
        matchString("");
        state.type = 90;
        state.channel = 0;
    }

    public void readCharUpperC() {
        matchChar('(');
        state.type = 91;
        state.channel = 0;
    }

    public void readCharUpperD() {
        matchChar('<');
        state.type = 93;
        state.channel = 0;
    }

    public void readCharUpperE() {
        matchString("");
        state.type = 94;
        state.channel = 0;
    }

    public void readCharUpperF() {
        matchChar('%');
        state.type = 95;
        state.channel = 0;
    }

    public void readCharUpperG() {
        matchString("");
        state.type = 96;
        state.channel = 0;
    }

    public void readCharUpperH() {
        matchChar('*');
        state.type = 97;
        state.channel = 0;
    }

    public void readCharUpperI() {
        matchString("");
        state.type = 98;
        state.channel = 0;
    }

    public void readCharUpperJ() {
        matchString("");
        state.type = 101;
        state.channel = 0;
    }

    public void readCharUpperK() {
        matchString("");
        state.type = 104;
        state.channel = 0;
    }

    public void readNewKeyword() {
        matchString("new");
        state.type = 105;
        state.channel = 0;
    }

    public void readCharUpperM() {
        matchChar('!');
        state.type = 106;
        state.channel = 0;
    }

    public void readCharUpperN() {
        matchString("");
        state.type = 107;
        state.channel = 0;
    }

    public void readCharUpperO() {
        matchString("");
        state.type = 108;
        state.channel = 0;
    }

    public void readCharUpperP() {
        matchChar('|');
        state.type = 113;
        state.channel = 0;
    }

    public void readCharUpperQ() {
        matchString("");
        state.type = 114;
        state.channel = 0;
    }

    public void readCharUpperR() {
        matchString("");
        state.type = 115;
        state.channel = 0;
    }

    public void readCharUpperS() {
        matchString("");
        state.type = 120;
        state.channel = 0;
    }

    public void readCharUpperT() {
        matchString("");
        state.type = 121;
        state.channel = 0;
    }

    public void readCharUpperU() {
        matchString("");
        state.type = 123;
        state.channel = 0;
    }

    public void readCharUpperV() {
        matchChar('?');
        state.type = 124;
        state.channel = 0;
    }

    public void readCharUpperW() {
        matchChar('}');
        state.type = 125;
        state.channel = 0;
    }

    public void readCharUpperX() {
        matchChar(']');
        state.type = 126;
        state.channel = 0;
    }

    public void readCharUpperY() {
        matchString("");
        state.type = 130;
        state.channel = 0;
    }

    public void readCharUpperZ() {
        matchChar(')');
        state.type = 131;
        state.channel = 0;
    }

    public void readCharAa() {
        matchString("");
        state.type = 132;
        state.channel = 0;
    }

    public void readCharAb() {
        matchChar(';');
        state.type = 133;
        state.channel = 0;
    }

    public void readCharAc() {
        matchString("");
        state.type = 134;
        state.channel = 0;
    }

    public void readCharAd() {
        matchString("");
        state.type = 135;
        state.channel = 0;
    }

    public void readCharAe() {
        matchString("");
        state.type = 136;
        state.channel = 0;
    }

    public void readCharAf() {
        matchString("");
        state.type = 137;
        state.channel = 0;
    }

    public void readCharAg() {
        matchString("");
        state.type = 138;
        state.channel = 0;
    }

    public void readCharAh() {
        matchString("");
        state.type = 139;
        state.channel = 0;
    }

    public void readCharAi() {
        matchString("");
        state.type = 140;
        state.channel = 0;
    }

    public void readCharAj() {
        matchString("");
        state.type = 144;
        state.channel = 0;
    }

    public void readCharAk() {
        matchChar('-');
        state.type = 146;
        state.channel = 0;
    }

    public void readCharAl() {
        matchString("");
        state.type = 147;
        state.channel = 0;
    }

    public void readCharAm() {
        matchString("");
        state.type = 148;
        state.channel = 0;
    }

    public void readCharAn() {
        matchString("");
        state.type = 149;
        state.channel = 0;
    }

    public void readCharAo() {
        matchString("");
        state.type = 150;
        state.channel = 0;
    }

    public void readCharAp() {
        matchString("");
        state.type = 152;
        state.channel = 0;
    }

    public void readCharAq() {
        matchString("");
        state.type = 153;
        state.channel = 0;
    }

    public void readCharAr() {
        matchString("");
        state.type = 154;
        state.channel = 0;
    }

    public void readCharAs() {
        matchString("");
        state.type = 155;
        state.channel = 0;
    }

    public void readCharAt() {
        matchString("");
        state.type = 156;
        state.channel = 0;
    }

    public void readCharAu() {
        matchString("");
        state.type = 157;
        state.channel = 0;
    }

    public void readCharAv() {
        matchString("");
        state.type = 158;
        state.channel = 0;
    }

    public void readVarKeyword() {
        matchString("var");
        state.type = 161;
        state.channel = 0;
    }

    public void readCharAx() {
        matchString("");
        state.type = 162;
        state.channel = 0;
    }

    public void readCharAy() {
        matchString("");
        state.type = 163;
        state.channel = 0;
    }

    public void readCharAz() {
        matchString("");
        state.type = 165;
        state.channel = 0;
    }

    public void readCharAA() {
        matchString("");
        state.type = 167;
        state.channel = 0;
    }

    public void readCharAB() {
        matchChar('^');
        state.type = 168;
        state.channel = 0;
    }

    public void readCharAC() {
        matchString("");
        state.type = 169;
        state.channel = 0;
    }

    public void readBackslash() {
        matchChar('\\');
    }

    public void readDoubleQuote() {
        matchChar('\"');
    }

    public void readSingleQuote() {
        matchChar('\'');
    }

    public void readTab() {
        matchChar('\t');
    }

    public void readVerticalTab() {
        matchChar('\u000B');
    }

    public void readFormFeed() {
        matchChar('\u000C');
    }

    public void readSpace() {
        matchChar(' ');
    }

    public void readNoBreakSpace() {
        matchChar('\u00A0');
    }

    public void readOtherSpaceSeparator() {
        if (input.lookAhead(1)=='\u1680'||input.lookAhead(1)=='\u180E'||input.lookAhead(1)>='\u2000'&&input.lookAhead(1)<='\u200A'||input.lookAhead(1)=='\u202F'||input.lookAhead(1)=='\u205F'||input.lookAhead(1)=='\u3000') {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readWhitespaceRun() {
        {
            int _cnt115=0;
            loop115:
            do {
                int _alt115=2;
                int LA115_1 = input.lookAhead(1);
                if ((LA115_1=='\t'||LA115_1>='\u000B'&&LA115_1<='\u000C'||LA115_1==' '||LA115_1=='\u00A0'||LA115_1=='\u1680'||LA115_1=='\u180E'||LA115_1>='\u2000'&&LA115_1<='\u200A'||LA115_1=='\u202F'||LA115_1=='\u205F'||LA115_1=='\u3000')) {
                    _alt115=1;
                }
                switch (_alt115) {
                    case 1: {
                        if (input.lookAhead(1)=='\t'||input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\u000C'||input.lookAhead(1)==' '||input.lookAhead(1)=='\u00A0'||input.lookAhead(1)=='\u1680'||input.lookAhead(1)=='\u180E'||input.lookAhead(1)>='\u2000'&&input.lookAhead(1)<='\u200A'||input.lookAhead(1)=='\u202F'||input.lookAhead(1)=='\u205F'||input.lookAhead(1)=='\u3000') {
                            input.consume();
                        } else {
                            MismatchedTokenException mse=new MismatchedTokenException(null,input);
                            consume(mse);
                            throw mse;
                        }
                        break;
                    }

                    default:
                        if (_cnt115>=1) break loop115;
                        EarlyExitException eee=new EarlyExitException(1, input);
                        throw eee;
                }
                _cnt115++;
            } while (true);
        }
        state.type = 166;
        state.channel = 99;
    }

    public void readLineFeed() {
        matchChar('\n');
    }

    public void readCarriageReturn() {
        matchChar('\r');
    }

    public void readLineSeparator() {
        matchChar('\u2028');
    }

    public void readParagraphSeparator() {
        matchChar('\u2029');
    }

    public void readLineTerminatorChar() {
        if (input.lookAhead(1)=='\n'||input.lookAhead(1)=='\r'||input.lookAhead(1)>='\u2028'&&input.lookAhead(1)<='\u2029') {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readLineTerminator() {
        {
            int type = 47;
            int channel = 0;
            int _alt117=4;
            switch (input.lookAhead(1)) {
                case '\n': {
                    _alt117=2;
                    break;
                }

                case '\r': {
                    _alt117=1;
                    break;
                }

                case '\u2028': {
                    _alt117=3;
                    break;
                }

                case '\u2029': {
                    _alt117=4;
                    break;
                }

                default:
                    throw new NoViableAltException("", 2, 0, input);
            }

            switch (_alt117) {
                case 1: {
                    readCarriageReturn();
                    readLineFeed();
                    break;
                }

                case 2: {
                    readLineFeed();
                    break;
                }

                case 3: {
                    readLineSeparator();
                    break;
                }

                case 4: {
                    readParagraphSeparator();
                    break;
                }

            }
            state.type = type;
            state.channel = 99;
        }
    }

    public void readBlockComment() {
        {
            int type = 99;
            int channel = 0;
            matchString("");
            loop118:
            do {
                int _alt118=2;
                int LA118_1 = input.lookAhead(1);
                if ((LA118_1=='*')) {
                    int LA118_2 = input.lookAhead(2);
                    if ((LA118_2=='/')) {
                        _alt118=2;
                    } else if ((LA118_2>=0&&LA118_2<='.'||LA118_2>='0'&&LA118_2<='\uFFFF')) {
                        _alt118=1;
                    }

                } else if ((LA118_1>=0&&LA118_1<=')'||LA118_1>='+'&&LA118_1<='\uFFFF')) {
                    _alt118=1;
                }

                switch (_alt118) {
                    case 1: {
                        matchAny();
                        break;
                    }

                    default:
                        break loop118;
                }
            } while (true);
            matchString("");
            state.type = type;
            state.channel = 99;
        }
    }

    public void readLineComment() {
        {
            int type = 141;
            int channel = 0;
            matchString("");
            loop119:
            do {
                int _alt119=2;
                int LA119_1 = input.lookAhead(1);
                if ((LA119_1>=0&&LA119_1<='\t'||LA119_1>='\u000B'&&LA119_1<='\f'||LA119_1>='\u000E'&&LA119_1<='\u2027'||LA119_1>='\u202A'&&LA119_1<='\uFFFF')) {
                    _alt119=1;
                }

                switch (_alt119) {
                    case 1: {
                        if (input.lookAhead(1)>=0&&input.lookAhead(1)<='\t'||input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f'||input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<='\u2027'||input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF') {
                            input.consume();
                        } else {
                            MismatchedTokenException mse=new MismatchedTokenException(null,input);
                            consume(mse);
                            throw mse;
                        }
                        break;
                    }

                    default:
                        break loop119;
                }
            } while (true);
            state.type = type;
            state.channel = 99;
        }
    }

    public void readUnicodeEscapeStart() {
        {
            int _alt121=5;
            switch (input.lookAhead(1)) {
                case '$': {
                    _alt121=3;
                    break;
                }

                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z': {
                    _alt121=1;
                    break;
                }

                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z': {
                    _alt121=2;
                    break;
                }

                case '_': {
                    _alt121=4;
                    break;
                }

                case '\\': {
                    _alt121=5;
                    break;
                }

                default:
                    throw new NoViableAltException("", 5, 0, input);
            }

            switch (_alt121) {
                case 1: {
                    matchRange('a','z');
                    break;
                }

                case 2: {
                    matchRange('A','Z');
                    break;
                }

                case 3: {
                    matchChar('$');
                    break;
                }

                case 4: {
                    matchChar('_');
                    break;
                }

                case 5: {
                    readBackslash();
                    matchChar('u');
                    readHexDigit();
                    readHexDigit();
                    readHexDigit();
                    readHexDigit();
                    break;
                }

            }
        }
    }

    public void readIdentifierPart() {
        {
            int _alt122=3;
            switch (input.lookAhead(1)) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9': {
                    _alt122=1;
                    break;
                }

                case '$':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                case '_':
                case '\\':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z': {
                    _alt122=2;
                    break;
                }

            }

            switch (_alt122) {
                case 1: {
                    readDecimalDigit();
                    break;
                }

                case 2: {
                    readUnicodeEscapeStart();
                    break;
                }

                case 3: {
                    if (isIdentifierPart(input.lookAhead(1)))
                    {
                        matchAny();
                    } else {
                        throw new FailedPredicateException(input, "", "");
                    }
                    break;
                }

            }
        }
    }

    public void readIdentifierTail() {
        {
            readUnicodeEscapeStart();
            loop124:
            do {
                int _alt124=2;
                int LA124_1 = input.lookAhead(1);
                if ((LA124_1=='$'||LA124_1>='0'&&LA124_1<='9'||LA124_1>='A'&&LA124_1<='Z'||LA124_1=='\\'||LA124_1=='_'||LA124_1>='a'&&LA124_1<='z')) {
                    _alt124=1;
                } else if ((isIdentifierPart(input.lookAhead(1)))) {
                    _alt124=1;
                }

                switch (_alt124) {
                    case 1: {
                        readIdentifierPart();
                        break;
                    }

                    default:
                        break loop124;
                }
            } while (true);
        }
    }

    public void readIdentifierOrKeyword() {
        {
            int type = 69;
            int channel = 0;
            int _alt125=2;
            int LA125_1 = input.lookAhead(1);
            if ((LA125_1=='$'||LA125_1>='A'&&LA125_1<='Z'||LA125_1=='\\'||LA125_1=='_'||LA125_1>='a'&&LA125_1<='z')) {
                _alt125=1;
            }

            switch (_alt125) {
                case 1: {
                    readIdentifierTail();
                    break;
                }

                case 2: {
                    readIdentifier();
                    break;
                }

            }
            state.type = type;
            state.channel = channel;
        }
    }

    public void readDecimalDigit() {
        if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='9') {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readHexDigit() {
        if ((input.lookAhead(1)>='0'&&input.lookAhead(1)<='9')||(input.lookAhead(1)>='A'&&input.lookAhead(1)<='F')||(input.lookAhead(1)>='a'&&input.lookAhead(1)<='f')) {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readOctalDigit() {
        if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='7') {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readExponentPart() {
        {
            if (input.lookAhead(1)=='E'||input.lookAhead(1)=='e') {
                input.consume();
            } else {
                MismatchedTokenException mse=new MismatchedTokenException(null,input);
                consume(mse);
                throw mse;
            }
            int _alt126=2;
            int LA126_1 = input.lookAhead(1);
            if ((LA126_1=='+'||LA126_1=='-')) {
                _alt126=1;
            }

            switch (_alt126) {
                case 1: {
                    if (input.lookAhead(1)=='+'||input.lookAhead(1)=='-') {
                        input.consume();
                    } else {
                        MismatchedTokenException mse=new MismatchedTokenException(null,input);
                        consume(mse);
                        throw mse;
                    }
                    break;
                }

            }
            int _cnt127=0;
            loop127:
            do {
                int _alt127=2;
                int LA127_1 = input.lookAhead(1);
                if ((LA127_1>='0'&&LA127_1<='9')) {
                    _alt127=1;
                }

                switch (_alt127) {
                    case 1: {
                        if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='9') {
                            input.consume();
                        } else {
                            MismatchedTokenException mse=new MismatchedTokenException(null,input);
                            consume(mse);
                            throw mse;
                        }
                        break;
                    }

                    default:
                        if (_cnt127>=1) break loop127;
                        EarlyExitException eee=new EarlyExitException(10, input);
                        throw eee;
                }
                _cnt127++;
            } while (true);
        }
    }

    public void readDecimalIntegerPart() {
        {
            int _alt128=2;
            int LA128_1 = input.lookAhead(1);
            if ((LA128_1=='0')) {
                _alt128=1;
            } else if ((LA128_1>='1'&&LA128_1<='9')) {
                _alt128=2;
            } else {
                throw new NoViableAltException("", 12, 0, input);
            }

            switch (_alt128) {
                case 1: {
                    matchChar('0');
                    break;
                }

                case 2: {
                    matchRange('1','9');
                    loop129:
                    do {
                        int _alt129=2;
                        int LA129_1 = input.lookAhead(1);
                        if ((LA129_1>='0'&&LA129_1<='9')) {
                            _alt129=1;
                        }

                        switch (_alt129) {
                            case 1: {
                                if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='9') {
                                    input.consume();
                                } else {
                                    MismatchedTokenException mse=new MismatchedTokenException(null,input);
                                    consume(mse);
                                    throw mse;
                                }
                                break;
                            }

                            default:
                                break loop129;
                        }
                    } while (true);
                    break;
                }

            }
        }
    }

    public void readNumericLiteral() {
        {
            int type = 36;
            int channel = 0;
            int _alt131=0;
            switch (identifierScanner.scan(input)) {
                case 1: {
                    _alt131=1;
                    break;
                }

                case 2: {
                    _alt131=2;
                    break;
                }

                case 3: {
                    _alt131=3;
                    break;
                }

            }

            switch (_alt131) {
                case 1: {
                    readDecimalIntegerPart();
                    matchChar('.');
                    loop132:
                    do {
                        int _alt132=2;
                        int LA132_1 = input.lookAhead(1);
                        if ((LA132_1>='0'&&LA132_1<='9')) {
                            _alt132=1;
                        }

                        switch (_alt132) {
                            case 1: {
                                if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='9') {
                                    input.consume();
                                } else {
                                    MismatchedTokenException mse=new MismatchedTokenException(null,input);
                                    consume(mse);
                                    throw mse;
                                }
                                break;
                            }

                            default:
                                break loop132;
                        }
                    } while (true);
                    int _alt133=2;
                    int LA133_1 = input.lookAhead(1);
                    if ((LA133_1=='E'||LA133_1=='e')) {
                        _alt133=1;
                    }

                    switch (_alt133) {
                        case 1: {
                            readExponentPart();
                            break;
                        }

                    }
                    break;
                }

                case 2: {
                    matchChar('.');
                    int _cnt135=0;
                    loop135:
                    do {
                        int _alt135=2;
                        int LA135_1 = input.lookAhead(1);
                        if ((LA135_1>='0'&&LA135_1<='9')) {
                            _alt135=1;
                        }

                        switch (_alt135) {
                            case 1: {
                                if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='9') {
                                    input.consume();
                                } else {
                                    MismatchedTokenException mse=new MismatchedTokenException(null,input);
                                    consume(mse);
                                    throw mse;
                                }
                                break;
                            }

                            default:
                                if (_cnt135>=1) break loop135;
                                EarlyExitException eee=new EarlyExitException(15, input);
                                throw eee;
                        }
                        _cnt135++;
                    } while (true);
                    int _alt136=2;
                    int LA136_1 = input.lookAhead(1);
                    if ((LA136_1=='E'||LA136_1=='e')) {
                        _alt136=1;
                    }

                    switch (_alt136) {
                        case 1: {
                            readExponentPart();
                            break;
                        }

                    }
                    break;
                }

                case 3: {
                    readDecimalIntegerPart();
                    int _alt137=2;
                    int LA137_1 = input.lookAhead(1);
                    if ((LA137_1=='E'||LA137_1=='e')) {
                        _alt137=1;
                    }

                    switch (_alt137) {
                        case 1: {
                            readExponentPart();
                            break;
                        }

                    }
                    break;
                }

            }
            state.type = type;
            state.channel = channel;
        }
    }

    public void readOctalLiteral() {
        {
            int type = 112;
            int channel = 0;
            matchChar('0');
            int _cnt138=0;
            loop138:
            do {
                int _alt138=2;
                int LA138_1 = input.lookAhead(1);
                if ((LA138_1>='0'&&LA138_1<='7')) {
                    _alt138=1;
                }

                switch (_alt138) {
                    case 1: {
                        if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='7') {
                            input.consume();
                        } else {
                            MismatchedTokenException mse=new MismatchedTokenException(null,input);
                            consume(mse);
                            throw mse;
                        }
                        break;
                    }

                    default:
                        if (_cnt138>=1) break loop138;
                        EarlyExitException eee=new EarlyExitException(19, input);
                        throw eee;
                }
                _cnt138++;
            } while (true);
            state.type = type;
            state.channel = channel;
        }
    }

    public void readHexLiteral() {
        {
            int type = 68;
            int channel = 0;
            int _alt139=2;
            int LA139_1 = input.lookAhead(1);
            if ((LA139_1=='0')) {
                int LA139_2 = input.lookAhead(2);
                if ((LA139_2=='x')) {
                    _alt139=1;
                } else if ((LA139_2=='X')) {
                    _alt139=2;
                } else {
                    throw new NoViableAltException("", 20, 1, input);
                }

            } else {
                throw new NoViableAltException("", 20, 0, input);
            }

            switch (_alt139) {
                case 1: {
                    matchString("");
                    break;
                }

                case 2: {
                    matchString("");
                    break;
                }

            }
            int _cnt140=0;
            loop140:
            do {
                int _alt140=2;
                int LA140_1 = input.lookAhead(1);
                if ((LA140_1>='0'&&LA140_1<='9')||(LA140_1>='A'&&LA140_1<='F')||(LA140_1>='a'&&LA140_1<='f')) {
                    _alt140=1;
                }

                switch (_alt140) {
                    case 1: {
                        if ((input.lookAhead(1)>='0'&&input.lookAhead(1)<='9')||(input.lookAhead(1)>='A'&&input.lookAhead(1)<='F')||(input.lookAhead(1)>='a'&&input.lookAhead(1)<='f')) {
                            input.consume();
                        } else {
                            MismatchedTokenException mse=new MismatchedTokenException(null,input);
                            consume(mse);
                            throw mse;
                        }
                        break;
                    }

                    default:
                        if (_cnt140>=1) break loop140;
                        EarlyExitException eee=new EarlyExitException(21, input);
                        throw eee;
                }
                _cnt140++;
            } while (true);
            state.type = type;
            state.channel = channel;
        }
    }

    public void readRegexChar() {
        if ((input.lookAhead(1)>=0&&input.lookAhead(1)<='\t')||(input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f')||(input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<='/')||(input.lookAhead(1)>='\u003A'&&input.lookAhead(1)<='t')||(input.lookAhead(1)>='v'&&input.lookAhead(1)<='w')||(input.lookAhead(1)>='y'&&input.lookAhead(1)<='\u2027')||(input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF')) {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readOctalDigitZeroToThree() {
        if (input.lookAhead(1)>='0'&&input.lookAhead(1)<='3') {
            input.consume();
        } else {
            MismatchedTokenException mse=new MismatchedTokenException(null,input);
            consume(mse);
            throw mse;
        }
    }

    public void readOctalEscape() {
        {
            int _alt142=4;
            switch (input.lookAhead(1)) {
                case '0':
                case '1':
                case '2':
                case '3': {
                    if (((input.lookAhead(2)>='0'&&input.lookAhead(2)<='7'))) {
                        if (((input.lookAhead(3)>='0'&&input.lookAhead(3)<='7'))) {
                            _alt142=4;
                        } else {
                            _alt142=2;
                        }
                    } else {
                        _alt142=1;
                    }
                    break;
                }

                case '4':
                case '5':
                case '6':
                case '7': {
                    if (((input.lookAhead(2)>='0'&&input.lookAhead(2)<='7'))) {
                        _alt142=3;
                    } else {
                        _alt142=1;
                    }
                    break;
                }

                default:
                    throw new NoViableAltException("", 22, 0, input);
            }

            switch (_alt142) {
                case 1: {
                    readOctalDigit();
                    break;
                }

                case 2: {
                    readOctalDigitZeroToThree();
                    readOctalDigit();
                    break;
                }

                case 3: {
                    matchRange('4','7');
                    readOctalDigit();
                    break;
                }

                case 4: {
                    readOctalDigitZeroToThree();
                    readOctalDigit();
                    readOctalDigit();
                    break;
                }

            }
        }
    }

    public void readHexEscape() {
        matchChar('x');
        readHexDigit();
        readHexDigit();
    }

    public void readUnicodeEscape() {
        matchChar('u');
        readHexDigit();
        readHexDigit();
        readHexDigit();
        readHexDigit();
    }

    public void readEscapeSequence() {
        {
            readBackslash();
            int _alt146=5;
            int LA146_1 = input.lookAhead(1);
            if ((LA146_1>=0&&LA146_1<='\t'||LA146_1>='\u000B'&&LA146_1<='\f'||LA146_1>='\u000E'&&LA146_1<='/'||LA146_1>='\u003A'&&LA146_1<='t'||LA146_1>='v'&&LA146_1<='w'||LA146_1>='y'&&LA146_1<='\u2027'||LA146_1>='\u202A'&&LA146_1<='\uFFFF')) {
                _alt146=1;
            } else if ((LA146_1>='0'&&LA146_1<='7')) {
                _alt146=2;
            } else if ((LA146_1=='x')) {
                _alt146=3;
            } else if ((LA146_1=='u')) {
                _alt146=4;
            } else if ((LA146_1=='\r')) {
                _alt146=5;
            } else if ((LA146_1=='\n')) {
                _alt146=5;
            } else {
                throw new NoViableAltException("", 24, 0, input);
            }

            switch (_alt146) {
                case 1: {
                    readRegexChar();
                    break;
                }

                case 2: {
                    readOctalEscape();
                    break;
                }

                case 3: {
                    readHexEscape();
                    break;
                }

                case 4: {
                    readUnicodeEscape();
                    break;
                }

                case 5: {
                    int _alt145=2;
                    int LA145_1 = input.lookAhead(1);
                    if ((LA145_1=='\r')) {
                        _alt145=1;
                    }

                    switch (_alt145) {
                        case 1: {
                            if (input.lookAhead(1)=='\r') {
                                input.consume();
                            } else {
                                MismatchedTokenException mse=new MismatchedTokenException(null,input);
                                consume(mse);
                                throw mse;
                            }
                            break;
                        }

                    }
                    readLineFeed();
                    break;
                }

            }
        }
    }

    public void readStringLiteral() {
        {
            int type = 145;
            int channel = 0;
            int _alt151=2;
            int LA151_1 = input.lookAhead(1);
            if ((LA151_1=='\'')) {
                _alt151=1;
            } else if ((LA151_1=='\"')) {
                _alt151=2;
            } else {
                throw new NoViableAltException("", 27, 0, input);
            }

            switch (_alt151) {
                case 1: {
                    readSingleQuote();
                    loop149:
                    do {
                        int _alt149=3;
                        int LA149_1 = input.lookAhead(1);
                        if ((LA149_1>=0&&LA149_1<='\t')||(LA149_1>='\u000B'&&LA149_1<='\f')||(LA149_1>='\u000E'&&LA149_1<='&')||(LA149_1>='('&&LA149_1<='[')||(LA149_1>=']'&&LA149_1<='\u2027')||(LA149_1>='\u202A'&&LA149_1<='\uFFFF')) {
                            _alt149=1;
                        } else if ((LA149_1=='\\')) {
                            _alt149=2;
                        }

                        switch (_alt149) {
                            case 1: {
                                if ((input.lookAhead(1)>=0&&input.lookAhead(1)<='\t')||(input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f')||(input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<='&')||(input.lookAhead(1)>='('&&input.lookAhead(1)<='[')||(input.lookAhead(1)>=']'&&input.lookAhead(1)<='\u2027')||(input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF')) {
                                    input.consume();
                                } else {
                                    MismatchedTokenException mse=new MismatchedTokenException(null,input);
                                    consume(mse);
                                    throw mse;
                                }
                                break;
                            }

                            case 2: {
                                readEscapeSequence();
                                break;
                            }

                            default:
                                break loop149;
                        }
                    } while (true);
                    readSingleQuote();
                    break;
                }

                case 2: {
                    readDoubleQuote();
                    loop150:
                    do {
                        int _alt150=3;
                        int LA150_1 = input.lookAhead(1);
                        if ((LA150_1>=0&&LA150_1<='\t')||(LA150_1>='\u000B'&&LA150_1<='\f')||(LA150_1>='\u000E'&&LA150_1<='!')||(LA150_1>='#'&&LA150_1<='[')||(LA150_1>=']'&&LA150_1<='\u2027')||(LA150_1>='\u202A'&&LA150_1<='\uFFFF')) {
                            _alt150=1;
                        } else if ((LA150_1=='\\')) {
                            _alt150=2;
                        }

                        switch (_alt150) {
                            case 1: {
                                if ((input.lookAhead(1)>=0&&input.lookAhead(1)<='\t')||(input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f')||(input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<='!')||(input.lookAhead(1)>='#'&&input.lookAhead(1)<='[')||(input.lookAhead(1)>=']'&&input.lookAhead(1)<='\u2027')||(input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF')) {
                                    input.consume();
                                } else {
                                    MismatchedTokenException mse=new MismatchedTokenException(null,input);
                                    consume(mse);
                                    throw mse;
                                }
                                break;
                            }

                            case 2: {
                                readEscapeSequence();
                                break;
                            }

                            default:
                                break loop150;
                        }
                    } while (true);
                    readDoubleQuote();
                    break;
                }

            }
            state.type = type;
            state.channel = channel;
        }
    }

    public void readRegexFlagPart() {
        {
            readBackslash();
            if ((input.lookAhead(1)>=0&&input.lookAhead(1)<='\t')||(input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f')||(input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<='\u2027')||(input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF')) {
                input.consume();
            } else {
                MismatchedTokenException mse=new MismatchedTokenException(null,input);
                consume(mse);
                throw mse;
            }
        }
    }

    public void readRegexBody() {
        {
            int _alt153=2;
            int LA153_1 = input.lookAhead(1);
            if ((LA153_1>=0&&LA153_1<='\t')||(LA153_1>='\u000B'&&LA153_1<='\f')||(LA153_1>='\u000E'&&LA153_1<=')')||(LA153_1>='+'&&LA153_1<='.')||(LA153_1>='0'&&LA153_1<='[')||(LA153_1>=']'&&LA153_1<='\u2027')||(LA153_1>='\u202A'&&LA153_1<='\uFFFF')) {
                _alt153=1;
            } else if ((LA153_1=='\\')) {
                _alt153=2;
            } else {
                throw new NoViableAltException("", 28, 0, input);
            }

            switch (_alt153) {
                case 1: {
                    if ((input.lookAhead(1)>=0&&input.lookAhead(1)<='\t')||(input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f')||(input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<=')')||(input.lookAhead(1)>='+'&&input.lookAhead(1)<='.')||(input.lookAhead(1)>='0'&&input.lookAhead(1)<='[')||(input.lookAhead(1)>=']'&&input.lookAhead(1)<='\u2027')||(input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF')) {
                        input.consume();
                    } else {
                        MismatchedTokenException mse=new MismatchedTokenException(null,input);
                        consume(mse);
                        throw mse;
                    }
                    break;
                }

                case 2: {
                    readRegexFlagPart();
                    break;
                }

            }
        }
    }

    public void readRegexClassPart() {
        {
            int _alt155=2;
            int LA155_1 = input.lookAhead(1);
            if ((LA155_1>=0&&LA155_1<='\t')||(LA155_1>='\u000B'&&LA155_1<='\f')||(LA155_1>='\u000E'&&LA155_1<='.')||(LA155_1>='0'&&LA155_1<='[')||(LA155_1>=']'&&LA155_1<='\u2027')||(LA155_1>='\u202A'&&LA155_1<='\uFFFF')) {
                _alt155=1;
            } else if ((LA155_1=='\\')) {
                _alt155=2;
            } else {
                throw new NoViableAltException("", 29, 0, input);
            }

            switch (_alt155) {
                case 1: {
                    if ((input.lookAhead(1)>=0&&input.lookAhead(1)<='\t')||(input.lookAhead(1)>='\u000B'&&input.lookAhead(1)<='\f')||(input.lookAhead(1)>='\u000E'&&input.lookAhead(1)<='.')||(input.lookAhead(1)>='0'&&input.lookAhead(1)<='[')||(input.lookAhead(1)>=']'&&input.lookAhead(1)<='\u2027')||(input.lookAhead(1)>='\u202A'&&input.lookAhead(1)<='\uFFFF')) {
                        input.consume();
                    } else {
                        MismatchedTokenException mse=new MismatchedTokenException(null,input);
                        consume(mse);
                        throw mse;
                    }
                    break;
                }

                case 2: {
                    readRegexFlagPart();
                    break;
                }

            }
        }
    }

    public void readRegexLiteral() {
        {
            int type = 129;
            int channel = 0;
            if ((isIdentifierContinuable()))
            {
                readProtectedKeyword();
                readRegexBody();
                loop162:
                do {
                    int _alt162=2;
                    int LA162_1 = input.lookAhead(1);
                    if ((LA162_1>=0&&LA162_1<='\t')||(LA162_1>='\u000B'&&LA162_1<='\f')||(LA162_1>='\u000E'&&LA162_1<='.')||(LA162_1>='0'&&LA162_1<='\u2027')||(LA162_1>='\u202A'&&LA162_1<='\uFFFF')) {
                        _alt162=1;
                    }

                    switch (_alt162) {
                        case 1: {
                            readRegexClassPart();
                            break;
                        }

                        default:
                            break loop162;
                    }
                } while (true);
                readProtectedKeyword();
                loop163:
                do {
                    int _alt163=2;
                    int LA163_1 = input.lookAhead(1);
                    if ((LA163_1=='$'||LA163_1>='0'&&LA163_1<='9'||LA163_1>='A'&&LA163_1<='Z'||LA163_1=='\\'||LA163_1=='_'||LA163_1>='a'&&LA163_1<='z')) {
                        _alt163=1;
                    } else if ((isIdentifierPart(input.lookAhead(1)))) {
                        _alt163=1;
                    }

                    switch (_alt163) {
                        case 1: {
                            readIdentifierPart();
                            break;
                        }

                        default:
                            break loop163;
                    }
                } while (true);
            } else {
                throw new FailedPredicateException(input, "", "");
            }
            state.type = type;
            state.channel = channel;
        }
    }

    private void initScanners() {
        identifierScanner = new IdentifierScanner(this);
        keywordScanner = new KeywordScanner(this);
        keywordScanner.charHandler = new KeywordCharHandler(this);
    }

    @Override
    public void ruleAction() {
        int __ruleType__ = 117;
        switch (keywordScanner.scan(input)) {
            case 1: {
                readThrowKeyword();
                break;
            }

            case 2: {
                readWhileKeyword();
                break;
            }

            case 3: {
                readDoubleKeyword();
                break;
            }

            case 4: {
                readImportKeyword();
                break;
            }

            case 5: {
                readNativeKeyword();
                break;
            }

            case 6: {
                readPublicKeyword();
                break;
            }

            case 7: {
                readReturnKeyword();
                break;
            }

            case 8: {
                readStaticKeyword();
                break;
            }

            case 9: {
                readSwitchKeyword();
                break;
            }

            case 10: {
                readThrowsKeyword();
                break;
            }

            case 11: {
                readBooleanKeyword();
                break;
            }

            case 12: {
                readDefaultKeyword();
                break;
            }

            case 13: {
                readExtendsKeyword();
                break;
            }

            case 14: {
                readFinallyKeyword();
                break;
            }

            case 15: {
                readPackageKeyword();
                break;
            }

            case 16: {
                readPrivateKeyword();
                break;
            }

            case 17: {
                readAbstractKeyword();
                break;
            }

            case 18: {
                readContinueKeyword();
                break;
            }

            case 19: {
                readStrictfpKeyword();
                break;
            }

            case 20: {
                readVolatileKeyword();
                break;
            }

            case 21: {
                readInterfaceKeyword();
                break;
            }

            case 22: {
                readProtectedKeyword();
                break;
            }

            case 23: {
                readTransientKeyword();
                break;
            }

            case 24: {
                readImplementsKeyword();
                break;
            }

            case 25: {
                readInstanceofKeyword();
                break;
            }

            case 26: {
                readSynchronizedKeyword();
                break;
            }

            case 27: {
                readCharAlpha();
                break;
            }

            case 28: {
                readCharBravo();
                break;
            }

            case 29: {
                readCharCharlie();
                break;
            }

            case 30: {
                readCharDelta();
                break;
            }

            case 31: {
                readCharEcho();
                break;
            }

            case 32: {
                readCharFoxtrot();
                break;
            }

            case 33: {
                readCharGolf();
                break;
            }

            case 34: {
                readCharHotel();
                break;
            }

            case 35: {
                readCharIndia();
                break;
            }

            case 36: {
                readForKeyword();
                break;
            }

            case 37: {
                readCharKilo();
                break;
            }

            case 38: {
                readCharLima();
                break;
            }

            case 39: {
                readCharMike();
                break;
            }

            case 40: {
                readCharNovember();
                break;
            }

            case 41: {
                readCharOscar();
                break;
            }

            case 42: {
                readCharPapa();
                break;
            }

            case 43: {
                readCharQuebec();
                break;
            }

            case 44: {
                readCharRomeo();
                break;
            }

            case 45: {
                readCharSierra();
                break;
            }

            case 46: {
                readCharTango();
                break;
            }

            case 47: {
                readIntKeyword();
                break;
            }

            case 48: {
                readCharVictor();
                break;
            }

            case 49: {
                readCharWhiskey();
                break;
            }

            case 50: {
                readCharXray();
                break;
            }

            case 51: {
                readCharYankee();
                break;
            }

            case 52: {
                readCharZulu();
                break;
            }

            case 53: {
                readCharUpperA();
                break;
            }

            case 54: {
                readCharUpperB();
                break;
            }

            case 55: {
                readCharUpperC();
                break;
            }

            case 56: {
                readCharUpperD();
                break;
            }

            case 57: {
                readCharUpperE();
                break;
            }

            case 58: {
                readCharUpperF();
                break;
            }

            case 59: {
                readCharUpperG();
                break;
            }

            case 60: {
                readCharUpperH();
                break;
            }

            case 61: {
                readCharUpperI();
                break;
            }

            case 62: {
                readCharUpperJ();
                break;
            }

            case 63: {
                readCharUpperK();
                break;
            }

            case 64: {
                readNewKeyword();
                break;
            }

            case 65: {
                readCharUpperM();
                break;
            }

            case 66: {
                readCharUpperN();
                break;
            }

            case 67: {
                readCharUpperO();
                break;
            }

            case 68: {
                readCharUpperP();
                break;
            }

            case 69: {
                readCharUpperQ();
                break;
            }

            case 70: {
                readCharUpperR();
                break;
            }

            case 71: {
                readCharUpperS();
                break;
            }

            case 72: {
                readCharUpperT();
                break;
            }

            case 73: {
                readCharUpperU();
                break;
            }

            case 74: {
                readCharUpperV();
                break;
            }

            case 75: {
                readCharUpperW();
                break;
            }

            case 76: {
                readCharUpperX();
                break;
            }

            case 77: {
                readCharUpperY();
                break;
            }

            case 78: {
                readCharUpperZ();
                break;
            }

            case 79: {
                readCharAa();
                break;
            }

            case 80: {
                readCharAb();
                break;
            }

            case 81: {
                readCharAc();
                break;
            }

            case 82: {
                readCharAd();
                break;
            }

            case 83: {
                readCharAe();
                break;
            }

            case 84: {
                readCharAf();
                break;
            }

            case 85: {
                readCharAg();
                break;
            }

            case 86: {
                readCharAh();
                break;
            }

            case 87: {
                readCharAi();
                break;
            }

            case 88: {
                readCharAj();
                break;
            }

            case 89: {
                readCharAk();
                break;
            }

            case 90: {
                readCharAl();
                break;
            }

            case 91: {
                readCharAm();
                break;
            }

            case 92: {
                readCharAn();
                break;
            }

            case 93: {
                readCharAo();
                break;
            }

            case 94: {
                readCharAp();
                break;
            }

            case 95: {
                readCharAq();
                break;
            }

            case 96: {
                readCharAr();
                break;
            }

            case 97: {
                readCharAs();
                break;
            }

            case 98: {
                readCharAt();
                break;
            }

            case 99: {
                readCharAu();
                break;
            }

            case 100: {
                readCharAv();
                break;
            }

            case 101: {
                readVarKeyword();
                break;
            }

            case 102: {
                readCharAx();
                break;
            }

            case 103: {
                readCharAy();
                break;
            }

            case 104: {
                readCharAz();
                break;
            }

            case 105: {
                readCharAA();
                break;
            }

            case 106: {
                readCharAB();
                break;
            }

            case 107: {
                readCharAC();
                break;
            }

            case 108: {
                readWhitespaceRun();
                break;
            }

            case 109: {
                readLineTerminator();
                break;
            }

            case 110: {
                readBlockComment();
                break;
            }

            case 111: {
                readLineComment();
                break;
            }

            case 112: {
                readIdentifierOrKeyword();
                break;
            }

            case 113: {
                readNumericLiteral();
                break;
            }

            case 114: {
                readOctalLiteral();
                break;
            }

            case 115: {
                readHexLiteral();
                break;
            }

            case 116: {
                readStringLiteral();
                break;
            }

            case 117: {
                readRegexLiteral();
                break;
            }

        }
    }

    // Resolves the predicated states of the token decision; other states are reported as no viable alternative.
    protected int scanStartToken(TableUnpacker table, int initState, SymbolStream input) {
        SymbolStream in = input;
        int state = initState;
        int _mark2;
        final int _RJ = -1;
        switch (state) {
            case 0: {
                {
                    int la1 = in.lookAhead(1);
                    _mark2 = in.mark();
                    in.consume();
                    int _tt3 = _RJ;
                    if (la1=='=')
                    {
                        _tt3 = 68;
                    }
                    else if (la1=='*')
                    {
                        _tt3 = 69;
                    }
                    else if (la1=='/')
                    {
                        _tt3 = 70;
                    }
                    else if (((la1>=0&&la1<='\t')||(la1>='\u000B'&&la1<='\f')||(la1>='\u000E'&&la1<=')')||(la1>='+'&&la1<='.')||(la1>='0'&&la1<='<')||(la1>='>'&&la1<='\u2027')||(la1>='\u202A'&&la1<='\uFFFF'))&&isIdentifierContinuable())
                    {
                        _tt3 = 72;
                    }
                    else
                    {
                        _tt3 = 71;
                    }
                    in.rewind(_mark2);
                    if (_tt3>=0)
                    {
                        return _tt3;
                    }
                    break;
                }
            }
            case 1: {
                {
                    int la1 = in.lookAhead(1);
                    _mark2 = in.mark();
                    in.consume();
                    int _tt3 = _RJ;
                    if (((la1>=0&&la1<='\t')||(la1>='\u000B'&&la1<='\f')||(la1>='\u000E'&&la1<='\u2027')||(la1>='\u202A'&&la1<='\uFFFF'))&&isIdentifierContinuable())
                    {
                        _tt3 = 72;
                    }
                    else
                    {
                        _tt3 = 141;
                    }
                    in.rewind(_mark2);
                    if (_tt3>=0)
                    {
                        return _tt3;
                    }
                    break;
                }
            }
        }
        NoViableAltException error = new NoViableAltException(table.getSourceName(), 32, initState, in);
        table.reportError(error);
        throw error;
    }
}
