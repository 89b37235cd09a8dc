/*
 * Maps a value class to the one keyword-converter instance that produces values of that class.
 * getHandler turns the requested Class into a TypeKey through ImageHelper.getTypeKey and looks it
 * up in a shared static Hashtable. The private getHandlers builds that table on its first call and
 * returns the same table from then on. Both methods are static and synchronized, so they share the
 * class lock, and building and lookups never overlap. The table only grows while it is being
 * built: nothing here removes, replaces or resets an entry afterwards, so each converter instance
 * stays shared by every caller for the life of the class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.core.EnumValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.core.ImageHelper;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.layout.WrapModeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.layout.items.ScrollBehaviorValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.model.enums.OrientationValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.page.FontVariantPositionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.page.PaperSizeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.system.TypeKey;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.AlignContentValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.AlignItems;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.AlignSelfValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.Alignment;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.AlignmentBaseline;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.AppearanceValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BackfaceVisibilityValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BackgroundAttachment;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BackgroundClipValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BackgroundPosition;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BackgroundRepeatValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BalanceAutoValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BaselineValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BorderCollapse;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BorderStyleValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BoxDecorationBreakValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BoxSizingValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.BreakValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.CaptionSideValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ClipRuleValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ColorRenderingValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ColumnFillValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ColumnSpanValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ContentAlignValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.CounterSystem;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.CursorValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.DirectionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.DisplayValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.DominantBaseline;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.DominantBaseline2;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.DominantBaselineValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.EmptyCellsValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FillHiddenMeetSliceValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FillRuleValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FlexDirectionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FlexWrapValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FloatValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontKerningValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontSizeKeywordValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontSizeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontStretchValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontStyleValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontSynthesisValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontVariantAlternatesValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontVariantCapsValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontVariantEastAsianValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontVariantLigaturesValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontVariantNumericValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontVariantSmallCapsValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.FontWeightValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.GridAutoFlowValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.HyphensValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ImageRenderingValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.InterlaceType;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.IsolationValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.JustifyContentValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.LeftRightNoneValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.LengthUnit;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.LevelKeyword;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.LineBreakValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.LineHeightValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ListPositionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ListStyleTypeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.MarksValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.MaskTypeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.MediaType;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.MixBlendModeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.NoneAllValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ObjectFit;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.OpenClose;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.OverflowValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.OverflowWrap;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.OverscrollBehaviorValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.PageBoxPositionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.PageBreakValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.PageOrientation;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.Pan;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.PointerEventsValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.PositionKeyword;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.PositionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.RelativePosition;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ResizeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.RowColumnValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.RubyPosition;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.RubyValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ShapeRenderingValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ShiftValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.SpeakAs;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.StateValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.StrokeLinecapValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.StrokeLinejoinValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.SystemFontValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TableLayoutValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TargetKeyword;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TargetValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextAlign;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextAlign2;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextAlignLast;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextAlignValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextDecorationLineValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextDecorationStyleValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextOrientationValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextOverflowValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextRenderingValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextSizeAdjust;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TextTransform;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TouchActionValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TransformBoxValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.TransformStyle;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.UnicodeBidiValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.UserSelectValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.VectorEffectValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.VerticalAlign;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.VerticalAlign2;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.Visibility;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.Visibility2;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.Visibility3;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.Volume;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.WhiteSpace2;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.WordBreakValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.WritingModeValue;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.values.ZOrderValue;
import java.util.Hashtable;

/**
 * Registry of keyword converters, looked up by the type of value they produce.
 */
public final class HandlerRegistry {
    /**
     * Holds the lazily built table that maps a TypeKey to its converter. It stays null until
     * getHandlers first runs, and every later call reuses it. The map uses the raw
     * KeywordConverter type because one table holds converters for many value types; the caller
     * recovers the generic type in getHandler. Only the two synchronized static methods below read
     * or write this field, so all access goes through the class lock.
     */
    private static Hashtable<TypeKey, KeywordConverter> handlers;

