package unnamed;

public final class StopEvent extends BaseEvent {
}
