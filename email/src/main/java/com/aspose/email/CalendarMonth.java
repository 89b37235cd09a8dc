/*
 * Defines integer codes for calendar months. None is 0, and the twelve months run from 1 for
 * January to 12 for December in calendar order; the constant for 11 is spelled Novemeber. The
 * class has no instances and no behaviour of its own. When it loads, its static block registers
 * every value under a name with the shared Enum registry, and callers then pass the plain int
 * constants around.
 */
package com.aspose.email;

public final class CalendarMonth extends com.aspose.email.system.Enum {

  /**Represence 'None' value
   * */
  public static final int None = 0;

  /**Represence 'January' value
   * */
  public static final int January = 1;

  /**Represence 'February' value
   * */
  public static final int February = 2;

  /**Represence 'March' value
   * */
  public static final int March = 3;

  /**Represence 'April' value
   * */
  public static final int April = 4;

  /**Represence 'May' value
   * */
  public static final int May = 5;

  /**Represence 'June' value
   * */
  public static final int June = 6;

  /**Represence 'July' value
   * */
  public static final int July = 7;

  /**Represence 'August' value
   * */
  public static final int August = 8;

  /**Represence 'September' value
   * */
  public static final int September = 9;

  /**Represence 'October' value
   * */
  public static final int October = 10;
  
  /**Represence 'November' value
   * */
  public static final int Novemeber = 11;
  
  /**Represence 'December' value
   * */
  public static final int December = 12;

  static {
    // Runs once, when the class loads. The anonymous SimpleEnum subclass registers all thirteen
    // values from its instance initializer, widening each one to long for addConstant. Renaming a
    // constant here also changes the member that callers must refer to.
    com.aspose.email.system.Enum.register(new SimpleEnum(CalendarMonth.class, Integer.class) {{
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.None);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.January);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.February);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.March);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.April);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.May);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.June);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.July);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.August);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.September);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.October);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.Novemeber);
          addConstant(ResourceStringReader.decodeString(new byte[]{}), (long) CalendarMonth.December);
      }
    });
  }

  /**
   * The private constructor prevents instances, so only the static constants are ever used.
   */
  private CalendarMonth() {
  }
}