    /**
     * Returns the converter registered for keyClass, or null when no entry matches its key,
     * because Hashtable.get returns null for an absent key. For example, getHandler(Pan.class)
     * builds the key for Pan, finds the PanConverter stored during building, and returns it typed
     * as KeywordConverter<Pan>. The method is synchronized on the class. Each lookup therefore
     * waits for any thread that is still filling the table, and it also serializes with every
     * other lookup after the table is built.
     */
    public synchronized static <T extends EnumValue> KeywordConverter<T> getHandler(Class<T> keyClass) {
        // The key comes from ImageHelper.getTypeKey and not from the Class itself, so a lookup
        // hits only if the call returns a key equal, by TypeKey's equals and hashCode, to the one
        // built for the same class during registration. Hashtable rejects null keys: if this call
        // ever returned null, the get on the next line would throw NullPointerException instead of
        // returning null.
        TypeKey key = ImageHelper.getTypeKey(keyClass);
        // Calling getHandlers here, not reading the field directly, is what triggers building on
        // the first lookup. Because the caller already holds the class lock, the nested
        // synchronized call re-enters that lock without blocking.
        KeywordConverter value = getHandlers().get(key);
        // The cast is unchecked, so generics erasure means nothing is tested at runtime. If an
        // entry paired a class with a converter for some other type, the mismatch would show up
        // only later, as a ClassCastException where the caller uses a converted value. Correct
        // typing depends on each put below pairing a key with the right converter.
        return (KeywordConverter<T>) value;
    }

