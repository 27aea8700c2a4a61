/*
 * Finds an e-mail address around the character at position, which both scans step past. First it
 * walks left to the earliest local-part character, no lower than textLen, then walks right over
 * dot-separated domain labels, returning a span from that start to just after the domain's last
 * letter or digit. A failure in either direction gives null. With requireTld the domain also needs
 * a dot before its last letter or digit.
 */
package text.linkify;

import org.nibor.autolink.LinkType;
import org.nibor.autolink.internal.Scanners;
import text.spans.TextSpan;

/**
 * 电子邮件链接扫描器实现类
 */
public final class EmailScanner implements LinkScanner {

    /**
     * 是否要求顶级域名是必须的
     */
    public final boolean requireTld;

    /**
     * 创建电子邮件链接扫描器实例
     *
     * @param requireTld 是否要求顶级域名
     */
    public EmailScanner(final boolean requireTld) {
        super();
        this.requireTld = requireTld;
    }

    @Override
    public TextSpan scan(final CharSequence text, final int position, final int textLen) {
        // Starting true makes a dot directly left of position stop the scan, as two dots in a row
        // do.
        boolean endsWithDot = true;
        int start = -1;

        for (int i = position - 1; i >= textLen; i--) {
            final char ch = text.charAt(i);
            if (Scanners.isAlnum(ch) || Scanners.isNonAscii(ch) || ch == '!' || ch == '-' || ch == '/'
                    || ch == '=' || ch == '?' || ch == '*' || ch == '+') {
                endsWithDot = false;
                start = i;
            } else {
                switch (ch) {
                    case '#':
                    case '$':
                    case '%':
                    case '&':
                    case '\'':
                        endsWithDot = false;
                        start = i;
                        break;
                    default:
                        switch (ch) {
                            case '^':
                            case '_':
                            case '`':
                                endsWithDot = false;
                                start = i;
                                break;
                            default:
                                switch (ch) {
                                    case '{':
                                    case '|':
                                    case '}':
                                    case '~':
                                        endsWithDot = false;
                                        start = i;
                                        break;
                                    default:
                                        if (ch == '.' && !endsWithDot) {
                                            // 点号不能连续出现，也不会成为起始位置
                                            endsWithDot = true;
                                            break;
                                        } else {
                                            // Setting i to textLen - 1 lets the loop's decrement
                                            // drop it below textLen, which ends the scan.
                                            i = textLen - 1;
                                        }
                                }
                        }
                }
            }
        }

        if (start == -1) {
            return null;
        }

        int end = position + 1;
        int lastDotOfDomain = -1;
        int lastAtSign = -1;
        // Beginning as if after a dot forces the domain to start with a letter, digit or non-ASCII
        // character.
        boolean justSawDot = true;
        boolean justSawAlnum = false;

        for (int j = end; j < text.length(); j++) {
            final char ch = text.charAt(j);
            if (justSawDot) {
                if (Scanners.isAlnum(ch) || Scanners.isNonAscii(ch)) {
                    lastAtSign = j;
                    justSawAlnum = true;
                    justSawDot = false;
                } else {
                    break;
                }
            } else if (ch == '.') {
                if (!justSawAlnum) {
                    break;
                } else {
                    if (lastDotOfDomain == -1) {
                        // Only the first dot is kept, which is all the requireTld check needs.
                        lastDotOfDomain = j;
                    }
                    justSawDot = true;
                }
            } else if (ch == '-') {
                // A hyphen clears justSawAlnum, so "-." ends the scan, and it never moves
                // lastAtSign, so a trailing hyphen stays outside the span.
                justSawAlnum = false;
            } else if (Scanners.isAlnum(ch) || Scanners.isNonAscii(ch)) {
                lastAtSign = j;
                justSawAlnum = true;
            } else {
                break;
            }
        }

        if (this.requireTld && (lastDotOfDomain == -1 || lastDotOfDomain > lastAtSign)) {
            lastAtSign = -1;
        }

        if (lastAtSign == -1) {
            return null;
        }

        return new LinkSpan(LinkType.EMAIL, start, lastAtSign + 1);
    }
}
