package unnamed;

public final class StartEvent extends BaseEvent {
}
