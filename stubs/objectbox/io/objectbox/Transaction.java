// Stand-in for ObjectBox on Linux arm64, where no native library is served: the store serializes its
// writes itself, so a transaction is only handed on to the cursors.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
