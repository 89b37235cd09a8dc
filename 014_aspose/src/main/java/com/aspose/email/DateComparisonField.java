package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class DateComparisonField extends ComparisonField {
    DateComparisonField(String fieldName, MailQueryBuilder builder)
    {
        super(fieldName, builder);
    }

    /**
     Builds a date query that finds mails sent before specified date.
     @param value The date where to search before e.g. lesser then value.
     @return Builded query expression.
     */
    public final MailQuery before(java.util.Date value)
    {
        return this.beforeTime( DateTime.fromJava(value));
    }

    /**
     Builds a date query that finds mails sent before specified date.
     @param value The date where to search before e.g. lesser then value.
     @return Builded query expression.
     */
    MailQuery beforeTime(DateTime value)
    {
        return buildDateQuery(FieldName,value.Clone(),"<",DateComparisonType.ByDate);
    }

    public final MailQuery before(java.util.Date value,int comparison)
    {
        return this.beforeTimeWithType( DateTime.fromJava(value),comparison);
    }
    /**
     Builds a date query that finds mails sent before specified date.
     @param value The date where to search before e.g. lesser then value.
     @param comparison Date comparison type.
     @return Builded query expression.
     */
    MailQuery beforeTimeWithType(DateTime value,int comparison)
    {
        return buildDateQuery(FieldName,value.Clone(),"<",comparison);
    }

    /**
     Builds a date query that finds mails sent before or at the same time as specified date.
     @param value The date where to search before or the same as value.
     @return Built query expression.
     */
    public final MailQuery beforeOrEqual(java.util.Date value)
    {
        return this.beforeOrEqualTime( DateTime.fromJava(value));
    }

    /**
     Builds a date query that finds mails sent before or at the same time as specified date.
     @param value The date where to search before or the same as value.
     @return Built query expression.
     */
    MailQuery beforeOrEqualTime(DateTime value)
    {
        return buildDateQuery(FieldName,value.Clone(),"<=",DateComparisonType.ByDate);
    }

    public final MailQuery beforeOrEqual(java.util.Date value,int comparison)
    {
        return this.beforeOrEqualTimeWithType( DateTime.fromJava(value),comparison);
    }

    /**
     Builds a date query that finds mails sent before or at the same time as specified date.
     @param value The date where to search before or the same as value.
     @param comparison Date comparison type
     @return Built query expression.
     */
    MailQuery beforeOrEqualTimeWithType(DateTime value,int comparison)
    {
        return buildDateQuery(FieldName,value.Clone(),"<=",comparison);
    }

    /**
     Builds a date query that finds mails sent since specified date.
     @param value The date where to search from.
     @return Built query expression.
     */
    public final MailQuery since(java.util.Date value)
    {
        return this.sinceTime( DateTime.fromJava(value));
    }

    /**
     Builds a date query that finds mails sent since specified date.
     @param value The date where to search from.
     @return Built query expression.
     */
    MailQuery sinceTime(DateTime value)
    {
        return buildDateQuery(FieldName,value.Clone(),">=",DateComparisonType.ByDate);
    }

    public final MailQuery greater(java.util.Date value)
    {
        return this.greaterTime( DateTime.fromJava(value));
    }

    /**
     Builds a date query that finds mails sent after specified date.
     @param value The date where to search after.
     @return Built query expression.
     */
    MailQuery greaterTime(DateTime value)
    {
        return buildDateQuery(FieldName,value.Clone(),">",DateComparisonType.ByDate);
    }

    public final MailQuery greater(java.util.Date value,int comparison)
    {
        return this.greaterTimeWithType( DateTime.fromJava(value),comparison);
    }

    /**
     Builds a date query that finds mails sent after specified date.
     @param value The date where to search after.
     @param comparison Date comparison type
     @return Built query expression.
     */
    MailQuery greaterTimeWithType(DateTime value,int comparison)
    {
        return buildDateQuery(FieldName,value.Clone(),">",comparison);
    }

    public final MailQuery since(java.util.Date value,int comparison)
    {
        return this.sinceTimeWithType( DateTime.fromJava(value),comparison);
    }

    /**
     Builds a date query that finds mails sent since specified date.
     @param value The date where to search from.
     @param comparison Date comparison type
     @return Built query expression.
     */
    MailQuery sinceTimeWithType(DateTime value,int comparison)
    {
        return buildDateQuery(FieldName,value.Clone(),">=",comparison);
    }
    /**
     * Builds a date query that finds mails sent on specified date.
     * @param value date value for filter
     * @return Built query expression.
     */
    public final MailQuery on(java.util.Date value) {
        return onTime(DateTime.fromJava(value));
    }

    /**
     * Builds a date query that finds mails sent on specified date
     * @param value date value for filter
     * @return Built query expression.
     */
    MailQuery onTime(DateTime value) {
        return buildDateQuery(FieldName,value.Clone(),"=",DateComparisonType.ByDate);
    }

    /**
     * Builds a date query that finds mails sent on specified date
     * @param value date value for filter
     * @param comparison Date comparison type
     * @return Built query expression.
     */
    public final MailQuery on(java.util.Date value,int comparison) {
        return onTimeWithType(DateTime.fromJava(value),comparison);
    }

    /**
     * Builds a date query that finds mails sent on specified date
     * @param value date value for filter
     * @param comparison Date comparison type
     * @return Built query expression.
     */
    MailQuery onTimeWithType(DateTime value,int comparison) {
        return buildDateQuery(FieldName,value.Clone(),"=",comparison);
    }
    /**
     * Builds a date query that finds mails not sent on specified date.
     * @param value date value for filter
     * @return Built query expression.
     */
    public final MailQuery notOn(java.util.Date value) {
        return notOnTime( DateTime.fromJava(value));
    }

    /**
     * Builds a date query that finds mails not sent on specified date.
     * @param value date value for filter
     * @return Built query expression.
     */
    MailQuery notOnTime(com.aspose.email.system.DateTime value) {
        return buildDateQuery(FieldName,value.Clone(),"!=",DateComparisonType.ByDate);
    }

    /**
     * Builds a date query that finds mails not sent on specified date.
     * @param value date value for filter
     * @param comparison Date comparison type
     * @return Built query expression.
     */
    public final MailQuery notOn(java.util.Date value,int comparison) {
        return notOnTimeWithType( DateTime.fromJava(value),comparison);
    }

    /**
     * Builds a date query that finds mails not sent on specified date.
     * @param value date value for filter
     * @param comparison Date comparison type
     * @return Built query expression.
     */
    MailQuery notOnTimeWithType(com.aspose.email.system.DateTime value,int comparison) {
        return buildDateQuery(FieldName,value.Clone(),"!=",comparison);
    }

    private MailQuery buildDateQuery(String field,DateTime value,String comparison,int comparisonType){
        return createKey(field,(comparisonType == DateComparisonType.ByDate)?value.toString(zbpi.a(new byte[]{}),CultureInfo.getCultureInfo(zbpi.a(new byte[]{}))):
                (value.toString("",DateTimeFormatInfo.getCurrentInfo()).replace(zbpi.a(new byte[]{}),"")),comparison);
    }

}