    /**
     * Builds the table once and then returns it. It is synchronized on the same class lock as
     * getHandler, so two threads arriving first at the same time cannot both build the table. One
     * thread builds it, and the other then sees the field non-null and skips the block.
     */
    private static synchronized Hashtable<TypeKey, KeywordConverter> getHandlers() {
        // The null check is the single switch between building and reusing. After the first
        // complete pass, the field is non-null, so every later call returns straight away without
        // creating converters again.
        if (handlers == null) {
            // The new table is stored in the static field before any entry is added. If a
            // converter constructor below threw, the field would stay non-null but only partly
            // filled. Later calls would skip this block, and lookups for the keys not yet added
            // would return null.
            handlers = new Hashtable<TypeKey, KeywordConverter>();
            // Each line builds a key from a value class and stores one new converter under it. If
            // two classes ever produced equal keys, the later put would replace the earlier
            // converter, because Hashtable.put overwrites existing mappings. The order of the
            // lines therefore matters only in that case. The first entry maps FontSizeValue to
            // FontSizeKeyword, and lookups for FontSizeKeywordValue go to a separate converter
            // further down.
            handlers.put(ImageHelper.getTypeKey(FontSizeValue.class), new FontSizeKeyword());
            handlers.put(ImageHelper.getTypeKey(Pan.class), new PanConverter());
            handlers.put(ImageHelper.getTypeKey(BackgroundAttachment.class), new BackgroundAttachmentConverter());
            handlers.put(ImageHelper.getTypeKey(BackgroundPosition.class), new BackgroundPositionConverter());
            handlers.put(ImageHelper.getTypeKey(BorderCollapse.class), new BorderCollapseConverter());
            handlers.put(ImageHelper.getTypeKey(BorderStyleValue.class), new BorderStyleConverter());
            handlers.put(ImageHelper.getTypeKey(CaptionSideValue.class), new CaptionSideConverter());
            handlers.put(ImageHelper.getTypeKey(FloatValue.class), new FloatConverter());
            handlers.put(ImageHelper.getTypeKey(DirectionValue.class), new DirectionConverter());
            // Visibility2 has its own key and converter. The other visibility classes, Visibility
            // and Visibility3, are registered separately below, so a caller gets the converter for
            // the exact class it passes and never one shared across the group.
            handlers.put(ImageHelper.getTypeKey(Visibility2.class), new VisibilityConverter2());
            handlers.put(ImageHelper.getTypeKey(LeftRightNoneValue.class), new LeftRightNoneConverter());
            handlers.put(ImageHelper.getTypeKey(FontStyleValue.class), new FontStyleConverter());
            handlers.put(ImageHelper.getTypeKey(ListPositionValue.class), new ListPositionKeywords());
            handlers.put(ImageHelper.getTypeKey(OverflowValue.class), new OverflowConverter());
            // The BreakValue class is served by BreakBeforeConverter, and the separate
            // PageBreakValue class has its own entry further down. A lookup always goes by the key
            // class, whatever the converter's name is.
            handlers.put(ImageHelper.getTypeKey(BreakValue.class), new BreakBeforeConverter());
            handlers.put(ImageHelper.getTypeKey(PositionValue.class), new PositionConverter());
            handlers.put(ImageHelper.getTypeKey(TableLayoutValue.class), new TableLayoutConverter());
            // TextAlignValue maps to TextAlignKeywords. TextAlign and TextAlign2 are different
            // classes, each with its own converter registered further down.
            handlers.put(ImageHelper.getTypeKey(TextAlignValue.class), new TextAlignKeywords());
            handlers.put(ImageHelper.getTypeKey(TextTransform.class), new TextTransformConverter());
            handlers.put(ImageHelper.getTypeKey(Visibility.class), new VisibilityConverter());
            // LengthUnit is registered in the same table as the purely keyword-valued classes, so
            // a unit converter is found through the same getHandler path as any other.
            handlers.put(ImageHelper.getTypeKey(LengthUnit.class), new LengthUnitConverter());
            handlers.put(ImageHelper.getTypeKey(BackgroundRepeatValue.class), new BackgroundRepeatConverter());
            handlers.put(ImageHelper.getTypeKey(CursorValue.class), new CursorConverter());
            handlers.put(ImageHelper.getTypeKey(DisplayValue.class), new DisplayKeywords());
            // FontSizeKeywordValue maps to FontSizeKeywordConverter, a different instance from the
            // FontSizeKeyword stored for FontSizeValue at the top of the table.
            handlers.put(ImageHelper.getTypeKey(FontSizeKeywordValue.class), new FontSizeKeywordConverter());
            handlers.put(ImageHelper.getTypeKey(FontVariantSmallCapsValue.class), new FontVariantSmallCaps());
            handlers.put(ImageHelper.getTypeKey(FontWeightValue.class), new FontWeightConverter());
            handlers.put(ImageHelper.getTypeKey(SystemFontValue.class), new SystemFontConverter());
            handlers.put(ImageHelper.getTypeKey(ListStyleTypeValue.class), new ListStyleTypeConverter());
            handlers.put(ImageHelper.getTypeKey(TextDecorationLineValue.class), new TextDecorationLine());
            handlers.put(ImageHelper.getTypeKey(UnicodeBidiValue.class), new UnicodeBidiConverter());
            handlers.put(ImageHelper.getTypeKey(VerticalAlign.class), new VerticalAlignConverter());
            // WhiteSpace2 maps to WhiteSpaceConverter2. No other white-space class has an entry
            // here.
            handlers.put(ImageHelper.getTypeKey(WhiteSpace2.class), new WhiteSpaceConverter2());
            handlers.put(ImageHelper.getTypeKey(MediaType.class), new MediaTypeConverter());
            handlers.put(ImageHelper.getTypeKey(RelativePosition.class), new RelativePositionConverter());
            handlers.put(ImageHelper.getTypeKey(LevelKeyword.class), new LevelKeywordConverter());
            handlers.put(ImageHelper.getTypeKey(OrientationValue.class), new OrientationConverter());
            handlers.put(ImageHelper.getTypeKey(InterlaceType.class), new InterlaceConverter());
            handlers.put(ImageHelper.getTypeKey(MarksValue.class), new MarksConverter());
            handlers.put(ImageHelper.getTypeKey(OpenClose.class), new OpenCloseConverter());
            // Visibility3 is the third visibility class and maps to VisibilityConverter3, so each
            // of the three has its own converter instance.
            handlers.put(ImageHelper.getTypeKey(Visibility3.class), new VisibilityConverter3());
            handlers.put(ImageHelper.getTypeKey(PositionKeyword.class), new PositionKeywordConverter());
            handlers.put(ImageHelper.getTypeKey(TransformStyle.class), new TransformStyleConverter());
            handlers.put(ImageHelper.getTypeKey(BackgroundClipValue.class), new BackgroundClipConverter());
            handlers.put(ImageHelper.getTypeKey(RowColumnValue.class), new RowColumnConverter());
            // WrapModeValue is imported from the layout package, not from the values package. The
            // key is built from that exact class, so another class with a similar name elsewhere
            // would need its own entry.
            handlers.put(ImageHelper.getTypeKey(WrapModeValue.class), new WrapModeConverter());
            handlers.put(ImageHelper.getTypeKey(ContentAlignValue.class), new ContentAlignKeywords());
            handlers.put(ImageHelper.getTypeKey(JustifyContentValue.class), new JustifyContentConverter());
            handlers.put(ImageHelper.getTypeKey(AlignItems.class), new AlignItemsConverter());
            handlers.put(ImageHelper.getTypeKey(FillHiddenMeetSliceValue.class), new FillHiddenMeetSliceConverter());
            handlers.put(ImageHelper.getTypeKey(Alignment.class), new AlignmentConverter());
            handlers.put(ImageHelper.getTypeKey(TextAlign.class), new TextAlignConverter());
            handlers.put(ImageHelper.getTypeKey(TextAlignLast.class), new TextAlignLastConverter());
            handlers.put(ImageHelper.getTypeKey(RubyPosition.class), new RubyPositionConverter());
            handlers.put(ImageHelper.getTypeKey(ObjectFit.class), new ObjectFitConverter());
            handlers.put(ImageHelper.getTypeKey(NoneAllValue.class), new NoneAllConverter());
            handlers.put(ImageHelper.getTypeKey(BalanceAutoValue.class), new BalanceAutoConverter());
            // The three dominant-baseline classes are paired in a way the suffixes do not follow:
            // DominantBaselineValue maps to DominantBaselineConverter here, DominantBaseline2 maps
            // to DominantBaselineConverter3, and DominantBaseline maps to
            // DominantBaselineConverter2. Go by these lines, not by the numbers, when changing any
            // of them.
            handlers.put(ImageHelper.getTypeKey(DominantBaselineValue.class), new DominantBaselineConverter());
            handlers.put(ImageHelper.getTypeKey(LineHeightValue.class), new LineHeightKeywords());
            handlers.put(ImageHelper.getTypeKey(RubyValue.class), new RubyKeywords());
            handlers.put(ImageHelper.getTypeKey(ShiftValue.class), new ShiftKeywords());
            // DominantBaseline2 is served by DominantBaselineConverter3, as described for the
            // dominant-baseline group above.
            handlers.put(ImageHelper.getTypeKey(DominantBaseline2.class), new DominantBaselineConverter3());
            handlers.put(ImageHelper.getTypeKey(VerticalAlign2.class), new VerticalAlignConverter2());
            handlers.put(ImageHelper.getTypeKey(AlignmentBaseline.class), new AlignmentBaselineConverter());
            handlers.put(ImageHelper.getTypeKey(Volume.class), new VolumeConverter());
            handlers.put(ImageHelper.getTypeKey(SpeakAs.class), new SpeakAsConverter());
            handlers.put(ImageHelper.getTypeKey(BaselineValue.class), new BaselineConverter());
            // DominantBaseline is served by DominantBaselineConverter2, the last of the three
            // dominant-baseline pairings.
            handlers.put(ImageHelper.getTypeKey(DominantBaseline.class), new DominantBaselineConverter2());
            handlers.put(ImageHelper.getTypeKey(FontStretchValue.class), new FontStretchConverter());
            handlers.put(ImageHelper.getTypeKey(FontVariantAlternatesValue.class), new FontVariantAlternates());
            handlers.put(ImageHelper.getTypeKey(PageBoxPositionValue.class), new PageBoxPositionConverter());
            handlers.put(ImageHelper.getTypeKey(FontVariantCapsValue.class), new FontVariantCaps());
            handlers.put(ImageHelper.getTypeKey(FontVariantEastAsianValue.class), new FontVariantEastAsian());
            handlers.put(ImageHelper.getTypeKey(FontVariantLigaturesValue.class), new FontVariantLigatures());
            handlers.put(ImageHelper.getTypeKey(FontVariantNumericValue.class), new FontVariantNumeric());
            // FontVariantPositionValue comes from the page package, unlike the other font-variant
            // classes from the values package. Its key still depends only on the class passed to
            // getTypeKey.
            handlers.put(ImageHelper.getTypeKey(FontVariantPositionValue.class), new FontVariantPosition());
            // PaperSizeValue, also from the page package, maps to PaperSizeConverter. The
            // PageOrientation class on the next line maps to a separate converter from
            // OrientationValue, which was registered earlier.
            handlers.put(ImageHelper.getTypeKey(PaperSizeValue.class), new PaperSizeConverter());
            handlers.put(ImageHelper.getTypeKey(PageOrientation.class), new PageOrientationConverter());
            handlers.put(ImageHelper.getTypeKey(CounterSystem.class), new CounterSystemConverter());
            handlers.put(ImageHelper.getTypeKey(OverflowWrap.class), new OverflowWrapConverter());
            handlers.put(ImageHelper.getTypeKey(PageBreakValue.class), new PageBreakConverter());
            // TextAlign2 maps to TextAlignConverter2, while TextAlign maps to TextAlignConverter
            // further up. These are distinct keys with distinct instances.
            handlers.put(ImageHelper.getTypeKey(TextAlign2.class), new TextAlignConverter2());
            // Lookups for TextSizeAdjust return this VolumeLevelConverter instance. The pairing is
            // by the key class alone, so the converter's name plays no part in which callers
            // receive it.
            handlers.put(ImageHelper.getTypeKey(TextSizeAdjust.class), new VolumeLevelConverter());
            handlers.put(ImageHelper.getTypeKey(ZOrderValue.class), new ZOrderConverter());
            // TargetValue maps to TargetWindowConverter, and TargetKeyword on the next line maps
            // to TargetConverter. The two target classes each resolve to their own converter.
            handlers.put(ImageHelper.getTypeKey(TargetValue.class), new TargetWindowConverter());
            handlers.put(ImageHelper.getTypeKey(TargetKeyword.class), new TargetConverter());
            handlers.put(ImageHelper.getTypeKey(StateValue.class), new StateKeywords());
            handlers.put(ImageHelper.getTypeKey(ResizeValue.class), new ResizeConverter());
            handlers.put(ImageHelper.getTypeKey(TextOverflowValue.class), new TextOverflowConverter());
            handlers.put(ImageHelper.getTypeKey(WordBreakValue.class), new WordBreakConverter());
            handlers.put(ImageHelper.getTypeKey(LineBreakValue.class), new LineBreakConverter());
            handlers.put(ImageHelper.getTypeKey(HyphensValue.class), new HyphensConverter());
            handlers.put(ImageHelper.getTypeKey(WritingModeValue.class), new WritingModeConverter());
            handlers.put(ImageHelper.getTypeKey(TextOrientationValue.class), new TextOrientationConverter());
            handlers.put(ImageHelper.getTypeKey(BoxSizingValue.class), new BoxSizingConverter());
            handlers.put(ImageHelper.getTypeKey(BoxDecorationBreakValue.class), new BoxDecorationBreakConverter());
            handlers.put(ImageHelper.getTypeKey(ColumnFillValue.class), new ColumnFillConverter());
            handlers.put(ImageHelper.getTypeKey(ColumnSpanValue.class), new ColumnSpanConverter());
            handlers.put(ImageHelper.getTypeKey(EmptyCellsValue.class), new EmptyCellsConverter());
            handlers.put(ImageHelper.getTypeKey(IsolationValue.class), new IsolationConverter());
            handlers.put(ImageHelper.getTypeKey(MixBlendModeValue.class), new MixBlendModeConverter());
            handlers.put(ImageHelper.getTypeKey(BackfaceVisibilityValue.class), new BackfaceVisibilityConverter());
            handlers.put(ImageHelper.getTypeKey(PointerEventsValue.class), new PointerEventsConverter());
            handlers.put(ImageHelper.getTypeKey(UserSelectValue.class), new UserSelectConverter());
            handlers.put(ImageHelper.getTypeKey(ImageRenderingValue.class), new ImageRenderingConverter());
            handlers.put(ImageHelper.getTypeKey(FontKerningValue.class), new FontKerningConverter());
            handlers.put(ImageHelper.getTypeKey(FontSynthesisValue.class), new FontSynthesisConverter());
            handlers.put(ImageHelper.getTypeKey(TextRenderingValue.class), new TextRenderingConverter());
            handlers.put(ImageHelper.getTypeKey(ShapeRenderingValue.class), new ShapeRenderingConverter());
            handlers.put(ImageHelper.getTypeKey(ColorRenderingValue.class), new ColorRenderingConverter());
            handlers.put(ImageHelper.getTypeKey(FillRuleValue.class), new FillRuleConverter());
            handlers.put(ImageHelper.getTypeKey(ClipRuleValue.class), new ClipRuleConverter());
            handlers.put(ImageHelper.getTypeKey(StrokeLinecapValue.class), new StrokeLinecapConverter());
            handlers.put(ImageHelper.getTypeKey(StrokeLinejoinValue.class), new StrokeLinejoinConverter());
            handlers.put(ImageHelper.getTypeKey(VectorEffectValue.class), new VectorEffectConverter());
            handlers.put(ImageHelper.getTypeKey(MaskTypeValue.class), new MaskTypeConverter());
            handlers.put(ImageHelper.getTypeKey(TransformBoxValue.class), new TransformBoxConverter());
            // ScrollBehaviorValue is imported from the layout items package. As with the other
            // entries, only the exact class passed here produces the matching key.
            handlers.put(ImageHelper.getTypeKey(ScrollBehaviorValue.class), new ScrollBehaviorConverter());
            handlers.put(ImageHelper.getTypeKey(OverscrollBehaviorValue.class), new OverscrollBehaviorConverter());
            handlers.put(ImageHelper.getTypeKey(TouchActionValue.class), new TouchActionConverter());
            handlers.put(ImageHelper.getTypeKey(AppearanceValue.class), new AppearanceConverter());
            handlers.put(ImageHelper.getTypeKey(FlexDirectionValue.class), new FlexDirectionConverter());
            handlers.put(ImageHelper.getTypeKey(FlexWrapValue.class), new FlexWrapConverter());
            handlers.put(ImageHelper.getTypeKey(AlignSelfValue.class), new AlignSelfConverter());
            handlers.put(ImageHelper.getTypeKey(AlignContentValue.class), new AlignContentConverter());
            handlers.put(ImageHelper.getTypeKey(GridAutoFlowValue.class), new GridAutoFlowConverter());
            // This is the last registration. A new value class becomes available to getHandler
            // only once a put for it is added inside this block, because the block runs once and
            // entries cannot be added from outside the class.
            handlers.put(ImageHelper.getTypeKey(TextDecorationStyleValue.class), new TextDecorationStyleConverter());
        }
        // Returns the same table instance on every call. Callers inside this class read it only
        // through the class lock held by getHandler.
        return handlers;
    }
}
