package nemesis;

/** A value that can be saved to a Bundle and made again from it through its BundleableCreator. */
public interface BundleConvertible {
}
