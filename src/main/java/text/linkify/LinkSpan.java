package text.linkify;

import org.nibor.autolink.LinkType;
import text.spans.TextSpan;

/**
 * 链接信息实现类
 */
public final class LinkSpan implements TextSpan {

    /**
     * 链接类型
     */
    public final LinkType type;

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
    public LinkSpan(final LinkType type, final int beginIndex, final int endIndex) {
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
    public LinkType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Output looks like Link{type=<type>, beginIndex=0, endIndex=9}; the last int and the
        // closing brace are appended last.
        StringBuilder builder = new StringBuilder("Link{type=");
        StringBuilder sb = builder
                .append(getType())
                .append(", beginIndex=")
                .append(beginIndex)
                .append(", endIndex=");
        return sb.append(endIndex).append("}").toString();
    }
}
