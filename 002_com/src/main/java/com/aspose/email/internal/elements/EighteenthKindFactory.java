/*
 * Builds a new EighteenthKindElement over the given source file whenever Element2.createByName
 * selects this factory.
 */
package com.aspose.email.internal.elements;

final class EighteenthKindFactory implements ElementFactory {
  @Override
  public Element2 create(com.aspose.email.internal.storage.SourceFile source) {
    // If this constructor throws, createByName catches the exception and returns an UnknownElement
    // instead.
    return new EighteenthKindElement(source);
  }
}
