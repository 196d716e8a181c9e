/*
 * Interface with no members, usable only as a marker type.
 */
package nemesis;

public interface Tag {
}
