/*
 * Holds an option value made of up to three parts separated by semicolons. setValue splits the
 * text with CommaTokenizer, and getValue joins the non-null parts back together with ';'. The
 * header constructor parses its value at once, while the no-argument constructor leaves all three
 * parts null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

class ThreePartProperty extends OptionBase {

    public String getSecondPart() {
        return secondPart;
    }

    public String getThirdPart() {
        return thirdPart;
    }

    private String firstPart;

    public String getFirstPart() {
        return firstPart;
    }


    private String secondPart;
    private String thirdPart;

    public ThreePartProperty()
    {
        super(THREE_PART_OPTION);
    }

    public ThreePartProperty(VPropertyList header, String value)
    {
        super(THREE_PART_OPTION, header);
        this.setValue(value);
    }

    /**
     * A part with no token left is not assigned, so on a reused object it keeps its earlier value.
     * For "a;b", the first two parts are set, the third stays null, and getValue then returns
     * "a;b".
     */
    @Override
    protected void setValue(String value)
    {
        // Value is "first;second;third"
        CommaTokenizer tokenizer = new CommaTokenizer(value, ";");
        if (tokenizer.hasMoreTokens())
        {
            this.firstPart = tokenizer.nextToken();
        }

        if (tokenizer.hasMoreTokens())
        {
            this.secondPart = tokenizer.nextToken();
        }

        if (tokenizer.hasMoreTokens())
        {
            this.thirdPart = tokenizer.nextToken();
        }
    }

    @Override
    protected String getValue()
    {
        HtmlStringBuilder sb = new HtmlStringBuilder();

        if (getFirstPart() != null)
        {
            sb.append(getFirstPart());
        }

        if (getSecondPart() != null)
        {
            sb.append(';');
            sb.append(getSecondPart());
        }

        if (getThirdPart() != null)
        {
            sb.append(';');
            sb.append(getThirdPart());
        }

        return sb.toString();
    }


}
