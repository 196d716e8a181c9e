/*
 * An interface that extends FunctionDelegate and declares nothing further.
 */
package nemesis;

public interface ExtendedCallback extends FunctionDelegate { }
