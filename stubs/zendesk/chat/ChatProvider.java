package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): the chat's department and the visitor's messages.
 */
public class ChatProvider {
    private String department;
    private final List<String> messages = new ArrayList<>();

    public void setDepartment(String department, Object callback) {
        this.department = department;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public String getDepartment() {
        return department;
    }

    public List<String> getMessages() {
        return messages;
    }
}
