package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.chat.Chat;
import zendesk.chat.Providers;
import zendesk.chat.VisitorInfo;

/**
 * Stand-in for Zendesk Messaging's chat screen (no registry serves it; a chat service cannot be
 * had here): shows the title, the visitor's data (when the app gave it), the department and the
 * messages the app handed to zendesk.chat.Chat. No agent answers.
 */
public class MessagingActivity extends Activity {
    private static final String TITLE = "TITLE";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Providers providers = Chat.INSTANCE.providers();
        VisitorInfo visitor = providers.profileProvider().getVisitorInfo();
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(TITLE) + "\n"
                + (visitor == null ? "" : visitor.getName() + "\n" + visitor.getEmail() + "\n" + visitor.getPhoneNumber() + "\n")
                + providers.chatProvider().getDepartment() + "\n" + String.join("\n", providers.chatProvider().getMessages()));
        setContentView(text);
    }

    public static class Builder {
        private String toolbarTitle = "";

        public Builder withEngines(Object... engines) {
            return this;
        }

        public Builder withToolbarTitle(String title) {
            toolbarTitle = title;
            return this;
        }

        public void show(Context context, Object... configurations) {
            context.startActivity(new Intent(context, MessagingActivity.class).putExtra(TITLE, toolbarTitle));
        }
    }
}
