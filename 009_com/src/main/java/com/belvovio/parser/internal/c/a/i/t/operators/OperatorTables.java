/*
 * Builds lookup tables that map PostScript operator names to Runnable actions, one static method
 * per operator group. Each method takes one provider object, calls one of its factory methods per
 * name and stores the returned Runnable in a new Dictionary under that name. For every table but
 * the device table, the providers are consulted only while the table is built. The methods share
 * no state and can be called in any order. Several keys, such as copy, get, put, length and
 * forall, appear in more than one table, and each table is its own map.
 */
package com.belvovio.parser.internal.c.a.i.t.operators;

import com.belvovio.parser.internal.c.a.i.t.operators2.ArithmeticOperators;
import com.belvovio.parser.internal.common.modules.core.postscript.operators2.BaseExtendedDecoder;
import com.belvovio.parser.internal.common.modules.core.postscript.operators2.CacheOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.ColorDefaultsOperator;
import com.belvovio.parser.internal.c.a.i.t.operators2.ColorOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.ComparisonOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.DictionaryOperators;
import com.belvovio.parser.internal.common.modules.core.postscript.operators2.EmailAddressCollection;
import com.belvovio.parser.internal.c.a.i.t.operators2.FlagOps;
import com.belvovio.parser.internal.c.a.i.t.operators2.ListOps;
import com.belvovio.parser.internal.c.a.i.t.operators2.MapOps;
import com.belvovio.parser.internal.c.a.i.t.operators2.ObjectStackOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.PathOperators;
import com.belvovio.parser.internal.common.modules.core.postscript.operators2.PatternOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.ProcedureOperators;
import com.belvovio.parser.internal.common.modules.core.postscript.operators2.SheetContext;
import com.belvovio.parser.internal.c.a.i.t.operators2.StackOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.StackOperators2;
import com.belvovio.parser.internal.c.a.i.t.operators2.StackPrimitives;
import com.belvovio.parser.internal.c.a.i.t.operators2.StringOperators;
import com.belvovio.parser.internal.c.a.i.t.operators2.StringOps;
import com.belvovio.parser.internal.common.modules.core.runtime.collections.Generic.Dictionary;

/**
 * Holds only static builders, and each call returns a new map, so two calls give two separate
 * Dictionary instances even when they are built from the same provider.
 */
public final class OperatorTables {

    /**
     * Maps the 13 comparison, boolean and bit-shift names to the Runnables ComparisonOperators
     * hands out. A null ops fails with NullPointerException on the first entry, before any map is
     * returned.
     */
    public static Dictionary<String, Runnable> buildRelationalOperators(ComparisonOperators ops) {
        // Nothing is cached in a static field, so building this table twice calls each
        // ComparisonOperators factory twice.
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("gt", ops.greaterThan());
        map.addItem("ge", ops.greaterEqual());
        map.addItem("lt", ops.lessThan());
        map.addItem("le", ops.lessEqual());
        map.addItem("eq", ops.equal());
        map.addItem("ne", ops.notEqual());
        map.addItem("and", ops.logicalAnd());
        map.addItem("or", ops.logicalOr());
        map.addItem("xor", ops.logicalXor());
        map.addItem("not", ops.logicalNot());
        // The literals true and false are keys here too, so looking up the string true yields the
        // pushTrue action in the same way that gt yields greaterThan.
        map.addItem("true", ops.pushTrue());
        map.addItem("false", ops.pushFalse());
        map.addItem("bitshift", ops.bitShift());
        return map;
    }

    /**
     * Maps the 13 type, conversion and access-attribute names to StackOperators2 actions. Each key
     * is bound to whatever its paired factory returns, so changing one line rebinds only that one
     * name.
     */
    public static Dictionary<String, Runnable> buildTypeOperators(StackOperators2 ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("type", ops.pushStringOfTop());
        map.addItem("cvlit", ops.applyTopHandler());
        map.addItem("cvx", ops.applyTopHandlerB());
        map.addItem("cvr", ops.pushDoubleValue());
        map.addItem("cvs", ops.appendToBuffer());
        map.addItem("cvi", ops.pushIntValue());
        map.addItem("cvn", ops.pushStringCopy());
        map.addItem("xcheck", ops.pushFilterMatch());
        map.addItem("rcheck", ops.pushHasType());
        map.addItem("wcheck", ops.pushIsTypeThree());
        map.addItem("executeonly", ops.setTypeOne());
        map.addItem("readonly", ops.setTypeTwo());
        map.addItem("noaccess", ops.applyUpdate());
        return map;
    }

