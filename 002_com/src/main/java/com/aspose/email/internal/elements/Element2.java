package com.aspose.email.internal.elements;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for elements that are read from a source.
 * <p>Element kinds are registered by key with a factory; keys without a factory get an {@link UnknownElement}.
 */
public abstract class Element2 {

  private boolean initialized = false;
  /** Element key name. */
  public final String key;
  public final boolean isPrefixed;
  public final boolean isSuffixed;
  public final boolean isSpecial;
  protected final com.aspose.email.internal.storage.SourceFile source;
  protected int index = -1;
  protected int ownerId = -1;
  protected long position = 0;

  private static final Map<String, ElementFactory> registry = new HashMap<String, ElementFactory>();
  static {
    register(StringTables.decrypt(""), new FirstKindFactory());
    register(StringTables.decrypt(""), new SecondKindFactory());
    register(StringTables.decrypt(""), new ThirdKindFactory());
    register(StringTables.decrypt(""), new FourthKindFactory());
    register(StringTables.decrypt(""), new FifthKindFactory());
    register(StringTables.decrypt(""), new SixthKindFactory());
    register(StringTables.decrypt(""), new SeventhKindFactory());
    register(StringTables.decrypt(""), new EighthKindFactory());
    register(StringTables.decrypt(""), new NinthKindFactory());
    register(StringTables.decrypt(""), new TenthKindFactory());
    register(StringTables.decrypt(""), new EleventhKindFactory());
    register(StringTables.decrypt(""), new TwelfthKindFactory());
    register(StringTables.decrypt(""), new ThirteenthKindFactory());
    register(StringTables.decrypt(""), new FourteenthKindFactory());
    register(StringTables.decrypt(""), new FifteenthKindFactory());
    register(StringTables.decrypt(""), new SixteenthKindFactory());
    register(StringTables.decrypt(""), new SeventeenthKindFactory());
    register(StringTables.decrypt(""), new EighteenthKindFactory());
    register(StringTables.decrypt(""), new NineteenthKindFactory());
    register(StringTables.decrypt(""), new TwentiethKindFactory());
  }

  static void register(String key, ElementFactory factory) {
    registry.put(key, factory);
  }

  public static boolean isRegistered(String key) {
    return registry.containsKey(key);
  }

  
  /**
   * Creates a new instance of the element.
   * @param source Source file.
   * @param key Element key name.
   */
  protected Element2(String key, com.aspose.email.internal.storage.SourceFile source) {
    this.key = key;
    this.source = source;
    this.isPrefixed = TypeUtils.isPrefixed(key);
    this.isSuffixed = TypeUtils.isSuffixed(key);
    this.isSpecial = TypeUtils.isSpecial(key);
  }

  /**
   * Creates a new instance of the element from a source file.
   * @param descriptor Element descriptor.
   * @param source Source file.
   */
  public static Element2 create(Descriptor descriptor, com.aspose.email.internal.storage.SourceFile source) {
    Element2 element = createByName(TypeUtils.toKey(descriptor.type), source);
    element.ownerId = descriptor.id;
    element.load(descriptor);
    return element;
  }

  /**
   * Creates a new instance of the element registered for the key, or an unknown element.
   * @param key Element key name.
   * @param source Source file.
   */
  public static Element2 createByName(String key, com.aspose.email.internal.storage.SourceFile source) {
    Element2 element = null;
    try {
      ElementFactory factory = registry.get(key);
      if (factory != null) {
        element = factory.create(source);
      }
    } catch (Exception e) {
    }
    if (element == null) {
      element = new UnknownElement(key, source);
    }
    return element;
  }

  /**
   * Sets the index of the element.
   */
  public final void setIndex(int index) {
    this.index = index;
  }


  /**
   * Sets the position of the element.
   */
  public void setPosition(long position) {
    this.position = position;
  }

  /**
   * Loads the element state from the descriptor.
   */
  public abstract void load(Descriptor descriptor);

  /**
   * Determines whether the state of the current element is valid.
   * @return {@code true} if the state is valid.
   */
  public abstract boolean isValid();

  @Override 
  public String toString() {
    return TextTables.decrypt("") + key
        + TextTables.decrypt("") + ownerId
        + TextTables.decrypt("") + position
        + TextTables.decrypt("") + getClass().getSimpleName();
  }
}
