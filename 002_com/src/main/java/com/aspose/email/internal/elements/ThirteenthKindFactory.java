/*
 * Builds a new ThirteenthKindElement over the given source file whenever Element2.createByName
 * selects this factory.
 */
package com.aspose.email.internal.elements;

final class ThirteenthKindFactory implements ElementFactory {
  @Override
  public Element2 create(com.aspose.email.internal.storage.SourceFile source) {
    return new ThirteenthKindElement(source);
  }
}
