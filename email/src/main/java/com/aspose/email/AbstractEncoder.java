package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

/**
 * 抽象编码器类。
 */
abstract class AbstractEncoder
{

    protected int start = 0;

    protected int count;

    protected String text;

    protected boolean repeatLast;

    /**
     * 设置起始索引
     * @param value 起始索引值
     */
    public final void setStart(int value)
    {
        this.start = value;
    }

    /**
     * 设置计数
     * @param value 要设置的计数值
     */
    public final void setCount(int value)
    {
        this.count = value;
    }

    /**
     * 设置文本内容
     * @param value 要设置的字符串
     */
    public final void setText(String value)
    {
        this.text = value;
    }

    /**
     * 设置写入时是否比计数多写一次
     * @param value 标志值
     */
    public final void setRepeatLast(boolean value)
    {
        this.repeatLast = value;
    }

    /**
     * 对文本进行编码
     * @param data 文本数据
     * @return 编码后的文本
     */
    public abstract String encode(String data);

    /**
     * 获取下一段要写入的文本
     * @return 下一段文本
     */
    protected abstract String next();

    /**
     * 将 next() 的结果按计数（若设置了标志则加一）写入到指定的 HtmlStringBuilder
     * @param buffer HtmlStringBuilder 对象
     */
    protected final void writeTo(HtmlStringBuilder buffer)
    {
        int length = this.repeatLast ? (this.count + 1) : this.count;
        for (int i = 0; i < length; i++)
        {
            buffer.append(this.next());
        }
    }
}