    /**
     * Builds the 13-entry control table from ProcedureOperators. The map neither wraps nor checks
     * the returned Runnables, so an exception from any factory stops the build and no partial map
     * is returned.
     */
    public static Dictionary<String, Runnable> buildControlOperators(ProcedureOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("exec", ops.executeTop());
        map.addItem("if", ops.runIfTrue());
        map.addItem("ifelse", ops.runIfElse());
        map.addItem("for", ops.rollStack());
        map.addItem("repeat", ops.copyElement());
        map.addItem("loop", ops.deferExecution());
        map.addItem("exit", ops.saveGraphicsState());
        map.addItem("stop", ops.restoreGraphicsState());
        map.addItem("stopped", ops.checkPath());
        map.addItem("countexecstack", ops.throwUnsupported());
        map.addItem("execstack", ops.throwUnsupportedText());
        map.addItem("quit", ops.endPath());
        map.addItem("start", ops.throwUnsupportedImage());
        return map;
    }

    /**
     * Builds the 22-entry dictionary table from DictionaryOperators. Its keys length, get, put,
     * copy and forall also appear in the string and array tables, and copy also appears in the
     * stack table; because each table is a separate map, none of these overwrite each other.
     */
    public static Dictionary<String, Runnable> buildDictionaryOperators(DictionaryOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        // The << and >> delimiters are keys like any operator name, so a lookup must use the
        // literal strings "<<" and ">>".
        map.addItem("<<", ops.pushNewArray());
        map.addItem(">>", ops.buildDictionaryFromStack());
        map.addItem("dict", ops.pushEmptyDictionary());
        map.addItem("length", ops.pushDictionaryCount());
        map.addItem("maxlength", ops.pushMaxCapacity());
        map.addItem("begin", ops.pushDictionaryOnStack());
        map.addItem("end", ops.popDictionary());
        map.addItem("def", ops.putIntoCurrentDict());
        map.addItem("undef", ops.removeKey());
        map.addItem("load", ops.getFromStack());
        map.addItem("store", ops.defineOnStack());
        map.addItem("get", ops.getFromDict());
        map.addItem("put", ops.putIntoDict());
        map.addItem("known", ops.containsKey());
        map.addItem("where", ops.lookupOnStack());
        map.addItem("copy", ops.putDictionaryInto());
        map.addItem("forall", ops.forAllDictionary());
        map.addItem("currentdict", ops.pushCurrentDictionary());
        map.addItem("statusdict", ops.pushNewDictionary());
        map.addItem("internaldict", ops.pushTopDictionary());
        map.addItem("countdictstack", ops.pushStackSize());
        map.addItem("dictstack", ops.dictionaryToArray());
        return map;
    }

    /**
     * The largest table, with 43 entries from ColorOperators, covering graphics-state save and
     * restore, line attributes, colour, transfer, black generation, halftone and screen names.
     * Each set/current pair comes from two separate factory calls on the same ColorOperators
     * instance.
     */
    public static Dictionary<String, Runnable> buildGraphicsStateOperators(ColorOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        // save and restore sit here alongside gsave and grestore, so all four are obtained from
        // ColorOperators.
        map.addItem("save", ops.createCaptureColorRunnable());
        map.addItem("restore", ops.createApplyColorRunnable());
        map.addItem("gsave", ops.createCommitColorRunnable());
        map.addItem("grestore", ops.createPopColorRunnable());
        map.addItem("grestoreall", ops.createDrainColorRunnable());
        map.addItem("clipsave", ops.createBeginRunnable());
        map.addItem("cliprestore", ops.createEndRunnable());
        map.addItem("setlinecap", ops.createSetLineCapRunnable());
        map.addItem("currentlinecap", ops.createGetLineCapRunnable());
        map.addItem("setlinejoin", ops.createSetLineJoinRunnable());
        map.addItem("currentlinejoin", ops.createGetLineJoinRunnable());
        map.addItem("setmiterlimit", ops.createSetLineWidthRunnable());
        map.addItem("setstrokeadjust", ops.createSetStrokeAdjustRunnable());
        map.addItem("currentstrokeadjust", ops.createGetStrokeAdjustRunnable());
        map.addItem("currentmiterlimit", ops.createGetLineWidthRunnable());
        map.addItem("setdash", ops.createSetDashRunnable());
        map.addItem("currentdash", ops.createGetDashRunnable());
        map.addItem("setcolorspace", ops.createSetColorOrPatternRunnable());
        map.addItem("currentcolorspace", ops.createWrapColorArrayRunnable());
        map.addItem("settransfer", ops.createSetFourColorsFromArrayRunnable());
        map.addItem("currenttransfer", ops.createGetColorRunnable());
        map.addItem("setcolortransfer", ops.createSetFourColorsFromStackRunnable());
        map.addItem("currentcolortransfer", ops.createPushFourColorsRunnable());
        map.addItem("setblackgeneration", ops.createSetColorSpaceArrayRunnable());
        map.addItem("currentblackgeneration", ops.createGetTextRenderModeRunnable());
        map.addItem("setundercolorremoval", ops.createSetTextRenderModeRunnable());
        map.addItem("currentundercolorremoval", ops.createGetTextTagRunnable());
        map.addItem("setflat", ops.createSetDoubleParamRunnable());
        map.addItem("currentflat", ops.createGetDoubleParamRunnable());
        map.addItem("setoverprint", ops.createSetBooleanParamRunnable());
        map.addItem("currentoverprint", ops.createGetBooleanParamRunnable());
        map.addItem("setcolor", ops.createSetColorByComponentsRunnable());
        map.addItem("currentcolor", ops.createSetColorByNameRunnable());
        map.addItem("setgray", ops.createSetGrayRunnable());
        map.addItem("currentgray", ops.createGetGrayRunnable());
        map.addItem("setrgbcolor", ops.createSetRgbRunnable());
        map.addItem("currentrgbcolor", ops.createGetRgbRunnable());
        map.addItem("setcmykcolor", ops.createSetCmykRunnable());
        map.addItem("currentcmykcolor", ops.createGetCmykRunnable());
        map.addItem("setscreen", ops.createEmptyRunnable());
        map.addItem("currentscreen", ops.createPushZeroRgbRunnable());
        map.addItem("sethalftone", ops.createPopRunnable());
        map.addItem("currenthalftone", ops.createPushEmptyObjectRunnable());
        return map;
    }

