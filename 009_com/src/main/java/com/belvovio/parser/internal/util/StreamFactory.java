package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.adapter.impl.system.factory.LoggerFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemDefaults;

/**
 * Factory for dictionaries.
 */
public class StreamFactory {

  /**
   * Creates the default Dictionary.
   *
   * @return Dictionary.
   */
  public static Dictionary defaultStream() {
    // Which dictionary is returned is decided by LoggerFactory.
    return LoggerFactory.createDictionary();
  }

  /**
   * Creates a new Dictionary.
   *
   * @return Dictionary.
   */
  public static Dictionary newStream() {
    // Each call returns a new, separate Hashtable2 built with SystemDefaults.getDefault().
    return new Hashtable2(SystemDefaults.getDefault());
  }
}
