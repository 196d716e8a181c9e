package nemesis;

/** What SaturatingLongMath.toParts hands back (VariantHolder's payload); no member of it is read. */
public final class LongParts {
}
