package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Zendesk Chat (no registry serves it; a chat service cannot be had here): the visitor's data and tags.
 */
public class ProfileProvider {
    private VisitorInfo visitorInfo;
    private final List<String> visitorTags = new ArrayList<>();

    public void setVisitorInfo(VisitorInfo visitorInfo, Object callback) {
        this.visitorInfo = visitorInfo;
    }

    public void addVisitorTags(List<String> tags, Object callback) {
        visitorTags.addAll(tags);
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public List<String> getVisitorTags() {
        return visitorTags;
    }
}
