/*
 * Declares an abstract class with no fields, methods or behavior of its own.
 */
package nemesis;

public abstract class EmptyBase2
{
}
