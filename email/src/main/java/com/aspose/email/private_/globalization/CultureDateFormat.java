package com.aspose.email.private_.globalization;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * DateFormat class for specific regional culture.
 */
public class CultureDateFormat
{
    Culture culture;
    int cultureKey;
    String symbol, name;
    int ordinal;
    boolean flag;
    /**
     * data is non-null for every instance built by the shown constructors.
     */
    public int getCode()
    {
        return data.code;
    }

    FormatData data;

    boolean hasSpecialCase;

    static public class FormatData
    {
        private int code;
        private int count;
        private int minimum;
        private int maximum;
        private char fill;

        public FormatData(int code, int count, int min, int max, char fill)
        {
            this.code = code;
            this.count = count;
            this.minimum = min;
            this.maximum = max;
            this.fill = fill;
        }
    }

    /**
     * Create DateFormat. Allows to specify regional culture and date parameter.
     *
     * @param ci Regional culture.
     * @param key Hash code of CultureDateFormat.
     * @param data Date parameters.
     */
    CultureDateFormat(Culture ci, int key, CultureDateFormat.FormatData data)
    {
        // data is checked before ci, so when both are null the exception names data.
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }
        if (ci == null)
        {
            throw new ArgumentNullException("CultureInfo");
        }

        this.cultureKey = key;
        this.culture = ci;
        this.data = data;

        // Only culture ids 31 and 44 set hasSpecialCase; every other id leaves it false.
        switch (ci.getCultureId())
        {
            case 31:
                hasSpecialCase = true;
                break;
            case 44:
                hasSpecialCase = true;
                break;
        }
    }
    /**
     * Copy constructor.
     *
     * @param cultureDateFormat CultureDateFormat to copy parameters from.
     */
    private CultureDateFormat(CultureDateFormat cultureDateFormat)
    {
        // Calls the getters so the copy gets the lazily computed symbol and name. data and culture
        // are shared, not copied.
        this.cultureKey = cultureDateFormat.cultureKey;

        this.ordinal = cultureDateFormat.ordinal;
        this.flag = cultureDateFormat.flag;
        this.symbol = cultureDateFormat.getSymbol();
        this.name = cultureDateFormat.getName();
        this.culture = cultureDateFormat.culture;
        this.hasSpecialCase = cultureDateFormat.hasSpecialCase;
        this.data = cultureDateFormat.data;
    }
    /**
     * Returns CultureDateFormat symbol.
     *
     * @return CultureDateFormat symbol.
     */
    public String getSymbol()
    {
        // Built from the fill character on first use, then cached.
        if (symbol == null)
        {
            symbol =  Character.toString(data.fill);
        }
        return symbol;
    }
    /**
     * Return DateFormat name.
     *
     * @return DateFormat name.
     */
    public String getName()
    {
        // Taken from the culture on first use, then cached.
        if (name == null)
        {
            name = culture.getName();
        }
        return name;
    }
    /**
     * Compares specified object with this object.
     *
     * @param o Object to compare with.
     * @return True if objects are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        // Only cultureKey and culture are compared; symbol, name, ordinal and flag are ignored.
        // hashCode uses cultureKey alone, which equal objects always share.
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        CultureDateFormat that = (CultureDateFormat) o;

        if (cultureKey != that.cultureKey)
        {
            return false;
        }
        if (culture != null ? !culture.equals(that.culture) : that.culture != null)
        {
            return false;
        }

        return true;
    }
    /**
     * Returns hash code for this object.
     *
     * @return int Hash code.
     */
    @Override
    public int hashCode()
    {
        return cultureKey;
    }
    /**
     * Returns copy of this object.
     *
     * @return Object Copy of this object.
     */
    @Override
    public Object clone()
    {
        // Uses the copy constructor rather than Object.clone, so Cloneable is not needed.
        return new CultureDateFormat(this);
    }
}
