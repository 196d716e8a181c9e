/*
 * Abstract subtype of AbstractRecord that adds no members of its own.
 */
package nemesis;

public abstract class BaseRecord extends AbstractRecord {}
