/*
 * Defines integer codes for calendar days. The value None is 0, Monday to Sunday are 1 to 7, and
 * three group values follow: Day, WeekDay and WeekendDay. The class is never instantiated; its
 * static block registers every value under a name with the shared Enum registry, so other code
 * works with the plain int constants.
 */
package com.aspose.email;

public final class CalendarDay extends com.aspose.email.system.Enum
{

  /**Represence None value
   * */
  public static final int None = 0;
  
  /**Represence Monday value
   * */
  public static final int Monday = 1;
  
  /**Represence Tuesday value
   * */
  public static final int Tuesday = 2;
  
  /**Represence Wednesday value
   * */
  public static final int Wednesday = 3;
  
  /**Represence Thursday value
   * */
  public static final int Thursday = 4;
  
  /**Represence Friday value
   * */
  public static final int Friday = 5;
  
  /**Represence Saturday value
   * */
  public static final int Saturday = 6;
  
  /**Represence Sunday value
   * */
  public static final int Sunday = 7;
  
  /**Represence Day value
   * */
  public static final int Day = 8;
  
  /**Represence Week Day value
   * */
  public static final int WeekDay = 9;
  
  /**Represence Week End Day value
   * */
  public static final int WeekendDay = 10;

  static {
    // Runs once, when the class loads. The anonymous SimpleEnum subclass calls addConstant from
    // its instance initializer for all eleven values. Each value is widened to long because
    // addConstant takes it in that form.
    com.aspose.email.system.Enum.register(new SimpleEnum(CalendarDay.class, Integer.class) {{
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) None);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Monday);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Tuesday);       
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Wednesday);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Thursday);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Friday);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Saturday);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Sunday);      
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) Day);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) WeekDay);
      addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) WeekendDay);
           
    }});
  }

  /**
   * The private constructor prevents instances, so the class serves only as a holder for its
   * constants.
   */
  private CalendarDay() {
  }
}