    /**
     * Builds the 32-entry table of path, painting, image, text-show and clipping names from one
     * SheetContext, so all these actions are tied to that context; a second SheetContext needs a
     * second call.
     */
    public static Dictionary<String, Runnable> buildPathOperators(SheetContext ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("currentpoint", ops.getCurrentPoint());
        map.addItem("moveto", ops.moveTo());
        map.addItem("lineto", ops.lineTo());
        map.addItem("rlineto", ops.relLineTo());
        map.addItem("arc", ops.arc());
        map.addItem("curveto", ops.curveTo());
        map.addItem("fill", ops.fill());
        map.addItem("eofill", ops.evenOddFill());
        map.addItem("shfill", ops.sharedFill());
        map.addItem("stroke", ops.stroke());
        map.addItem("setlinewidth", ops.setLineWidth());
        map.addItem("newpath", ops.newPath());
        map.addItem("closepath", ops.closePath());
        map.addItem("charpath", ops.charPath());
        map.addItem("image", ops.image());
        map.addItem("colorimage", ops.colorImage());
        map.addItem("imagemask", ops.imageMask());
        map.addItem("show", ops.show());
        map.addItem("ashow", ops.showAdvance());
        map.addItem("widthshow", ops.widthShow());
        map.addItem("awidthshow", ops.advancedWidthShow());
        map.addItem("xshow", ops.xShow());
        map.addItem("yshow", ops.yShow());
        map.addItem("xyshow", ops.xyShow());
        map.addItem("cshow", ops.cShow());
        map.addItem("clippath", ops.clipPath());
        map.addItem("initclip", ops.initClip());
        map.addItem("clip", ops.clip());
        map.addItem("setbbox", ops.setBBox());
        map.addItem("pathbbox", ops.pathBBox());
        map.addItem("eoclip", ops.evenOddClip());
        map.addItem("rectclip", ops.rectClip());
        return map;
    }

    /**
     * Nine file and stream names from StringOperators.
     */
    public static Dictionary<String, Runnable> buildFileOperators(StringOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("filter", ops.createEncodeOperator());
        map.addItem("read", ops.createReadCharOperator());
        map.addItem("readstring", ops.createReadStringOperator());
        map.addItem("flushfile", ops.createCloseOperator());
        map.addItem("currentfile", ops.createStreamPushOperator());
        map.addItem("readline", ops.createReadLineOperator());
        // Uses the same key, token, as buildStringOperators; the two bindings live in different
        // maps.
        map.addItem("token", ops.createReadTokenOperator());
        map.addItem("status", ops.createEofOperator());
        map.addItem("readhexstring", ops.createFilterOperator());
        return map;
    }

