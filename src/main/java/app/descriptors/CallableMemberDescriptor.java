/*
 * Declares the contract for callable members: an interface over CallableDescriptor that
 * re-declares its visitor entry point and the accessors for name, owner, original, source,
 * annotations, modality, visibility and the expect, actual and external flags.
 */
package app.descriptors;

import annotations.Annotations;
import descriptors.CallableDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.DeclarationVisitor;
import descriptors.Modality;
import descriptors.SourceElement;
import descriptors.Visibility;
import names.Name;

public interface CallableMemberDescriptor extends CallableDescriptor {
  /**
   * The visitor entry point takes an untyped extra argument and returns an untyped result.
   */
  @Override
  Object accept(DeclarationVisitor declarationVisitor, Object object);

  @Override
  Annotations getAnnotations();

  @Override
  DeclarationDescriptor getContainingDeclaration();

  @Override
  Modality getModality();

  @Override
  Name getName();

  @Override
  DeclarationDescriptor getOriginal();

  @Override
  SourceElement getSource();

  @Override
  Visibility getVisibility();

  @Override
  boolean isActual();

  @Override
  boolean isExpect();

  @Override
  boolean isExternal();
}
