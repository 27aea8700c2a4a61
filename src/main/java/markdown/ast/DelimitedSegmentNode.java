package markdown.ast;

import nodes.ContentNode;
import nodes.Delimited;
import nodes.TreeNode;
import segments.TextSegment;

/**
 * An AST node delimited by an opening marker, text and a closing marker
 */
public final class DelimitedSegmentNode extends ContentNode implements Delimited
{
    /**
     * Each segment defaults to TextSegment.NULL rather than null, so the array from getSegments
     * never holds null values when built by the no-argument constructor.
     */
    public TextSegment openingMarker = TextSegment.NULL;
    public TextSegment text = TextSegment.NULL;
    public TextSegment closingMarker = TextSegment.NULL;

    public DelimitedSegmentNode() { }

    public DelimitedSegmentNode(TextSegment chars) {
        super(chars);
    }

    /**
     * The node span is cut from the opening marker's base sequence, from its start offset to the
     * closing marker's end offset. Both markers are assumed to come from the same base.
     */
    public DelimitedSegmentNode(TextSegment openingMarker, TextSegment text, TextSegment closingMarker) {
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    @Override
    public TextSegment[] getSegments() {
        // A fresh array on each call, ordered opening, text, closing.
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
        // Only the field changes here. The node's own characters keep the span given to the
        // constructor.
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
