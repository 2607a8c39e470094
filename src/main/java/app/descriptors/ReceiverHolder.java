/*
 * Named value carrying a receiver Type, with nothing else added.
 */
package app.descriptors;

public interface ReceiverHolder extends Named {
    Type getReceiver();
}
