package unnamed;

/**
 * Base class of the events posted on RxBus.
 */
public class BaseEvent {
}
