/*
 * Maps CSS selector text to its declaration text and looks up the declarations for an element name
 * and a class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CssStyle {
  public Map<String, String> properties = new HashMap<String, String>();
  
  public void parse(String cssStyle) {
    // Each '}' ends a rule, and chunks without '{', such as trailing text, are skipped. A repeated
    // selector keeps its first declaration.
    for (String line : StringUtils.split(cssStyle, '}')) {
      String[] values = StringUtils.split(line, '{');
      if (values.length > 1 && !properties.containsKey(StringUtils.trim(values[0]))) {
        properties.put(StringUtils.trim(values[0]), StringUtils.trim(values[1]));
      }
    }
  }
  
  public String getProperty(String element, String className) {
    String key0 = '.' + className;
    String key1 = StringUtils.combine(element, key0);
    // The bare ".class" key wins over the element-qualified key built by StringUtils.combine, and
    // the result is empty when neither key is present.
    if (properties.containsKey(key0)) {
      return properties.get(key0);
    }
    else if (properties.containsKey(key1)) {
      return properties.get(key1);
    }
    else {
      return StringUtils.EMPTY;
    }
  }
}
