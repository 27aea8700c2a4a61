/*
 * Inline parser extension triggered at '{' that recognises an attribute block. It attaches an
 * AttributesNode to the current block and fills it with one AttributeNode per name, name=value,
 * .class or #id entry, which AnchorRefProcessor and AttributeApplier later consume. A '{{' is
 * declined, and a block with blank content makes parse return false.
 */
package attributeimpl;

import java.util.Set;
import java.util.regex.Matcher;

import ast.TreeNode;

import attributeext.AttributeNode;
import attributeext.AttributesNode;

import inlineparser.InlineParserExtension;
import inlineparser.InlineParserExtensionFactory;
import inlineparser.InlineParserState;

import sequence.TextSequence;

public final class AttributeBlockParser implements InlineParserExtension {
    /**
     * Registers for the '{' character with no ordering dependencies and no global scope.
     */
    public static final class Factory implements InlineParserExtensionFactory {
        @Override
        public Set<Class<? extends InlineParserExtensionFactory>> getBeforeDependents() {
            return null;
        }

        @Override
        public Set<Class<? extends InlineParserExtensionFactory>> getAfterDependents() {
            return null;
        }

        @Override
        public boolean affectsGlobalScope() {
            return false;
        }

        @Override
        public CharSequence getCharacters() {
            return "{";
        }

        @Override
        public InlineParserExtension create(InlineParserState state) {
            return new AttributeBlockParser(state);
        }
    }

    public final AttributePatterns pattern;

    public AttributeBlockParser(InlineParserState state) {
        this.pattern = new AttributePatterns(state.getParsing());
    }

    @Override
    public boolean parse(InlineParserState state) {
        // A second '{' right after the first means this is not an attribute block, so parsing is
        // declined at once.
        if (state.peek(1) != '{') {
            Matcher blockMatcher;
            int index = state.getIndex();
            TextSequence input = state.getInput();
            AttributePatterns attributeBlockPattern = pattern;
            // Group 1 of blockPattern is the text between the braces; content is the whole match,
            // whose first and last characters become the node's opening and closing markers.
            if ((blockMatcher = state.matcher(attributeBlockPattern.blockPattern)) != null) {
                TextSequence content = input.subSequence(blockMatcher.start(), blockMatcher.end());
                TextSequence attributesContent = input.subSequence(blockMatcher.start(1), blockMatcher.end(1));

                // have our attribute block
                AttributesNode attributesNode = new AttributesNode(content.subSequence(0, 1), attributesContent, content.endSequence(1));
                attributesNode.setCharsFromContent();

                // split with a dividing space finding attribute=value, .class, #id
                // the attributes node is added to the current block
                state.flushTextNode();
                TreeNode block = state.getBlock();
                block.appendChild(attributesNode);

                TextSequence parseInput = attributesContent.trim();
                if (!parseInput.isEmpty()) {
                    Matcher attributeMatcher = attributeBlockPattern.attributePattern.matcher(parseInput);
                    while (attributeMatcher.find()) {
                        TextSequence name = parseInput.subSequence(attributeMatcher.start(1), attributeMatcher.end(1));
                        // When the match has no value group, or that group did not take part, both
                        // sep and value are NULL; otherwise sep is the trimmed text between name
                        // and value, such as = in title = x.
                        TextSequence sep = attributeMatcher.groupCount() == 1 || attributeMatcher.start(2) == -1 ? TextSequence.NULL : parseInput.subSequence(attributeMatcher.end(1), attributeMatcher.start(2)).trim();
                        TextSequence value = attributeMatcher.groupCount() == 1 || attributeMatcher.start(2) == -1 ? TextSequence.NULL : parseInput.subSequence(attributeMatcher.start(2), attributeMatcher.end(2));

                        // quoted values keep their quotes as separate open and close sequences
                        boolean escaped = value.length() < 2 ? false : value.charAt(0) == '\"' && value.endCharAt(1) == '\"' || value.charAt(0) == '\'' && value.endCharAt(1) == '\'';
                        TextSequence escape = escaped ? value.subSequence(0, 1) : TextSequence.NULL;
                        TextSequence escapeEnd = escaped ? value.endSequence(1,0) : TextSequence.NULL;
                        if (escaped) value = value.midSequence(1, -1);

                        // A bare entry with an implicit name is split after its first character,
                        // so .warn gives name . and value warn.
                        AttributeNode attribute = sep.isNull() && sep.isNull() && value.isNull() && AttributeNode.isImplicitName(name)
                                ? new AttributeNode(name.subSequence(0, 1), sep, escape, name.subSequence(1), escapeEnd)
                                : new AttributeNode(name, sep, escape, value, escapeEnd);
                        attributesNode.appendChild(attribute);
                    }
                    return true;
                } else {
                    // restore position to before block
                    state.setIndex(index);
                }
            }
        }
        return false;
    }

    @Override
    public void finalizeBlock(InlineParserState state) {
    }

    @Override
    public void finalizeDocument(InlineParserState state) {
    }
}
