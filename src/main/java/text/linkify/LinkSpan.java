package text.linkify;

import outline.StringOutlines;

import text.spans.SpanType;
import text.spans.TextSpan;

/**
 * 链接信息实现类
 */
public final class LinkSpan implements TextSpan {

    /**
     * 链接类型
     */
    public final SpanType type;

    /**
     * 起始位置（包含）
     */
    public final int beginIndex;

    /**
     * 结束位置（不包含）
     */
    public final int endIndex;

    /**
     * 创建链接信息实例
     *
     * @param type 链接类型
     * @param beginIndex   起始位置
     * @param endIndex     结束位置
     */
    public LinkSpan(final SpanType type, final int beginIndex, final int endIndex) {
        // There is no check that beginIndex <= endIndex; scanners pass end as exclusive (last
        // matched index + 1).
        super();
        this.type = type;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }

    @Override
    public int getBeginIndex() {
        return this.beginIndex;
    }

    @Override
    public int getEndIndex() {
        return this.endIndex;
    }

    @Override
    public SpanType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Output looks like Link{type=<type>, beginIndex=0, endIndex=9}; the last int and the
        // closing brace are appended through StringOutlines.
        StringBuilder builder = new StringBuilder("Link{type=");
        StringBuilder sb = builder
                .append(getType())
                .append(", beginIndex=")
                .append(beginIndex)
                .append(", endIndex=");
        return StringOutlines.appendIntAndString(endIndex, "}", sb);
    }
}
