/*
 * Maps value classes to handler objects so that a caller can fetch the handler for a given value
 * type. getHandler turns the requested Class into a TypeInfoBase through
 * ValueConverter.getTypeInfo and looks that key up in one static dictionary. getHandlers fills
 * that dictionary on first use and returns the same instance on every later call. Registration and
 * lookup meet only when the two getTypeInfo calls yield equal keys, so both sides must build keys
 * the same way. Each entry holds one handler instance, created once, so every caller asking for
 * the same type shares that one object.
 */
package com.aspose.css.internal;

import com.aspose.accessors.KeywordTokensMinimal;
import com.aspose.accessors.KeywordTokensTiny;
import com.aspose.accessors.KeywordTokensMedium;
import com.aspose.accessors.KeywordTokensShort;
import com.aspose.accessors.KeywordTokensBasic;
import com.aspose.accessors.KeywordTokensFull;
import com.aspose.accessors.KeywordTokensSix;
import com.aspose.accessors.KeywordTokensTwo;
import com.aspose.accessors.KeywordTokensFour;
import com.aspose.accessors.KeywordTokensFourB;
import com.aspose.accessors.KeywordTokensFive;
import com.aspose.accessors.KeywordTokensSeven;
import com.aspose.accessors.KeywordTokensFourC;
import com.aspose.accessors.KeywordTokensFourD;
import com.aspose.accessors.KeywordTokensThree;
import com.aspose.accessors.KeywordTokensFiveB;
import com.aspose.accessors.KeywordTokensTwoB;
import com.aspose.accessors.KeywordTokensTwoC;
import com.aspose.accessors.KeywordTokensTwoD;
import com.aspose.accessors.KeywordTokensSevenB;
import com.aspose.accessors.KeywordTokensTwoE;
import com.aspose.accessors.KeywordTokensSixB;
import com.aspose.accessors.KeywordTokensThreeB;
import com.aspose.accessors.KeywordTokensFourE;
import com.aspose.accessors.KeywordTokensFourF;
import com.aspose.accessors.KeywordTokensSevenC;
import com.aspose.css.accessors.TextEncodingSettings;
import com.aspose.css.accessors.StringUtils;
import com.aspose.css.accessors.KeywordTokensTwenty;
import com.aspose.css.accessors.KeywordTokensTwentyEight;
import com.aspose.css.accessors.CompositeFactory;
import com.aspose.accessors.Reference;
import com.aspose.css.accessors.ColorPaint;
import com.aspose.css.accessors.KeywordTokensSixtyFive;
import com.aspose.css.accessors.KeywordTokensThirtyThree;
import com.aspose.css.accessors.HeaderSource;
import com.aspose.css.accessors.XorComposite;
import com.aspose.css.accessors.StrokeStyle;
import com.aspose.css.accessors.GraphicsObject;
import com.aspose.css.accessors.AlphaCompositeStyle;
import com.aspose.css.accessors.TextRun;
import com.aspose.css.accessors.KeywordTokensTwentyOne;
import com.aspose.css.accessors.DashPatternUtil;
import com.aspose.css.accessors.KeywordTokensSixtyFour;
import com.aspose.css.accessors.KeywordTokensTwentyFive;
import com.aspose.css.accessors.KeywordTokensTwentyTwo;
import com.aspose.css.accessors.ChildElement;
import com.aspose.css.accessors.KeywordTokensSixtyThree;
import com.aspose.css.accessors.KeywordTokensThirtyFour;
import com.aspose.css.accessors.Axis;
import com.aspose.css.accessors.BrushStyle;
import com.aspose.css.accessors.CodecRegistry;
import com.aspose.css.accessors.GuideValue;
import com.aspose.css.accessors.Holder;
import com.aspose.accessors.KeywordToken;
import com.aspose.css.accessors.KeywordTokensEight;
import com.aspose.css.accessors.KeywordTokensNine;
import com.aspose.css.accessors.KeywordTokensTen;
import com.aspose.css.accessors.KeywordTokensEleven;
import com.aspose.accessors.KeywordTokensTwelve;
import com.aspose.css.accessors.KeywordTokensThirteen;
import com.aspose.css.accessors.KeywordTokensFourteen;
import com.aspose.css.accessors.KeywordTokensFifteen;
import com.aspose.css.accessors.KeywordTokensSixteen;
import com.aspose.css.accessors.KeywordTokensSeventeen;
import com.aspose.css.accessors.KeywordTokensEighteen;
import com.aspose.css.accessors.KeywordTokensNineteen;
import com.aspose.css.accessors.KeywordTokensTwentyThree;
import com.aspose.css.accessors.KeywordTokensTwentyFour;
import com.aspose.css.accessors.KeywordTokensTwentySix;
import com.aspose.css.accessors.KeywordTokensTwentySeven;
import com.aspose.css.accessors.KeywordTokensTwentyNine;
import com.aspose.css.accessors.KeywordTokensThirty;
import com.aspose.css.accessors.KeywordTokensThirtyOne;
import com.aspose.css.accessors.KeywordTokensThirtyTwo;
import com.aspose.css.accessors.KeywordTokensThirtyFive;
import com.aspose.css.accessors.KeywordTokensThirtySix;
import com.aspose.css.accessors.KeywordTokensThirtySeven;
import com.aspose.css.accessors.KeywordTokensThirtyEight;
import com.aspose.css.accessors.KeywordTokensThirtyNine;
import com.aspose.css.accessors.KeywordTokensForty;
import com.aspose.css.accessors.KeywordTokensFortyOne;
import com.aspose.css.accessors.KeywordTokensFortyTwo;
import com.aspose.css.accessors.KeywordTokensFortyThree;
import com.aspose.css.accessors.KeywordTokensFortyFour;
import com.aspose.css.accessors.KeywordTokensFortyFive;
import com.aspose.css.accessors.KeywordTokensFortySix;
import com.aspose.css.accessors.KeywordTokensFortySeven;
import com.aspose.css.accessors.KeywordTokensFortyEight;
import com.aspose.css.accessors.KeywordTokensFortyNine;
import com.aspose.css.accessors.KeywordTokensFifty;
import com.aspose.css.accessors.KeywordTokensFiftyOne;
import com.aspose.css.accessors.KeywordTokensFiftyTwo;
import com.aspose.css.accessors.KeywordTokensFiftyThree;
import com.aspose.css.accessors.KeywordTokensFiftyFour;
import com.aspose.css.accessors.KeywordTokensFiftyFive;
import com.aspose.css.accessors.KeywordTokensFiftySix;
import com.aspose.css.accessors.KeywordTokensFiftySeven;
import com.aspose.css.accessors.KeywordTokensFiftyEight;
import com.aspose.css.accessors.KeywordTokensFiftyNine;
import com.aspose.css.accessors.KeywordTokensSixty;
import com.aspose.css.accessors.KeywordTokensSixtyOne;
import com.aspose.css.accessors.KeywordTokensSixtyTwo;
import com.aspose.css.accessors.KeywordTokensSixtySix;
import com.aspose.accessors.KeywordTokensLong;
import com.aspose.css.accessors.PathRange;
import com.aspose.accessors.ReservedWordSet2;
import com.aspose.accessors.ReservedWordSet2C;
import com.aspose.accessors.ReservedWordSet3B;
import com.aspose.accessors.ReservedWordSet3C;
import com.aspose.accessors.ReservedWordSet6A;
import com.aspose.accessors.ReservedWordSet6B;
import com.aspose.accessors.ReservedWordSet7;
import com.aspose.accessors.ReservedWordSet8;
import com.aspose.accessors.ReservedWordSet8B;
import com.aspose.accessors.ReservedWordSet9;
import com.aspose.accessors.ReservedWordSet12;
import com.aspose.accessors.ReservedWordSet18;
import com.aspose.accessors.ReservedWordSet20;
import com.aspose.accessors.ReservedWordSet24;
import com.aspose.css.accessors.ShapeHandle;
import com.aspose.accessors.ShortKeywordToken;
import com.aspose.accessors.ShortKeywordToken2;
import com.aspose.css.accessors.StateObject;
import com.aspose.css.accessors.internal.css.PassMode;
import com.aspose.css.Settings;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypedValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Holds only static state and static methods. The final modifier stops subclassing, and all data
 * lives in the single static field below.
 */
