package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyUtils;

/**
 * Paragraph runs class definition
 */
public class ParagraphRuns extends PropertyNode {
  private DefaultRunData defaultRunData;
  private CcittReader<ParagraphAdjustments> runArray;

  /**
   * Gets the value of runs array.
   *
   * @return Runs array value
   */
  public final CcittReader<ParagraphAdjustments> getRunArray() {
    return this.runArray;
  }

  /**
   * Gets the value of run length array.
   *
   * @return Run length array
   */
  public final EntryList<Integer> getRunLengthArray() {
    // The list is rebuilt from the stored "RunLengthArray" entry by PropertyUtils.toIntList on
    // every call.
    return PropertyUtils.toIntList(getItem(EntryList.class, "RunLengthArray"));
  }

  /**
   * Gets is joinable flag
   *
   * @return is joinable value
   */
  public final int getIsJoinable() {
    // Unboxing means a null from getItem throws rather than yielding 0.
    return getItem(Integer.class, "IsJoinable").intValue();
  }

  /**
   * Converts current instance to the dictionary.
   *
   * @return Dictionary
   */
  @Override
  public com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap<String, Object> toDictionary() {
    // Both nested fields are dereferenced here, so each must be non-null before conversion. The
    // scalar values come through the getters.
    final com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap dict = new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap<>();
    dict.addItem("DefaultRunData", defaultRunData.toDictionary());
    dict.addItem("RunArray", runArray.toDictionaryArray());
    // Run lengths are passed to append with a new empty EntryList as the target, not with the list
    // the getter returned.
    dict.addItem("RunLengthArray", PropertyUtils.append(new EntryList<Object>(), getRunLengthArray()));
    dict.addItem("IsJoinable", Integer.valueOf(getIsJoinable()));
    return dict;
  }
}
