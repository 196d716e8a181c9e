/*
 * Abstract subclass of AbstractContent that adds no members of its own.
 */
package nemesis;

public abstract class ContentBase extends AbstractContent {
}
