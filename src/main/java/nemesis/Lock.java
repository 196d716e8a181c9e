package nemesis;

/** A plain object whose monitor the dialogs' helpers share. */
public final class Lock {
}
