/*
 * Copies named style definitions from a StyleSheet onto shapes, connectors, picture frames,
 * paragraphs and text portions. Most public entry points reject a null target or an empty id, then
 * wrap the target's fill, line, effect or text holders in a StyleTarget and pass it to
 * applyStyleById. That method resolves the id through findStyle and follows base-style ids first.
 * It hands each resolved definition to applyStyleDefinition, so definitions later in the chain are
 * applied after earlier ones. A separate outline path reads a parent id of the form base plus
 * "outline" plus one character and restyles qualifying paragraphs from per-level styles. Every
 * method is static and no state is kept.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.SerializationException;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CalendarField;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.ParagraphProperties;
import com.belvovio.parser.internal.chart.render.internal.drawing.PictureFormat;
import com.belvovio.parser.internal.chart.render.internal.drawing.StyleDefinition;
import com.belvovio.parser.internal.chart.render.internal.drawing.StyleEntry;
import com.belvovio.parser.internal.chart.render.internal.drawing.StyleKind;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleExtensions;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Extensions;
import com.belvovio.parser.internal.chart.render.ms.System.Items;
import com.belvovio.parser.internal.chart.render.ms.System.StringExtensions;

import java.util.Iterator;

class StyleApplier {
    /**
     * A null shape, or a null or empty id, throws before any style lookup.
     */
    public static void applySlideStyle(Shape3 shape, String styleId, StyleSheet styles) {
        if (shape == null) {
            throw new ArgumentNullException("slide");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        // Only the shape properties' style reference is supplied; the other target slots are null.
        applyStyleById(new StyleTarget(null, shape.getShapeProperties().getStyleRef(), null, null, null, null), styleId, styles);
        // The type byte is written only when the style index is not -1 after the style has been
        // applied.
        if (shape.getShapeProperties().getStyleRef().getStyleIndex() != -1) {
            shape.getShapeProperties().setType((byte) 1);
        }
    }

    public static void applyAutoShapeStyle(LeaderLinesShapeImpl autoShape, String styleId, StyleSheet styles) {
        if (autoShape == null) {
            throw new ArgumentNullException("autoShape");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        // The text body is cast to TextRun2 for the last target slot, so a body of another type
        // throws ClassCastException.
        applyStyleById(new StyleTarget(autoShape.getFillRef(), autoShape.getStyleRef(), autoShape.getEffectRef(), null, null, (TextRun2)autoShape.getTextFrame().getTextBody()), styleId, styles);
    }

    /**
     * Restyles an auto shape's paragraphs from outline styles reached through the parent of the
     * context's style. It throws SerializationException when the style or its parent is missing,
     * unlike applyStyleById, which returns silently. It does nothing when there is no base id or
     * the parent id is not an outline id.
     */
    public static void applyAutoShapeStyleByContext(LeaderLinesShapeImpl autoShape, PropertiesProviderContext context, StyleSheet styles) {
        if (autoShape == null) {
            throw new ArgumentNullException("autoShape");
        } else if (context == null) {
            throw new ArgumentNullException("propertiesProviderContext");
        }

        StyleDefinition definition = findStyle(context.getStyleId(), styles);
        if (definition == null) {
            throw new SerializationException(StringExtensions.format("Style with id {0} not found", context.getStyleId()));
        } else if (!CssValueParser.isNotEmpty(definition.getBaseStyleId())) {
            // A style with no base id has no parent to follow, so the shape is left unchanged.
            return;
        }

        StyleDefinition parentDefinition = findStyle(definition.getBaseStyleId(), styles);
        if (parentDefinition == null) {
            throw new SerializationException(StringExtensions.format("Parent style with id {0} not found", context.getStyleId()));
        }

        String parentStyleId;
        int parentLevel;

        // One-element arrays serve as out parameters for tryParseOutlineStyle.
        String[] parentStyleIdRef = {null};
        int[] parentLevelRef = {0};
        // For example, the parent id "titleoutline2" yields the base "title" and level 2. The
        // parsed level is not used below; each paragraph's own level picks its style.
        boolean isOutlineStyle = tryParseOutlineStyle(parentDefinition.getStyleId(), parentStyleIdRef, parentLevelRef);
        parentStyleId = parentStyleIdRef[0];
        parentLevel = parentLevelRef[0];
        if (!isOutlineStyle) {
            return;
        }

        Iterator iterator = autoShape.getTextFrame().getParagraphs().getEnumerator();
        try {
            while (iterator.hasNext()) {
                FillContainer paragraph = (FillContainer) iterator.next();
                byte type;

                byte[] typeRef = {0};
                // Only paragraphs for which ShapeTypeHelper.tryGetType succeeds are restyled. The
                // returned type value is not read afterward.
                boolean hasType = ShapeTypeHelper.tryGetType(paragraph, typeRef);
                type = typeRef[0];
                if (!hasType) {
                    continue;
                }

                applyParagraphOutlineStyle(paragraph, parentStyleId, styles);
            }
        } finally {
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Looks up "<base>outline<n>", where n is the paragraph level plus one, so a level-0 paragraph
     * with base "title" uses "titleoutline1". It copies spacing, indent and text properties from
     * that style, and leaves the paragraph unchanged when no such style exists.
     */
    private static void applyParagraphOutlineStyle(FillContainer paragraph, String styleId, StyleSheet styles) {
        StyleDefinition definition = findStyle(StringExtensions.format("{0}outline{1}", styleId, paragraph.getFormat().getLevel() + 1), styles);
        if (definition == null) {
            return;
        }

        ParagraphProperties paragraphProps = CssValueParser.findNamedObject(ParagraphProperties.class, "paragraph-properties", definition.getProperties());
        if (paragraphProps != null) {
            // Space before is written whenever a value is present. Space after and indent below
            // are only overwritten when the paragraph already holds a nonzero value.
            if (CssValueParser.isNotEmpty(paragraphProps.getSpaceBeforeValue())) {
                double spaceBefore = CssValueParser.parseLength(paragraphProps.getSpaceBeforeValue());
                // The parsed length is stored negated, so a parsed 12 becomes -12.
                paragraph.getFormat().setSpaceBefore((float)spaceBefore * -1.0F);
            }

            double spaceAfter = CssValueParser.parseLength(paragraphProps.getSpaceAfterValue());
            // Skipped when the parse gives NaN or 0, or when the paragraph's current space after
            // is 0. A paragraph holding 0 keeps 0.
            if (!DoubleExtensions.isNaN(spaceAfter) && spaceAfter != 0 && paragraph.getFormat().getSpaceAfter() != 0) {
                paragraph.getFormat().setSpaceAfter((float)spaceAfter * -1.0F);
            }

            double indent = CssValueParser.parseLength(paragraphProps.getIndentValue());
            // Uses the same guard as space after, but the indent is stored with its sign
            // unchanged.
            if (!DoubleExtensions.isNaN(indent) && indent != 0 && paragraph.getFormat().getIndent() != 0) {
                paragraph.getFormat().setIndent((float)indent);
            }
        }

        CalendarField textProps = CssValueParser.findNamedObject(CalendarField.class, "text-properties", definition.getProperties());
        if (textProps != null) {
            // The text properties go onto the paragraph format first. The portion loop below reads
            // the default portion size only after this step.
            ShapeStyleApplier.apply(paragraph.getFormat(), textProps, styles);

            Iterator iterator = paragraph.getPortions().getEnumerator();
            try {
                while (iterator.hasNext()) {
                    FillPortion portion = (FillPortion) iterator.next();
                    // Only portions whose size is NaN take the paragraph's default size; portions
                    // with a size of their own keep it.
                    if (DoubleExtensions.isNaN(portion.getFormat().getSize())) {
                        portion.getFormat().setSize(paragraph.getFormat().getDefaultPortion().getSize());
                    }
                }
            } finally {
                if (TypeHelper.is(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    // Splits an id of the form "<base>outline<digit>" into the base id and the level digit.
    private static boolean tryParseOutlineStyle(String styleId, String[] baseId, int[] level) {
        // The out values are reset first, so every false return leaves null and 0.
        baseId[0] = null;
        level[0] = 0;

        int lastIndexOfOutline = StringExtensions.lastIndexOfString(styleId, "outline");
        // The last "outline" must be followed by exactly one character. "titleoutline2" passes (5
        // + 7 + 1 = 13 characters), while "titleoutline12" and "titleoutline" fail.
        if (lastIndexOfOutline < 0 || lastIndexOfOutline + "outline".length() + 1 != styleId.length()) {
            return false;
        }

        int[] parsedLevel = {0};
        // The trailing character must parse as an integer, so "titleoutlineX" returns false.
        boolean parsed = Int32Extensions.tryParse(StringExtensions.substring(styleId, styleId.length() - 1, 1), parsedLevel);
        if (!parsed) {
            return false;
        }

        // The base id is the text before the last "outline".
        baseId[0] = StringExtensions.substring(styleId, 0, lastIndexOfOutline);
        level[0] = parsedLevel[0];

        return true;
    }

    public static void applyConnectorStyle(Connector connector, String styleId, StyleSheet styles) {
        if (connector == null) {
            throw new ArgumentNullException("connector");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        // Connectors supply only their fill and style references, through the two-argument target.
        applyStyleById(new StyleTarget(connector.getFillRef(), connector.getStyleRef()), styleId, styles);
    }

    public static void applyParagraphStyle(FillContainer paragraph, String styleId, StyleSheet styles) {
        if (paragraph == null) {
            throw new ArgumentNullException("paragraph");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        // The paragraph format is cast to LineStyle for the one-argument target.
        applyStyleById(new StyleTarget((LineStyle)paragraph.getFormat()), styleId, styles);
    }

    public static void applyTextFrameStyle(SolidFillStyle textFrame, String styleId, StyleSheet styles) {
        if (textFrame == null) {
            throw new ArgumentNullException("textFrame");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        applyStyleById(new StyleTarget((TextRun2)textFrame.getTextBody()), styleId, styles);
    }

    /**
     * The id chain is first applied to the frame's fill, style and effect references. The picture
     * format is then styled from the directly named definition only, not from its base styles.
     */
    public static void applyPictureFrameStyle(PictureFrame2 pictureFrame, PictureFormat pictureFormat, String styleId, StyleSheet styles) {
        if (pictureFrame == null) {
            throw new ArgumentNullException("pictureFrame");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        applyStyleById(new StyleTarget(pictureFrame.getFillRef(), pictureFrame.getStyleRef(), pictureFrame.getEffectRef()), styleId, styles);

        // Looks the id up a second time; when the id is unknown, both steps do nothing.
        StyleDefinition definition = findStyle(styleId, styles);
        if (definition != null) {
            ShapeStyleApplier.apply(pictureFrame, pictureFormat, definition, styles);
        }
    }

    public static void applyPortionStyle(FillPortion portion, String styleId, StyleSheet styles) {
        if (portion == null) {
            throw new ArgumentNullException("portion");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        applyStyleById(new StyleTarget((OutlineStyle)portion.getFormat()), styleId, styles);
    }

    /**
     * Applies one style to every portion of every paragraph, building a separate fill and style
     * reference target for each portion. The paragraph formats themselves are not passed.
     */
    public static void applyParagraphsStyle(TextItemCollection items, String styleId, StyleSheet styles) {
        if (items == null) {
            throw new ArgumentNullException("portion");
        } else if (StringExtensions.isNullOrEmpty(styleId)) {
            throw new ArgumentException("styleId");
        }

        Iterator iterator = items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                Iterator portionIterator = ((FillContainer) iterator.next()).getPortions().getEnumerator();
                try {
                    while (portionIterator.hasNext()) {
                        FillPortion portion = (FillPortion) portionIterator.next();
                        applyStyleById(new StyleTarget(portion.getFormat().getFillRef(), portion.getFormat().getStyleRef()), styleId, styles);
                    }
                } finally {
                    if (TypeHelper.is(portionIterator, IDisposable.class)) {
                        ((IDisposable) portionIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Applies base styles before the definition itself. For "B" whose base is "A", and "A" has no
     * base, the order is the kind default for A, then A, then B. An unknown id is skipped
     * silently, and the styles above it in the chain are still applied.
     */
    private static void applyStyleById(StyleTarget target, String styleId, StyleSheet styles) {
        StyleDefinition definition = findStyle(styleId, styles);
        if (definition == null) {
            return;
        }

        if (CssValueParser.isNotEmpty(definition.getBaseStyleId())) {
            applyStyleById(target, definition.getBaseStyleId(), styles);
        } else {
            // With no base id, the definition's type id is turned into a StyleKind key name. A
            // document style stored under that name is applied first as the root default.
            String baseName = Items.keyFor(TypeHelper.getType(StyleKind.class), definition.getTypeId());
            if (styles.getDocumentStyles().getStylesByName().containsKey(baseName)) {
                StyleEntry entry = (StyleEntry) styles.getDocumentStyles().getStylesByName().get_Item(baseName);
                // The entry's elements are copied into a new StyleDefinition because
                // applyStyleDefinition takes a definition, not an entry.
                StyleDefinition merged = new StyleDefinition();

                Iterator iterator = entry.getElements().elementIterator();
                try {
                    while (iterator.hasNext()) {
                        merged.add((NamedChoice) iterator.next());
                    }
                } finally {
                    if (TypeHelper.is(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                applyStyleDefinition(target, merged, styles);
            }
        }

        // Runs last for every resolved id, after any base style or kind default.
        applyStyleDefinition(target, definition, styles);
    }

    private static void applyStyleDefinition(StyleTarget target, StyleDefinition definition, StyleSheet styles) {
        // When both fill and line are present they go through one combined call; otherwise each
        // present one is applied alone.
        if (target.getFill() != null && target.getLine() != null) {
            ShapeStyleApplier.apply(target.getFill(), target.getLine(), definition, styles);
        } else {
            if (target.getFill() != null) {
                ShapeStyleApplier.apply(target.getFill(), definition, styles);
            }

            if (target.getLine() != null) {
                ShapeStyleApplier.apply(target.getLine(), definition, styles);
            }
        }

        if (target.getEffect() != null) {
            ShapeStyleApplier.apply(target.getEffect(), definition, styles);
        }

        if (target.getText() != null) {
            ShapeStyleApplier.apply(target.getText(), definition, styles);
        }

        // Font and color are passed together whenever either is present, so one of them may be
        // null.
        if (target.getFont() != null || target.getColor() != null) {
            ShapeStyleApplier.apply(target.getFont(), target.getColor(), definition, styles);
        }
    }

    /**
     * Searches the stylesheet's own by-name map before the document's by-id map, so an id present
     * in both resolves to the stylesheet's entry. Returns null when neither map holds the id.
     */
    public static StyleDefinition findStyle(String styleId, StyleSheet styles) {
        if (styles.getStylesByName().containsKey(styleId)) {
            return (StyleDefinition) styles.getStylesByName().get_Item(styleId);
        }

        if (styles.getDocumentStyles().getStylesById().containsKey(styleId)) {
            return (StyleDefinition) styles.getDocumentStyles().getStylesById().get_Item(styleId);
        }

        return null;
    }
}
