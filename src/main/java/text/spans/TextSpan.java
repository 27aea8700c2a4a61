package text.spans;

/**
 * A span over text with a type, from getBeginIndex to getEndIndex.
 */
public interface TextSpan {
  int getBeginIndex();

  int getEndIndex();

  SpanType getType();
}