    /**
     * Five font names, each bound to the Runnable its BaseExtendedDecoder factory returns when
     * this method runs.
     */
    public static Dictionary<String, Runnable> buildFontOperators(BaseExtendedDecoder ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("definefont", ops.defineFont());
        map.addItem("findfont", ops.findFont());
        map.addItem("scalefont", ops.scaleFont());
        map.addItem("makefont", ops.makeFont());
        map.addItem("setfont", ops.setFont());
        return map;
    }

    /**
     * A single-entry table, still built as a new Dictionary, so adding to it does not affect the
     * other tables.
     */
    public static Dictionary<String, Runnable> buildCacheOperators(CacheOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("cachestatus", ops.cacheStatus());
        return map;
    }

    /**
     * Two entries, setglobal and currentglobal, taken from two separate FlagOps calls, setFlag and
     * pushFlag.
     */
    public static Dictionary<String, Runnable> buildVmOperators(FlagOps ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("setglobal", ops.setFlag());
        map.addItem("currentglobal", ops.pushFlag());
        return map;
    }

    /**
     * Two pattern names, each from its own PatternOperators factory call.
     */
    public static Dictionary<String, Runnable> buildPatternOperators(PatternOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("makepattern", ops.makePattern());
        map.addItem("setpattern", ops.setPattern());
        return map;
    }

    /**
     * Four system and user parameter names from StackOperators, a different provider type from the
     * StackOperators2 used for the type table.
     */
    public static Dictionary<String, Runnable> buildParamOperators(StackOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("setsystemparams", ops.setSystemParams());
        map.addItem("currentsystemparams", ops.currentSystemParams());
        map.addItem("setuserparams", ops.setUserParams());
        map.addItem("currentuserparams", ops.currentUserParams());
        return map;
    }

    /**
     * Five resource names backed by MapOps. resourcestatus uses a factory named containsKey, as
     * known does in the dictionary table, but on a different provider type.
     */
    public static Dictionary<String, Runnable> buildResourceOperators(MapOps ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        // defineresource and findresource come from putValue and getOrAddValue, two separate
        // factory calls on the same MapOps instance.
        map.addItem("defineresource", ops.putValue());
        map.addItem("undefineresource", ops.removeValue());
        map.addItem("findresource", ops.getOrAddValue());
        map.addItem("resourcestatus", ops.containsKey());
        map.addItem("resourceforall", ops.lookupAsync());
        return map;
    }

    /**
     * Five page and device names from StackPrimitives; showpage, copypage and nulldevice each come
     * from a distinct factory call.
     */
    public static Dictionary<String, Runnable> buildPageOperators(StackPrimitives ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("showpage", ops.emptyRun());
        map.addItem("copypage", ops.emptyRunShared());
        map.addItem("setpagedevice", ops.popDiscard());
        map.addItem("currentpagedevice", ops.pushNewObject());
        map.addItem("nulldevice", ops.emptyRunAlt());
        return map;
    }

    /**
     * The only builder that does not get a Runnable from its provider. It wraps ops in an
     * anonymous Runnable, which is why ops is declared final.
     */
    public static Dictionary<String, Runnable> buildDeviceOperators(final ColorDefaultsOperator ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        // pushDefaults runs each time deviceinfo executes, not when the table is built, so a null
        // ops is not caught here and fails with NullPointerException only when the action runs.
        map.addItem("deviceinfo", new Runnable() {
            @Override
            public void run() { ops.pushDefaults(); }
        });
        return map;
    }

    /**
     * Four entries from EmailAddressCollection: bind, version, product and null.
     */
    public static Dictionary<String, Runnable> buildSystemOperators(EmailAddressCollection ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("bind", ops.bind());
        map.addItem("version", ops.version());
        map.addItem("product", ops.product());
        // null is registered as an operator name, so it resolves through this table the way true
        // and false do through the relational table.
        map.addItem("null", ops.nullValue());
        return map;
    }

    /**
     * 22 arithmetic and math names from ArithmeticOperators, including rand, srand and rrand,
     * which come from three separate factory calls.
     */
    public static Dictionary<String, Runnable> buildArithmeticOperators(ArithmeticOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("add", ops.add());
        map.addItem("sub", ops.sub());
        map.addItem("mul", ops.mul());
        map.addItem("div", ops.div());
        map.addItem("idiv", ops.idiv());
        map.addItem("mod", ops.mod());
        map.addItem("neg", ops.neg());
        map.addItem("abs", ops.abs());
        map.addItem("ceiling", ops.ceiling());
        map.addItem("floor", ops.floor());
        map.addItem("round", ops.round());
        map.addItem("truncate", ops.truncate());
        map.addItem("sqrt", ops.sqrt());
        map.addItem("atan", ops.atan());
        map.addItem("cos", ops.cos());
        map.addItem("sin", ops.sin());
        map.addItem("exp", ops.exp());
        map.addItem("ln", ops.ln());
        map.addItem("log", ops.log());
        map.addItem("rand", ops.rand());
        map.addItem("srand", ops.srand());
        map.addItem("rrand", ops.rrand());
        return map;
    }

