package zendesk.chat;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): the actions of the chat screen's menu.
 */
public enum ChatMenuAction {
    END_CHAT,
    CHAT_TRANSCRIPT
}
