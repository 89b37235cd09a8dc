/*
 * Turns SVG length strings such as "12pt" or "2em" into plain numbers. It splits off a
 * two-character unit and multiplies the number by a factor for that unit. The factors are read
 * from UnitConverter once in the constructor. Results for units that do not depend on context are
 * cached by their exact input string. The container width and height set through the setters stand
 * in when a call supplies no bounds, and any runtime failure during resolution makes the result 0.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class LengthResolver {
    /**
     * Maps a raw length string to its converted value. Em and percent results never go in, because
     * they depend on the element or the container.
     */
    private final com.belvovio.parser.internal.core.lib.impl.engine.containers.FloatMap<String> cache = new com.belvovio.parser.internal.core.lib.impl.engine.containers.FloatMap<>();
    /**
     * Property names whose percentages scale by the container width, the height, or the normalised
     * diagonal, respectively.
     */
    private final List<String> horizontalProperties = Arrays.asList("x", "width");
    private final List<String> verticalProperties = Arrays.asList("y", "height");
    private final List<String> diagonalProperties = Collections.singletonList("xy");

	public float getContainerWidth() {
		return containerWidth;
	}
	
	public void setContainerWidth(float containerWidth) {
		this.containerWidth = containerWidth;
	}
	
	/**
	 * Fallback width used when resolveLength gets empty bounds; it stays 0 until set, and
	 * containerHeight below works the same way.
	 */
	private float containerWidth=0f;
    private final float inchFactor;
    private final float centimeterFactor;
    private final float millimeterFactor;
    private final float picaFactor;
    private final float pointFactor;
    

	public float getContainerHeight() {
		return containerHeight;
	}
	
	public void setContainerHeight(float containerHeight) {
		this.containerHeight = containerHeight;
	}
	
	private float containerHeight=0f;
    /**
     * The switch case numbers follow this keyword order: case 2 is "pt" and case 9 is "pc", while
     * "" and "px" fall to the default. Reordering the keywords changes which factor applies.
     */
    private static final KeywordIndex units = new KeywordIndex("",
        "px", "pt", "em", "ex", "%", "in", "cm", "mm", "pc");

    LengthResolver() {     
        // The factors are copied into final fields here, so each resolver keeps the values it read
        // when it was built.
        this.inchFactor = UnitConverter.getPixelsPerEm();
        this.centimeterFactor = UnitConverter.getPixelsPerCm();
        this.millimeterFactor = UnitConverter.getPixelsPerMm();
        this.picaFactor = UnitConverter.getPixelsPerPica();
        this.pointFactor = UnitConverter.getPixelsPerPoint();
    }

    float resolveLength(String strLength, String propertyName, SvgElement rootObject) {
        // Passing Bounds.EMPTY makes the container step fall back to the stored container size.
        return resolveLength(strLength, propertyName, rootObject, Bounds.EMPTY);
    }

    float resolveLength(String strLength, String propertyName, SvgElement rootObject, Bounds _containerSize) {
        CultureInfo CultureInfo = new CultureInfo("en-US");
        try {
            // A cached string returns at once, skipping parsing and container scaling.
            if (cache.containsKey(strLength)) {
                return cache.get(strLength);
            }

            String unit = StringHelper.empty;
            float number = 0f;
            String strNumber = strLength;
            // a two-character suffix that is not a number is taken as the unit
            if (strLength.length() >= 3 && !FloatBits.tryParse(StringHelper.trimChars(StringHelper.substring(strLength, strLength.length() - 2, 2), new char[]{'.'}), new float[]{number})) {
                unit = StringHelper.substring(strLength, strLength.length() - 2, 2);
                strNumber = StringHelper.substring(strLength, 0, strLength.length() - 2);
            }

            if (StringHelper.equalsIgnoreCase(strLength, "%")) {
                unit = StringHelper.substring(strLength, strLength.length() - 1, 1);
                strNumber = StringHelper.substring(strLength, 0, strLength.length() - 1);
            }

            number = ValueConverter.toSingle(strNumber, CultureInfo);
            boolean cacheable = true;
            switch (units.indexOf(unit)) {
                case 2:
                    // Example: "12pt" becomes 12 times pointFactor.
                    number *= this.pointFactor;
                    break;
                case 3:
                    float emValue = 1f;
                    // Except when font-size itself is resolved, the element's font-size attribute
                    // sets the em size. That size is resolved recursively with "font-size" as the
                    // property, so the nested call never looks up font-size again. Without the
                    // attribute one em is 1, and "2em" on an element with font-size "10" gives 20.
                    if (!"font-size".equals(propertyName) && rootObject != null) {
                        if (rootObject.getAttributes().containsKey("font-size")) {
                            emValue = resolveLength(rootObject.getAttributes().get("font-size").toString(), "font-size", rootObject);
                        }
                    }

                    number *= emValue;
                    // em depends on the element's font size, so it is not cached
                    cacheable = false;
                    break;
                case 4:
                    // Ex is divided by a fixed constant instead of being taken from the element's
                    // font.
                    number /= 4.30554F;
                    break;
                case 5:
                    if ("font-size".equals(propertyName)) {
                        // For font-size, a percentage is taken of
                        // SvgSectionBuilder.defaultFontSize.
                        number *= SvgSectionBuilder.defaultFontSize / 100.0F;
                    }
                    // percentages depend on the container, so they are not cached
                    cacheable = false;
                    break;
                case 6:
                    number *= this.inchFactor;
                    break;
                case 7:
                    number *= this.centimeterFactor;
                    break;
                case 8:
                    number *= this.millimeterFactor;
                    break;
                case 9:
                    number *= this.picaFactor;
                    break;
                default:
                    break;
            }


            // Caching happens before container scaling, so the cache holds only the unit-converted
            // value.
            if (cacheable) {
                cache.add(strLength, number);
            }

            Bounds containerSize = _containerSize;
            // Empty bounds mean the caller gave no container, so the width and height set through
            // the setters are used instead.
            if (_containerSize.isEmpty()) {
                containerSize = new Bounds((float) this.containerWidth, (float) this.containerHeight);
            }

            if (StringHelper.equalsIgnoreCase(strLength, "%")) {
                if (this.horizontalProperties.contains(propertyName)) {
                    number *= containerSize.getWidth() / 100.0F;
                }

                if (this.verticalProperties.contains(propertyName)) {
                    number *= containerSize.getHeight() / 100.0F;
                }

                if (this.diagonalProperties.contains(propertyName)) {
                    // The diagonal reference is sqrt((w² + h²) / 2). For a 300 by 400 container
                    // that is about 353.6, so 10 gives about 35.4.
                    number *= (float) (MathHelper.sqrt(containerSize.getWidth() * containerSize.getWidth() + containerSize.getHeight() * containerSize.getHeight()) / MathHelper.sqrt(2.0D)) / 100.0F;
                }
            }

            return number;
        } catch (RuntimeException e) {
            // Any RuntimeException while parsing or converting returns 0 instead of propagating.
            return 0.0F;
        }
    }

    static float resolvePercent(Rectangle3 relativeClip, float value, boolean width) {
        // Returns value percent of the clip's width or height. For example, a clip 200 wide with
        // value 25 and width true gives 50.
        return (width ? relativeClip.getWidth() : relativeClip.getHeight()) / 100.0F * value;
    }

}
