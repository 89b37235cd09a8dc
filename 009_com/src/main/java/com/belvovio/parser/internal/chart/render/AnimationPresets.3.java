/*
 * Maps a numeric effect id to one of six effect classes and then builds the timing-node XML
 * fragment for that effect. getEffectClassIndex searches six static lookup tables in a fixed order
 * and returns the class number 0 to 5 of the first match. That number is meant to be passed as
 * effectClass to buildEffectXml, which reads the matching table or switches on the id to produce
 * the markup. Every returned fragment keeps its "{0}" namespace-prefix tokens unreplaced. All
 * tables are static and shared across calls.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.codecs.office.slides.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.codecs.office.slides.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.codecs.office.slides.ms.System.Int32Parser;
import com.belvovio.parser.internal.codecs.office.slides.ms.System.StringUtil;
import com.belvovio.parser.internal.codecs.office.slides.ms.System.UInt32Helper;

// Lookup tables for effect classes and the routine that builds the animation XML for a given effect.
class AnimationPresets extends FormatBase2
{
	/**
	 * Tables for classes 3, 4 and 5, keyed by effect id; only containsKey is used on the last two
	 * here, while pathEffects entries also supply a preset code and a path string.
	 */
	private static final Dictionary2<Integer, EffectEntry> pathEffects = new Dictionary2<Integer, EffectEntry>();
	private static final Dictionary2<Integer, EffectEntry> mediaCallIds = new Dictionary2<Integer, EffectEntry>();
	private static final Dictionary2<Integer, EffectEntry> quaternaryTable = new Dictionary2<Integer, EffectEntry>();
	/**
	 * Tables for classes 0, 1 and 2: effect id to an inner map of effect index to ready-made XML
	 * text.
	 */
	private static final Dictionary2<Integer, Dictionary2<Integer, String>> firstSetStrings = new Dictionary2<Integer, Dictionary2<Integer, String>>();
	private static final Dictionary2<Integer, Dictionary2<Integer, String>> nameMapTwo = new Dictionary2<Integer, Dictionary2<Integer, String>>();
	private static final Dictionary2<Integer, Dictionary2<Integer, String>> nameMapThree = new Dictionary2<Integer, Dictionary2<Integer, String>>();

	/**
	 * Immutable record of a preset code plus either a value list or a name; each constructor sets
	 * at most one of the two, leaving the other null.
	 */
	static class EffectEntry
	{
		private final int code;
		private final int[] values;
		private final String name;

		public EffectEntry(int code)
		{
			this.code = code;
			this.values = null;
			this.name = null;
		}
		
		public EffectEntry(int code, int... values)
		{
			this.code = code;
			this.values = values;
			this.name = null;
		}
		
		public EffectEntry(int code, String name)
		{
			this.code = code;
			this.values = null;
			this.name = name;
		}
		
		public final int getCode()
		{
			return this.code;
		}
		
		public final String getName()
		{
			return this.name;
		}
		
		/**
		 * Returns the stored array itself, or null when the code-only or named constructor was
		 * used.
		 */
		public final int[] getValues()
		{
			return this.values;
		}
		
		/**
		 * Linear scan of the values; a null list yields false instead of throwing.
		 */
		public final boolean containsValue(int value)
		{
			if (this.values != null)
			{
				for (int item : this.values)
				{
					if (item == value)
						return true;
				}
			}
			
			return false;
		}
	}
	
	/**
	 * Order of checks decides ties: an id present in several tables gets the lowest class number
	 * that matches. For example, an id found in firstSetStrings with effectIndex 0 returns 0 at
	 * once, whatever the other tables hold.
	 */
	public static int getEffectClassIndex(int id, int effectIndex)
    {
        // One-element array used as an out-parameter for tryGetValue; found[0] receives the inner
        // map on success.
        Dictionary2[] found = {null};
        boolean inFirstSet = firstSetStrings.tryGetValue(id, found);
        Dictionary2 firstSet = found[0];
        // Index 0 means any effect of a known id; a nonzero index must also be a key of the inner
        // map, otherwise the search falls through to the next table.
        if (inFirstSet)
        {
            if (effectIndex == 0)
                return 0;

            if (firstSet.containsKey(effectIndex))
                return 0;
        }

        // The slot is reset to the previous result before the next lookup so each tryGetValue call
        // starts from a known value.
        found[0] = firstSet;
        boolean inSecondSet = nameMapTwo.tryGetValue(id, found);
        Dictionary2 secondSet = found[0];
        if (inSecondSet)
        {
            if (effectIndex == 0)
                return 1;

            if (secondSet.containsKey(effectIndex))
                return 1;
        }

        found[0] = secondSet;
        boolean inThirdSet = nameMapThree.tryGetValue(id, found);
        Dictionary2 thirdSet = found[0];
        if (inThirdSet)
        {
            if (effectIndex == 0)
                return 2;

            if (thirdSet.containsKey(effectIndex))
                return 2;
        }
        
        // From here on only the id matters; effectIndex is ignored for classes 3, 4 and 5.
        if (pathEffects.containsKey(id))
            return 3;
        
        if (mediaCallIds.containsKey(id))
            return 4;
        
        if (quaternaryTable.containsKey(id))
            return 5;

        // Reached when the id is in none of the six tables, or is only in classes 0 to 2 with an
        // index they do not contain.
        throw new ReaderOperationException("No approriate effect class type found!");
    }
	
	/**
	 * Expects effectClass from getEffectClassIndex for the same id and index; otherwise get_Item
	 * may be called on a missing key. Starts from an empty string, but every valid branch
	 * overwrites it.
	 */
	public static String buildEffectXml(int id, int effectIndex, int effectClass, ShapeContext shapeCtx)
    {
        String ret = "";

        switch (effectClass)
        {
            case 0:
                // For index 0 the first entry of the inner map's values is used as the default
                // text; other indexes are read by key.
                if (effectIndex == 0)
                    ret = (String) firstSetStrings.get_Item(id).getValues().get_Item(0);
                else
                    ret = firstSetStrings.get_Item(id).get_Item(effectIndex);
                break;
            case 1:
                if (effectIndex == 0)
                    ret = (String) nameMapTwo.get_Item(id).getValues().get_Item(0);
                else
                    ret = nameMapTwo.get_Item(id).get_Item(effectIndex);
                break;
            case 2:
                if (effectIndex == 0)
                    ret = (String) nameMapThree.get_Item(id).getValues().get_Item(0);
                else
                    ret = nameMapThree.get_Item(id).get_Item(effectIndex);
                break;
            case 3:
            {
                // Fixed tail of the motion-path node: a 2000 ms behaviour on ppt_x and ppt_y with
                // a fixed target shape id.
                String str1 = " pathEditMode=\"relative\" ptsTypes=\"\"><{0}:cBhvr><{0}:cTn id=\"9\" dur=\"2000\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"16\" /></{0}:tgtEl><{0}:attrNameLst><{0}:attrName> ppt_x</{0}:attrName><{0}:attrName> ppt_y</{0}:attrName></{0}:attrNameLst></{0}:cBhvr></{0}:animMotion></{0}:childTnLst></{0}:cTn> ";
                String patternEffectTwo = "\" presetClass=\"path\" presetSubtype=\"0\" accel=\"50000\" decel=\"50000\" fill=\"hold\" grpId=\"1\" nodeType=\"afterEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:animMotion origin=\"layout\" path=";
                String str4 = "<{0}:cTn id=\"8\" presetID=\"";
                EffectEntry tuple = pathEffects.get_Item(id);
                // The entry's code becomes presetID and its name becomes the quoted path
                // attribute; for a code of 42 the fragment starts with presetID="42". The
                // invariant culture keeps the digits free of locale formatting.
                ret = StringUtil.concat(str4, Int32Parser.format(tuple.getCode(), CultureProvider.getInvariantCulture()), patternEffectTwo, "\"", tuple.getName(), "\"", str1);
                break;
            }
            case 4:
            {
                // Chooses by id, not by table content, so an id in mediaCallIds other than 55, 56
                // or 57 still throws below.
                switch (id)
                {
                    // 56 plays from the start after the previous effect, 57 stops on click and 55
                    // toggles pause on click; each targets the current shape's id.
                    case 56:
                        ret = StringUtil.concat("<{0}:cTn id=\"5\" presetID=\"1\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"afterEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"playFrom(0.0)\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"0\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"", UInt32Helper.format(shapeCtx.getShapeId(), CultureProvider.getInvariantCulture()), "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> ");
                        break;
                    case 57:
                        ret = StringUtil.concat("<{0}:cTn id=\"11\" presetID=\"3\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"stop\"><{0}:cBhvr><{0}:cTn id=\"12\" dur=\"1\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"", UInt32Helper.format(shapeCtx.getShapeId(), CultureProvider.getInvariantCulture()), "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> ");
                        break;
                    case 55:
                        ret = StringUtil.concat("<{0}:cTn id=\"5\" presetID=\"2\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"togglePause\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"1\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"", UInt32Helper.format(shapeCtx.getShapeId(), CultureProvider.getInvariantCulture()), "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> ");
                        break;
                    default:
                        throw new ReaderOperationException("Invalid effect type for MediaCall class.");
                }
                break;
            }
            case 5:
            {
                // Verb ids 152, 153 and 154 map to presetID and cmd 0, 1 and 2; only 152 uses a
                // zero duration.
                switch (id)
                {
                    case 152:
                        ret = StringUtil.concat("<{0}:cTn id=\"5\" presetID=\"0\" presetClass=\"verb\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd cmd=\"0\" type=\"verb\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"0\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"", UInt32Helper.format(shapeCtx.getShapeId(), CultureProvider.getInvariantCulture()), "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> ");
                        break;
                    case 153:
                        ret = StringUtil.concat("<{0}:cTn id=\"5\" presetID=\"1\" presetClass=\"verb\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd cmd=\"1\" type=\"verb\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"1\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"", UInt32Helper.format(shapeCtx.getShapeId(), CultureProvider.getInvariantCulture()), "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> ");
                        break;
                    case 154:
                        ret = StringUtil.concat("<{0}:cTn id=\"5\" presetID=\"2\" presetClass=\"verb\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd cmd=\"2\" type=\"verb\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"1\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"", UInt32Helper.format(shapeCtx.getShapeId(), CultureProvider.getInvariantCulture()), "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> ");
                        break;
                    default:
                        throw new ReaderOperationException("Invalid effect type for OLEActionVerbs class.");
                }
                break;
            }
            default:
                // Raised for any effectClass outside 0 to 5.
                throw new ReaderOperationException("presetClass not init.");
        }

        // The result still contains "{0}" tokens wherever a namespace prefix belongs.
        return ret;
    }
}
