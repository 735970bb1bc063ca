/*
 * Holds a visitor's name, email and phone number, set through a chained builder whose build
 * returns its one instance.
 */
package zendesk.chat;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): who the visitor is.
 */
public class VisitorInfo {
    private String name;
    private String email;
    private String phoneNumber;

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static class Builder {
        private final VisitorInfo info = new VisitorInfo();

        public Builder withName(String name) {
            info.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            info.email = email;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            info.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return info;
        }
    }
}
