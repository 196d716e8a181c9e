/*
 * Contract that supplies a default Resolution or one computed from a request.
 */
package nemesis;

public interface Resolver {
    Resolution getDefault();

    Resolution resolve(ResolveRequest request, ResolveContext context);
}