public final class HandlerRegistry {
    /**
     * Null until the first getHandlers call, then holds the filled table for the life of the
     * class. It is written only inside getHandlers, and getHandler reaches it only through that
     * method. The value type is the raw DashPattern so that handlers for different generic
     * parameters can share one map.
     */
    private static Dictionary<TypeInfoBase, DashPattern> handlers;

    /**
     * Returns the handler registered for type, typed as DashPattern<T> so the caller can use it
     * with values of T without its own cast. Example: getHandler(Axis.class) builds the type info
     * for Axis, finds the AxisHandler added in getHandlers, and returns that same object on this
     * and every later call. The bound T extends TypedValue limits callers to value classes at
     * compile time. Only the classes added in getHandlers have entries in the table.
     */
    public static <T extends TypedValue> DashPattern<T> getHandler(Class<T> type) {
        // The key comes from the same converter call used at registration, so a lookup matches an
        // entry only when ValueConverter.getTypeInfo produces an equal key for both.
        TypeInfoBase typeOfProperty = ValueConverter.getTypeInfo(type);
        // The cast is raw and unchecked, because the compiler cannot tie a stored handler to T.
        // The result is right only because each addItem below pairs a class with the handler
        // written for it. With erasure, a mismatched pair would fail where the handler is used,
        // not here. Calling getHandlers instead of reading the field ensures the table is built
        // before the first lookup.
        return (DashPattern) getHandlers().get_Item(typeOfProperty);
    }

