/*
 * Extends Renderer with a method that renders a node to a target using given options.
 */
package app.render;

import app.rendering.RenderOptions;
import app.rendering.RenderTarget;

import app.nodes.Renderer;
import app.nodes.TreeNode;

public interface NodeRenderer<T extends TreeNode> extends Renderer<T> {
  void render(T node, RenderTarget target, RenderOptions options);
}
