package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * One iCalendar content line (RFC 5545 3.1): NAME, then ;PARAM=VALUE for each parameter, then a
 * colon and the value.
 */
final class CalendarLine {
    private final String name;
    private final AddressAttributes parameters;
    private final String value;

    CalendarLine(String name, AddressAttributes parameters, String value) {
        this.name = name;
        this.parameters = parameters;
        this.value = value;
    }

    /**
     * The property name, upper case, e.g. DTSTART.
     */
    public String getName() {
        return name;
    }

    /**
     * The parameters, in the order they are written.
     */
    public AddressAttributes getParameters() {
        return parameters;
    }

    /**
     * The value: everything after the first colon that stands outside double quotes.
     */
    public String getValue() {
        return value;
    }

    /**
     * Unfolds the text (a leading byte order mark dropped) and parses each non-empty line.
     */
    static List<CalendarLine> read(String text) {
        if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        List<CalendarLine> result = new ArrayList<CalendarLine>();
        for (String line : unfold(text)) {
            if (line.trim().length() > 0) {
                result.add(parse(line));
            }
        }
        return result;
    }

    /**
     * Splits the text at CRLF, CR or LF; a line that starts with a space or a tab continues the
     * line before it, without that first character.
     */
    static List<String> unfold(String text) {
        List<String> lines = new ArrayList<String>();
        StringBuilder current = null;
        int start = 0;
        int length = text.length();
        while (start <= length) {
            int end = start;
            while (end < length && text.charAt(end) != '\r' && text.charAt(end) != '\n') {
                end++;
            }
            String line = text.substring(start, end);
            if (current != null && line.length() > 0 && (line.charAt(0) == ' ' || line.charAt(0) == '\t')) {
                current.append(line, 1, line.length());
            } else {
                if (current != null) {
                    lines.add(current.toString());
                }
                current = new StringBuilder(line);
            }
            if (end < length && text.charAt(end) == '\r' && end + 1 < length && text.charAt(end + 1) == '\n') {
                end++;
            }
            start = end + 1;
        }
        if (current != null && current.length() > 0) {
            lines.add(current.toString());
        }
        return lines;
    }

    /**
     * Splits one unfolded line into name, parameters and value. A parameter value in double
     * quotes may hold colons, semicolons and commas. A line without a colon has an empty value.
     */
    static CalendarLine parse(String line) {
        int length = line.length();
        int i = 0;
        while (i < length && line.charAt(i) != ';' && line.charAt(i) != ':') {
            i++;
        }
        String name = line.substring(0, i).trim().toUpperCase();
        AddressAttributes parameters = new AddressAttributes();
        while (i < length && line.charAt(i) == ';') {
            int nameStart = ++i;
            while (i < length && line.charAt(i) != '=' && line.charAt(i) != ';' && line.charAt(i) != ':') {
                i++;
            }
            String parameterName = line.substring(nameStart, i).trim().toUpperCase();
            String parameterValue = "";
            if (i < length && line.charAt(i) == '=') {
                int valueStart = ++i;
                boolean quoted = false;
                while (i < length && (quoted || (line.charAt(i) != ';' && line.charAt(i) != ':'))) {
                    if (line.charAt(i) == '"') {
                        quoted = !quoted;
                    }
                    i++;
                }
                parameterValue = line.substring(valueStart, i);
            }
            if (parameterName.length() > 0) {
                parameters.add(createParameter(parameterName, parameterValue));
            }
        }
        String value = i < length ? line.substring(i + 1) : "";
        return new CalendarLine(name, parameters, value);
    }

    /**
     * VALUE gives a {@link ValueType}; every other parameter a {@link TextValueProperty}, which
     * drops the double quotes around its value.
     */
    static CalendarParameter createParameter(String name, String value) {
        if ("VALUE".equals(name)) {
            return new ValueType(CalendarText.unquote(value).toUpperCase());
        }
        return new TextValueProperty(name, value);
    }
}
