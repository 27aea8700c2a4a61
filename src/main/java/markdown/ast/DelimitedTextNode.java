package markdown.ast;

import nodes.ContentNode;
import nodes.Delimited;
import nodes.TreeNode;
import segments.TextSegment;

/**
 * A delimited node containing text
 */
public final class DelimitedTextNode extends ContentNode implements Delimited
{
    /**
     * All three segments start as TextSegment.NULL, so getSegments never returns null entries for
     * an empty node.
     */
    public TextSegment openingMarker = TextSegment.NULL;
    public TextSegment text = TextSegment.NULL;
    public TextSegment closingMarker = TextSegment.NULL;

    public DelimitedTextNode() { }

    public DelimitedTextNode(TextSegment chars) {
        super(chars);
    }

    /**
     * The node spans from the opening marker's start to the closing marker's end within the
     * opening marker's base sequence. The closing marker is assumed to share that base and end no
     * earlier.
     */
    public DelimitedTextNode(TextSegment openingMarker, TextSegment text, TextSegment closingMarker) {
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    @Override
    public TextSegment[] getSegments() {
        // A new array is returned on each call, always in the order opening, text, closing.
        return new TextSegment[] { openingMarker, text, closingMarker };
    }

    @Override
    public void getAstExtra(StringBuilder out) {
        TreeNode.delimitedSegmentSpan(out, openingMarker, text, closingMarker,"text");
    }

    @Override
    public TextSegment getOpeningMarker() {
        return openingMarker;
    }

    @Override
    public void setOpeningMarker(TextSegment openingMarker) {
        // Setters replace only the field. The span set by the constructor is not recomputed.
        this.openingMarker = openingMarker;
    }

    @Override
    public TextSegment getText() {
        return text;
    }

    @Override
    public void setText(TextSegment text) {
        this.text = text;
    }

    @Override
    public TextSegment getClosingMarker() {
        return closingMarker;
    }

    @Override
    public void setClosingMarker(TextSegment closingMarker) {
        this.closingMarker = closingMarker;
    }
}
