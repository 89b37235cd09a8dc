/*
 * A content-line property whose value has up to three parts separated by semicolons. setValue
 * splits the text into first, second and third, and getValue joins whichever parts are non-null.
 */
package com.aspose.email;

class TripleValueProperty extends ContentLineProperty {

	// first
	private String first;
	public String getSecond() {
		return second;
	}
	public String getThird() {
		return third;
	}
	public String getFirst() {
		return first;
	}
	private String second;
	private String third;
	
	public TripleValueProperty() {
		super(TRIPLE_VALUE_KIND);
	}	
	
	public TripleValueProperty(PropertySection parentSection, String v) {
		super(TRIPLE_VALUE_KIND, parentSection);
		setValue(v);
	}

	@Override
	protected void setValue(String v) {
		
		// Parts are filled in order. With fewer than three tokens, the later fields keep their
		// earlier values, which are null on a fresh instance.
		Tokenizer tokenizer = new Tokenizer(v, ";");
			
		if (tokenizer.hasMoreTokens())
		{
			this.first = tokenizer.nextToken();
		}
		if (tokenizer.hasMoreTokens())
		{
			this.second = tokenizer.nextToken();
		}
		if (tokenizer.hasMoreTokens())
		{
			this.third = tokenizer.nextToken();
		}
	}
	
	@Override
	protected String getValue() {
		
		com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder();
		if(getFirst() != null) {
			sb.append(getFirst());
		}
		// Second and third are each preceded by a semicolon only when non-null. So parts a, b and
		// c give "a;b;c", and a alone gives "a".
		if(getSecond() != (String)null) {
			sb.append(';');
			sb.append(getSecond());
		}
		if(getThird() != (String)null) {
			sb.append(';');
			sb.append(getThird());
		}
		return sb.toString();
	}

}
