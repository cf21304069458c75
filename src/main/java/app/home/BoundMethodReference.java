package app.home;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method of receiver, as Kotlin compiles `receiver::method`, with no flags.
 */
public abstract class BoundMethodReference extends FunctionReferenceImpl {
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
