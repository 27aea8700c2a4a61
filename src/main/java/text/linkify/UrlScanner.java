/*
 * Detects a scheme-style URL whose "//" follows position: it walks left over the scheme to its
 * first letter, then calls the autolink Scanners.findUrlEnd after "//". The span runs from that
 * letter to just past the URL end; the result is null if there is no "//", no letter, or no end.
 */
package text.linkify;

import org.nibor.autolink.LinkType;
import org.nibor.autolink.internal.Scanners;
import text.spans.TextSpan;

/**
 * URL链接扫描器实现类
 */
public final class UrlScanner implements LinkScanner {

    @Override
    public TextSpan scan(final CharSequence text, final int position, final int textLen) {
        final int length = text.length();
        // At least one character must follow "//", because the end search starts at position + 3.
        if (position + 3 < length
                && text.charAt(position + 1) == '/'
                && text.charAt(position + 2) == '/') {

            int start = -1;
            int end = -1;

            for (int i = position - 1; i >= textLen; i--) {
                final char ch = text.charAt(i);
                if (Scanners.isAlpha(ch)) {
                    start = i;
                } else if (Scanners.isDigit(ch)) {
                    // Scanning leftward, end ends up holding the leftmost digit seen.
                    end = i;
                } else if (ch == '+' || ch == '-' || ch == '.') {
                    // 合法的协议字符，继续
                } else {
                    i = textLen - 1;
                }
            }

            if (start > 0) {
                final int beforeStart = start - 1;
                if (beforeStart == end) {
                    start = -1;
                }
            }

            if (start == -1) {
                return null;
            }

            final int urlStart = position + 3;
            final int urlEnd = Scanners.findUrlEnd(text, urlStart);
            if (urlEnd == -1) {
                return null;
            }
            return new LinkSpan(LinkType.URL, start, urlEnd + 1);
        }
        return null;
    }
}
