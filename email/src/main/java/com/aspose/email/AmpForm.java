package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents an AMP Form component.</p>
*/
public class AmpForm extends AmpComponent
{
    /** 
     <p>Fields associated with the form.</p>
    */
    private final List<FormField> fieldset = new List<FormField>();

    /** 
     <p>Specifies the action to be executed when the form is submitted via XMLHttpRequest.</p>
    */
    private String actionXhr;

    /** 
     <p>Executed when the form is submitted.</p>
    */
    private String action;

    /** 
     <p>Defines what HTTP Method the browser uses to submit a form.</p>
    */
    private int method;

    /** 
     <p>Target variable to specify where the form needs to be redirected to.</p>
    */
    private int target;

    /** 
     <p>Specifies the fields associated with the form.</p>
    */
    public final java.util.List<FormField> getFieldset()
    {
        return List.toJava(getFieldList());
    }

    List<FormField> getFieldList()
    {
        return fieldset;
    }

    /** 
     <p>Defines what HTTP Method the browser uses to submit a form.</p>
    */
    public final int getMethod()
    {
        return method;
    }

    /** 
     <p>Defines what HTTP Method the browser uses to submit a form.</p>
    */
    public final void setMethod(int value)
    {
        method = value;
    }

    /** 
     <p>Target variable to specify where the form needs to be redirected to.</p>
    */
    public final int getTarget()
    {
        return target;
    }

    /** 
     <p>Target variable to specify where the form needs to be redirected to.</p>
    */
    public final void setTarget(int value)
    {
        target = value;
    }

    /** 
     <p>Executed when the form is submitted.</p>
    */
    public final String getAction()
    {
        return action;
    }

    /** 
     <p>Executed when the form is submitted.</p>
    */
    public final void setAction(String value)
    {
        action = value;
    }

    /** 
     <p>Specifies the action to be executed when the form is submitted via XMLHttpRequest.</p>
    */
    public final String getActionXhr()
    {
        return actionXhr;
    }

    /** 
     <p>Specifies the action to be executed when the form is submitted via XMLHttpRequest.</p>
    */
    public final void setActionXhr(String value)
    {
        actionXhr = value;
    }

    /** 
     <p>Return the AMP Required scripts.</p>
     
     @return The AMP required scripts.
    */
    @Override
    public String getRequiredScript()
    {
        return XorStringDecoder.decode(new byte[] {});
    }

    /** 
     <p>Returns the HTML representation of the Form AMP component.</p>
     
     @return The HTML representation of the Form AMP component.
    */
    @Override
    public String toAmpHtml()
    {
        TextBuilder sb = new TextBuilder(XorStringDecoder.decode(new byte[] {}));
        sb.appendFormat(XorStringDecoder.decode(new byte[] {}), StringHelper.toLower(EnumExtensions.toString(FormMethod.class, getMethod())));
        if (!StringHelper.isNullOrEmpty(getAction()))
            sb.appendFormat(XorStringDecoder.decode(new byte[] {}), getAction());

        if (!StringHelper.isNullOrEmpty(getActionXhr()))
            sb.appendFormat(XorStringDecoder.decode(new byte[] {}), getActionXhr());

        if (getTarget() != 0)
        {
            String v = getTarget() == 2 ? XorStringDecoder.decode(new byte[] {}) : XorStringDecoder.decode(new byte[] {});
            sb.appendFormat(XorStringDecoder.decode(new byte[] {}), v);
        }

        sb.appendLine(">");
        if (getFieldList().size() > 0)
            appendFields(sb);

        sb.appendLine(XorStringDecoder.decode(new byte[] {}));
        return sb.toString();
    }

    private void appendFields(TextBuilder sb)
    {
        sb.appendLine(XorStringDecoder.decode(new byte[] {}));
        for (int i = 0; i < fieldset.size(); i++)
        {
            sb.append(fieldset.get_Item(i).toAmpHtml());
            if (i != fieldset.size() - 1)
                sb.appendLine(XorStringDecoder.decode(new byte[] {}));

        }

        sb.appendLine(XorStringDecoder.decode(new byte[] {}));
    }

    /** 
     <p>Returns the HTML representation of the Form.</p>
     
     @return The string representation of the html form.
    */
    @Override
    public String toHtml()
    {
        return toAmpHtml();
    }
}
