package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * One "Rule" line of a time zone database: the named rule set it belongs to, the years it
 * covers (FROM, TO), which of those years it applies in (the TYPE column as a code, see
 * ZoneRuleParser.isYearInRule), the month, day and time of the transition (inherited), the
 * saving it adds to standard time (SAVE) and the letter that goes into the zone abbreviation
 * (LETTER).
 * The zone name and line number tell where the rule was read.
 */
class DaylightRule extends TransitionRule {
    private String ruleName;
    private int fromYear;
    private int toYear;
    private int annualCycle;
    private final TimeSpan save = new TimeSpan();
    private String abbreviation;
    private String zoneName;
    private int lineNumber;

    DaylightRule() {
    }

    public String getRuleName() {
        return ruleName;
    }

    void setRuleName(String value) {
        ruleName = value;
    }

    public int getFromYear() {
        return fromYear;
    }

    void setFromYear(int value) {
        fromYear = value;
    }

    public int getToYear() {
        return toYear;
    }

    void setToYear(int value) {
        toYear = value;
    }

    /** 0 every year, 1 even years, 2 odd years, 3 non-presidential, 4 non-US-presidential, 5 US presidential years. */
    public int getAnnualCycle() {
        return annualCycle;
    }

    void setAnnualCycle(int value) {
        annualCycle = value;
    }

    public TimeSpan getSave() {
        return save;
    }

    void setSave(TimeSpan value) {
        value.CloneTo(save);
    }

    /** The LETTER column: what the zone's abbreviation takes in while the rule is in effect. */
    public String getAbbreviation() {
        return abbreviation;
    }

    void setAbbreviation(String value) {
        abbreviation = value;
    }

    void setZoneName(String value) {
        zoneName = value;
    }

    void setLineNumber(int value) {
        lineNumber = value;
    }
}
