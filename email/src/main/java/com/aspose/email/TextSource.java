/*
 * Property whose fixed name is passed to VProperty; its text is unquoted once in the constructor
 * and then returned unchanged.
 */
package com.aspose.email;

/**
 * TextSource（文本源）类
 */
class TextSource extends VProperty
{
    private final String value;

    /**
     * 创建文本源的构造函数
     * @param value 文本源
     */
    public TextSource(String value)
    {
        super(zbfi.a(new byte[]{}));
        this.value = TextUtil.unquote(value);
    }

    /**
     * 获取文本源
     * @return 文本源字符串
     */
    @Override
    protected String getValue()
    {
        return value;
    }
}
