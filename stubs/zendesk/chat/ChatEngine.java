package zendesk.chat;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): the engine that runs the chat in the chat screen.
 */
public class ChatEngine {

    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
