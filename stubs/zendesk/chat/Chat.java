package zendesk.chat;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): keeps what the app hands to the chat, for the chat screen stand-in
 * (zendesk.messaging.MessagingActivity) to show.
 */
public enum Chat {
    INSTANCE;

    private final Providers providers = new Providers();

    public Providers providers() {
        return providers;
    }
}