    /**
     * Eleven operand-stack names from ListOps. copy here shares its key with the copy entries of
     * the dictionary, string and array tables, which stay apart because each is its own map.
     */
    public static Dictionary<String, Runnable> buildStackOperators(ListOps ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("pop", ops.popValue());
        map.addItem("exch", ops.swapTop());
        map.addItem("dup", ops.pushOne());
        map.addItem("copy", ops.duplicateTop());
        map.addItem("index", ops.resize());
        map.addItem("roll", ops.buildArray());
        map.addItem("clear", ops.clearAll());
        map.addItem("count", ops.pushSize());
        map.addItem("mark", ops.pushEmptyList());
        map.addItem("cleartomark", ops.clearContext());
        map.addItem("counttomark", ops.countUntilType());
        return map;
    }

    /**
     * Eleven string names from StringOps. length, get, put, getinterval, putinterval, copy and
     * forall share their keys with the array table, and token shares its key with the file table.
     */
    public static Dictionary<String, Runnable> buildStringOperators(StringOps ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("string", ops.newBuffer());
        map.addItem("length", ops.pushLength());
        map.addItem("get", ops.readByte());
        map.addItem("put", ops.writeByte());
        map.addItem("getinterval", ops.sliceBuffer());
        map.addItem("putinterval", ops.insertBuffer());
        map.addItem("copy", ops.copyBuffer());
        map.addItem("forall", ops.evalAsync());
        map.addItem("anchorsearch", ops.stripPrefix());
        map.addItem("search", ops.splitAround());
        map.addItem("token", ops.parseLiteral());
        return map;
    }

    /**
     * 15 array names from ObjectStackOperators, including the [ and ] delimiters and the packing
     * switches setpacking and currentpacking.
     */
    public static Dictionary<String, Runnable> buildArrayOperators(ObjectStackOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        // The bracket tokens are stored under the one-character strings "[" and "]".
        map.addItem("[", ops.createPopOperator());
        map.addItem("]", ops.createArrayPushOperator());
        map.addItem("array", ops.createIntPushOperator());
        map.addItem("length", ops.createLengthOperator());
        map.addItem("get", ops.createGetOperator());
        map.addItem("put", ops.createSetOperator());
        map.addItem("getinterval", ops.createInsertOperator());
        map.addItem("putinterval", ops.createPutOperator());
        map.addItem("aload", ops.createDuplicateOperator());
        map.addItem("astore", ops.createArrayCopyOperator());
        map.addItem("copy", ops.createSubArrayOperator());
        map.addItem("forall", ops.createArrayFillOperator());
        map.addItem("packedarray", ops.createSortOperator());
        map.addItem("setpacking", ops.createBooleanSetOperator());
        map.addItem("currentpacking", ops.createBooleanGetOperator());
        return map;
    }

    /**
     * 16 matrix and coordinate-transform names from PathOperators, so these actions are bound to
     * that provider rather than to the SheetContext used for the path table.
     */
    public static Dictionary<String, Runnable> buildMatrixOperators(PathOperators ops) {
        Dictionary<String, Runnable> map = new Dictionary<String, Runnable>();
        map.addItem("matrix", ops.pushNewIdentity());
        map.addItem("initmatrix", ops.addNewPath());
        map.addItem("identmatrix", ops.applyToPathA());
        map.addItem("defaultmatrix", ops.applyToPathB());
        map.addItem("currentmatrix", ops.applyCurrentPath());
        map.addItem("setmatrix", ops.addPathFromTop());
        map.addItem("translate", ops.scaleTransform());
        map.addItem("scale", ops.translateTransform());
        map.addItem("rotate", ops.rotateTransform());
        map.addItem("concat", ops.appendPathCopy());
        map.addItem("concatmatrix", ops.concatPaths());
        map.addItem("transform", ops.applyTransformA());
        map.addItem("dtransform", ops.applyTransformB());
        map.addItem("itransform", ops.applyTransformAOfPath());
        map.addItem("idtransform", ops.applyTransformBOfPath());
        map.addItem("invertmatrix", ops.invertTop());
        return map;
    }
}
