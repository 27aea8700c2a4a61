/*
 * Declares one method that reports an int count for implementers.
 */
package app.welvefen;

public interface Counted {
  int count();
}
