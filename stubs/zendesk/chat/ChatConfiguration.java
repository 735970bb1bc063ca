package zendesk.chat;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): how the chat screen behaves; the stand-in screen ignores it.
 */
public class ChatConfiguration {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withChatMenuActions(ChatMenuAction... actions) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
