package com.aspose.email;

/**
 * The REPEAT property of an iCalendar alarm: how many more times the alarm fires after the first.
 */
class RepeatProperty extends CalendarProperty {
    private int count;

    RepeatProperty() {
        super("REPEAT");
    }

    RepeatProperty(AddressAttributes parameters, String value) {
        super("REPEAT", parameters);
        setValue(value);
    }

    int getCount() {
        return count;
    }

    @Override
    protected String getValue() {
        return Integer.toString(count);
    }

    @Override
    protected void setValue(String value) {
        count = Integer.parseInt(value.trim());
    }
}
