/*
 * Declares an empty abstract base class that implements Task2 and adds no members.
 */
package nemesis;

public abstract class AbstractSink implements Task2 {}
