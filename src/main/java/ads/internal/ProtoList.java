/*
 * List that declares a byte-sequence add, mutableCopy, a plain list view and raw element access.
 */
package ads.internal;

import java.util.List;

public interface ProtoList extends List {
  void add(ByteSequence string);
  ProtoList mutableCopy();

  List asList();

  Object getRaw(int index);
}