    // Lazily builds the map from each value type to its handler.
    private static synchronized Dictionary<TypeInfoBase, DashPattern> getHandlers() {
        // The null check sits inside the synchronized method, so the table is built once. A second
        // thread that calls in during the build waits on the class lock, then finds the field
        // non-null, and the entries are not added twice.
        if (handlers == null) {
            // The field is set before any entries are added. Every read goes through this
            // synchronized method, so no caller can see the table while it is only partly filled.
            handlers = new Dictionary<TypeInfoBase, DashPattern>();
            // Each entry keys on the type info of a value class and stores a new handler instance.
            // That instance is created here once and handed to every caller that asks for the
            // class.
            handlers.addItem(ValueConverter.getTypeInfo(KeywordToken.class), new KeywordTokenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensEight.class), new KeywordTokensEightHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensNine.class), new KeywordTokensNineHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTen.class), new KeywordTokensTenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensEleven.class), new KeywordTokensElevenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirteen.class), new KeywordTokensThirteenHandler());
            // Entries are not grouped by kind. Keyword-token sets, reserved-word sets and value
            // types such as PathRange, StrokeStyle and TextRun share the one table and are found
            // the same way. To support another value type, add one line pairing its class with its
            // handler; nothing else in this class has to change.
            handlers.addItem(ValueConverter.getTypeInfo(PathRange.class), new PathRangeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFourteen.class), new KeywordTokensFourteenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet2.class), new ReservedWordSet2Handler());
            handlers.addItem(ValueConverter.getTypeInfo(Axis.class), new AxisHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet3B.class), new ReservedWordSet3BHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet3C.class), new ReservedWordSet3CHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFifteen.class), new KeywordTokensFifteenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixteen.class), new KeywordTokensSixteenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSeventeen.class), new KeywordTokensSeventeenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensBasic.class), new KeywordTokensBasicHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwoE.class), new KeywordTokensTwoEHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFourF.class), new KeywordTokensFourFHandler());
            handlers.addItem(ValueConverter.getTypeInfo(StrokeStyle.class), new StrokeStyleHandler());
            handlers.addItem(ValueConverter.getTypeInfo(DashPatternUtil.class), new DashPatternUtilHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet20.class), new ReservedWordSet20Handler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFour.class), new KeywordTokensFourHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet18.class), new ReservedWordSet18Handler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet24.class), new ReservedWordSet24Handler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwo.class), new KeywordTokensTwoHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet2C.class), new ReservedWordSet2CHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensEighteen.class), new KeywordTokensEighteenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSix.class), new KeywordTokensSixHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensNineteen.class), new KeywordTokensNineteenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwenty.class), new KeywordTokensTwentyHandler());
            handlers.addItem(ValueConverter.getTypeInfo(TextRun.class), new TextRunHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyOne.class), new KeywordTokensTwentyOneHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyTwo.class), new KeywordTokensTwentyTwoHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyThree.class), new KeywordTokensTwentyThreeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyFour.class), new KeywordTokensTwentyFourHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensShort.class), new KeywordTokensShortHandler());
            // PassMode is imported from a nested internal.css package, but its key is built with
            // the same getTypeInfo call as every other entry.
            handlers.addItem(ValueConverter.getTypeInfo(PassMode.class), new PassModeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwoB.class), new KeywordTokensTwoBHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwoC.class), new KeywordTokensTwoCHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwoD.class), new KeywordTokensTwoDHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThree.class), new KeywordTokensThreeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSevenB.class), new KeywordTokensSevenBHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyFive.class), new KeywordTokensTwentyFiveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentySix.class), new KeywordTokensTwentySixHandler());

            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentySeven.class), new KeywordTokensTwentySevenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFull.class), new KeywordTokensFullHandler());
            handlers.addItem(ValueConverter.getTypeInfo(CompositeFactory.class), new CompositeFactoryHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyEight.class), new KeywordTokensTwentyEightHandler());
            // Reference, like the KeywordTokens and ReservedWordSet types, is imported from
            // com.aspose.accessors, while most other key classes come from
            // com.aspose.css.accessors. Both groups go into the same table.
            handlers.addItem(ValueConverter.getTypeInfo(Reference.class), new ReferenceHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ColorPaint.class), new ColorPaintHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwentyNine.class), new KeywordTokensTwentyNineHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirty.class), new KeywordTokensThirtyHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyOne.class), new KeywordTokensThirtyOneHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyTwo.class), new KeywordTokensThirtyTwoHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSevenC.class), new KeywordTokensSevenCHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyThree.class), new KeywordTokensThirtyThreeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(XorComposite.class), new XorCompositeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(GraphicsObject.class), new GraphicsObjectHandler());

            handlers.addItem(ValueConverter.getTypeInfo(ChildElement.class), new ChildElementHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyFour.class), new KeywordTokensThirtyFourHandler());

            handlers.addItem(ValueConverter.getTypeInfo(HeaderSource.class), new HeaderSourceHandler());
            handlers.addItem(ValueConverter.getTypeInfo(TextEncodingSettings.class), new TextEncodingSettingsHandler());
            handlers.addItem(ValueConverter.getTypeInfo(StringUtils.class), new StringUtilsHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyFive.class), new KeywordTokensThirtyFiveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtySix.class), new KeywordTokensThirtySixHandler());

            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtySeven.class), new KeywordTokensThirtySevenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyEight.class), new KeywordTokensThirtyEightHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThirtyNine.class), new KeywordTokensThirtyNineHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensForty.class), new KeywordTokensFortyHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyOne.class), new KeywordTokensFortyOneHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyTwo.class), new KeywordTokensFortyTwoHandler());

            handlers.addItem(ValueConverter.getTypeInfo(CodecRegistry.class), new CodecRegistryHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyThree.class), new KeywordTokensFortyThreeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(Holder.class), new HolderHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyFour.class), new KeywordTokensFortyFourHandler());
            // Orientation has no import, so it resolves to a class in this package. Settings, on
            // the next line, is imported from com.aspose.css.
            handlers.addItem(ValueConverter.getTypeInfo(Orientation.class), new OrientationHandler());
            handlers.addItem(ValueConverter.getTypeInfo(Settings.class), new SettingsHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyFive.class), new KeywordTokensFortyFiveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortySix.class), new KeywordTokensFortySixHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortySeven.class), new KeywordTokensFortySevenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet6A.class), new ReservedWordSet6AHandler());
            handlers.addItem(ValueConverter.getTypeInfo(AlphaCompositeStyle.class), new AlphaCompositeStyleHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ShapeHandle.class), new ShapeHandleHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyEight.class), new KeywordTokensFortyEightHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFortyNine.class), new KeywordTokensFortyNineHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFifty.class), new KeywordTokensFiftyHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyOne.class), new KeywordTokensFiftyOneHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyTwo.class), new KeywordTokensFiftyTwoHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyThree.class), new KeywordTokensFiftyThreeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTiny.class), new KeywordTokensTinyHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSeven.class), new KeywordTokensSevenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFourC.class), new KeywordTokensFourCHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFourD.class), new KeywordTokensFourDHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyFour.class), new KeywordTokensFiftyFourHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ShortKeywordToken2.class), new ShortKeywordToken2Handler());
            handlers.addItem(ValueConverter.getTypeInfo(ShortKeywordToken.class), new ShortKeywordTokenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet12.class), new ReservedWordSet12Handler());
            handlers.addItem(ValueConverter.getTypeInfo(BrushStyle.class), new BrushStyleHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyFive.class), new KeywordTokensFiftyFiveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftySix.class), new KeywordTokensFiftySixHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensTwelve.class), new KeywordTokensTwelveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(StateObject.class), new StateObjectHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensLong.class), new KeywordTokensLongHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFive.class), new KeywordTokensFiveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiveB.class), new KeywordTokensFiveBHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet8.class), new ReservedWordSet8Handler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet6B.class), new ReservedWordSet6BHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet9.class), new ReservedWordSet9Handler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet8B.class), new ReservedWordSet8BHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftySeven.class), new KeywordTokensFiftySevenHandler());
            handlers.addItem(ValueConverter.getTypeInfo(ReservedWordSet7.class), new ReservedWordSet7Handler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyEight.class), new KeywordTokensFiftyEightHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFiftyNine.class), new KeywordTokensFiftyNineHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixty.class), new KeywordTokensSixtyHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixtyOne.class), new KeywordTokensSixtyOneHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensMedium.class), new KeywordTokensMediumHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensMinimal.class), new KeywordTokensMinimalHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixtyTwo.class), new KeywordTokensSixtyTwoHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixtyThree.class), new KeywordTokensSixtyThreeHandler());
            handlers.addItem(ValueConverter.getTypeInfo(GuideValue.class), new GuideValueHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixtyFour.class), new KeywordTokensSixtyFourHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixtyFive.class), new KeywordTokensSixtyFiveHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFourE.class), new KeywordTokensFourEHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensThreeB.class), new KeywordTokensThreeBHandler());
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixB.class), new KeywordTokensSixBHandler());
            // This handler is taken by its full name from com.aspose.css. Every other handler
            // class is used unqualified and without an import, so those resolve in this package.
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensSixtySix.class), new com.aspose.css.KeywordTokensSixtySixHandler());
            // This is the last entry. The table is complete only after this line, and getHandlers
            // returns it only once the whole block has run.
            handlers.addItem(ValueConverter.getTypeInfo(KeywordTokensFourB.class), new KeywordTokensFourBHandler());

        }

        // On the first call this returns the table just filled. Later calls skip the block and
        // return the same dictionary, so the handlers are built once per class load. Every call
        // still takes the class lock, including each getHandler lookup after the table is built.
        return handlers;
    }


}
