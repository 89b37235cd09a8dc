/*
 * Document metadata. Title, subject, author, keywords, comments, category, content status, content
 * type, manager name, application name, last saved by and revision number can be edited. Template,
 * company, manager, hyperlink base, page count, total editing time and the created, last saved and
 * last printed times are read-only. The setter for total editing time takes a boolean flag, while
 * the getter returns a double.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Date;

public interface DocumentProperties2 {

    String getTemplate();

    String getNameOfApplication();

    void setNameOfApplication(String value);

    String getCompany();

    String getManager();

    String getManagerName();

    void setManagerName(String value);

    void setTotalEditingTime(boolean b);

    double getTotalEditingTime();

    String getTitle();

    void setTitle(String value);

    String getSubject();

    void setSubject(String value);

    String getAuthor();

    void setAuthor(String value);

    String getKeywords();

    void setKeywords(String value);

    String getComments();

    void setComments(String value);

    String getCategory();

    void setCategory(String value);

    Date getCreatedTime();

    Date getLastSavedTime();

    Date getLastPrinted();

    String getLastSavedBy();

    void setLastSavedBy(String value);

    int getRevisionNumber();

    void setRevisionNumber(int value);

    String getContentStatus();

    void setContentStatus(String value);

    String getContentType();

    void setContentType(String value);

    String getHyperlinkBase();

    int getPageCount();

    /**
     * Returns the named part at the given index as a string.
     */
    String getNamedPart(int index);
}
