package unnamed;

public final class ResumeEvent extends BaseEvent {
}
