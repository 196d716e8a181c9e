/*
 * Immutable stack frame record holding a program counter, symbol, file, offset and importance. It
 * is compared and hashed over all five fields, and file is the only field these checks allow to be
 * null.
 */
package nemesis;

public final class StackFrame extends EmptyBase2 {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;



    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }


  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EmptyBase2) {
        StackFrame that = (StackFrame) (EmptyBase2) o;
      // file is compared in a null-safe way, while symbol must be non-null.
      return ((this.pc == that.pc) && (this.symbol.equals(that.symbol)) && ((this.file == null) ? (that.file == null) : this.file.equals(that.file)) && (this.offset == that.offset) && (this.importance == that.importance));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each long is folded into an int by xoring its high and low 32 bits, as Long.hashCode does.
    // For example, pc 0x100000001 folds to 0.
    h ^= (int) ((this.pc >>> 32) ^ this.pc);
    h *= 1000003;
    h ^= this.symbol.hashCode();
    h *= 1000003;
    h ^= (this.file == null) ? 0 : this.file.hashCode();
    h *= 1000003;
    h ^= (int) ((this.offset >>> 32) ^ this.offset);
    h *= 1000003;
    h ^= this.importance;
    return h;
  }

  @Override
  public final String toString() {
      return CommonUtils.appendInt(new StringBuilder("Frame{pc=").append(this.pc).append(", symbol=").append(this.symbol).append(", file=").append(this.file)
              .append(", offset=").append(this.offset).append(", importance="), "}", this.importance);
  }
}
