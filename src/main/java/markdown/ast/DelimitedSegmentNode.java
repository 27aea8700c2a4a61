/*
 * Flexmark AST node that keeps three BasedSequence pieces: an opening marker, the enclosed text
 * and a closing marker. It exposes them through the DelimitedNode getters and setters, returns
 * them in order from getSegments, and writes them to the AST dump. The three-argument constructor
 * also sets the node's own character span from the markers.
 */
package markdown.ast;

import com.vladsch.flexmark.util.ast.ContentNode;
import com.vladsch.flexmark.util.ast.DelimitedNode;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

/**
 * An AST node delimited by an opening marker, text and a closing marker
 */
public final class DelimitedSegmentNode extends ContentNode implements DelimitedNode
{
    /**
     * Each segment defaults to BasedSequence.NULL rather than null, so the array from getSegments
     * never holds null values when built by the no-argument constructor.
     */
    public BasedSequence openingMarker = BasedSequence.NULL;
    public BasedSequence text = BasedSequence.NULL;
    public BasedSequence closingMarker = BasedSequence.NULL;

    public DelimitedSegmentNode() { }

    /**
     * This constructor sets only the node's chars; all three segments stay BasedSequence.NULL
     * until the setters are called.
     */
    public DelimitedSegmentNode(BasedSequence chars) {
        super(chars);
    }

    public DelimitedSegmentNode(BasedSequence openingMarker, BasedSequence text, BasedSequence closingMarker) {
        // The span runs from the opening marker's start offset to the closing marker's end offset
        // in their shared base; for example, a marker at offset 4 and a closing marker ending at
        // 12 give the range 4 to 12, which includes the text between them.
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    @Override
    public BasedSequence[] getSegments() {
        // A new array is built on each call and always holds exactly three entries, in opening,
        // text, closing order.
        return new BasedSequence[] { openingMarker, text, closingMarker };
    }

    @Override
    public void getAstExtra(StringBuilder out) {
        // Appends the offsets of the three segments to the AST dump, with the middle one labelled
        // "text".
        Node.delimitedSegmentSpan(out, openingMarker, text, closingMarker,"text");
    }

    @Override
    public BasedSequence getOpeningMarker() {
        return openingMarker;
    }

    @Override
    public void setOpeningMarker(BasedSequence openingMarker) {
        // The setters replace only the field; the node's chars set by the constructor keep their
        // old span.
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
