package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.hu.TypeCast;

/** 
 <p>Base class for named properties with parameters. Contains the functionality for converting the property to string.</p>
*/
abstract class OptionBase
{		
	/** 
	 <p>Gets OptionBase name.</p>
	*/
	public String getName()
	{
		return this.name;
	}

	static final String LOWER_f = EncodedStrings.decode(new byte[]{});
	static final String LOWER_g = EncodedStrings.decode(new byte[]{});
	static final String LOWER_h = EncodedStrings.decode(new byte[]{});
	static final String LOWER_i = EncodedStrings.decode(new byte[]{});
	static final String LOWER_j = EncodedStrings.decode(new byte[]{});
	static final String LOWER_k = EncodedStrings.decode(new byte[]{});
	static final String LOWER_l = EncodedStrings.decode(new byte[]{});
	static final String LOWER_m = EncodedStrings.decode(new byte[]{});
	static final String LOWER_n = EncodedStrings.decode(new byte[]{});
	static final String LOWER_o = EncodedStrings.decode(new byte[]{});
	static final String LOWER_p = EncodedStrings.decode(new byte[]{});
	static final String LOWER_q = EncodedStrings.decode(new byte[]{});
	static final String LOWER_r = EncodedStrings.decode(new byte[]{});
	static final String LOWER_s = EncodedStrings.decode(new byte[]{});
	static final String LOWER_t = EncodedStrings.decode(new byte[]{});
	static final String LOWER_u = EncodedStrings.decode(new byte[]{});
	static final String LOWER_v = EncodedStrings.decode(new byte[]{});
	static final String LOWER_w = EncodedStrings.decode(new byte[]{});
	static final String LOWER_x = EncodedStrings.decode(new byte[]{});
	static final String LOWER_y = EncodedStrings.decode(new byte[]{});
	static final String LOWER_z = EncodedStrings.decode(new byte[]{});
	static final String UPPER_A = EncodedStrings.decode(new byte[]{});
	static final String UPPER_B = EncodedStrings.decode(new byte[]{});
	static final String UPPER_C = EncodedStrings.decode(new byte[]{});
	static final String UPPER_D = EncodedStrings.decode(new byte[]{});
	static final String TIME_ZONE_ID_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String UPPER_F = EncodedStrings.decode(new byte[]{});
	static final String UPPER_G = EncodedStrings.decode(new byte[]{});
	static final String OFFSET_PROPERTY = EncodedStrings.decode(new byte[]{});
	static final String UPPER_I = EncodedStrings.decode(new byte[]{});
	static final String UPPER_J = EncodedStrings.decode(new byte[]{});
	static final String UPPER_K = EncodedStrings.decode(new byte[]{});
	static final String UPPER_L = EncodedStrings.decode(new byte[]{});
	static final String UPPER_M = EncodedStrings.decode(new byte[]{});
	static final String UPPER_N = EncodedStrings.decode(new byte[]{});
	static final String UPPER_O = EncodedStrings.decode(new byte[]{});
	static final String UPPER_P = EncodedStrings.decode(new byte[]{});
	static final String UPPER_Q = EncodedStrings.decode(new byte[]{});
	static final String UPPER_R = EncodedStrings.decode(new byte[]{});
	static final String UPPER_S = EncodedStrings.decode(new byte[]{});
	static final String UPPER_T = EncodedStrings.decode(new byte[]{});
	static final String UPPER_U = EncodedStrings.decode(new byte[]{});
	static final String UPPER_V = EncodedStrings.decode(new byte[]{});
	static final String UPPER_W = EncodedStrings.decode(new byte[]{});
	static final String UPPER_X = EncodedStrings.decode(new byte[]{});
	static final String UPPER_Y = EncodedStrings.decode(new byte[]{});
	static final String UPPER_Z = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AA = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AB = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AC = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AD = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AE = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AF = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AG = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AH = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AI = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AJ = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AK = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AL = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AM = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AN = EncodedStrings.decode(new byte[]{});
	static final String LOWER_AO = EncodedStrings.decode(new byte[]{});

	private final String name;
	private final HeaderList parameters;

	/** 
	 <p>Creates a new instance of OptionBase.</p>
	 
	 @param name Name of the OptionBase.
	*/
	protected OptionBase(String name)
	{
		this(name, new HeaderList());
	}

	/** 
	 <p>Creates a new instance of OptionBase with parameters.</p>
	 
	 @param name Name of the OptionBase.
	 @param parameters VProperty parameters.
	*/
	protected OptionBase(String name, HeaderList parameters)
	{
		this.name = name;
		HeaderList parametersLocal = parameters;
		if (parametersLocal == null)
		{
			parametersLocal = new HeaderList();
		}
		this.parameters = parametersLocal;
	}

	/** 
	 <p>Gets the value of the current OptionBase.</p>
	*/
	protected abstract String getValue();

	/** 
	 <p>Sets value for current instance.</p>
	 
	 @param value Value for current instance.
	*/
	protected abstract void setValue(String value);

	/** 
	 <p>Gets the OptionBase Property as string.</p>
	 
	 @return String for the current OptionBase object.
	*/
	@Override
	public String toString()
	{
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.append(this.getName());
		if (this.getParameters() != null)
		{
			builder.append(this.getParameters());
		}
		builder.append(':');
		Switchable switchable = TypeCast.as(this, Switchable.class);
		if (switchable != null && switchable.isEnabled())
		{
			builder.append(TextUtil.escapeSeparators(TextUtil.toSafeString(this.getValue())));
		}
		else
		{
			builder.append(TextUtil.toSafeString(this.getValue()));
		}

		builder.append(TextUtil.PROPERTY_END);
		this.foldLines(builder);
		return builder.toString();
	}

	/** 
	 <p>Folds long lines in the specified string builder into multiple ones.</p>
	 
	 @param builder The string builder.
	*/
	private void foldLines(HtmlStringBuilder builder)
	{
		if (builder.length() > 77)
		{
			for (int k = 75; k < builder.length(); k += 78)
			{
				builder.insert(k, EncodedStrings.decode(new byte[]{}));
			}
		}
	}

	/** 
	 <p>Gets the associated parameters for the current OptionBase.</p>
	*/
	public final HeaderList getParameters()
	{
		return this.parameters;
	}

	/** 
	 <p>Finds a parameter according to its name.</p>
	 
	 @param paramName The name of the parameter.
	 @return Returns the required VProperty object if found, and <b>null</b> if not found.
	*/
	public final VProperty findParameter(String paramName)
	{
		return this.getParameters().findByName(paramName);
	}

	/** 
	 <p>Adds a new parameter to the OptionBase.</p>
	 
	 @param parameter New parameter.
	*/
	public final void addParameter(VProperty parameter)
	{
		this.parameters.add(parameter);
	}
}
