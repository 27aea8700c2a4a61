package text.linkify;

import text.spans.TextSpan;

/**
 * 链接扫描器接口，用于在文本中检测可点击的链接
 */
public interface LinkScanner {

    /**
     * 扫描指定位置的链接
     *
     * @param text     文本内容
     * @param position 当前扫描位置
     * @param textLen  向前扫描时允许到达的最小下标
     * @return 扫描到的链接信息，如果未找到则返回null
     */
    TextSpan scan(CharSequence text, int position, int textLen);
}
