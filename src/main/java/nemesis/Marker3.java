/*
 * Declares no members, so implementing it adds no methods.
 */
package nemesis;

public interface Marker3 {
}
