/*
 * Flexmark content node for text between an opening and a closing marker. It implements
 * DelimitedNode with one field per segment. The three-argument constructor gives the node the span
 * from the opening marker's start to the closing marker's end. getSegments and getAstExtra report
 * the segments in order: opening, text, closing.
 */
package markdown.ast;

import com.vladsch.flexmark.util.ast.ContentNode;
import com.vladsch.flexmark.util.ast.DelimitedNode;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

/**
 * A delimited node containing text
 */
public final class DelimitedTextNode extends ContentNode implements DelimitedNode
{
    /**
     * All three segments start as BasedSequence.NULL, so getSegments never returns null entries for
     * an empty node.
     */
    public BasedSequence openingMarker = BasedSequence.NULL;
    public BasedSequence text = BasedSequence.NULL;
    public BasedSequence closingMarker = BasedSequence.NULL;

    public DelimitedTextNode() { }

    /**
     * Only the node's chars are set here; the three segment fields keep their NULL defaults.
     */
    public DelimitedTextNode(BasedSequence chars) {
        super(chars);
    }

    public DelimitedTextNode(BasedSequence openingMarker, BasedSequence text, BasedSequence closingMarker) {
        // Both markers have to come from the same base sequence, because the span is cut from the
        // opening marker's base using the closing marker's end offset.
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    @Override
    public BasedSequence[] getSegments() {
        // Returns a freshly allocated three-element array on each call, so callers cannot reorder
        // the stored fields through it.
        return new BasedSequence[] { openingMarker, text, closingMarker };
    }

    @Override
    public void getAstExtra(StringBuilder out) {
        // Writes each segment's position into the AST text dump, naming the middle segment "text".
        Node.delimitedSegmentSpan(out, openingMarker, text, closingMarker,"text");
    }

    @Override
    public BasedSequence getOpeningMarker() {
        return openingMarker;
    }

    @Override
    public void setOpeningMarker(BasedSequence openingMarker) {
        // Changing a marker here does not recompute the node's chars, which stay as the
        // constructor set them.
        this.openingMarker = openingMarker;
    }

    @Override
    public BasedSequence getText() {
        return text;
    }

    @Override
    public void setText(BasedSequence text) {
        this.text = text;
    }

    @Override
    public BasedSequence getClosingMarker() {
        return closingMarker;
    }

    @Override
    public void setClosingMarker(BasedSequence closingMarker) {
        this.closingMarker = closingMarker;
    }
}
