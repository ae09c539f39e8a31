/*
 * An immutable name, which is the only thing subscribers can use to tell events apart.
 */
package dalravia.net.messageevent;

/**
 * An event posted on EventBus; subscribers tell events apart by name (see dalravia.Tag).
 */
public class MessageEvent {
    private final String messageName;

    public MessageEvent(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageName() {
        return messageName;
    }
}
