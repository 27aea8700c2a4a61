/*
 * Post-processing pass over attributes blocks: each block is tied to the node it decorates and
 * recorded under that node in the NODE_ATTRIBUTES map, which AttributeApplier reads when
 * rendering. When the chosen node is an anchor ref target, id attributes in the block also become
 * its anchor ref id.
 */
package attributeimpl;

import ast.AnchorRefTarget;
import ast.Document;
import ast.HealthReportShareViewModel;
import ast.HomeViewModel;
import ast.KeyboardHeightUtil;
import ast.TreeNode;

import attributeext.AttributeNode;
import attributeext.AttributesExtension;
import attributeext.AttributesNode;

import postprocessor.NodePostProcessor;
import postprocessor.NodePostProcessorFactory;

import tracker.NodeTracker;

public final class AnchorRefProcessor extends NodePostProcessor {
    public final RequestManager attributesByParent;

    public static final class Factory extends NodePostProcessorFactory {
        public Factory() {
            super(false);
            addNodes(AttributesNode.class);
        }

        @Override
        public NodePostProcessor create(Document options) {
            return new AnchorRefProcessor(options);
        }
    }

    public AnchorRefProcessor(Document options) {
        attributesByParent = AttributesExtension.NODE_ATTRIBUTES.getFrom(options);
    }

    @Override
    public void process(NodeTracker state, TreeNode node) {
        if (node instanceof AttributesNode) {
            AttributesNode attributesNode = (AttributesNode) node;

            TreeNode possibleParent = attributesNode.getPrevious();
            // The previous sibling is taken unless it is absent or is a KeyboardHeightUtil or
            // HomeViewModel. An attributes node that comes first inside a
            // HealthReportShareViewModel goes to that parent's previous sibling, or to the
            // parent's parent if there is none. An attributes node that comes after a
            // HomeViewModel goes to its direct parent.
            if (possibleParent == null || possibleParent instanceof KeyboardHeightUtil || possibleParent instanceof HomeViewModel) {
                // first child or after text, attributes apply to the parent or the node before it
                TreeNode grandParent = attributesNode.getParent();
                possibleParent = grandParent instanceof HealthReportShareViewModel && possibleParent == null ? grandParent.getPrevious() == null ? grandParent.getParent() : grandParent.getPrevious() : grandParent;
            }
            // record it for parent
            attributesByParent.put(possibleParent, attributesNode);

            if (possibleParent instanceof AnchorRefTarget) {
                // we record id so that we can make it the anchor ref id for parent
                for (TreeNode child : attributesNode.getChildren()) {
                    if (child instanceof AttributeNode) {
                        AttributeNode attribute = (AttributeNode) child;
                        if (attribute.isId()) {
                            AnchorRefTarget attach = (AnchorRefTarget) possibleParent;
                            attach.setAnchorRefId(attribute.getValue().toString());
                        }
                    }
                }
            }
        }
    }
}
