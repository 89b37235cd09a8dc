/*
 * Describes the inherited text-underline-position property to the shared resolver base: its name,
 * value type, auto initial value and the table its keywords are looked up in.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class TextUnderlinePositionProperty extends ValueResolver
{
        /**
         * Shared by every instance and filled once by the static block, it maps each of the five
         * accepted spellings to its shared keyword constant.
         */
        private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        
        static {
        	
        	keywords.put("auto", CssKeywords.NamedColors.AUTO);
        	keywords.put("alphabetic", CssKeywords.NamedColors.ALPHABETIC);
        	keywords.put("below", CssKeywords.NamedColors.BELOW);
        	keywords.put("left", CssKeywords.NamedColors.LEFT);
        	keywords.put("right", CssKeywords.NamedColors.RIGHT);
        	
        }
        
        @Override
        public String getPropertyName()        {            return "text-underline-position";        }
        
        @Override
        public CssValueType getValueType()        {            return CssValueType.TEXT_UNDERLINE_POSITION;        }
        
        @Override
        public boolean isInherited() {            return true;        }
        
        /**
         * With no declared value the property starts as the same constant that the "auto" keyword
         * maps to.
         */
        @Override
        public CssValueBase getInitialValue() {            return CssKeywords.NamedColors.AUTO;        }
        
        /**
         * Returns the static map itself, so a caller that changes it changes it for every
         * instance.
         */
        @Override
        public KeywordMap<CssValueBase> getKeywords()        {            return keywords;        }
}
