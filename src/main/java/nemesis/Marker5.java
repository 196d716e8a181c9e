/*
 * Interface with no members, so implementing it adds only a type.
 */
package nemesis;

public interface Marker5 {
}
