/*
 * Carries no data; handlers on RxBus react to its type alone.
 */
package unnamed;

public final class BottomSheetStateEvent extends BaseEvent {
}
