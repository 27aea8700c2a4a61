/*
 * Renders recorded attributes blocks onto HTML attributes: for the node being rendered it fetches
 * the blocks stored for it under NODE_ATTRIBUTES and applies each attribute in block and child
 * order. Named attributes replace earlier values except class, which accumulates; shorthand .class
 * adds a class and #id replaces the id.
 */
package attributeimpl;

import java.util.ArrayList;

import ast.AnchorRefTarget;
import ast.TreeNode;

import attributeext.AttributeNode;
import attributeext.AttributesExtension;
import attributeext.AttributesNode;

import data.DataHolder;

import htmlattributes.HtmlAttributes;

import htmlrender.AttributeProvider;
import htmlrender.AttributeProviderFactory;

import rendercontext.RenderedPart;
import rendercontext.RendererContext;

import sequence.TextSequence;

public final class AttributeApplier implements AttributeProvider {
    public final RequestManager nodeAttributes;

    public static final class Factory extends AttributeProviderFactory {
        @Override
        public AttributeProvider create(RendererContext stage) {
            return new AttributeApplier(stage);
        }
    }

    public AttributeApplier(RendererContext stage) {
        DataHolder options = stage.getOptions();
        nodeAttributes = AttributesExtension.NODE_ATTRIBUTES.getFrom(options);
    }

    @Override
    public void setAttributes(TreeNode node, RenderedPart context, HtmlAttributes attributes) {
        // Null when no block was recorded for this node, in which case the attributes are left as
        // given.
        ArrayList<AttributesNode> attributeBlocks = nodeAttributes.get(node);

        if (attributeBlocks != null) {
            for (AttributesNode attributeBlock : attributeBlocks) {
                AttributesNode attrBlock = attributeBlock;

                for (TreeNode child : attrBlock.getChildren()) {
                    if (!(child instanceof AttributeNode)) continue;
                    AttributeNode attribute = (AttributeNode) child;

                    if (!attribute.isImplicitName()) {
                        TextSequence name = attribute.getName();
                        if (name.isNotNull() && !name.isBlank()) {
                            // Because remove runs before each add, with {title=a}{title=b} on one
                            // node the later block's b is the value left; class skips the remove,
                            // so values from every block are added.
                            if (!name.equals("class")) {
                                // replace existing
                                attributes.remove(name);
                            }
                            attributes.addValue(name, attribute.getValue());
                        }
                    } else {
                        if (attribute.isClass()) {
                            attributes.addValue("class", attribute.getValue());
                        } else if (attribute.isId()) {
                            // Anchor ref targets get their id through setAnchorRefId in
                            // AnchorRefProcessor, so #id is not written here.
                            if (node instanceof AnchorRefTarget) {
                                // don't set explicit ref ids on anchor ref targets
                            } else {
                                // replace existing
                                attributes.remove("id");
                                attributes.addValue("id", attribute.getValue());
                            }
                        } else  {
                            // Implicit names must be class or id; any other shorthand stops
                            // rendering with this exception.
                            throw new IllegalStateException("Implicit attribute yet not class or id");
                        }
                    }
                }
            }
        }
    }
}
