/*
 * Describes a span of text by its begin and end indexes and an autolink LinkType.
 */
package text.spans;

import org.nibor.autolink.LinkType;

public interface TextSpan {
  int getBeginIndex();

  int getEndIndex();

  LinkType getType();
}
