package unnamed;

/**
 * Reply of the insert calls in ApiRouter (addresses, orders, messages): the id of the new record,
 * the same reply as ChargeBase.
 */
public final class InsertResponse extends ChargeBase {
}
