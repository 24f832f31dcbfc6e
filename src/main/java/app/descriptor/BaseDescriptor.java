/*
 * Abstract base that implements SerialDescriptor but defines none of its methods.
 */
package app.descriptor;

public abstract class BaseDescriptor implements SerialDescriptor {
}
