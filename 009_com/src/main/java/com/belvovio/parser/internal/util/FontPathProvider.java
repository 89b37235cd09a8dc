package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;

/**
 * Interface for the providers of the directories to find the fonts.
 */
public interface FontPathProvider {

  /**
   * @return Directories, that can contain font files.
   */
  String[] getDirectories();

  /**
   * Sets the font files handler.
   *
   * @param handler Handler dictionary.
   */
  void setHandler(Dictionary handler);
}
