/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, searched by binary search
 * over the first mSize slots. A removal only marks its slot with the DELETED sentinel and sets
 * mGarbage. Every call that works by position runs gc first, so positions count only live entries.
 * get, put and remove work on the uncompacted arrays and test for the sentinel instead.
 */
package android.support.v4.util;

public class SparseArrayCompat implements Cloneable
{
  /**
   * Private sentinel compared by identity, so no stored value, not even null, can be mistaken for
   * a removed entry.
   */
  private static final Object DELETED = new Object();
  /**
   * Set by remove and removeAt when they mark a slot; cleared only by gc and clear.
   */
  private boolean mGarbage = false;
  private int[] mKeys;
  /**
   * Count of used slots, live or marked; only right after gc does it equal the number of live
   * entries.
   */
  private int mSize;
  private Object[] mValues;

  public SparseArrayCompat()
  {
    this(10);
  }

  public SparseArrayCompat(int initialCapacity)
  {
    // A zero capacity uses the helper's empty arrays; the first put then finds them full and
    // allocates.
    if (initialCapacity == 0)
    {
      this.mKeys = ContainerHelpers.EMPTY_INTS;
      this.mValues = ContainerHelpers.EMPTY_OBJECTS;
    }
    else
    {
      int capacity = ContainerHelpers.idealIntArraySize(initialCapacity);
      this.mKeys = new int[capacity];
      this.mValues = new Object[capacity];
    }
    this.mSize = 0;
  }

  // Compacts the arrays, dropping the entries marked as deleted
  private void gc()
  {
    // Two-pointer pass: target trails source, and each live entry slides down to it, which keeps
    // key order. With keys 1,3,5,7 where 3 and 7 are marked, the result is keys 1,5 and size 2.
    int size = this.mSize;
    int[] keys = this.mKeys;
    Object[] values = this.mValues;
    int target = 0;
    for (int source = 0; source < size; source++)
    {
      Object value = values[source];
      if (value != DELETED)
      {
        if (source != target)
        {
          keys[target] = keys[source];
          values[target] = value;
          values[source] = null;
        }
        target++;
      }
    }
    this.mGarbage = false;
    this.mSize = target;
  }

  public void clear()
  {
    int size = this.mSize;
    Object[] values = this.mValues;
    // Only values are nulled so the references can be collected; keys and array capacity stay as
    // they are.
    for (int index = 0; index < size; index++)
      values[index] = null;
    this.mSize = 0;
    this.mGarbage = false;
  }

  @Override
  public Object clone()
  {
    return copy();
  }

  public SparseArrayCompat copy()
  {
    SparseArrayCompat copy = null;
    try
    {
      // super.clone copies the fields, and the arrays are then cloned so inserts in one map don't
      // shift the other; the stored value objects stay shared.
      copy = (SparseArrayCompat)super.clone();
      copy.mKeys = this.mKeys.clone();
      copy.mValues = this.mValues.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  public void delete(int key)
  {
    remove(key);
  }

  public Object get(int key)
  {
    return get(key, null);
  }

  public Object get(int key, Object valueIfKeyNotFound)
  {
    int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    // No compaction is needed here because a marked slot is treated exactly like a missing key.
    if ((index < 0) || (this.mValues[index] == DELETED))
      return valueIfKeyNotFound;
    return this.mValues[index];
  }

  public int indexOfKey(int key)
  {
    if (this.mGarbage)
      gc();
    return ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
  }

  public int keyAt(int index)
  {
    if (this.mGarbage)
      gc();
    return this.mKeys[index];
  }

  public void put(int key, Object value)
  {
    int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    if (index >= 0)
    {
      this.mValues[index] = value;
      return;
    }
    // A negative search result is read as the complement of the insertion point: with keys 2,6,
    // key 4 gives insertAt 1.
    int insertAt = ~index;
    // Reuse a deleted slot at the insertion point
    if ((insertAt < this.mSize) && (this.mValues[insertAt] == DELETED))
    {
      // The marked slot sits between the neighbours of the new key, so writing there keeps the
      // keys sorted without shifting.
      this.mKeys[insertAt] = key;
      this.mValues[insertAt] = value;
      return;
    }
    // Compaction is tried before growing; gc moves entries, so the insertion point must be
    // searched again.
    if ((this.mGarbage) && (this.mSize >= this.mKeys.length))
    {
      gc();
      insertAt = ~ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    }
    if (this.mSize >= this.mKeys.length)
    {
      // Example: keys 2,6 fill an array of length 2 and key 4 arrives; new arrays are made, the
      // entry at 1 shifts up, 4 lands at 1, and size becomes 3.
      int capacity = ContainerHelpers.idealIntArraySize(1 + this.mSize);
      int[] newKeys = new int[capacity];
      Object[] newValues = new Object[capacity];
      System.arraycopy(this.mKeys, 0, newKeys, 0, this.mKeys.length);
      System.arraycopy(this.mValues, 0, newValues, 0, this.mValues.length);
      this.mKeys = newKeys;
      this.mValues = newValues;
    }
    if (this.mSize - insertAt != 0)
    {
      System.arraycopy(this.mKeys, insertAt, this.mKeys, insertAt + 1, this.mSize - insertAt);
      System.arraycopy(this.mValues, insertAt, this.mValues, insertAt + 1, this.mSize - insertAt);
    }
    this.mKeys[insertAt] = key;
    this.mValues[insertAt] = value;
    this.mSize = (1 + this.mSize);
  }

  public void remove(int key)
  {
    int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    // A second remove of the same key finds the slot already marked and changes nothing.
    if ((index >= 0) && (this.mValues[index] != DELETED))
    {
      this.mValues[index] = DELETED;
      this.mGarbage = true;
    }
  }

  public void removeAt(int index)
  {
    // Here index counts raw slots, marked ones included, because no gc runs first.
    if (this.mValues[index] != DELETED)
    {
      this.mValues[index] = DELETED;
      this.mGarbage = true;
    }
  }

  public void removeAtRange(int index, int count)
  {
    // The end is clamped to mSize: with size 5, removeAtRange(3, 10) marks only positions 3 and 4.
    int end = Math.min(this.mSize, index + count);
    for (int position = index; position < end; position++)
      removeAt(position);
  }

  public int size()
  {
    if (this.mGarbage)
      gc();
    return this.mSize;
  }

  public Object valueAt(int index)
  {
    if (this.mGarbage)
      gc();
    return this.mValues[index];
  }

  @Override
  public String toString()
  {
    // size() compacts first, so the loop sees only live entries and keyAt and valueAt never
    // compact again mid-loop.
    if (size() <= 0)
      return "{}";
    // 28 characters per entry only sets the builder's starting capacity; it grows as needed.
    StringBuilder builder = new StringBuilder(28 * this.mSize);
    builder.append('{');
    for (int index = 0; index < this.mSize; index++)
    {
      if (index > 0)
        builder.append(", ");
      builder.append(keyAt(index));
      builder.append('=');
      Object value = valueAt(index);
      // A map that contains itself prints a placeholder instead of recursing into its own
      // toString.
      if (value != this)
        builder.append(value);
      else
        builder.append("(this Map)");
    }
    builder.append('}');
    return builder.toString();
  }
}
