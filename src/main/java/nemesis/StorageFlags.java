package nemesis;

/** The group of the measurement storage flags, whose values StorageFlagValues reads. */
public final class StorageFlags {
}
