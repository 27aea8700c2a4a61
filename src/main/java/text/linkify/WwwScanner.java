package text.linkify;

import org.nibor.autolink.LinkType;
import org.nibor.autolink.internal.Scanners;
import text.spans.TextSpan;

/**
 * WWW地址扫描器实现类
 */
public final class WwwScanner implements LinkScanner {

    @Override
    public TextSpan scan(final CharSequence text, final int position, final int textLen) {
        if (position + 4 < text.length()) {
            final int start = position + 1;
            if (text.charAt(start) == 'w'
                    && text.charAt(start + 1) == 'w'
                    && text.charAt(start + 2) == '.') {

                int begin = position;
                // At textLen there is no earlier character to test, which also keeps begin - 1
                // within the range the caller allows.
                if (position != textLen) {
                    final char previous = text.charAt(begin - 1);
                    if (previous == '.' || Scanners.isAlnum(previous)) {
                        begin = -1;
                    }
                }

                if (begin == -1) {
                    return null;
                }

                final int urlEnd = Scanners.findUrlEnd(text, begin + 4);
                int dotIndex = urlEnd;

                // "www." 之后还需要至少一个点号
                while (true) {
                    --dotIndex;
                    if (dotIndex <= begin + 4) {
                        dotIndex = -1;
                        break;
                    }

                    if (text.charAt(dotIndex) == '.' && dotIndex > begin + 4) {
                        break;
                    }
                }

                if (dotIndex == -1) {
                    return null;
                }

                return new LinkSpan(LinkType.WWW, begin, urlEnd + 1);
            }
        }
        return null;
    }
}
